/*
 * String constants for device model codes in both cases, plus two mutable statics that carry the
 * update-check result to any screen that reads them.
 */
package com.solvitec.dobynew.untils;

/**
 * Device model codes as the device reports them (MyDeviceInfo deviceType), their display names,
 * and the app-update state found by MainActivity.
 */
public class DeviceTypeData {
    public static final String c300u = "c300u";
    public static final String c310u = "c310u";
    public static final String c310us = "c310us";
    public static final String c320u = "c320u";
    public static final String c330u = "c330u";
    public static final String c340u = "c340u";
    public static final String c350u = "c350u";
    public static final String c380u = "c380u";
    public static final String c381u = "c381u";
    public static final String c390u = "c390u";

    public static final String C300U = "C300U";
    public static final String C310U = "C310U";
    public static final String C310US = "C310US";
    public static final String C320U = "C320U";
    public static final String C330U = "C330U";
    public static final String C340U = "C340U";
    public static final String C380U = "C380U";
    public static final String C381U = "C381U";
    public static final String C390U = "C390U";

    /** The newest version on the update server, when newer than this app. */
    public static String NEWVERSION = "";
    /**
     * MineFragment reads it on every onResume and when the version row is tapped. As a plain
     * static field it lasts only as long as the process and starts as false again after a restart.
     */
    public static boolean ISNEWVERSION = false;
}
