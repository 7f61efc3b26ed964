/*
 * Reads the phone's current Wi-Fi name each time the screen resumes, so the user can go to the
 * system Wi-Fi settings, join the camera's hot-spot and come back. Next accepts only a name that
 * starts with the prefix and has more after it. The rest of that name is passed on as the device
 * id. On success the screen stays on the StackManager, so AddSucccessActivity can close it at the
 * end.
 */
package com.solvitec.dobynew.main.addDevice.hotSpotAdd;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.solvitec.dobynew.R;
import com.solvitec.dobynew.base.BaseActivity;
import com.solvitec.dobynew.databinding.ActivityHotSpotBinding;
import com.solvitec.dobynew.main.addDevice.hotSpotAdd.hotSpotAddLast.HotSpotLastActivity;
import com.solvitec.dobynew.untils.NetworkUtil;
import com.solvitec.dobynew.untils.StackManager;
import com.solvitec.dobynew.untils.ToastUtil;
import com.superlog.SLog;

/**
 * First step of the hot-spot add: the user joins the phone to the camera's own hot-spot, named
 * "JJL" and the camera's id (the Wi-Fi lists leave these out). Next hands that id to
 * HotSpotLastActivity, which sends the Wi-Fi saved by the add form (SAVE_SSID, SAVE_PSW) to the
 * camera and adds it.
 */
public class HotSpotActivity extends BaseActivity {

    /**
     * The id is whatever follows these three characters. For example, "JJL12345" gives "12345".
     */
    private static final String HOT_SPOT_PREFIX = "JJL";

    private ActivityHotSpotBinding hotSpotBinding;

    public static void IntoHotSpotActivity(Context context) {
        Intent intent = new Intent(context, HotSpotActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hotSpotBinding = DataBindingUtil.setContentView(this, R.layout.activity_hot_spot);
        // Registered so that AddSucccessActivity's popAllActivitys closes this screen together
        // with the rest of the flow.
        StackManager.getStackManager().pushActivity(this);
        hotSpotBinding.btnHotSpotSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the user to the system Wi-Fi list. On return, onResume shows the network
                // that was joined.
                startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
            }
        });
        hotSpotBinding.btnHotSpotNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String ssid = getConnectedSsid();
                SLog.e("hot-spot ssid " + ssid);
                // "JJL" on its own fails the length check and shows the toast. So does an empty
                // name when Wi-Fi is off.
                if (ssid.startsWith(HOT_SPOT_PREFIX) && ssid.length() > HOT_SPOT_PREFIX.length()) {
                    HotSpotLastActivity.IntoHotSpotLastActivity(HotSpotActivity.this, ssid.substring(HOT_SPOT_PREFIX.length()));
                } else {
                    ToastUtil.showToast(HotSpotActivity.this, getResources().getString(R.string.connect_hot_spot));
                }
            }
        });
        hotSpotBinding.btnReturnHotSpot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshed on every resume, so the label follows changes made in the Wi-Fi settings.
        hotSpotBinding.tvHotSpotWifi.setText(getConnectedSsid());
    }

    /**
     * The connected Wi-Fi's name without the platform's quotes, or "".
     */
    private String getConnectedSsid() {
        if (!NetworkUtil.isWifiConnected(this)) {
            return "";
        }
        // The platform reports the SSID wrapped in double quotes. They are stripped so the name
        // matches the prefix and any plain ssid.
        return NetworkUtil.getConnectWifiSsid(this).replace("\"", "");
    }
}
