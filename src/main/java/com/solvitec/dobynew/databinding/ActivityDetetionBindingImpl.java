/*
 * Builds the binding for the detection layout, a tree of 21 id'd views under a LinearLayout root.
 * mapBindings fills a 22-slot array from the id-to-slot table, and the private constructor casts
 * each slot to the type the base constructor expects. It then clears and tags the root and
 * schedules a first pass. Pending work is one dirty word guarded by this instance's lock, set by
 * invalidateAll, cleared by executeBindings and read by hasPendingBindings. No variables or
 * observed fields exist, so a pass touches no view.
 */
package com.solvitec.dobynew.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solvitec.dobynew.R;

/**
 * Concrete binding for activity_detetion; there are no expressions, only view lookups.
 */
public class ActivityDetetionBindingImpl extends ActivityDetetionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The table below numbers views in layout order; the constructor depends on these exact
        // numbers.
        sIncludes = null;
        // Slot 0 is the root; the 21 id'd views take slots 1 to 21.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_detetion, 1);
        sViewsWithIds.put(R.id.btn_detetion_return, 2);
        sViewsWithIds.put(R.id.tv_detetion, 3);
        sViewsWithIds.put(R.id.rl_wifi_detetion, 4);
        sViewsWithIds.put(R.id.tv_wifi_detetion_title, 5);
        sViewsWithIds.put(R.id.tv_wifi_title, 6);
        sViewsWithIds.put(R.id.rl_db, 7);
        sViewsWithIds.put(R.id.iv_dashboard, 8);
        sViewsWithIds.put(R.id.iv_index, 9);
        sViewsWithIds.put(R.id.iv_middle_tag, 10);
        sViewsWithIds.put(R.id.tv_display_db, 11);
        sViewsWithIds.put(R.id.tv_ratio, 12);
        sViewsWithIds.put(R.id.rl_current, 13);
        sViewsWithIds.put(R.id.tv_current, 14);
        sViewsWithIds.put(R.id.tv_current_display, 15);
        sViewsWithIds.put(R.id.rl_show_net_speed, 16);
        sViewsWithIds.put(R.id.tv_show_net_speed, 17);
        sViewsWithIds.put(R.id.ll_wifi_remind, 18);
        sViewsWithIds.put(R.id.tv_warn, 19);
        sViewsWithIds.put(R.id.tv_warn_result, 20);
        sViewsWithIds.put(R.id.btn_detetion, 21);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityDetetionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 22 is slot 0 for the root plus the highest mapped slot, 21. Adding a view to
        // the table means raising it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ActivityDetetionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the base constructor's parameter order, grouped by type, so slot numbers
        // jump. For example, the first Button comes from bindings[21] (btn_detetion) and the
        // second from bindings[2] (btn_detetion_return). The three ImageViews read slots 8, 9 and
        // 10. The only LinearLayout argument is bindings[18], ll_wifi_remind, which is distinct
        // from the LinearLayout root in slot 0. Eleven TextViews share one type, so a swapped
        // index among them would pass the cast and bind the wrong view. A wrong type throws
        // ClassCastException at construction.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[21]
            , (android.widget.Button) bindings[2]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        // The dirty flags already hold all ones here, because the field initializer runs once
        // super returns.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root tag so the view is not mistaken for a layout marker.
        this.mboundView0.setTag(null);
        // Ties this binding to the root view so that it can be found from that view later.
        setRootTag(root);
        // Sets the flags to 1 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This class never sets any bit other than 1; the check elsewhere is only for
                // non-zero.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This reports pending work from construction until the first pass, and again after
            // every invalidateAll.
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
        // Taking and clearing the flags in one locked step means a concurrent invalidateAll is
        // either consumed by this pass or left pending for the next.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
