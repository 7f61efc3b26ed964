/*
 * Concrete binding for activity_share_dev_set. The static block gives 38 view ids the slots 1
 * through 38, and mapBindings fills a 39-entry array from the view tree. The private constructor
 * casts each slot and passes it to ActivityShareDevSetBinding in that class's parameter order.
 * Slot 0 holds the root LinearLayout, kept in mboundView0. Pending work lives in mDirtyFlags under
 * this object's lock: invalidateAll sets it and requests a rebind, executeBindings clears it, and
 * no variables or observed fields change it.
 */
package com.solvitec.dobynew.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solvitec.dobynew.R;

public class ActivityShareDevSetBindingImpl extends ActivityShareDevSetBinding {

    /**
     * Null, so mapBindings resolves no included layouts here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // Maps view ids to their slots in the bindings array
    static {
        sIncludes = null;
        // Slots follow the order the ids are put, from 1 to 38. Slot 0 is kept for the root and
        // appears in no entry.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_dev_set_title, 1);
        sViewsWithIds.put(R.id.btn_dev_set_return, 2);
        sViewsWithIds.put(R.id.tv_dev_set_title, 3);
        sViewsWithIds.put(R.id.rl_dev_name, 4);
        sViewsWithIds.put(R.id.tv_dev_name, 5);
        sViewsWithIds.put(R.id.tv_dev_name_go, 6);
        sViewsWithIds.put(R.id.rl_dev_info, 7);
        sViewsWithIds.put(R.id.tv_dev_info, 8);
        sViewsWithIds.put(R.id.iv_dev_info_pressed, 9);
        sViewsWithIds.put(R.id.rl_dev_configuration, 10);
        sViewsWithIds.put(R.id.tv_dev_configuration, 11);
        sViewsWithIds.put(R.id.tv_configuration, 12);
        sViewsWithIds.put(R.id.rl_motion_detection, 13);
        sViewsWithIds.put(R.id.tv_motion_detection, 14);
        sViewsWithIds.put(R.id.iv_motion_detection, 15);
        sViewsWithIds.put(R.id.tv_motion, 16);
        sViewsWithIds.put(R.id.rl_human_detection, 17);
        sViewsWithIds.put(R.id.tv_human_detection, 18);
        sViewsWithIds.put(R.id.tv_human, 19);
        sViewsWithIds.put(R.id.rl_record_model, 20);
        sViewsWithIds.put(R.id.tv_record_model, 21);
        sViewsWithIds.put(R.id.tv_record, 22);
        sViewsWithIds.put(R.id.rl_time_set, 23);
        sViewsWithIds.put(R.id.tv_time_set, 24);
        sViewsWithIds.put(R.id.iv_time_set, 25);
        sViewsWithIds.put(R.id.tv_time, 26);
        sViewsWithIds.put(R.id.rl_time_zone_set, 27);
        sViewsWithIds.put(R.id.tv_time_zone_set, 28);
        sViewsWithIds.put(R.id.tv_time_zone_times, 29);
        sViewsWithIds.put(R.id.tv_time_zone, 30);
        sViewsWithIds.put(R.id.rl_firm_update, 31);
        sViewsWithIds.put(R.id.tv_firm_update, 32);
        sViewsWithIds.put(R.id.tv_firm_remind, 33);
        sViewsWithIds.put(R.id.tv_firm, 34);
        sViewsWithIds.put(R.id.rl_sd, 35);
        sViewsWithIds.put(R.id.tv_format_sd, 36);
        sViewsWithIds.put(R.id.tv_format, 37);
        sViewsWithIds.put(R.id.btn_delete_dev, 38);
    }

    /**
     * -1L makes the binding pending as soon as it exists, before invalidateAll narrows the value
     * to 0x1L.
     */
    private long mDirtyFlags = -1L;
    /**
     * The root LinearLayout from slot 0. The superclass has no LinearLayout field, so it is held
     * here.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * 39 is one past the highest slot, 38, so every id in sViewsWithIds fits; for example,
     * R.id.btn_delete_dev lands at index 38.
     */
    public ActivityShareDevSetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
    }
    /**
     * The arguments track the superclass parameter list: the first, bindings[38], becomes
     * btnDeleteDev, and the second, bindings[2], becomes btnDevSetReturn, matching their ids in
     * the static block. Moving an entry in either place sends a view to the wrong field.
     */
    private ActivityShareDevSetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[38]
            , (android.widget.Button) bindings[2]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[31]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.RelativeLayout) bindings[35]
            , (android.widget.RelativeLayout) bindings[23]
            , (android.widget.RelativeLayout) bindings[27]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[29]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root LinearLayout's tag once mapping is done. setRootTag then records this
        // binding on root, and invalidateAll comes last so the rebind it asks for follows full
        // setup.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 stands for a full rebind. Taking the lock orders this write against the
                // read-and-clear in executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction until the first executeBindings, since only that
            // method writes 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every variableId is accepted and ignored, so callers always see true.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass was given 0 local fields, so there is nothing to watch and no change
        // marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The copy and the reset happen together under the lock. Afterward hasPendingBindings
        // returns false until the next invalidateAll, and no view is modified.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
