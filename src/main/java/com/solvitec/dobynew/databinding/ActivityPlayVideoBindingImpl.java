/*
 * Locates the views of activity_play_video and passes them to the abstract holder, then handles
 * the dirty-flag bookkeeping that the binding base class drives. A static table maps each view id
 * to a slot number. The public constructor asks mapBindings to fill a 62-slot array from the root
 * using that table, and the private constructor casts each slot into the parent's parameter list.
 * Construction ends with invalidateAll, which marks one pending pass and requests a rebind;
 * executeBindings later takes and clears that mark. No variables or observable fields are
 * declared, so setVariable keeps nothing and onFieldChange never triggers a rebind.
 */
package com.solvitec.dobynew.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solvitec.dobynew.R;

public class ActivityPlayVideoBindingImpl extends ActivityPlayVideoBinding {

    /**
     * Stays null, so mapBindings receives no included layouts to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Built once per class load and shared by every instance.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each key is a view id and each value is the array index where mapBindings stores that
        // view. The indices run from 1 through 61 without repeats, and index 0 is left for the
        // root. For example, R.id.btn_paly_return maps to 2, so bindings[2] becomes the Button
        // stored as btnPalyReturn.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_play_video_title, 1);
        sViewsWithIds.put(R.id.btn_paly_return, 2);
        sViewsWithIds.put(R.id.tv_play_video_title, 3);
        sViewsWithIds.put(R.id.iv_live_share, 4);
        sViewsWithIds.put(R.id.iv_live_setting, 5);
        sViewsWithIds.put(R.id.ll_fuctions, 6);
        sViewsWithIds.put(R.id.ll_online, 7);
        sViewsWithIds.put(R.id.tv_online, 8);
        sViewsWithIds.put(R.id.tv_online_people, 9);
        sViewsWithIds.put(R.id.tv_online_max, 10);
        sViewsWithIds.put(R.id.tv_show_flow, 11);
        sViewsWithIds.put(R.id.tv_clarity_switching, 12);
        sViewsWithIds.put(R.id.rl_play_video, 13);
        sViewsWithIds.put(R.id.layOutVideo, 14);
        sViewsWithIds.put(R.id.rl_show_saved_live, 15);
        sViewsWithIds.put(R.id.iv_show_saved_live, 16);
        sViewsWithIds.put(R.id.iv_show_save_play, 17);
        sViewsWithIds.put(R.id.ll_battery, 18);
        sViewsWithIds.put(R.id.iv_show_power, 19);
        sViewsWithIds.put(R.id.tv_show_power, 20);
        sViewsWithIds.put(R.id.tv_clarity_switching_when, 21);
        sViewsWithIds.put(R.id.ripple_full_screen, 22);
        sViewsWithIds.put(R.id.btn_talk_screen_all, 23);
        sViewsWithIds.put(R.id.layout_control_camera, 24);
        sViewsWithIds.put(R.id.rl_control_voice, 25);
        sViewsWithIds.put(R.id.iv_control_voice, 26);
        sViewsWithIds.put(R.id.tv_control_voice, 27);
        sViewsWithIds.put(R.id.rl_control_cut_pic, 28);
        sViewsWithIds.put(R.id.iv_control_cut_pic, 29);
        sViewsWithIds.put(R.id.tv_control_cut_pic, 30);
        sViewsWithIds.put(R.id.rl_control_record, 31);
        sViewsWithIds.put(R.id.iv_control_record, 32);
        sViewsWithIds.put(R.id.btn_control_record, 33);
        sViewsWithIds.put(R.id.tvr_show_record_time, 34);
        sViewsWithIds.put(R.id.rl_control_screen_cancel, 35);
        // This id and the next contain a double underscore, while the fields they fill are
        // ivControlScreenCancel and btnControlScreenCancel. Only the indices 36 and 37 link each
        // id to its field.
        sViewsWithIds.put(R.id.iv_control__screen_cancel, 36);
        sViewsWithIds.put(R.id.btn_control__screen_cancel, 37);
        sViewsWithIds.put(R.id.iv_play_animation, 38);
        sViewsWithIds.put(R.id.iv_play_stop, 39);
        sViewsWithIds.put(R.id.tv_show_data_flow, 40);
        sViewsWithIds.put(R.id.tv_show_dev_is_offline, 41);
        sViewsWithIds.put(R.id.rl_item, 42);
        sViewsWithIds.put(R.id.layout_screen_play, 43);
        sViewsWithIds.put(R.id.tv_screen_play, 44);
        sViewsWithIds.put(R.id.rl_play_video_control, 45);
        sViewsWithIds.put(R.id.layout_voice_control, 46);
        sViewsWithIds.put(R.id.tv_voice_control, 47);
        sViewsWithIds.put(R.id.layout_capture, 48);
        sViewsWithIds.put(R.id.tv_capture, 49);
        sViewsWithIds.put(R.id.layout_record, 50);
        sViewsWithIds.put(R.id.tv_record, 51);
        sViewsWithIds.put(R.id.tv_record_remind, 52);
        sViewsWithIds.put(R.id.tv_show_record_time, 53);
        sViewsWithIds.put(R.id.ll_play_control, 54);
        sViewsWithIds.put(R.id.layout_recode, 55);
        sViewsWithIds.put(R.id.tv_recode, 56);
        sViewsWithIds.put(R.id.layout_null1, 57);
        sViewsWithIds.put(R.id.rl_null2, 58);
        sViewsWithIds.put(R.id.ripple, 59);
        sViewsWithIds.put(R.id.btn_talk, 60);
        sViewsWithIds.put(R.id.tv_hold_to_talk, 61);
    }

    /**
     * The count 62 is the array size: 61 table indices plus slot 0 for the root. Every index in
     * the table must stay below this number.
     */
    public ActivityPlayVideoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array is filled here and passed to the private constructor in the same expression,
        // because the parent's fields can only be set during the super call.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 62, sIncludes, sViewsWithIds));
    }
    private ActivityPlayVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent's field order, so the indices jump around. The first
        // argument is bindings[33] because R.id.btn_control_record maps to 33 and btnControlRecord
        // is the first field. Each cast is checked at run time, so a layout view of another class
        // throws here. Slot 0, the root, becomes llAll. The leading 0 is the observable field
        // count, which matches onFieldChange never reporting a change.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[37]
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[60]
            , (android.widget.Button) bindings[23]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[38]
            , (android.widget.ImageView) bindings[39]
            , (android.widget.ProgressBar) bindings[19]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[48]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.RelativeLayout) bindings[57]
            , (android.widget.RelativeLayout) bindings[55]
            , (android.widget.RelativeLayout) bindings[50]
            , (android.widget.RelativeLayout) bindings[43]
            , (android.widget.RelativeLayout) bindings[46]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[54]
            , (com.solvitec.dobynew.untils.RippleBackground) bindings[59]
            , (com.solvitec.dobynew.untils.RippleBackground) bindings[22]
            , (android.widget.RelativeLayout) bindings[28]
            , (android.widget.RelativeLayout) bindings[31]
            , (android.widget.RelativeLayout) bindings[35]
            , (android.widget.RelativeLayout) bindings[25]
            , (android.widget.RelativeLayout) bindings[42]
            , (android.widget.RelativeLayout) bindings[58]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[45]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[61]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[56]
            , (android.widget.TextView) bindings[51]
            , (android.widget.TextView) bindings[52]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[53]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[34]
            );
        // Clears the root layout's plain tag, which the layout used to mark the view for mapping.
        this.llAll.setTag(null);
        // Records this binding on the root view so that the binding can be found again from that
        // view.
        setRootTag(root);
        // Marks one pending pass at the end of construction, so hasPendingBindings reports true
        // until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is written under the same lock that hasPendingBindings and executeBindings
        // take. requestRebind runs only after the lock is released, and it asks the base class to
        // schedule a pass instead of running one inline.
        synchronized(this) {
                // Assigns instead of OR-ing, so any earlier bits are dropped; bit 0 is the only
                // bit this class sets.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true exactly while mDirtyFlags is nonzero, that is, from invalidateAll until the
        // next executeBindings. There are no child bindings to check as well.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // This binding holds no variables, so the value is discarded, yet the method reports true
        // for every id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always returns false, so no field change ever causes a rebind. This matches the zero
        // observable field count passed to the parent.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags in one synchronized step. An invalidateAll that lands after
        // this block leaves a nonzero value for a later pass instead of being wiped. With no
        // expressions to evaluate, the pass ends once the flags are cleared.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
