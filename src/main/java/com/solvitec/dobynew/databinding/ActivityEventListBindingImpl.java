/*
 * Builds the binding for the event list layout, whose nine id'd views include a RecyclerView
 * inside a SmartRefreshLayout. mapBindings fills a ten-slot array from the id-to-slot table, and
 * the private constructor casts each slot to the type the base constructor expects, then tags the
 * root and schedules a first pass. A single dirty word under this instance's lock records pending
 * work: invalidateAll sets it, executeBindings clears it, and hasPendingBindings reads it. With
 * nothing declared to bind, a pass updates no view.
 */
package com.solvitec.dobynew.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solvitec.dobynew.R;

/**
 * Concrete binding for activity_event_list; there are no expressions, only view lookups.
 */
public class ActivityEventListBindingImpl extends ActivityEventListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root; the 9 id'd views take slots 1 to 9.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_event_list, 1);
        sViewsWithIds.put(R.id.btn_event_list, 2);
        sViewsWithIds.put(R.id.tv_event_list, 3);
        sViewsWithIds.put(R.id.tv_manager_message, 4);
        sViewsWithIds.put(R.id.tv_dates, 5);
        sViewsWithIds.put(R.id.tv_types, 6);
        sViewsWithIds.put(R.id.tv_no_msg, 7);
        sViewsWithIds.put(R.id.refresh_layout, 8);
        sViewsWithIds.put(R.id.recycler_view_event, 9);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityEventListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots are the root at 0 plus the highest mapped slot, 9. Enlarge this count together
        // with the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityEventListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the base constructor's order, so slots jump. For example, the Button reads
        // bindings[2] (btn_event_list), the RecyclerView reads bindings[9] and the refresh layout
        // reads bindings[8]. If the layout used another class for refresh_layout or
        // recycler_view_event, construction would fail with ClassCastException. The five TextViews
        // share a type, so an index swap among them would pass silently. The 0 means nothing is
        // observed.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            );
        // The flags hold all ones here, because the field initializer ran after super.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root tag so the view is not mistaken for a layout marker.
        this.mboundView0.setTag(null);
        // Attaches this binding to the root so that it can be retrieved from that view later.
        setRootTag(root);
        // Changes the flags from all ones to 1 and schedules the first pass.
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
            // This reports pending work from construction until a pass runs, and again after any
            // invalidateAll.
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
        // Capturing and zeroing the flags in one locked block keeps a later invalidateAll from
        // being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
