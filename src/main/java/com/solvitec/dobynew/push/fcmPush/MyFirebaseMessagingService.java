/*
 * Handles Firebase Cloud Messaging callbacks for the app. onMessageReceived only logs the sender
 * of each message. onNewToken saves every refreshed token under "ThirdPartyToken" and reports it,
 * with manufacturer code 2, to each address in the stored "mPushIpList". notifyShare posts a
 * notification that opens RequestEventListActivity, using a notification channel from API 26
 * upward and NotificationCompat below that.
 */
package com.solvitec.dobynew.push.fcmPush;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.example.mirelia.network.ddpush.OnTcpSendListener;
import com.example.mirelia.network.ddpush.YeePushUtils;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.solvitec.dobynew.R;
import com.solvitec.dobynew.base.LsvtApplication;
import com.solvitec.dobynew.main.mainMessage.requestEventList.RequestEventListActivity;
import com.solvitec.dobynew.untils.SharePreData;
import com.solvitec.dobynew.untils.SharePrefUtil;
import com.superlog.SLog;

import java.util.ArrayList;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

	private static final String TAG = "MyFirebaseMsgService";
	/**
	 * Channel id used for every notification posted here; calling createNotificationChannel again
	 * with an existing id does not create a second channel.
	 */
	final String CHANNEL_ID = "channel_id_1";
	final String CHANNEL_NAME = "channel_name_1";
	/**
	 * Sent as the SharePreData.DEVICEID extra to RequestEventListActivity; no method of this class
	 * assigns it.
	 */
	private String mDeviceId;
	
	@Override
	public void onMessageReceived(RemoteMessage message) {
		// Only logs; no notification is built from the received message here.
		super.onMessageReceived(message);
		SLog.e("***********************is received a notification");
		SLog.e("get notification  From: " + message.getFrom());

	}

	public void notifyShare(Context context, int id_fcm, String title, String msg) {

		// The manager comes from the application context, while the builder on API 26 and up and
		// both PendingIntents use the passed context.
		NotificationManager manager = (NotificationManager) LsvtApplication.getContext()
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// From API 26 a notification must belong to a channel to be shown, so the channel is
		// created before the builder that names it.
		if (Build.VERSION.SDK_INT >= 26) {
			SLog.e("***********************************************");
			NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
			mChannel.setDescription("渠道解释说明");
			manager.createNotificationChannel(mChannel);
			Notification.Builder builder = new Notification.Builder(context, CHANNEL_ID);
			builder.setSmallIcon(R.mipmap.ic_launcher_lsvt);
			builder.setTicker(msg);
			builder.setContentTitle(title).setContentText(msg);
			builder.setAutoCancel(true);
			builder.setDefaults(Notification.DEFAULT_ALL);
			builder.setSound(Uri.parse(""));
			builder.setVibrate(null);
			// NEW_TASK lets the activity start from a non-activity context; CLEAR_TOP reuses an
			// existing RequestEventListActivity and removes the activities above it.
			Intent intent = new Intent();
			intent.putExtra(SharePreData.DEVICEID, mDeviceId);
			intent.setClass(context, RequestEventListActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// Request code 0 with FLAG_UPDATE_CURRENT makes every notification share one
			// PendingIntent whose extras are replaced by the latest call.
			PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);				
			builder.setContentIntent(pendingIntent);
			// Posting again with the same id_fcm replaces the earlier notification instead of
			// adding another.
			manager.notify(id_fcm, builder.build());

		} else {
			SLog.e("-----------------------------------------------------------------");
			NotificationCompat.Builder builder = new NotificationCompat.Builder(LsvtApplication.getContext());
			builder.setSmallIcon(R.mipmap.ic_launcher_lsvt);
			builder.setTicker(msg);
			builder.setContentTitle(title).setContentText(msg);
			builder.setAutoCancel(true);
			builder.setDefaults(Notification.DEFAULT_ALL);
			builder.setSound(Uri.parse(""));
			builder.setVibrate(null);
			Intent intent = new Intent();
			intent.putExtra(SharePreData.DEVICEID, mDeviceId);
			intent.setClass(context, RequestEventListActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);				
			builder.setContentIntent(pendingIntent);
			// Same id rule as the branch above: a repeated id_fcm replaces the shown notification.
			manager.notify(id_fcm, builder.build());
		}
	}

	@Override
	public void onNewToken(String token) {
		super.onNewToken(token);
		SLog.e("fcm push get the token---------");
		
		String localbrand = android.os.Build.MANUFACTURER;
		
        String deviceId = SharePrefUtil.getString(MyFirebaseMessagingService.this, "userPushIp", "");
        String userId = SharePrefUtil.getString(MyFirebaseMessagingService.this, "userId", "");
        // The token is saved before the checks below, so it is kept even when no address list
        // exists and can be resent later through ThirdPartyPushServiceInitiator.
        SharePrefUtil.putString(MyFirebaseMessagingService.this, "ThirdPartyToken", token);
        if(userId ==null || deviceId == null){
        	return;
		}
		// The address list is read without a context argument; when it is missing, the token stays
		// saved and nothing is sent.
		ArrayList<String> pushIpList =  SharePrefUtil.getStringArrayList("mPushIpList");
        if(pushIpList ==null){
        	return;
		}
        //google fcm push  2 ;  xiaomi 1 ; huawei 0
        for (String pushIp : pushIpList) {
            // Unlike sendFcmToken in ThirdPartyPushServiceInitiator, onFailed does nothing here,
            // so a failed upload from a token refresh is not retried.
            YeePushUtils.handledOthersMfrsPushToken(pushIp, 111, 2, 0, userId,  token, new OnTcpSendListener() {
                @Override
                public void onSucceed() {
                    // 发送成功
                    SLog.e("token is upload success. don't need ddPush");
                    // Cleared only on success, so one successful address is enough to clear the
                    // flag even when the others fail.
                    LsvtApplication.sIsNotifyDD = false;
                }

                @Override
                public void onFailed() {
                }
            });
        }
	}


}
