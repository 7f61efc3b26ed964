/*
 * A broadcast receiver turns device event broadcasts into system notifications. onReceive reads an
 * EventBean from the "event_bundle" extra and switches on its type. PIR (4), body (10) and
 * low-battery (2) events are posted through notifyShare only while LsvtApplication.sIsNotifyDD is
 * set, and use the camera name from DeviceUtils when that camera is known. Type 1 posts fixed text
 * and type 3 shows a toast instead. notifyShare reads the eventBean field that onReceive sets, so
 * it must run after that assignment; tapping a notification opens RequestEventListActivity with
 * the device ID and push IP.
 */
package com.solvitec.dobynew.receiver;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.example.mirelia.network.DeviceUtils;
import com.example.mirelia.network.entity.EventBean;
import com.solvitec.dobynew.R;
import com.solvitec.dobynew.base.LsvtApplication;
import com.solvitec.dobynew.main.mainMessage.requestEventList.RequestEventListActivity;
import com.solvitec.dobynew.untils.SharePreData;
import com.solvitec.dobynew.untils.ToastUtil;
import com.superlog.SLog;

public class MyPushReceiver extends BroadcastReceiver {
    /**
     * Used both to create the channel and to tag each O+ notification; calling
     * createNotificationChannel again with the same ID does not reset the channel's importance.
     */
    final String CHANNEL_ID = "channel_id_1";
    final String CHANNEL_NAME = "channel_name_1";
    /**
     * Overwritten on every broadcast and read later by notifyShare for the device ID extra, so
     * notifyShare is only meaningful after onReceive has assigned it.
     */
    EventBean eventBean;


