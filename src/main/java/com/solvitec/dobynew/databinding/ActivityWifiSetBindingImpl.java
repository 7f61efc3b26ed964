/*
 * Builds the activity_wifi_set binding by scanning the inflated tree once and filling a seven-slot
 * array with the root and six views that have ids. It then hands those views to the parent in the
 * parent's own parameter order. The layout has no variables and no observed fields. The dirty-flag
 * cycle therefore only sets, tests and clears one bit and never updates a view.
 */
package com.solvitec.dobynew.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solvitec.dobynew.R;

/**
 * Concrete binding for activity_wifi_set; there are no expressions, only view lookups.
 */
public class ActivityWifiSetBindingImpl extends ActivityWifiSetBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root; the 6 id'd views take slots 1 to 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_wifi_set_return, 1);
        sViewsWithIds.put(R.id.et_wifi_name, 2);
        sViewsWithIds.put(R.id.et_wifi_pwd, 3);
        sViewsWithIds.put(R.id.btn_set_new_wifi, 4);
        sViewsWithIds.put(R.id.swipe_refresh_wifi_set, 5);
        sViewsWithIds.put(R.id.recycler_view_wifi_set, 6);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityWifiSetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: the root plus the six ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityWifiSetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 (btn_set_new_wifi) goes first because the parent lists btnSetNewWifi before
        // btnWifiSetReturn, which sits in slot 1. Slots 6 and 5 are likewise swapped so the
        // RecyclerView comes before the SwipeRefreshLayout. The 0 means no fields are observed.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root tag so the view is not mistaken for a layout marker.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first bind pass; hasPendingBindings stays true until it runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used; setting it replaces the all-ones start value.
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
        // No variables are declared, so any id is accepted and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so no change ever triggers a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing the flags under the lock preserves a concurrent invalidateAll for the next
            // pass. The copied value is discarded because no view has an expression.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
