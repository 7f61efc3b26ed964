/*
 * Holds the share list of a device. Each entry gives a user id, a reference name, a user name and
 * a push server address, all as strings.
 */
package com.solvitec.dobynew.bean;

import java.util.List;

/**
 * The users a device is shared with (shared_device_list).
 */
public class RShareDeviceBean {
    private List<SharedDeviceListBean> shared_device_list;

    public List<SharedDeviceListBean> getShared_device_list() {
        return shared_device_list;
    }

    /**
     * One shared user. Every field stays null until it is filled, because there are no setters.
     */
    public static class SharedDeviceListBean {
        private String user_id;
        private String ref_name;
        private String user_name;
        private String pushserver_ip;

        public String getUser_id() {
            return user_id;
        }

        public String getRef_name() {
            return ref_name;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getPushserver_ip() {
            return pushserver_ip;
        }
    }
}
