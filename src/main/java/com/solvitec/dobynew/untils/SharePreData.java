/*
 * Gathers the names under which values are saved in preferences or passed as intent extras, so the
 * writer and the reader use the same entry. Changing a string here renames the entry, and values
 * already saved under the old name are no longer found.
 */
package com.solvitec.dobynew.untils;

/**
 * Keys of the app's preferences and intent extras, and a few shared values. Where some code reads
 * a literal key ("userId", "userPwd", "userToken", "userPushIp"), the constant holds that literal.
 */
public class SharePreData {
    // login session (written by LoginActivity)
    /** The account as typed at login. */
    public static final String USERNAME = "userName";
    /**
     * Changing any of these four strings splits the code that reads the literal from the code that
     * uses the constant.
     */
    public static final String USERID = "userId";
    public static final String USERPWD = "userPwd";
    public static final String USERTOKEN = "userToken";
    public static final String USERPUSHIP = "userPushIp";
    public static final String NAT1 = "nat1";
    public static final String NAT2 = "nat2";
    public static final String P2PSERVERIP = "p2pServerIp";
    /** 0 logged in, 1 logged out. */
    public static final String LOGINSTATUS = "loginStatus";

    // intent extras
    public static final String DEVICEID = "deviceId";
    public static final String DEVICENAME = "deviceName";
    public static final String DEVICE = "device";
    public static final String DEVICEIDFLIP = "deviceIdFlip";
    public static final String ONLINE = "online";
    public static final String SHARE = "share";
    public static final String RECORDTIME = "recordTime";
    public static final String RECORDFROM = "recordFrom";
    public static final String PUSHIP = "pushIp";
    public static final String SSID = "ssid";
    public static final String PSW = "psw";

    // other preferences
    public static final String SAVE_SSID = "saveSsid";
    public static final String SAVE_PSW = "savePsw";
    public static final String ISREFRESH = "isRefresh";
    public static final String CLOUD_ID = "cloudId";

    public static final String APPID = "YOUR_APP_KEY";
    public static final String UPDATE_WEB = "http://www.updates.example/app/16";
    /** True while the update check has found a newer version. */
    public static boolean IS_NEW = false;
}
