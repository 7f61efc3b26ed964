/*
 * Constructs the light-settings binding from one pass of mapBindings over the inflated tree. That
 * pass places the root LinearLayout in slot 0 and the six id'd views in slots 1 to 6. The parent
 * receives the six views and this class keeps the root. Dirty-flag bookkeeping under
 * synchronized(this) is the only runtime state: invalidateAll raises the flag, hasPendingBindings
 * tests it and executeBindings resets it.
 */
package com.solvitec.dobynew.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solvitec.dobynew.R;

/**
 * Concrete binding for activity_light_set; there are no expressions, only view lookups.
 */
public class ActivityLightSetBindingImpl extends ActivityLightSetBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root; the 6 id'd views take slots 1 to 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_light_set_return, 1);
        sViewsWithIds.put(R.id.btn_save_light, 2);
        // Each row takes an odd slot and its image the even slot after it, matching the casts in
        // the private constructor.
        sViewsWithIds.put(R.id.rl_often, 3);
        sViewsWithIds.put(R.id.iv_often, 4);
        sViewsWithIds.put(R.id.rl_trigger, 5);
        sViewsWithIds.put(R.id.iv_trigger, 6);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityLightSetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots cover the root plus the six mapped ids; a slot number of 7 or more in the
        // map would not fit.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityLightSetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Because the parent takes images before rows, the image arguments read slots 4 and 6 and
        // the row arguments read slots 3 and 5.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root tag so the view is not mistaken for a layout marker.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Queues the first pass of executeBindings once construction has finished.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 1 is used; hasPendingBindings treats any nonzero value as work waiting.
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
        // Keeps no reference to the value and reports true for every id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields passed up, nothing is observed, so there is no case to handle and
        // the answer is always false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and zeroes the flags inside the lock, so after a rebind the binding reports no
            // pending work; there are no view updates to make.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
