/*
 * Creates the activity_recover_pwd binding from an inflated tree. Fifteen view ids take slots 1 to
 * 15, mapBindings gathers the views into a sixteen-element array, and the private constructor
 * casts each slot to the type the superclass expects. The layout has no bound expressions, so
 * after construction only a dirty flag cycles. invalidateAll sets it and requests a rebind, and
 * executeBindings clears it under the same lock.
 */
package com.solvitec.dobynew.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solvitec.dobynew.R;

/**
 * Concrete binding for activity_recover_pwd; there are no expressions, only view lookups.
 */
public class ActivityRecoverPwdBindingImpl extends ActivityRecoverPwdBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so only the id table guides mapBindings.
        sIncludes = null;
        // Slot 0 is the root; the 15 id'd views take slots 1 to 15.
        sViewsWithIds = new SparseIntArray();
        // Slot numbers follow view order in the layout; they do not follow the order of the
        // superclass constructor.
        sViewsWithIds.put(R.id.rl_register, 1);
        sViewsWithIds.put(R.id.btn_return_recover, 2);
        sViewsWithIds.put(R.id.tv_forgot_psw, 3);
        sViewsWithIds.put(R.id.rl_country, 4);
        sViewsWithIds.put(R.id.iv_see_acc, 5);
        sViewsWithIds.put(R.id.iv_country, 6);
        sViewsWithIds.put(R.id.recover_et_username, 7);
        sViewsWithIds.put(R.id.recover_et_auth_code, 8);
        sViewsWithIds.put(R.id.tv_get_code, 9);
        sViewsWithIds.put(R.id.recover_et_pwd, 10);
        sViewsWithIds.put(R.id.iv_see_pwd, 11);
        sViewsWithIds.put(R.id.recover_et_pwd_again, 12);
        sViewsWithIds.put(R.id.iv_see_pwd_again, 13);
        sViewsWithIds.put(R.id.forgot_pwd_remind, 14);
        sViewsWithIds.put(R.id.btn_recover, 15);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityRecoverPwdBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the fifteen table entries plus the root in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityRecoverPwdBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered into superclass parameter order, starting with slot 15
        // (btn_recover), then 2 (btn_return_recover), then 14 (forgot_pwd_remind). Slot 5
        // (iv_see_acc) is cast to TextView, not ImageView, so that view must be a TextView or a
        // subclass of it. The two TextViews at the end come from slots 3 and 9.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[15]
            , (android.widget.Button) bindings[2]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.EditText) bindings[8]
            , (android.widget.EditText) bindings[10]
            , (android.widget.EditText) bindings[12]
            , (android.widget.EditText) bindings[7]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[9]
            );
        // The root must stay a LinearLayout; any other root type makes this cast throw.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root tag so the view is not mistaken for a layout marker.
        this.mboundView0.setTag(null);
        // Stores this binding on the root so a later lookup from that view finds it instead of
        // creating a second binding.
        setRootTag(root);
        // Called after all fields are assigned, so the first scheduled pass sees a fully built
        // binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones initial value with the single bit this binding uses.
                mDirtyFlags = 0x1L;
        }
        // Asks for a pass to be scheduled instead of running executeBindings on this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero from construction until the first executeBindings pass, and again after each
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
            // Returns true whatever id is given, and nothing is stored.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed (the local field count is 0), so no field change can reach a case
        // here.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and zeroes the flags under the lock; no view is updated, because there are no
        // expressions.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
