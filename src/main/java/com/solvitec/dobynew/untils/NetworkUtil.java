/*
 * Reads Wi-Fi state from system services and returns false or an empty string whenever a service
 * or its info is missing.
 */
package com.solvitec.dobynew.untils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

public class NetworkUtil {

    public static boolean isWifiConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        // Only the Wi-Fi network is queried, so a phone on mobile data alone gives false.
        NetworkInfo info = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return info != null && info.isConnected();
    }

    /**
     * The SSID of the connected Wi-Fi as the platform gives it (in double quotes), or "".
     */
    public static String getConnectWifiSsid(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null) {
            return "";
        }
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        if (wifiInfo == null || wifiInfo.getSSID() == null) {
            return "";
        }
        // A caller comparing this with a scanned name must strip the quotes, for example
        // "\"Home\"" against "Home".
        return wifiInfo.getSSID();
    }
}
