/*
 * Plain holder for device facts, all kept as strings, that MyDeviceInfo fills and copies.
 */
package com.example.mirelia.network.entity;

public class DeviceResult {
	
	public String deviceType;
	public String firmVersion;
	public String manuFacture;
	public String totalSpace;
	public String freeSpace;
	public String battery;
}
