package com.solvitec.dobynew;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.example.mirelia.network.ddpush.YeePushService;
import com.example.mirelia.network.ddpush.YeePushUtils;
import com.google.firebase.messaging.FcmBroadcastProcessor;
import com.solvitec.dobynew.base.LsvtApplication;
import com.solvitec.dobynew.main.mainHome.MainActivity;
import com.solvitec.dobynew.main.mainMessage.requestEventList.RequestEventListActivity;
import com.solvitec.dobynew.push.fcmPush.MyFirebaseMessagingService;
import com.solvitec.dobynew.untils.SharePreData;
import com.solvitec.dobynew.untils.SharePrefUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.nio.channels.SocketChannel;
import java.util.ArrayList;
import java.util.Collections;

/** Push events become notifications; a third-party token reaches the push server. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private static final String DEV = "DEV000000000001";
    private static final String OTHER = "DEV000000000002";
    private AppHarness harness;
    private ServiceController<YeePushService> pushService;
    /**
     * The sandbox application the code under test also runs in, so its shadow sees the services it
     * starts and the notifications it posts.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        // Only the first test builds the push service, so this is null in the others.
        if (pushService != null) {
            pushService.destroy();
        }
        // Each test assigns harness before anything else, so it is set by the time this runs.
        harness.stop();
        // static, and a sandbox outlives the test
        LsvtApplication.sIsNotifyDD = true;
    }

    /** Logged in with DEV and OTHER added; the device tab has loaded them and bound them on the push server. */
    private void homeWithDevice() throws Exception {
        harness = new AppHarness(9999);
        harness.register("a@x.y", "pw1");
        Intent main = AppHarness.logIn(AppHarness.launch(), "a@x.y", "pw1");
        assertEquals(0, AppHarness.addNamedDevice(DEV, "door").getInt("errcode"));
        assertEquals(0, AppHarness.addNamedDevice(OTHER, "garage").getInt("errcode"));
        Robolectric.buildActivity(MainActivity.class, main).setup();
        // Waits for a bind line for each device under the id that login stored in preferences, so
        // the devices are bound before the test goes on.
        AppHarness.await(() -> harness.output.toString("UTF-8").contains(" user " + userId() + " device " + DEV)
                && harness.output.toString("UTF-8").contains(" user " + userId() + " device " + OTHER));
    }

    private String userId() {
        // Returns an empty id when no user id has been saved.
        return SharePrefUtil.getString(app, SharePreData.USERID, "");
    }

    @Test
    public void reportedEventPostsNotificationOpeningItsEventList() throws Exception {
        homeWithDevice();
        // the host runs the service that HomeFragment started
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(YeePushService.class.getName(), started.getComponent().getClassName());
        // Android passes flags 0 and startId 1 to onStartCommand, as the platform would on a first
        // start.
        pushService = Robolectric.buildService(YeePushService.class, started).create().startCommand(0, 1);
        AppHarness.await(() -> harness.output.toString("UTF-8").contains("channel open for user " + userId()));

        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The test waits for OTHER's notification before DEV reports, so both are posted when the
        // intents are checked.
        harness.deviceReport("/device/event", "{\"device_id\":\"" + OTHER + "\",\"event_type\":2,\"event_parameter\":\"15\",\"file_path1\":\"\"}");
        AppHarness.await(() -> shadowOf(nm).getNotification(2256) != null);
        harness.deviceReport("/device/event", "{\"device_id\":\"" + DEV + "\",\"event_type\":4,\"event_parameter\":\"\",\"file_path1\":\"\"}");
        AppHarness.await(() -> shadowOf(nm).getNotification(2253) != null);
        Notification n = shadowOf(nm).getNotification(2253);
        // The intent wrapped by the notification's PendingIntent, which is what a tap would
        // launch.
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(RequestEventListActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals(DEV, tap.getStringExtra(SharePreData.DEVICEID));
        // the older notice still opens its own device's events
        assertEquals(OTHER, shadowOf(shadowOf(nm).getNotification(2256).contentIntent).getSavedIntent().getStringExtra(SharePreData.DEVICEID));
    }

    /** A phone number's 11 characters fill the bind frames' user id, 16 characters the other frames'. */
    @Test
    public void userIdsThatFillTheirSlotReachThePushServer() throws Exception {
        harness = new AppHarness(9999);
        String phone = "13800138000";
        String longId = "1234567890123456";
        // The first three calls use the 11-character phone number, and the rest use the
        // 16-character id.
        YeePushUtils.sendDeviceList("127.0.0.1", app, new ArrayList<>(), phone);
        YeePushUtils.sendUnbindTcp(app, "127.0.0.1", DEV, false, phone);
        // Kept open for sendDeviceListCmd and closed only after the await, so the frame is read
        // before the socket goes away.
        SocketChannel channel = YeePushUtils.openTcp("127.0.0.1");
        YeePushUtils.sendDeviceListCmd(channel, app, DEV, 100, phone);
        YeePushUtils.sendShareOrUnshareTcp("127.0.0.1", DEV, 103, longId);
        // Passes the same port number that the harness was built with.
        YeePushUtils.sendDeviceAddedByOrther("127.0.0.1", 9999, OTHER, longId);
        YeePushUtils.sendLogoutTcp("", app, new ArrayList<>(Collections.singletonList("127.0.0.1")), longId, () -> { });
        // Expects one output line per call, each naming the user id that call was given.
        AppHarness.await(() -> {
            String out = harness.output.toString("UTF-8");
            return out.contains("cmd 102 user " + phone + " device") && out.contains("cmd 107 user " + phone + " device " + DEV)
                    && out.contains("cmd 100 user " + phone + " device " + DEV) && out.contains("cmd 103 user " + longId + " device " + DEV)
                    && out.contains("cmd 105 user " + longId + " device " + OTHER) && out.contains("logout of user " + longId);
        });
        channel.close();
    }

    @Test
    public void newFcmTokenReachesPushServer() throws Exception {
        homeWithDevice();
        // the host binds to the app's messaging service and hands it the new token
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        // Any bindService call for this component now gets this service's binder, which stands in
        // for the host binding to the app.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MyFirebaseMessagingService.class),
                service.onBind(new Intent("com.google.firebase.MESSAGING_EVENT")));
        FcmBroadcastProcessor.reset();
        // The intent carries the NEW_TOKEN action and the token "fcm-1", the same form a real
        // token refresh would take.
        new FcmBroadcastProcessor(app).process(new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "fcm-1"));
        // The harness reports the stored token with a "2:" prefix, and the test waits until that
        // value is saved for the logged-in user.
        AppHarness.await(() -> "2:fcm-1".equals(harness.servers.pushToken(userId())));
    }
}
