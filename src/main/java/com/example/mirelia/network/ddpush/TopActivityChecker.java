/*
 * Answers whether the foreground task's top activity belongs to a given package or has a given
 * class name. Both methods ask ActivityManager for the single most recent running task, log its
 * package and class, and compare the argument with the trimmed name using exact, case-sensitive
 * equals. get(0) throws IndexOutOfBoundsException if getRunningTasks returns an empty list.
 */
package com.example.mirelia.network.ddpush;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.util.Log;

public class TopActivityChecker {

	public static boolean isTopPackage(Context context, String packageName) {

		ActivityManager am = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.RunningTaskInfo info = am.getRunningTasks(1).get(0);

		ComponentName cn = info.topActivity;
		String currentPackage = cn.getPackageName();
		Log.d("Debug", "pkg:" + cn.getPackageName());
		Log.d("Debug", "cls:" + cn.getClassName());
		if (packageName.equals(currentPackage.trim())) {
			return true;
		}

		return false;
	}
	
	public static boolean isTopClass(Context context, String className) {

		ActivityManager am = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.RunningTaskInfo info = am.getRunningTasks(1).get(0);

		ComponentName cn = info.topActivity;
		String currentPackage = cn.getClassName();
		
		Log.d("Debug", "pkg:"+cn.getPackageName());
		Log.d("Debug", "cls:"+cn.getClassName());
		Log.d("Debug", "className:"+className);
		if(className.equals((currentPackage.trim()))){
			return true;
		}
		
			
		return false;
	}
}
