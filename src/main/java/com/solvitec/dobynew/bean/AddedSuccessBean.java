/*
 * A mutable holder with public fields and no constructor, so each value stays null until it is
 * assigned.
 */
package com.solvitec.dobynew.bean;

/**
 * What is known of a device just added: the server's reply and the device's name, type and id.
 */
public class AddedSuccessBean {
    public AddDeviceBean mAddDeviceBean;
    public String deviceName;
    public String deviceType;
    public String deviceUid;
}
