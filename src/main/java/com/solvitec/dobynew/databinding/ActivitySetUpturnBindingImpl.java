/*
 * Binds the views of a layout to the fields of ActivitySetUpturnBinding by position, with no
 * variables or observed data. The static block gives each view id a slot in a 62-entry array. The
 * public constructor has mapBindings fill that array from the view tree, and the private
 * constructor casts each slot to its view type and passes them in order to the superclass
 * constructor. Pending work is a bit set in mDirtyFlags, guarded by this object's lock:
 * invalidateAll sets it and asks for a rebind, executeBindings clears it, and hasPendingBindings
 * reports whether it is nonzero.
 */
package com.solvitec.dobynew.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solvitec.dobynew.R;

public class ActivitySetUpturnBindingImpl extends ActivitySetUpturnBinding {

    /**
     * Held as null, so mapBindings has no included layouts to resolve for this binding.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Shared by every instance and filled once in the static block below, before any constructor
     * can read it.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    // Maps view ids to their slots in the bindings array
    static {
        sIncludes = null;
        // Slot 0 appears in no entry because it is kept for the root view, which the private
        // constructor casts to RelativeLayout. The entries run from 1 to 61 with no gaps, which is
        // why 62 slots are requested.
        sViewsWithIds = new SparseIntArray();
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
        sViewsWithIds.put(R.id.layout_video_return, 57);
        sViewsWithIds.put(R.id.tv_video_return, 58);
        sViewsWithIds.put(R.id.ripple, 59);
        sViewsWithIds.put(R.id.btn_talk, 60);
        sViewsWithIds.put(R.id.tv_hold_to_talk, 61);
    }

    /**
     * Starts at -1L, with every bit set, so the binding counts as pending from the moment it
     * exists. The constructor then narrows it to 0x1L through invalidateAll.
     */
    private long mDirtyFlags = -1L;

    /**
     * The entry point after inflation: mapBindings walks root and puts each view whose id is in
     * sViewsWithIds at its slot, for example R.id.btn_talk at index 60, then returns the array. 62
     * is one past the largest slot, 61, so every mapped view has a place.
     */
    public ActivitySetUpturnBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 62, sIncludes, sViewsWithIds));
    }
    /**
     * The casts must follow the superclass constructor's parameter order, and each cast picks the
     * slot of the matching id; for example, btn_paly_return at slot 2 arrives as a Button.
     * Reordering either the arguments or the slots hands a view to the wrong field or fails the
     * cast. The leading 0 is the count of observed local fields.
     */
    private ActivitySetUpturnBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
            , (android.widget.RelativeLayout) bindings[55]
            , (android.widget.RelativeLayout) bindings[50]
            , (android.widget.RelativeLayout) bindings[43]
            , (android.widget.RelativeLayout) bindings[57]
            , (android.widget.RelativeLayout) bindings[46]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[54]
            , (com.solvitec.dobynew.untils.RippleBackground) bindings[59]
            , (com.solvitec.dobynew.untils.RippleBackground) bindings[22]
            , (android.widget.RelativeLayout) bindings[28]
            , (android.widget.RelativeLayout) bindings[31]
            , (android.widget.RelativeLayout) bindings[35]
            , (android.widget.RelativeLayout) bindings[25]
            , (android.widget.RelativeLayout) bindings[42]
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
            , (android.widget.TextView) bindings[58]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[34]
            );
        // Clears llAll's tag now that mapBindings has placed the views. setRootTag then records
        // this binding on root, and invalidateAll runs last so the rebind it requests finds every
        // field assigned.
        this.llAll.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Only bit 0x1 is used, and it stands for a full rebind. The lock keeps this write from
        // interleaving with the read-and-clear in executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Asks the library to run executeBindings later rather than binding inside this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the initial -1L; the value becomes 0
            // only when executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored for any variableId, and the method reports true for every id and
        // value, including null.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass was given 0 local fields, so nothing is observed and no field change can
        // mark the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The copy and the reset happen in one locked step, so a concurrent invalidateAll either
        // lands before the copy or leaves a fresh flag for the next pass. No view values are set
        // afterward, and the layout's own attributes stay as inflated.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
