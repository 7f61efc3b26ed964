/*
 * Builds the album video binding from an inflated view tree. mapBindings walks the tree and fills
 * an eight-slot array using the id-to-slot table, the private constructor casts each slot to its
 * view type for the base class, and then the root is tagged and a first bind is scheduled. All
 * binding state is one dirty-flag word guarded by this instance's lock: invalidateAll sets it,
 * executeBindings clears it, and hasPendingBindings reads it. The layout declares no variables or
 * observed fields, so a bind pass updates no view.
 */
package com.solvitec.dobynew.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solvitec.dobynew.R;

/**
 * Concrete binding for activity_album_video; there are no expressions, only view lookups.
 */
public class ActivityAlbumVideoBindingImpl extends ActivityAlbumVideoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root; the 7 id'd views take slots 1 to 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_img, 1);
        sViewsWithIds.put(R.id.tv_video, 2);
        sViewsWithIds.put(R.id.btn_select_video, 3);
        sViewsWithIds.put(R.id.btn_cancel_video, 4);
        sViewsWithIds.put(R.id.gridview_video, 5);
        sViewsWithIds.put(R.id.id_user_recordLibRB, 6);
        sViewsWithIds.put(R.id.id_user_photoLib_del, 7);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityAlbumVideoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 8 is the root's slot 0 plus the highest slot number, 7. Any new entry in
        // sViewsWithIds needs this count raised to match.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityAlbumVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read in the base constructor's parameter order, so the indices look shuffled.
        // For example, btnCancelVideo comes first and reads bindings[4] because btn_cancel_video
        // maps to 4, while tvImg reads bindings[1]. A mismatched index or type throws
        // ClassCastException when the binding is built. The 0 local-field count matches the empty
        // switch in onFieldChange.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[3]
            , (android.widget.GridView) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Java runs the mDirtyFlags initializer after super returns and before this line, so the
        // flags are already all ones here.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root tag so the view is not mistaken for a layout marker.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so that a later lookup from that view returns this
        // instance.
        setRootTag(root);
        // Narrows the flags to 1 and asks for the first bind pass, which here only clears them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value counts as dirty, and 1 is the only value this class sets.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Because the flags start as all ones, this returns true from construction until
            // executeBindings first runs. After invalidateAll the value is 1, and after a pass it
            // is 0.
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
        // Reading and zeroing the flags under the same lock as invalidateAll means an invalidation
        // that comes after this block keeps hasPendingBindings true.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
