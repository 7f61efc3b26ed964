/*
 * Concrete binding for activity_dev_share. A static table gives each of the eight views with ids a
 * slot from 1 to 8, mapBindings fills a 9-element array from the tree under root, and the private
 * constructor casts those slots into ActivityDevShareBinding's fields, with slot 0 read as the
 * root LinearLayout. executeBindings only clears the dirty flags, so the rebind cycle that
 * invalidateAll starts changes no view.
 */
package com.solvitec.dobynew.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solvitec.dobynew.R;

public class ActivityDevShareBindingImpl extends ActivityDevShareBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // For example, R.id.swipe_refresh_share gets slot 7, so bindings[7] is cast to
        // SwipeRefreshLayout and becomes swipeRefreshShare.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_dev_share, 1);
        sViewsWithIds.put(R.id.btn_dev_share_return, 2);
        sViewsWithIds.put(R.id.tv_dev_share, 3);
        sViewsWithIds.put(R.id.et_share_name, 4);
        sViewsWithIds.put(R.id.et_remark_name, 5);
        sViewsWithIds.put(R.id.btn_share_start, 6);
        sViewsWithIds.put(R.id.swipe_refresh_share, 7);
        sViewsWithIds.put(R.id.recycler_view_share, 8);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityDevShareBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    /**
     * Arguments follow the base constructor's parameter order, not slot order; a view whose class
     * differs from its cast throws ClassCastException.
     */
    private ActivityDevShareBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[6]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.RelativeLayout) bindings[1]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[7]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag; setRootTag then records this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The field starts as all ones and is set here to bit 0 under the lock before
                // requestRebind schedules executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Non-zero from construction or invalidateAll until executeBindings resets the flags.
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
        // No observable fields are registered, because the constructor passes 0, so nothing ever
        // triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and resets the flags under the lock, so hasPendingBindings turns false; nothing
        // updates a view afterwards.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
