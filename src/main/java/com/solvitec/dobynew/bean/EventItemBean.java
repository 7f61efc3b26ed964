/*
 * Holds one page of a device's events: the event list and a lastpage number. Each event carries a
 * creation time string, an integer type, a parameter string and a file path. There are only
 * getters, so every field stays null or 0 until something sets it.
 */
package com.solvitec.dobynew.bean;

import java.util.List;

/**
 * A page of a device's event list (event_list).
 */
public class EventItemBean {
    private List<EventListBean> event_list;
    private int lastpage;

    public List<EventListBean> getEvent_list() {
        return event_list;
    }

    public int getLastpage() {
        return lastpage;
    }

    /**
     * One event. Its fields are read-only here, and none is checked for null.
     */
    public static class EventListBean {
        /** "yyyy-MM-dd HH:mm:ss" */
        private String create_time;
        private int event_type;
        private String event_parameter;
        private String file_path1;

        public String getCreate_time() {
            return create_time;
        }

        public int getEvent_type() {
            return event_type;
        }

        public String getEvent_parameter() {
            return event_parameter;
        }

        public String getFile_path1() {
            return file_path1;
        }
    }
}
