/*
 * Concrete binding for activity_qr_code_add. A static table maps each view id to a slot. The
 * public constructor lets the base walk the tree into a 17-slot array, and the private constructor
 * casts each slot into the parent's typed fields. The binding applies no expressions, so its
 * rebind cycle only moves a dirty mask: invalidateAll sets it and requests a rebind,
 * executeBindings clears it, and hasPendingBindings reads it, all under the instance lock.
 */
package com.solvitec.dobynew.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solvitec.dobynew.R;

public class ActivityQrCodeAddBindingImpl extends ActivityQrCodeAddBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is reserved for the root view, so ids start at 1. These numbers must match the
        // indices the private constructor reads.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_qr_code_title, 1);
        sViewsWithIds.put(R.id.btn_return_qr_code, 2);
        sViewsWithIds.put(R.id.tv_qr_code_title, 3);
        sViewsWithIds.put(R.id.et_name, 4);
        sViewsWithIds.put(R.id.iv_show_select_wifi, 5);
        sViewsWithIds.put(R.id.et_wifi_ssid, 6);
        sViewsWithIds.put(R.id.list_wifi_name, 7);
        sViewsWithIds.put(R.id.rl_input_wifi_pwd, 8);
        sViewsWithIds.put(R.id.et_wifi_psw, 9);
        sViewsWithIds.put(R.id.iv_qr_code_remind, 10);
        sViewsWithIds.put(R.id.rl_wifi_detetion, 11);
        sViewsWithIds.put(R.id.iv_wifi_detetion, 12);
        sViewsWithIds.put(R.id.btn_detetion_wifi, 13);
        sViewsWithIds.put(R.id.btn_sound, 14);
        sViewsWithIds.put(R.id.btn_start_qr_code, 15);
        sViewsWithIds.put(R.id.btn_hot_spot, 16);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityQrCodeAddBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the root at slot 0 plus the sixteen ids at slots 1 to 16; this count must exceed
        // the largest slot in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityQrCodeAddBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read in the parent's parameter order, not in slot order. For example,
        // btn_detetion_wifi was put at 13, so bindings[13] becomes btnDetetionWifi, the first view
        // argument. A view of a different type in the layout fails its cast here.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[16]
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[9]
            , (android.widget.EditText) bindings[6]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);

        // Lets DataBindingUtil.getBinding(root) return this instance later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the whole mask with bit 0, the only flag this binding uses, rather than
                // OR-ing it into the old value.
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
        // Reads and zeroes the mask in one locked step, so hasPendingBindings reports false after
        // a pass. No view is changed.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
