/*
 * Binds activity_hot_spot. A static SparseIntArray assigns each of four view ids a slot,
 * mapBindings fills a 5-slot array by walking the root, and the private constructor casts those
 * slots into the parent's fields. It then clears the root's tag, records the binding on the root
 * and calls invalidateAll. Dirty state is one long guarded by the instance lock and cleared by
 * executeBindings. No variables or expressions exist, so a pass updates no views.
 */
package com.solvitec.dobynew.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solvitec.dobynew.R;

/**
 * Concrete binding for activity_hot_spot; there are no expressions, only view lookups.
 */
public class ActivityHotSpotBindingImpl extends ActivityHotSpotBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The root LinearLayout takes slot 0, so the ids run from 1.
        sViewsWithIds = new SparseIntArray();
        // Each slot number must match the index cast in the private constructor; reordering these
        // puts alone would cast a Button as the TextView.
        sViewsWithIds.put(R.id.btn_return_hot_spot, 1);
        sViewsWithIds.put(R.id.tv_hot_spot_wifi, 2);
        sViewsWithIds.put(R.id.btn_hot_spot_setting, 3);
        sViewsWithIds.put(R.id.btn_hot_spot_next, 4);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityHotSpotBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 5 covers root slot 0 and slots 1 to 4; the highest slot, 4, must be in range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityHotSpotBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered into field-name order: btnHotSpotNext gets bindings[4],
        // btnHotSpotSetting [3], btnReturnHotSpot [1] and tvHotSpotWifi [2].
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Slot 0 is always the root, so activity_hot_spot must have a LinearLayout root.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root tag so the view is not mistaken for a layout marker.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Comes last, after the fields and root tag are set, so the first scheduled pass sees a
        // complete binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag; it overwrites the all-ones start value.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero value, including the start value, means a pass is pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports success for every variableId while storing nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so the switch has no cases and false is returned.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags in one locked step keeps a concurrent invalidateAll
            // from being lost; afterwards hasPendingBindings returns false.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
