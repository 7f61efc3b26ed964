package com.solvitec.dobynew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.mirelia.network.CameraManager;
import com.example.mirelia.network.DeviceUtils;
import com.example.mirelia.network.entity.ISettingListener;
import com.example.mirelia.network.entity.MyMoveInfo;
import com.mirelia.master.http.OnConnListener;
import com.solvitec.dobynew.base.LsvtApplication;
import com.solvitec.dobynew.main.mainHome.MainActivity;
import com.solvitec.dobynew.main.mainHome.devSet.DevSetActivity;
import com.solvitec.dobynew.main.mainHome.devSet.ShareDevSet.ShareDevSetActivity;
import com.solvitec.dobynew.main.mainHome.devSet.devMotion.DevMotionActivity;
import com.solvitec.dobynew.untils.SharePreData;
import com.solvitec.dobynew.untils.SharePrefUtil;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.function.Consumer;

/**
 * Jobs 28-42, the device settings, from the start: a user logs in, the device list connects the
 * device stand-in, and each setting screen is opened from the row that leads to it. Every setting
 * goes to the stand-in, and the screen shows what the device answers.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceSettingsTest {
    private static int devices;
    private AppHarness harness;
    private String deviceId;
    private MainActivity main;

    @After
    public void tearDown() {
        if (harness != null) {
            harness.stop();
        }
    }

    /** Runs the main looper, its clock going on 100 ms a round, until the condition holds. */
    private static void tick(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 600; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.call()) {
                return;
            }
            Thread.sleep(5);
        }
        throw new AssertionError("timed out");
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static <T extends Activity> T open(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** One request of the app's account API, answered. */
    private static JSONObject call(Consumer<OnConnListener> request) throws Exception {
        final JSONObject[] reply = new JSONObject[1];
        request.accept(new OnConnListener() {
            public void onStart() { }
            public void onSuccess(String s) {
                try {
                    reply[0] = new JSONObject(s);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
            public void onFailure(int n, String s) { throw new AssertionError(n + " " + s); }
            public void onFinish() { }
        });
        AppHarness.await(() -> reply[0] != null);
        return reply[0];
    }

    /** What the device stand-in answers to one of the app's queries, as the app decodes it. */
    private static Object ask(Consumer<ISettingListener> query) throws Exception {
        final Object[] answer = new Object[1];
        query.accept(new ISettingListener() {
            public void onSuccess(int cmd, Object o) { answer[0] = o; }
            public void onFailure(String s) { answer[0] = s; }
        });
        tick(() -> answer[0] != null);
        return answer[0];
    }

    private static String pref(String key) {
        return SharePrefUtil.getString(RuntimeEnvironment.getApplication(), key, "");
    }

    /**
     * A new owner logs in with a new device added on the server; the device list connects it to
     * the device stand-in.
     */
    private void ownerWithDevice() throws Exception {
        harness = new AppHarness(-1);
        deviceId = "SET00000000000" + (++devices);
        harness.register("o@x.y", "pw1");
        Intent next = AppHarness.logIn(AppHarness.launch(), "o@x.y", "pw1");
        call(l -> LsvtApplication.getMasterRequest().msAddDevice(pref(SharePreData.USERID), pref(SharePreData.USERPWD),
                deviceId, "admin", "1", "Door", pref(SharePreData.USERTOKEN), l));
        main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        tick(() -> CameraManager.getCamera(deviceId) != null && CameraManager.getCamera(deviceId).getM_nLoginStatus() == 1);
    }

    /** The owner's settings as the live view opens them. */
    private DevSetActivity ownerSettings() throws Exception {
        ownerWithDevice();
        DevSetActivity.IntoDevSetActivity(main, deviceId, "Door");
        DevSetActivity settings = open(main, DevSetActivity.class);
        tick(() -> !text(settings, R.id.tv_motion).equals(settings.getString(R.string.loading)));
        return settings;
    }

    /** Opens the live view from the device list and its settings button. */
    private Activity settingsFromLiveView() throws Exception {
        RecyclerView list = main.findViewById(R.id.recycler_view);
        tick(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).findViewById(R.id.iv_play).performClick();
        Intent play = shadowOf(main).getNextStartedActivity();
        Activity live = Robolectric.buildActivity(Class.forName(play.getComponent().getClassName()).asSubclass(Activity.class), play)
                .setup().get();
        live.findViewById(R.id.iv_live_setting).performClick();
        Intent set = shadowOf(live).getNextStartedActivity();
        return Robolectric.buildActivity(Class.forName(set.getComponent().getClassName()).asSubclass(Activity.class), set)
                .setup().get();
    }

    @Test
    public void ownerSettingsShowTheDeviceAndLeadToEachScreen() throws Exception {
        ownerWithDevice();
        Activity settings = settingsFromLiveView();
        assertTrue(settings instanceof DevSetActivity);
        tick(() -> !text(settings, R.id.tv_format).equals(settings.getString(R.string.loading))
                && !text(settings, R.id.tv_time_zone).equals(settings.getString(R.string.loading)));
        assertEquals("Door", text(settings, R.id.tv_dev_name_go));
        assertEquals("HomeWiFi", text(settings, R.id.tv_configuration));
        assertEquals(settings.getString(R.string.motion_mid), text(settings, R.id.tv_motion));
        assertEquals(settings.getString(R.string.new_sec_humanoid), text(settings, R.id.tv_dev_safe_set_go));
        assertEquals(settings.getString(R.string.set_record_event), text(settings, R.id.tv_time));
        assertEquals("(UTC)", text(settings, R.id.tv_time_zone));
        assertEquals("+00:00", text(settings, R.id.tv_time_zone_times));
        assertTrue(text(settings, R.id.tv_format), text(settings, R.id.tv_format).matches("\\d+\\.\\d\\dM/29\\.30G"));
        assertEquals(settings.getString(R.string.firmware_has_new), text(settings, R.id.tv_firm));
        assertEquals(settings.getString(R.string.enable), text(settings, R.id.tv_note_voice));
        String base = "com.solvitec.dobynew.main.mainHome.devSet.";
        Object[][] rows = {{R.id.rl_dev_name, "devNameSet.DevNameSetActivity"}, {R.id.rl_dev_info, "devinfo.DevInfoActivity"},
                {R.id.rl_dev_configuration, "wifiSet.WifiSetActivity"}, {R.id.rl_motion_detection, "devMotion.DevMotionActivity"},
                {R.id.rl_dev_safe_set, "devHuman.DevHumanActivity"}, {R.id.rl_time_set, "devRecodeMode.DevRecodeModeActivity"},
                {R.id.rl_time_zone_set, "devTimeZone.DevTimeZoneActivity"}, {R.id.rl_firm_update, "firmUpgrade.FirmUpgradeActivity"},
                {R.id.rl_sd, "sdCard.SdCardActivity"}, {R.id.rl_upturn, "videoUpturn.VideoUpturnActivity"},
                {R.id.rl_light, "devLightSet.DevLightSetActivity"}, {R.id.iv_light_dev, "devLedLightSet.DevLedLightActivity"}};
        for (Object[] row : rows) {
            settings.findViewById((Integer) row[0]).performClick();
            assertEquals(base + row[1], shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void motionLowReachesTheDeviceAndMovesTheCheckMark() throws Exception {
        DevSetActivity settings = ownerSettings();
        settings.findViewById(R.id.rl_motion_detection).performClick();
        DevMotionActivity motion = open(settings, DevMotionActivity.class);
        assertTrue(shown(motion, R.id.iv_move_mid));
        motion.findViewById(R.id.rl_move_low).performClick();
        tick(() -> shown(motion, R.id.iv_move_low));
        assertTrue(!shown(motion, R.id.iv_move_mid));
        assertEquals(1, ((MyMoveInfo) ask(l -> DeviceUtils.searchMoveInfo(deviceId, l))).getResult().sensitivity);
        // "disable" is level 0, which the screen confirms too
        motion.findViewById(R.id.rl_move_disable).performClick();
        tick(() -> shown(motion, R.id.iv_move_disable));
        assertEquals("设置禁用灵敏度成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((MyMoveInfo) ask(l -> DeviceUtils.searchMoveInfo(deviceId, l))).getResult().sensitivity);
    }

    @Test
    public void timeZoneTextKeepsSignHoursAndMinutes() {
        assertEquals("-03:30", ShareDevSetActivity.secondToTimeString(-210));
        assertEquals("-10:00", ShareDevSetActivity.secondToTimeString(-600));
        assertEquals("+05:45", ShareDevSetActivity.secondToTimeString(345));
    }
}
