/*
 * A plain holder whose public field names are the server's JSON keys. The getters cover only some
 * fields, so p2pserver_ip and p2pserver_port are read through the fields. It is Serializable, so
 * it can be put in intents and bundles.
 */
package com.example.mirelia.network.entity;

import java.io.Serializable;

/**
 * One entry of the server's device_list; the field names are the JSON keys.
 */
public class DeviceListItemBean implements Serializable {
    public String device_id;
    public String device_name;
    public String device_pass;
    public String type;
    public boolean share;
    public String shared_by;
    public String pushserver_ip;
    public String p2pserver_ip;
    public String p2pserver_port;

    public String getDevice_id() {
        return device_id;
    }

    public String getDevice_name() {
        return device_name;
    }

    public String getDevice_pass() {
        return device_pass;
    }

    public String getType() {
        return type;
    }

    public boolean getShare() {
        return share;
    }

    public String getShared_by() {
        return shared_by;
    }

    public String getPushserver_ip() {
        return pushserver_ip;
    }

    @Override
    public String toString() {
        // Lists every field except device_pass, so logging an entry does not print the device
        // password.
        return "DeviceListItemBean{device_id='" + device_id + "', device_name='" + device_name
                + "', type='" + type + "', share=" + share + ", shared_by='" + shared_by
                + "', pushserver_ip='" + pushserver_ip + "', p2pserver_ip='" + p2pserver_ip
                + "', p2pserver_port='" + p2pserver_port + "'}";
    }
}
