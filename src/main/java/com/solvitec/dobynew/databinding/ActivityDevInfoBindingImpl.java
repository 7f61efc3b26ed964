/*
 * Builds the device info binding from an inflated tree. mapBindings fills an eight-slot array
 * using the id-to-slot table, and the private constructor casts the slots for the base class, then
 * tags the root and requests a first pass. One lock-guarded dirty word tracks pending work across
 * invalidateAll, executeBindings and hasPendingBindings. The layout declares nothing to bind, so a
 * pass only clears that word.
 */
package com.solvitec.dobynew.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solvitec.dobynew.R;

/**
 * Concrete binding for activity_dev_info; there are no expressions, only view lookups.
 */
public class ActivityDevInfoBindingImpl extends ActivityDevInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root; the 7 id'd views take slots 1 to 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_dev_info, 1);
        sViewsWithIds.put(R.id.tv_model, 2);
        sViewsWithIds.put(R.id.tv_id, 3);
        sViewsWithIds.put(R.id.tv_version, 4);
        sViewsWithIds.put(R.id.tv_storage, 5);
        sViewsWithIds.put(R.id.tv_residual, 6);
        sViewsWithIds.put(R.id.tv_remaining, 7);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityDevInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots are the root at 0 plus the seven mapped views at 1 to 7. Raise this count if
        // the table grows.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityDevInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base's alphabetical order, not slot order. For example, tvId is the
        // second argument and reads bindings[3] because tv_id maps to 3, while tvModel reads
        // bindings[2]. Every TextView slot passes the same cast, so an index mix-up shows up only
        // as text in the wrong place. The 0 means no fields are observed.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        // The field initializer has already run at this point, so the dirty flags are all ones.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root tag so the view is not mistaken for a layout marker.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view for later lookup from that view.
        setRootTag(root);
        // Lowers the flags to 1 and schedules the first pass.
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
            // This stays true from construction until executeBindings first runs.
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
        // Reading and zeroing under the lock keeps an invalidateAll that comes afterwards visible
        // as pending.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
