/*
 * Creates the activity_register binding from an inflated tree. Thirteen ids are mapped to slots 1
 * to 13, mapBindings fills a fourteen-element array, and the private constructor casts and
 * reorders the slots into the superclass parameters. With nothing to bind, the only moving state
 * is the dirty flag, which invalidateAll raises and executeBindings lowers under the binding's
 * lock.
 */
package com.solvitec.dobynew.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solvitec.dobynew.R;

/**
 * Concrete binding for activity_register; there are no expressions, only view lookups.
 */
public class ActivityRegisterBindingImpl extends ActivityRegisterBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null: the layout includes no other layouts.
        sIncludes = null;
        // Slot 0 is the root; the 13 id'd views take slots 1 to 13.
        sViewsWithIds = new SparseIntArray();
        // Slot order follows the views' order in the layout, not the superclass's alphabetical
        // parameter order.
        sViewsWithIds.put(R.id.btn_return_register, 1);
        sViewsWithIds.put(R.id.rl_country, 2);
        sViewsWithIds.put(R.id.iv_see_acc, 3);
        sViewsWithIds.put(R.id.iv_country, 4);
        sViewsWithIds.put(R.id.register_et_username, 5);
        sViewsWithIds.put(R.id.register_et_auth_code, 6);
        sViewsWithIds.put(R.id.tv_get_code, 7);
        sViewsWithIds.put(R.id.register_et_pwd, 8);
        sViewsWithIds.put(R.id.iv_see_pwd, 9);
        sViewsWithIds.put(R.id.register_et_pwd_again, 10);
        sViewsWithIds.put(R.id.iv_see_pwd_again, 11);
        sViewsWithIds.put(R.id.register_pwd_remind, 12);
        sViewsWithIds.put(R.id.btn_register, 13);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityRegisterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is thirteen ids plus root slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityRegisterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Maps slots to parameters: btnRegister takes slot 13, btnReturnRegister slot 1, ivCountry
        // slot 4, and ivSeeAcc slot 3 as a TextView. The EditTexts come from slots 6, 8, 10 and 5
        // (auth code, pwd, pwd again, username), and the last three from slots 12, 2 and 7.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[13]
            , (android.widget.Button) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[8]
            , (android.widget.EditText) bindings[10]
            , (android.widget.EditText) bindings[5]
            , (android.widget.TextView) bindings[12]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[7]
            );
        // Slot 0 is the root view, and it must be a LinearLayout for this cast to pass.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root tag so the view is not mistaken for a layout marker.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves a pending pass, so hasPendingBindings returns true until that pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single bit in use, replacing the all-ones value the field starts with.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the lock so it agrees with writes made in invalidateAll and
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Accepts every variable id and keeps nothing, since there are no variables.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        // Always false, so no field change ever schedules a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clears the flags in the same locked step as reading them; nothing else happens,
            // because there are no expressions.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
