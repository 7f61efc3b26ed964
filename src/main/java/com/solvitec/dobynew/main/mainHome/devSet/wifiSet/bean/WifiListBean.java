/*
 * Holds a scanned network's name and its encryption code; the code can be set but this class has
 * no getter for it.
 */
package com.solvitec.dobynew.main.mainHome.devSet.wifiSet.bean;

/**
 * A Wi-Fi network found by a scan.
 */
public class WifiListBean {
    private String name;
    /** MyWifiManager.getEncrypt: 0 open, 1 WEP, 2 WPA/WPA2. */
    private int encrypt;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setEncrypt(int encrypt) {
        this.encrypt = encrypt;
    }
}
