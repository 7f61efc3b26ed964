/*
 * Builds the body detection binding from an inflated tree. mapBindings fills an eleven-slot array
 * from the id-to-slot table, and the private constructor casts each slot for the base class, tags
 * the root and schedules a first pass. A single lock-guarded dirty word tracks pending work:
 * invalidateAll sets it to 1, executeBindings resets it to 0, and hasPendingBindings tests it.
 * With no variables or observed fields, a pass updates no view.
 */
package com.solvitec.dobynew.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solvitec.dobynew.R;

/**
 * Concrete binding for activity_body_detection; there are no expressions, only view lookups.
 */
public class ActivityBodyDetectionBindingImpl extends ActivityBodyDetectionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root; the 10 id'd views take slots 1 to 10.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_dev_body_detection, 1);
        sViewsWithIds.put(R.id.seek_bar_setting, 2);
        sViewsWithIds.put(R.id.tv_current_state, 3);
        sViewsWithIds.put(R.id.rl_detetion_set, 4);
        sViewsWithIds.put(R.id.rl_record_model_set, 5);
        sViewsWithIds.put(R.id.tv_show_dev_record_model, 6);
        sViewsWithIds.put(R.id.rl_select_alarm, 7);
        sViewsWithIds.put(R.id.tv_show_select_alarm, 8);
        sViewsWithIds.put(R.id.rl_select_alarm_blank, 9);
        sViewsWithIds.put(R.id.tv_show_select_alarm_blank, 10);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityBodyDetectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 11 is slot 0 for the root plus the highest mapped slot, 10, and must grow with
        // the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityBodyDetectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order. For example,
        // rlSelectAlarm is the fourth argument and reads bindings[7] because rl_select_alarm maps
        // to 7, and the SeekBar reads bindings[2]. A wrong index between two RelativeLayouts would
        // still pass the cast, so only a matching id check catches it. The local-field count is 0
        // because nothing is observed.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.SeekBar) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            );
        // By this point the field initializer has already set the dirty flags to all ones, since
        // Java runs it after super returns.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root tag so the view is not mistaken for a layout marker.
        this.mboundView0.setTag(null);
        // Records this binding on the root so that a later lookup from that view finds it.
        setRootTag(root);
        // Replaces the all-ones start value with 1 and requests the first pass.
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
            // This is true from construction until the first executeBindings call, and again after
            // each invalidateAll.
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
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and zeroed in one locked step, so an invalidateAll that runs after
        // it leaves the binding dirty for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
