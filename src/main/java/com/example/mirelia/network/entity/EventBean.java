/*
 * Serializable record of one device event: device id and name, event type, battery text, a local
 * and a GMT0 event time, and a record-mode string, each read and written through a plain getter
 * and setter pair.
 */
package com.example.mirelia.network.entity;

import java.io.Serializable;

/**
 * 事件Bean
 *
 */
public class EventBean implements Serializable {
    /**
     * 设备id
     */
    private String deviceId;

    private String deviceName;

    public void setDeviceName(String name) {
        this.deviceName = name;
    }

    public String getDeviceName() {
        return deviceName;
    }

    /**
     * 事件触发时间
     */
    private Long eventTime;

    /**
     * Kept apart from eventTime, so the two times can differ and should not be swapped.
     */
    private Long eventUTCTime;//传递的时间是GMT0

    public Long getEventUTCTime() {
        return eventUTCTime;
    }

    public void setEventUTCTime(Long eventUTCTime) {
        this.eventUTCTime = eventUTCTime;
    }

    private String recmode;//录像是端录还是云录
    public String getRecmode() {
        return recmode;
    }

    public void setRecmode(String recmode) {
        this.recmode = recmode;
    }

    /**
     * 事件类型
     */
    private int eventType;

    /**
     * 设备电量
     */
    private String batteryValue;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * Returns null if setEventTime was never called, and unboxing that into a long would throw.
     */
    public Long getEventTime() {
        return eventTime;
    }

    public void setEventTime(Long eventTime) {
        this.eventTime = eventTime;
    }

    /**
     * eventType is a primitive int, so an event whose type was never set reads as 0.
     */
    public int getEventType() {
        return eventType;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public String getBatteryValue() {
        return batteryValue;
    }

    public void setBatteryValue(String batteryValue) {
        this.batteryValue = batteryValue;
    }
}
