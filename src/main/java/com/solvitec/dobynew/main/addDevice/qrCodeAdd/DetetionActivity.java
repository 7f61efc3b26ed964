/*
 * Measures the current Wi-Fi link when the button is tapped and shows it as a dBm value, a 0–100
 * level with a needle, and the link speed. It then writes one verdict: not connected to the chosen
 * ssid, 5 GHz, weak, or good. Nothing is checked until the user taps the button, and each tap
 * measures again.
 */
package com.solvitec.dobynew.main.addDevice.qrCodeAdd;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.solvitec.dobynew.R;
import com.solvitec.dobynew.base.BaseActivity;
import com.solvitec.dobynew.databinding.ActivityDetetionBinding;
import com.solvitec.dobynew.untils.NetworkUtil;
import com.solvitec.dobynew.untils.SharePreData;

/**
 * Checks whether the Wi-Fi chosen in the add form suits a camera: the phone must be on it, it
 * must be a 2.4 GHz network (the lists leave 5 GHz out too), and its signal strong enough.
 */
public class DetetionActivity extends BaseActivity {

    /**
     * Signal level, of 100, under which the camera is asked to move nearer the router.
     */
    private static final int WEAK_LEVEL = 50;

    private ActivityDetetionBinding detetionBinding;
    private String mSsid;

    public static void intoDetetionActivity(Context context, String ssid) {
        Intent intent = new Intent(context, DetetionActivity.class);
        intent.putExtra(SharePreData.SSID, ssid);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        detetionBinding = DataBindingUtil.setContentView(this, R.layout.activity_detetion);
        // The ssid chosen on the previous screen. Only this network is measured.
        mSsid = getIntent().getStringExtra(SharePreData.SSID);
        detetionBinding.tvWifiTitle.setText(mSsid);
        detetionBinding.btnDetetion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                detect();
            }
        });
        detetionBinding.btnDetetionReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void detect() {
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        String connected = NetworkUtil.getConnectWifiSsid(this).replace("\"", "");
        // Gives up before reading any numbers if Wi-Fi is off, no info is available, or the phone
        // is on a different network than mSsid.
        if (!NetworkUtil.isWifiConnected(this) || wifiInfo == null || !connected.equals(mSsid)) {
            detetionBinding.tvWarnResult.setText(getResources().getString(R.string.detetion_not_connected));
            return;
        }
        int rssi = wifiInfo.getRssi();
        // Maps the RSSI onto 101 steps, 0 to 100, so the level reads as a percentage. Level 50
        // turns the needle to 0 degrees, and 100 turns it to +90.
        int level = WifiManager.calculateSignalLevel(rssi, 101);
        detetionBinding.tvDisplayDb.setText(rssi + " dBm");
        detetionBinding.tvRatio.setText(level + "%");
        // The needle goes from -90 (no signal) to +90 degrees (full).
        detetionBinding.ivIndex.setRotation(level * 1.8f - 90);
        // Link speed from WifiInfo, shown with the platform's own unit string.
        detetionBinding.tvShowNetSpeed.setText(wifiInfo.getLinkSpeed() + " " + WifiInfo.LINK_SPEED_UNITS);
        int frequency = wifiInfo.getFrequency();
        // Frequencies in MHz between 4900 and 5900 are the 5 GHz band and are reported before
        // signal strength. A 2.4 GHz frequency such as 2437 goes on to the level check.
        if (4900 < frequency && frequency < 5900) {
            detetionBinding.tvWarnResult.setText(getResources().getString(R.string.detetion_5g));
        } else if (level < WEAK_LEVEL) {
            detetionBinding.tvWarnResult.setText(getResources().getString(R.string.detetion_weak));
        } else {
            detetionBinding.tvWarnResult.setText(getResources().getString(R.string.detetion_good));
        }
    }
}
