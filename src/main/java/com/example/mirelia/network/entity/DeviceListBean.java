/*
 * Holds a shared-device list reply, with two nat strings and an error code and text, and renders
 * the list as numbered lines for logging.
 */
package com.example.mirelia.network.entity;

import java.util.List;

/**分享设备列表Bean
 *
 */
public class DeviceListBean {
	 public List<DeviceListItemBean> device_list;
	 public String nat1;
	 public String nat2;
	 public int errcode;
	 public String errinfo;
	 
	@Override
	public String toString() {
		
		StringBuilder sb = new StringBuilder();
		

		// Each item becomes its index, a colon, its own toString and " \n", as in "0:... \n1:...
		// \n"; device_list must be non-null here.
		for (int i = 0; i < device_list.size(); i++) {
			sb.append(i+":");
			sb.append(device_list.get(i).toString());
			
			sb.append(" \n");

		}
		
		
		return "ShareDeviceListBean{" +
				"device_list=" + sb.toString() +
				", errcode=" + errcode +
				", errinfo='" + errinfo + '\'' +
				'}';
	}
}
