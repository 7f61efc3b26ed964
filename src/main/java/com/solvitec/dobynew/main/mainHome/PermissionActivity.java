/*
 * Asks the user to turn on the phone's location by opening the system location settings. Each
 * resume checks the GPS provider, so the check also runs on return from those settings. Once it is
 * on, the QR add form opens and this screen closes.
 */
package com.solvitec.dobynew.main.mainHome;

import android.app.Activity;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.solvitec.dobynew.R;
import com.solvitec.dobynew.databinding.ActivityPermissionBinding;
import com.solvitec.dobynew.main.addDevice.qrCodeAdd.QrCodeAddActivity;

/**
 * Shown instead of the add-device form while the phone's location (GPS provider) is off, which the
 * Wi-Fi scan of that form needs. Once location is on, the form opens in its place.
 */
public class PermissionActivity extends Activity {

    private ActivityPermissionBinding permissionBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        permissionBinding = DataBindingUtil.setContentView(this, R.layout.activity_permission);
        permissionBinding.btnOpenLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check happens in onResume, when the user comes back from these settings.
                startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            }
        });
        permissionBinding.btnPermissionReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Back from the location settings: go on as HomeFragment would have.
        LocationManager lm = (LocationManager) getSystemService(LOCATION_SERVICE);
        // Only the GPS provider is checked. Network-only location leaves this screen showing.
        if (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            startActivity(new Intent(this, QrCodeAddActivity.class));
            // Closing here means going back from the form does not return to this screen.
            finish();
        }
    }
}
