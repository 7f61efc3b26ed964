/*
 * Watches the device's IPv4 address on a background thread and passes each change to the
 * p2ptransdk P2P and NAT settings. start stores the Context and launches run, which checks every 2
 * seconds. Each change updates the SDK, starts NAT detection and sends a broadcast. stop ends the
 * loop and waits for the thread.
 */
package com.example.mirelia.network;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

import p2ptran.sdk.p2ptransdk;

public class LocalNetworkInfo implements Runnable {
    private Context context = null;
    /**
     * Last address passed to the SDK; a change is detected by a case-insensitive comparison with
     * it.
     */
    private String localAddress = new String();
    private boolean running = false;
    private boolean stopRequested = true;
    private Thread watchThread = null;

    public LocalNetworkInfo() {
    }

    /**
     * 获得 wifi地址。
     */
    private String getWifiIpAddress() {
        // Needs the context set by start.
        WifiManager wifiManager = (WifiManager)this.context.getSystemService("wifi");
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        int ipAddress = wifiInfo.getIpAddress();
        String ip = String.format("%d.%d.%d.%d", ipAddress & 255, ipAddress >> 8 & 255, ipAddress >> 16 & 255, ipAddress >> 24 & 255);
        return ip;
    }
    /**
     * 获得 移动网络地址。
     */
    public String findIpv4Address() {
        // Returns the first non-loopback IPv4 address in interface enumeration order, or null if
        // there is none or the interfaces cannot be listed.
        try {

            Enumeration en = NetworkInterface.getNetworkInterfaces();

            while(en.hasMoreElements()) {
                NetworkInterface intf = (NetworkInterface)en.nextElement();
                Enumeration enumIpAddr = intf.getInetAddresses();

                while(enumIpAddr.hasMoreElements()) {
                    InetAddress inetAddress = (InetAddress)enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) {
                        String ipAddr = inetAddress.getHostAddress().toString();
                        return ipAddr;
                    }
                }
            }
        } catch (SocketException e) {
            ;
        }

        return null;
    }

    public int updateLocalAddress() {
        int isWifi = 0;
        String addr = this.getWifiIpAddress();
        if (addr == null || addr.equalsIgnoreCase("0.0.0.0") || addr.equalsIgnoreCase("")) {
            addr = this.findIpv4Address();
            isWifi = 1;
        }

        // Nothing happens when no address was found or the address has not changed.
        if (addr != null && !this.localAddress.equalsIgnoreCase(addr)) {
            if (isWifi == 0) {
                p2ptransdk.P2PSetSearchAddr(addr, 0);
            }else{
                p2ptransdk.P2PSetSearchAddr("0.0.0.0", 0);
            }

            this.localAddress = addr;
            p2ptransdk.P2PSetLocalAddr(0, addr, 0);
            p2ptransdk.P2PNATSetLocalAddr(0, this.localAddress);
            p2ptransdk.P2PNATSetDetectParam(3, 2000);
            p2ptransdk.P2PNATDetect();
            Intent intent = new Intent("com.auvilink.resetclient");
            this.context.sendBroadcast(intent);
        }

        return 0;
    }

    @Override
    public void run() {
        //本地地址发生了变化，就重新设置。
        while(!this.stopRequested) {
            // updateLocalAddress always returns 0, so each check is followed by a 2-second sleep.
            if (this.updateLocalAddress() <= 0) {
                try {
                    Thread.sleep(2000L);
                } catch (InterruptedException e) {
                    ;
                }
            }
        }
        this.running = false;
    }

    public int start(Context context) {
        this.context = context;
        this.running = true;
        this.stopRequested = false;
        this.watchThread = new Thread(this);
        this.watchThread.start();
        return 0;
    }

    /**
     * watchThread is null until start runs, so calling stop before start throws
     * NullPointerException. After join it also polls the running flag that run clears.
     */
    public int stop() {
        this.stopRequested = true;
        try {
            this.watchThread.join();
            while(this.running) {
                Thread.sleep(1L);
            }
        } catch (InterruptedException e) {
            ;
        }
        return 0;
    }

    public String getLocalAddress() {
        return this.localAddress;
    }
}
