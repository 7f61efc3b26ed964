/*
 * Concrete binding for activity_dev_set that finds each view by id and passes it to
 * ActivityDevSetBinding's constructor. A static table gives every view id a slot in a 55-element
 * array, ViewDataBinding.mapBindings walks the tree under root and fills those slots, and slot 0
 * holds the root LinearLayout. executeBindings only clears the dirty flags, so the rebind cycle
 * that invalidateAll starts through requestRebind changes no view. mDirtyFlags is the only mutable
 * instance state and is read and written under the instance lock.
 */
package com.solvitec.dobynew.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solvitec.dobynew.R;

public class ActivityDevSetBindingImpl extends ActivityDevSetBinding  {

    /**
     * Null because the layout has no included binding layouts for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps R.id values to slots in the array that mapBindings fills; no id is given slot 0, which
     * the constructor reads as the root LinearLayout.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots run from 1 to 54, one for each view with an id, so the array size 55 passed to
        // mapBindings is one more than the highest slot; for example R.id.btn_delete_dev gets slot
        // 54, and the Button found with that id lands in bindings[54] and becomes btnDeleteDev.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_dev_set_title, 1);
        sViewsWithIds.put(R.id.btn_dev_set_return, 2);
        sViewsWithIds.put(R.id.tv_dev_set_title, 3);
        sViewsWithIds.put(R.id.rl_dev_safe_set, 4);
        sViewsWithIds.put(R.id.tv_dev_safe_set, 5);
        sViewsWithIds.put(R.id.iv_dev_safe_set_pressed, 6);
        sViewsWithIds.put(R.id.tv_dev_safe_set_go, 7);
        sViewsWithIds.put(R.id.rl_dev_name, 8);
        sViewsWithIds.put(R.id.tv_dev_name, 9);
        sViewsWithIds.put(R.id.iv_dev_name_pressed, 10);
        sViewsWithIds.put(R.id.tv_dev_name_go, 11);
        sViewsWithIds.put(R.id.rl_dev_info, 12);
        sViewsWithIds.put(R.id.tv_dev_info, 13);
        sViewsWithIds.put(R.id.iv_dev_info_pressed, 14);
        sViewsWithIds.put(R.id.rl_dev_note_voice, 15);
        sViewsWithIds.put(R.id.tv_dev_note_voice, 16);
        sViewsWithIds.put(R.id.tv_note_voice, 17);
        sViewsWithIds.put(R.id.iv_dev_note_voice, 18);
        sViewsWithIds.put(R.id.rl_dev_configuration, 19);
        sViewsWithIds.put(R.id.tv_dev_configuration, 20);
        sViewsWithIds.put(R.id.tv_configuration, 21);
        sViewsWithIds.put(R.id.iv_dev_configuration, 22);
        sViewsWithIds.put(R.id.rl_motion_detection, 23);
        sViewsWithIds.put(R.id.tv_motion_detection, 24);
        sViewsWithIds.put(R.id.iv_motion_detection, 25);
        sViewsWithIds.put(R.id.tv_motion, 26);
        sViewsWithIds.put(R.id.rl_time_set, 27);
        sViewsWithIds.put(R.id.tv_time_set, 28);
        sViewsWithIds.put(R.id.iv_time_set, 29);
        sViewsWithIds.put(R.id.tv_time, 30);
        sViewsWithIds.put(R.id.rl_time_zone_set, 31);
        sViewsWithIds.put(R.id.tv_time_zone_set, 32);
        sViewsWithIds.put(R.id.iv_time_zone_set, 33);
        sViewsWithIds.put(R.id.tv_time_zone_times, 34);
        sViewsWithIds.put(R.id.tv_time_zone, 35);
        sViewsWithIds.put(R.id.rl_firm_update, 36);
        sViewsWithIds.put(R.id.tv_firm_update, 37);
        sViewsWithIds.put(R.id.tv_firm_remind, 38);
        sViewsWithIds.put(R.id.iv_firm_update, 39);
        sViewsWithIds.put(R.id.tv_firm, 40);
        sViewsWithIds.put(R.id.rl_sd, 41);
        sViewsWithIds.put(R.id.tv_format_sd, 42);
        sViewsWithIds.put(R.id.iv_format, 43);
        sViewsWithIds.put(R.id.tv_format, 44);
        sViewsWithIds.put(R.id.rl_upturn, 45);
        sViewsWithIds.put(R.id.tv_upturn, 46);
        sViewsWithIds.put(R.id.iv_upturn, 47);
        sViewsWithIds.put(R.id.tv_upturn1, 48);
        sViewsWithIds.put(R.id.rl_light, 49);
        sViewsWithIds.put(R.id.tv_light, 50);
        sViewsWithIds.put(R.id.iv_light, 51);
        sViewsWithIds.put(R.id.tv_light1, 52);
        sViewsWithIds.put(R.id.iv_light_dev, 53);
        sViewsWithIds.put(R.id.btn_delete_dev, 54);
    }
    /**
     * Root LinearLayout read from slot 0; it has no entry in the id table, so the base class
     * exposes no field for it.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * mapBindings collects the views once, and the private constructor then takes the filled
     * array, because Java allows no statements before this(...).
     */
    public ActivityDevSetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 55, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each slot to the type the base constructor expects and passes them in that
     * constructor's parameter order, not in slot order: the first view argument is slot 54
     * (btnDeleteDev) and the second is slot 2 (btnDevSetReturn). A view whose class differs from
     * its cast throws ClassCastException here. The 0 after root means no observable fields are
     * tracked, which matches onFieldChange never reporting a change.
     */
    private ActivityDevSetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[54]
            , (android.widget.Button) bindings[2]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[39]
            , (android.widget.ImageView) bindings[43]
            , (android.widget.ImageView) bindings[51]
            , (android.widget.ImageView) bindings[53]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.ImageView) bindings[47]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[36]
            , (android.widget.RelativeLayout) bindings[49]
            , (android.widget.RelativeLayout) bindings[23]
            , (android.widget.RelativeLayout) bindings[41]
            , (android.widget.RelativeLayout) bindings[27]
            , (android.widget.RelativeLayout) bindings[31]
            , (android.widget.RelativeLayout) bindings[45]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[52]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[48]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag, then setRootTag records this binding on the root view so the
        // binding can be found again from that view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and schedules the first executeBindings, so hasPendingBindings
        // reports true until that pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
