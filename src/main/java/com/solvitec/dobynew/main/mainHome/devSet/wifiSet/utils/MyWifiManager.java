/*
 * Static helpers over the platform WifiManager: switching Wi-Fi on, starting a scan and reading
 * its results, and sorting a result into one of the three ENCRYPT codes by the text of its
 * capabilities.
 */
package com.solvitec.dobynew.main.mainHome.devSet.wifiSet.utils;

import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Wi-Fi scanning for the Wi-Fi forms.
 */
public class MyWifiManager {
    public static final int ENCRYPT_NONE = 0;
    public static final int ENCRYPT_WEP = 1;
    public static final int ENCRYPT_WPA = 2;

    public static void openWifi(WifiManager wifiManager) {
        if (!wifiManager.isWifiEnabled()) {
            wifiManager.setWifiEnabled(true);
        }
    }

    /**
     * Starts a new scan and returns the results of the last one (never null).
     */
    public static List<ScanResult> getWifiList(WifiManager wifiManager) {
        wifiManager.startScan();
        List<ScanResult> list = wifiManager.getScanResults();
        return list != null ? list : new ArrayList<ScanResult>();
    }

    public static int getEncrypt(WifiManager wifiManager, ScanResult scanResult) {
        String capabilities = scanResult.capabilities == null ? "" : scanResult.capabilities;
        // WPA is tested before WEP, so a result showing both, such as "[WPA2-PSK-CCMP][WEP]",
        // counts as ENCRYPT_WPA, and one showing only "[ESS]" gives ENCRYPT_NONE.
        if (capabilities.contains("WPA")) {
            return ENCRYPT_WPA;
        } else if (capabilities.contains("WEP")) {
            return ENCRYPT_WEP;
        }
        return ENCRYPT_NONE;
    }
}
