/*
 * Concrete binding for activity_cloud: one walk of the view tree collects the layout's views into
 * an array, and the private constructor casts each slot into the matching ActivityCloudBinding
 * field. The layout has no variables or observed fields, so the dirty-flag cycle of invalidateAll,
 * hasPendingBindings and executeBindings only sets and clears one flag and never writes to a view.
 * The static id table is built once when the class loads and is read by every construction.
 */
package com.solvitec.dobynew.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solvitec.dobynew.R;

public class ActivityCloudBindingImpl extends ActivityCloudBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 holds the root FrameLayout,
        // so the ids start at 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_cloud_title, 1);
        sViewsWithIds.put(R.id.btn_cloud_return, 2);
        sViewsWithIds.put(R.id.tv_cloud_title, 3);
        sViewsWithIds.put(R.id.iv_cloud_details, 4);
        sViewsWithIds.put(R.id.ll_open_cloud, 5);
        // Slots here must match the casts in the private constructor: R.id.cal goes to slot 6, and
        // bindings[6] is cast to CustomCalendar.
        sViewsWithIds.put(R.id.cal, 6);
        sViewsWithIds.put(R.id.ll_cloud_date_list, 7);
        sViewsWithIds.put(R.id.scrollView, 8);
        sViewsWithIds.put(R.id.ll_cloud_video_item, 9);
        sViewsWithIds.put(R.id.ll_not_support_cloud, 10);
        sViewsWithIds.put(R.id.tv_not_support_cloud, 11);
        sViewsWithIds.put(R.id.ll_support_cloud_not_open, 12);
        sViewsWithIds.put(R.id.cloud_lv, 13);
        sViewsWithIds.put(R.id.ll_progressbar, 14);
        sViewsWithIds.put(R.id.cloud_progressbar, 15);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ActivityCloudBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the array length: the root in slot 0 plus the 15 ids mapped to slots 1 to 15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityCloudBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[2]
            , (com.solvitec.dobynew.cloud.CustomCalendar) bindings[6]
            , (android.widget.ListView) bindings[13]
            , (android.widget.ProgressBar) bindings[15]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.ScrollView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[11]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the tag the root carried from inflation; setRootTag then stores this binding on
        // the root view so it can be found from that view later.
        this.mboundView0.setTag(null);
        setRootTag(root);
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
        // With no observed fields, every change notification reports that no view needs updating.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags in one locked step, so an invalidation that arrives
        // afterwards sets them again and is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
