/*
 * Concrete binding for activity_recode_mode. A static id-to-slot table drives the base's tree walk
 * into fourteen slots. The private constructor casts those slots into the parent's thirteen fields
 * plus a private root LinearLayout. Nothing is bound from data, so invalidateAll,
 * hasPendingBindings and executeBindings only set, test and clear a dirty mask under the instance
 * lock. The constructor ends by requesting the first pass.
 */
package com.solvitec.dobynew.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solvitec.dobynew.R;

public class ActivityRecodeModeBindingImpl extends ActivityRecodeModeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The header views take slots 1 to 4, and each mode group takes three consecutive slots;
        // for example, All uses 5, 6 and 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_dev_recode_mode, 1);
        sViewsWithIds.put(R.id.btn_dev_recode_mode, 2);
        sViewsWithIds.put(R.id.tv_recode_mode, 3);
        sViewsWithIds.put(R.id.btn_save_video_mode, 4);
        sViewsWithIds.put(R.id.rl_recode_mode_all, 5);
        sViewsWithIds.put(R.id.tv_recode_mode_all, 6);
        sViewsWithIds.put(R.id.iv_recode_mode_all, 7);
        sViewsWithIds.put(R.id.rl_recode_mode_alarm, 8);
        sViewsWithIds.put(R.id.tv_recode_mode_alarm, 9);
        sViewsWithIds.put(R.id.iv_recode_mode_alarm, 10);
        sViewsWithIds.put(R.id.rl_recode_mode_disable, 11);
        sViewsWithIds.put(R.id.tv_recode_mode_disable, 12);
        sViewsWithIds.put(R.id.iv_recode_mode_disable, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityRecodeModeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 slots: the root at 0 plus ids 1 to 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityRecodeModeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read out of order to match the parent's parameters; for example,
        // ivRecodeModeAlarm is bindings[10] and ivRecodeModeAll is bindings[7].
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[4]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[12]
            );
        // Slot 0 holds the layout's top view, which has no id entry; it must be a LinearLayout or
        // this cast throws.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);

        // Attaches this binding to root so that a later lookup of the root view's binding returns
        // it.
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the mask in one locked step, so hasPendingBindings turns false. No
        // views are changed.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
