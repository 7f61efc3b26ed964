/*
 * Read-only reply holder: the field names match the reply's keys, and any key the reply lacks
 * leaves its field null.
 */
package com.solvitec.dobynew.bean;

/**
 * The reply of try_add_device / add_device.
 */
public class AddDeviceBean {
    private String errinfo;
    private String user_id;
    private String pushserver_ip;
    private String device_pushserver_ip;

    public String getErrinfo() {
        return errinfo;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getPushserver_ip() {
        return pushserver_ip;
    }

    public String getDevice_pushserver_ip() {
        return device_pushserver_ip;
    }
}
