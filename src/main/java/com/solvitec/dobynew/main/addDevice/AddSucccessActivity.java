/*
 * Shows the success screen that ends an add flow. Its button and the back key both go through
 * onBackPressed, which first empties the StackManager of the add screens that pushed themselves
 * and then finishes this screen.
 */
package com.solvitec.dobynew.main.addDevice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.solvitec.dobynew.R;
import com.solvitec.dobynew.base.BaseActivity;
import com.solvitec.dobynew.databinding.ActivityAddSuccessBinding;
import com.solvitec.dobynew.untils.StackManager;

/**
 * Last screen of every way of adding a device. Done closes it and the add-device screens that
 * pushed themselves on the StackManager, back to the device list.
 */
public class AddSucccessActivity extends BaseActivity {

    private ActivityAddSuccessBinding addSuccessBinding;

    public static void IntoAddSucccessActivity(Context context) {
        Intent intent = new Intent(context, AddSucccessActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addSuccessBinding = DataBindingUtil.setContentView(this, R.layout.activity_add_success);
        addSuccessBinding.btnAddSuccess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Closes every add screen that pushed itself, such as HotSpotActivity and QrCodeActivity.
        // This screen never pushes itself, so finish() is still needed to close it.
        StackManager.getStackManager().popAllActivitys();
        finish();
    }
}
