/*
 * Wraps one inflated screen layout whose 34 slots hold a root LinearLayout plus 33 views with ids,
 * and hands each typed view to the base binding class. The public constructor has mapBindings walk
 * the view tree and fill an array indexed by the slots in sViewsWithIds. The private constructor
 * casts those entries and passes them up, then tags the root and schedules a first bind. No
 * variables or observable fields are bound, so the dirty-flag methods only track whether a bind is
 * pending.
 */
package com.solvitec.dobynew.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solvitec.dobynew.R;

public class ActivitySdManageBindingImpl extends ActivitySdManageBinding {

    /**
     * No layouts are included, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout view ids to array slots; slot 0 is kept for the root, so the ids take slots 1 to
     * 33 and the array must be sized 34.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_sd_manage_title, 1);
        sViewsWithIds.put(R.id.danale_socket_title_back, 2);
        sViewsWithIds.put(R.id.danale_sd_manage_title_text, 3);
        sViewsWithIds.put(R.id.rl_plan_one, 4);
        sViewsWithIds.put(R.id.tv_plan_time_one, 5);
        sViewsWithIds.put(R.id.plan_one_img1, 6);
        sViewsWithIds.put(R.id.plan_one_img2, 7);
        sViewsWithIds.put(R.id.plan_one_img3, 8);
        sViewsWithIds.put(R.id.plan_one_img4, 9);
        sViewsWithIds.put(R.id.plan_one_img5, 10);
        sViewsWithIds.put(R.id.plan_one_img6, 11);
        sViewsWithIds.put(R.id.plan_one_img7, 12);
        sViewsWithIds.put(R.id.iv_switch_one, 13);
        sViewsWithIds.put(R.id.rl_plan_two, 14);
        sViewsWithIds.put(R.id.tv_plan_time_two, 15);
        sViewsWithIds.put(R.id.plan_two_img1, 16);
        sViewsWithIds.put(R.id.plan_two_img2, 17);
        sViewsWithIds.put(R.id.plan_two_img3, 18);
        sViewsWithIds.put(R.id.plan_two_img4, 19);
        sViewsWithIds.put(R.id.plan_two_img5, 20);
        sViewsWithIds.put(R.id.plan_two_img6, 21);
        sViewsWithIds.put(R.id.plan_two_img7, 22);
        sViewsWithIds.put(R.id.iv_switch_two, 23);
        sViewsWithIds.put(R.id.rl_plan_three, 24);
        sViewsWithIds.put(R.id.tv_plan_time_three, 25);
        sViewsWithIds.put(R.id.plan_three_img1, 26);
        sViewsWithIds.put(R.id.plan_three_img2, 27);
        sViewsWithIds.put(R.id.plan_three_img3, 28);
        sViewsWithIds.put(R.id.plan_three_img4, 29);
        sViewsWithIds.put(R.id.plan_three_img5, 30);
        sViewsWithIds.put(R.id.plan_three_img6, 31);
        sViewsWithIds.put(R.id.plan_three_img7, 32);
        sViewsWithIds.put(R.id.iv_switch_three, 33);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * The size 34 must exceed the highest slot put in sViewsWithIds, which is 33, or mapBindings
     * would index past the end of the array.
     */
    public ActivitySdManageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    private ActivitySdManageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order, so slot 3 goes
        // first and slot 1 comes near the end; each cast must match its parameter's type or
        // construction throws ClassCastException. The 0 is the count of observed local fields.
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (ImageView) bindings[2]
            , (ImageView) bindings[13]
            , (ImageView) bindings[33]
            , (ImageView) bindings[23]
            , (ImageView) bindings[6]
            , (ImageView) bindings[7]
            , (ImageView) bindings[8]
            , (ImageView) bindings[9]
            , (ImageView) bindings[10]
            , (ImageView) bindings[11]
            , (ImageView) bindings[12]
            , (ImageView) bindings[26]
            , (ImageView) bindings[27]
            , (ImageView) bindings[28]
            , (ImageView) bindings[29]
            , (ImageView) bindings[30]
            , (ImageView) bindings[31]
            , (ImageView) bindings[32]
            , (ImageView) bindings[16]
            , (ImageView) bindings[17]
            , (ImageView) bindings[18]
            , (ImageView) bindings[19]
            , (ImageView) bindings[20]
            , (ImageView) bindings[21]
            , (ImageView) bindings[22]
            , (RelativeLayout) bindings[4]
            , (RelativeLayout) bindings[24]
            , (RelativeLayout) bindings[14]
            , (RelativeLayout) bindings[1]
            , (TextView) bindings[5]
            , (TextView) bindings[25]
            , (TextView) bindings[15]
            );
        // Slot 0 holds the root LinearLayout; clearing its tag drops the marker mapBindings used
        // to find it.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Attaches this binding to the root view so it can later be looked up from that view.
        setRootTag(root);
        // Runs last, after every view field is set, so the bind it schedules sees a complete
        // object.
        invalidateAll();
    }

    /**
     * Sets the single dirty bit under the lock and asks for a rebind, which later calls
     * executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true from construction until executeBindings clears the flags; for example, right
     * after invalidateAll the flags are 0x1, so this returns true.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stores nothing and returns true for any id, since this layout declares no variables.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Returns false because no observable fields are registered; the local field count passed up
     * is 0.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Copies and zeroes the flags under one lock so that an invalidateAll on another thread is not
     * lost between the read and the reset; no view is updated afterwards.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