    @Override
    public void onReceive(Context context, Intent intent) {
        // A broadcast without the bundle leaves eventBean null, and then nothing is logged or
        // shown.
        Bundle bundle = intent.getBundleExtra("event_bundle");
        eventBean = bundle == null ? null : (EventBean) bundle.getSerializable("event_extra");
        if (eventBean != null) {
            SLog.e("eventBean.getEventType() = " + eventBean.getEventType() + " ; " + "MyPushReceiver getID = " + eventBean.getDeviceId());
            // Types without a case here, such as 5, fall through the switch and are ignored.
            switch (eventBean.getEventType()) {
                case 1:
                    int NOTIFY_ID1 = 1;
                    // Uses notification ID 1 with fixed strings and a null push IP, so the tap
                    // intent carries no IP.
                    notifyShare(context, NOTIFY_ID1, "hhhh", "hahah", null);
                    break;
                case 4:// PIR
                    // When this flag is false, PIR events are dropped without a notification.
                    if (LsvtApplication.sIsNotifyDD) {
                        SLog.e("推送ID-----------" + eventBean.getDeviceId());
                        String CamName = "";
                        String pushIp = "";
                        // A known camera gives "name:deviceId" text plus its push IP; an unknown
                        // one falls to the else branch, which shows only the device ID and passes
                        // a null IP.
                        if (DeviceUtils.getCamera(eventBean.getDeviceId()) != null && !DeviceUtils.getCamera(eventBean.getDeviceId()).equals("")) {
                            if (!TextUtils.isEmpty(eventBean.getDeviceId()) && DeviceUtils.getCamera(eventBean.getDeviceId()) != null) {
                                CamName = DeviceUtils.getCamera(eventBean.getDeviceId().trim()).GetCameraName();
                                pushIp = DeviceUtils.getCamera(eventBean.getDeviceId()).getPushIp();
                            }
                            if (eventBean.getEventType() == 10) {
                                // Notification ID 2253 is shared with body events, so a newer PIR
                                // or body alert replaces the one already in the shade instead of
                                // stacking.
                                notifyShare(context, 2253, context.getResources().getString(R.string.message_body_event), CamName + ":" + eventBean.getDeviceId(), pushIp);
                            } else if (eventBean.getEventType() == 4) {
                                notifyShare(context, 2253, context.getResources().getString(R.string.message_pir_event), CamName + ":" + eventBean.getDeviceId(), pushIp);
                            }
                        } else {
                            if (eventBean.getEventType() == 10) {
                                notifyShare(context, 2253, context.getResources().getString(R.string.message_body_event), eventBean.getDeviceId(), null);
                            } else if (eventBean.getEventType() == 4) {
                                notifyShare(context, 2253, context.getResources().getString(R.string.message_pir_event), eventBean.getDeviceId(), null);
                            }
                            // Returning here has the same effect as break, because nothing follows
                            // the switch.
                            return;
                        }
                    }
                    break;
                // Same flow as the PIR case, but the device ID is also logged before the flag
                // check, so it appears in the log even when notifications are off.
                case 10:// 人体
                    SLog.e("推送ID-----------" + eventBean.getDeviceId());
                    if (LsvtApplication.sIsNotifyDD) {
                        SLog.e("推送ID-----------" + eventBean.getDeviceId());
                        String CamName = "";
                        String pushIp = "";
                        if (DeviceUtils.getCamera(eventBean.getDeviceId()) != null && !DeviceUtils.getCamera(eventBean.getDeviceId()).equals("")) {
                            if (!TextUtils.isEmpty(eventBean.getDeviceId()) && DeviceUtils.getCamera(eventBean.getDeviceId()) != null) {
                                CamName = DeviceUtils.getCamera(eventBean.getDeviceId().trim()).GetCameraName();
                                pushIp = DeviceUtils.getCamera(eventBean.getDeviceId()).getPushIp();
                            }
                            if (eventBean.getEventType() == 10) {
                                // In this case the type is 10, so this branch builds the body
                                // message; for camera "Door" and ID "X1" the text is "Door:X1".
                                notifyShare(context, 2253, context.getResources().getString(R.string.message_body_event), CamName + ":" + eventBean.getDeviceId(), pushIp);
                            } else if (eventBean.getEventType() == 4) {
                                notifyShare(context, 2253, context.getResources().getString(R.string.message_pir_event), CamName + ":" + eventBean.getDeviceId(), pushIp);
                            }
                        } else {
                            if (eventBean.getEventType() == 10) {
                                notifyShare(context, 2253, context.getResources().getString(R.string.message_body_event), eventBean.getDeviceId(), null);
                            } else if (eventBean.getEventType() == 4) {
                                notifyShare(context, 2253, context.getResources().getString(R.string.message_pir_event), eventBean.getDeviceId(), null);
                            }
                            return;
                        }
                    }
                    break;
                case 2:// 低电量
                    // Low-battery alerts also depend on the flag, and they use ID 2256, so they
                    // never replace a motion alert.
                    if (LsvtApplication.sIsNotifyDD) {
                        String CamName = "";
                        String pushIp = "";
                        if (DeviceUtils.getCamera(eventBean.getDeviceId()) != null && !DeviceUtils.getCamera(eventBean.getDeviceId()).equals("")) {
                            if (!TextUtils.isEmpty(eventBean.getDeviceId()) && DeviceUtils.getCamera(eventBean.getDeviceId()) != null) {
                                CamName = DeviceUtils.getCamera(eventBean.getDeviceId().trim()).GetCameraName();
                                pushIp = DeviceUtils.getCamera(eventBean.getDeviceId()).getPushIp();
                            }
                            if (eventBean.getEventType() == 2) {
                                // The camera name is appended to the title, and the text is the
                                // only_battery string, the percentage, then the ID; a battery
                                // value of 15 and ID "X1" end the text with "15%:X1".
                                notifyShare(context, 2256, context.getResources().getString(R.string.low_battery_remind) + CamName, context.getResources().getString(R.string.only_battery) + eventBean.getBatteryValue() + "%:" + eventBean.getDeviceId(), pushIp);
                            }
                        } else {
                            if (eventBean.getEventType() == 2) {
                                // Without a known camera the battery percentage is left out of the
                                // text.
                                notifyShare(context, 2256, context.getResources().getString(R.string.low_battery_remind), eventBean.getDeviceId(), null);
                            }
                            return;
                        }
                    }
                    break;

                case 3:// 移动检测
                    // Motion detection only shows a toast and posts no notification, whatever the
                    // flag.
                    ToastUtil.showToast(context, eventBean.getDeviceId() + " 移动侦测");
                    break;

            }
        }
    }

