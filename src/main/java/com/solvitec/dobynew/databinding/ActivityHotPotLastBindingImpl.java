/*
 * Binds activity_hot_pot_last. A static SparseIntArray assigns the four view ids to slots 1 to 4,
 * mapBindings fills a 5-slot array from the root, and the private constructor casts each slot into
 * the parent's fields before tagging the root. Dirty state is one long under the instance lock:
 * invalidateAll sets bit 0 and schedules a pass, hasPendingBindings tests it and executeBindings
 * clears it. With no variables or expressions, a pass changes no views.
 */
package com.solvitec.dobynew.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solvitec.dobynew.R;

/**
 * Concrete binding for activity_hot_pot_last; there are no expressions, only view lookups.
 */
public class ActivityHotPotLastBindingImpl extends ActivityHotPotLastBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root; the 4 id'd views take slots 1 to 4.
        sViewsWithIds = new SparseIntArray();
        // The slots follow layout order, and that is also alphabetical here, so the constructor
        // casts bindings[1] to bindings[4] straight through.
        sViewsWithIds.put(R.id.btn_return_hot_spot_last, 1);
        sViewsWithIds.put(R.id.ripple, 2);
        sViewsWithIds.put(R.id.round_progress_bar, 3);
        sViewsWithIds.put(R.id.tv_show_sec, 4);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityHotPotLastBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 5 is root slot 0 plus slots 1 to 4, so it must cover the highest slot, 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityHotPotLastBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A layout element that is not the declared class, such as a plain View under id
        // round_progress_bar, fails its cast here.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (com.solvitec.dobynew.untils.RippleBackground) bindings[2]
            , (com.solvitec.dobynew.untils.RoundProgressBar) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // Slot 0 is always the root, so the layout root must be a LinearLayout.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root tag so the view is not mistaken for a layout marker.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs only after all four fields are set, so the scheduled pass sees a complete binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag in use.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Non-zero means a pass is still pending; this holds from construction until the first
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any variableId and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields no case exists, and returning false asks for no rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and reset share one lock, so an invalidateAll from another thread lands wholly
            // before or after them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
