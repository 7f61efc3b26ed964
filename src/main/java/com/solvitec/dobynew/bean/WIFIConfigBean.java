/*
 * Holds the id and the numeric type of the device named in the check-code reply; both are
 * read-only.
 */
package com.solvitec.dobynew.bean;

/**
 * The reply of device_check_get: which device joined the Wi-Fi with the sent check code.
 */
public class WIFIConfigBean {
    private String device_id;
    private int device_type;

    public String getDevice_id() {
        return device_id;
    }

    public int getDevice_type() {
        return device_type;
    }
}
