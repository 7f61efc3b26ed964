/*
 * Implements the activity_sd_plan binding. mapBindings fills an 11-slot array from the view tree,
 * and the private constructor casts slots 1 to 10 into the typed views the parent class holds.
 * Slot 0 is kept as the root LinearLayout, after which the root is marked and a first bind is
 * requested. With no variables, executeBindings only clears the dirty flags.
 */
package com.solvitec.dobynew.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solvitec.dobynew.R;

public class ActivitySdPlanBindingImpl extends ActivitySdPlanBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ids map to slots 1 to 10; slot 0 is the root, hence an array of 11.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_sdplan_title, 1);
        sViewsWithIds.put(R.id.danale_socket_title_back, 2);
        sViewsWithIds.put(R.id.danale_socket_title_text, 3);
        sViewsWithIds.put(R.id.danale_setting_sd_manage_ensure_iv, 4);
        sViewsWithIds.put(R.id.danale_setting_sd_plan_start_time_rl, 5);
        sViewsWithIds.put(R.id.danale_setting_sd_plan_start_time_tv, 6);
        sViewsWithIds.put(R.id.danale_setting_sd_plan_end_time_rl, 7);
        sViewsWithIds.put(R.id.danale_setting_sd_plan_end_time_tv, 8);
        sViewsWithIds.put(R.id.danale_setting_sd_plan_repeat_rl, 9);
        sViewsWithIds.put(R.id.danale_setting_sd_plan_repeat_tv, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivitySdPlanBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is one more than the largest slot, which is 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivitySdPlanBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the parent constructor, so slot 4 comes first and slot 1 last; any
        // cast that does not match its parameter's type throws ClassCastException.
        super(bindingComponent, root, 0
            , (ImageView) bindings[4]
            , (RelativeLayout) bindings[7]
            , (TextView) bindings[8]
            , (RelativeLayout) bindings[9]
            , (TextView) bindings[10]
            , (RelativeLayout) bindings[5]
            , (TextView) bindings[6]
            , (ImageView) bindings[2]
            , (TextView) bindings[3]
            , (RelativeLayout) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers this binding on the root view before invalidateAll queues the first pass.
        setRootTag(root);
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
        // Returns true until executeBindings zeroes the flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts every id and returns true without storing the value.
     */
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
        // The read and the reset happen under one lock, so a dirty bit set at the same time is
        // kept for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