    /**
     * NOTIFY_ID serves as both the notification ID and the PendingIntent request code, so posting
     * again with the same ID replaces the earlier notification and its tap extras. text becomes
     * the title, subtext the body and ticker, and pushIp may be null.
     */
    public void notifyShare(Context context, int NOTIFY_ID, String text, String subtext, String pushIp) {

        // The application context is used for the system service, not the context passed in by the
        // broadcast.
        NotificationManager mNm = (NotificationManager) LsvtApplication.getContext().getSystemService(Context.NOTIFICATION_SERVICE);

        // From API 26 a notification must belong to a channel, so this branch creates one and uses
        // the platform builder; older versions take the compat builder below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setDescription("渠道解释说明");
            mNm.createNotificationChannel(notificationChannel);

            // 创建通知信息
            Notification.Builder builder = new Notification.Builder(context);
            builder.setSmallIcon(R.mipmap.ic_launcher_lsvt);
            builder.setTicker(subtext);// 在顶部状态栏中的提示信息
            builder.setContentTitle(text).setContentText(subtext);
            builder.setAutoCancel(true); // 能够自动消失

            //设置通知的声音和震动
            builder.setDefaults(Notification.DEFAULT_ALL);
            builder.setSound(Uri.parse(""));
            builder.setVibrate(null);
            // This links the notification to the channel created above; on API 26 and later a
            // notification without a valid channel is not shown.
            builder.setChannelId(CHANNEL_ID);

            // RequestEventListActivity receives a marker of 1 under "difference_push", the push IP
            // under "mpush_ip" and the device ID under SharePreData.DEVICEID.
            Intent intent = new Intent();//通知栏打开后要跳转的页面
            intent.putExtra("difference_push", 1);
            intent.putExtra("mpush_ip", pushIp);
            // The device ID comes from the eventBean field, not from a parameter, so it is always
            // the event that onReceive just stored.
            intent.putExtra(SharePreData.DEVICEID, eventBean.getDeviceId());
            intent.setClass(context, RequestEventListActivity.class);
            // NEW_TASK is required to start an activity from a non-activity context such as a
            // receiver; CLEAR_TOP reuses an existing instance of the activity in the task and
            // clears any activities above it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // The notification id as request code gives each notification its own PendingIntent.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, NOTIFY_ID, intent, PendingIntent.FLAG_UPDATE_CURRENT);

            builder.setContentIntent(pendingIntent); // 设置点击通知后的响应事件
            Notification notification = builder.build();

            // 发送通知
            mNm.notify(NOTIFY_ID, notification);

        } else {
            //创建一个通知栏构建器
            NotificationCompat.Builder nBuilder = new NotificationCompat.Builder(LsvtApplication.getContext());
            nBuilder.setSmallIcon(R.mipmap.ic_launcher_lsvt);
            //将提示消息先设置到状态栏中
            nBuilder.setTicker(subtext);
            nBuilder.setContentTitle(text).setContentText(subtext);
            //代表点击之后是否删除通知
            nBuilder.setAutoCancel(true);
            //设置Notification响铃、震动、呼吸灯
            nBuilder.setDefaults(Notification.DEFAULT_ALL);
            //设置声音
            nBuilder.setSound(Uri.parse(""));
            //设置震动
            nBuilder.setVibrate(null);

            // The pre-O branch builds the same tap intent and extras, so both API ranges open the
            // event list in the same way.
            Intent intent = new Intent();//通知栏打开后要跳转的页面
            intent.putExtra("difference_push", 1);
            intent.putExtra("mpush_ip", pushIp);
            SLog.e("通知栏的puship---------------" + pushIp);
            intent.putExtra(SharePreData.DEVICEID, eventBean.getDeviceId());
            intent.setClass(context, RequestEventListActivity.class);//RequestEventListActivity为设置的跳转界面
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // PendingIntent.FLAG_UPDATE_CURRENT:多次点击相同通知跳转更新
            PendingIntent pendingIntent = PendingIntent.getActivity(context, NOTIFY_ID, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            nBuilder.setContentIntent(pendingIntent); // 设置点击通知后的响应事件
            //将Builder对象转换为普通的notification
            Notification notification = nBuilder.build();

            // The ID passed here matches the request code above, so each event type keeps one
            // notification slot.
            mNm.notify(NOTIFY_ID/*通知的ID号*/, notification);
        }
    }


}
