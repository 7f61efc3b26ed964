package com.solvitec.dobynew;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.mirelia.network.CameraManager;
import com.example.mirelia.network.DeviceUtils;
import com.example.mirelia.network.entity.ISettingListener;
import com.example.mirelia.network.entity.MotionScheduleBean;
import com.example.mirelia.network.entity.MyBodySensity;
import com.example.mirelia.network.entity.MyDeviceInfo;
import com.example.mirelia.network.entity.MyMotionSchedule;
import com.example.mirelia.network.entity.MyMoveInfo;
import com.example.mirelia.network.entity.MyRecodeMode;
import com.example.mirelia.network.entity.MyScreenOrientation;
import com.mirelia.master.http.OnConnListener;
import com.solvitec.dobynew.base.LsvtApplication;
import com.solvitec.dobynew.main.mainHome.MainActivity;
import com.solvitec.dobynew.main.mainHome.MainAdapter;
import com.solvitec.dobynew.main.mainHome.devSet.DevSetActivity;
import com.solvitec.dobynew.main.mainHome.devSet.ShareDevSet.ShareDevSetActivity;
import com.solvitec.dobynew.main.mainHome.devSet.devHuman.DevHumanActivity;
import com.solvitec.dobynew.main.mainHome.devSet.devHuman.devDetetionPlan.SdManageActivity;
import com.solvitec.dobynew.main.mainHome.devSet.devHuman.devDetetionPlan.SdPlanActivity;
import com.solvitec.dobynew.main.mainHome.devSet.devLedLightSet.DevLedLightActivity;
import com.solvitec.dobynew.main.mainHome.devSet.devLightSet.DevLightSetActivity;
import com.solvitec.dobynew.main.mainHome.devSet.devMotion.DevMotionActivity;
import com.solvitec.dobynew.main.mainHome.devSet.devNameSet.DevNameSetActivity;
import com.solvitec.dobynew.main.mainHome.devSet.devRecodeMode.DevRecodeModeActivity;
import com.solvitec.dobynew.main.mainHome.devSet.devTimeZone.DevTimeZoneActivity;
import com.solvitec.dobynew.main.mainHome.devSet.devinfo.DevInfoActivity;
import com.solvitec.dobynew.main.mainHome.devSet.firmUpgrade.FirmUpgradeActivity;
import com.solvitec.dobynew.main.mainHome.devSet.sdCard.SdCardActivity;
import com.solvitec.dobynew.main.mainHome.devSet.videoUpturn.VideoUpturnActivity;
import com.solvitec.dobynew.main.mainHome.devSet.wifiSet.WifiSetActivity;
import com.solvitec.dobynew.untils.SharePreData;
import com.solvitec.dobynew.untils.SharePrefUtil;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.nio.ByteBuffer;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.Callable;
import java.util.function.Consumer;

/**
 * The device settings, from the start: a user logs in, the device list connects the
 * device stand-in, and each setting screen is opened from the row that leads to it. Every setting
 * goes to the stand-in, and the screen shows what the device answers.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceSettingsTest {
    /**
     * Static, so it keeps counting across the tests of one run and each test gets its own device
     * id: the first is SET000000000001, the second SET000000000002.
     */
    private static int devices;
    private AppHarness harness;
    private String deviceId;
    private MainActivity main;
    /**
     * Held so backToSettings can pause and resume the same settings screen that ownerSettings
     * opened.
     */
    private ActivityController<? extends Activity> settingsController;

    @After
    public void tearDown() {
        // timeZoneTextKeepsSignHoursAndMinutes never creates a harness, so there is nothing to
        // stop then.
        if (harness != null) {
            AppHarness.stopDevices();
            harness.stop();
        }
    }

    /** Runs the main looper, its clock going on 100 ms a round, until the condition holds. */
    private static void tick(Callable<Boolean> condition) throws Exception {
        // Up to 600 rounds of 100 ms move the looper's clock by 60 seconds in all, which lets
        // delayed messages such as polls and timeouts fire.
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

    /**
     * Takes the next intent the screen started, checks it names the expected activity, and builds
     * and starts that activity from it.
     */
    private static <T extends Activity> T open(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** One request of the app's account API, answered without error. */
    private static JSONObject call(Consumer<OnConnListener> request) throws Exception {
        // Wraps AppHarness.request and fails the test unless errcode is 0, so callers can read the
        // rest of the reply directly.
        JSONObject reply = AppHarness.request(request);
        assertEquals(0, reply.getInt("errcode"));
        return reply;
    }

    /** What the device stand-in answers to one of the app's queries, as the app decodes it. */
    private static Object ask(Consumer<ISettingListener> query) throws Exception {
        // A one-slot array is used because the listener, an anonymous class, cannot assign a local
        // variable.
        final Object[] answer = new Object[1];
        query.accept(new ISettingListener() {
            public void onSuccess(int cmd, Object o) { answer[0] = o; }
            // A failure stores its message, so the wait also ends on failure; callers then fail on
            // the cast or the comparison rather than on a timeout.
            public void onFailure(String s) { answer[0] = s; }
        });
        // An onSuccess with a null object never ends this wait, so such a query times out after
        // the 600 rounds of tick.
        tick(() -> answer[0] != null);
        return answer[0];
    }

    private static String pref(String key) {
        return SharePrefUtil.getString(RuntimeEnvironment.getApplication(), key, "");
    }

    /**
     * The owner adds a new device on the server (and shares it with a second user); then the owner,
     * or the sharee, logs in, and the device list connects the device stand-in.
     */
    private void loggedInWithDevice(boolean asSharee) throws Exception {
        harness = new AppHarness(-1);
        // The owner adds the device by its id and names it "Door", the name the settings screens
        // later show.
        deviceId = "SET00000000000" + (++devices);
        harness.register("o@x.y", "pw1");
        JSONObject owner = call(l -> LsvtApplication.getMasterRequest().msLogin("o@x.y", "pw1", SharePreData.APPID, l));
        String id = owner.getString("user_id");
        String token = owner.getString("user_token");
        call(l -> LsvtApplication.getMasterRequest().msAddDevice(id, "pw1", deviceId, "admin", "1", "Door", token, l));
        if (asSharee) {
            harness.register("s@x.y", "pw1");
            // The owner shares the same device with the second account, which then logs in instead
            // of the owner.
            call(l -> LsvtApplication.getMasterRequest().msShareDevice(id, "pw1", deviceId, "s@x.y", "Door", token, SharePreData.APPID, l));
        }
        Intent next = AppHarness.logIn(AppHarness.launch(), asSharee ? "s@x.y" : "o@x.y", "pw1");
        // as in a new process: the flip screen of an earlier test leaves its row for the list it goes back to
        MainAdapter.mainPosition = -1;
        main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // The device list connects on its own; a login status of 1 on the camera is taken as
        // connected.
        tick(() -> CameraManager.getCamera(deviceId) != null && CameraManager.getCamera(deviceId).getM_nLoginStatus() == 1);
    }

    /** The owner's settings as the live view opens them, once they show the device's values. */
    private DevSetActivity ownerSettings() throws Exception {
        loggedInWithDevice(false);
        // Uses the same static entry the live view would use, so the test need not lay out the
        // list first.
        DevSetActivity.IntoDevSetActivity(main, deviceId, "Door");
        settingsController = Robolectric.buildActivity(DevSetActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        DevSetActivity settings = (DevSetActivity) settingsController.get();
        // The format text is the last to leave the loading text in the cases tested, so waiting on
        // it means the device's values have arrived.
        tick(() -> !text(settings, R.id.tv_format).equals(settings.getString(R.string.loading)));
        return settings;
    }

    /** Back on the settings from the screen opened from them. */
    private void backToSettings() throws Exception {
        // Pausing and resuming runs onResume again, which is where the settings screen reloads
        // what the other screen changed.
        settingsController.pause().resume();
    }

    /** Opens the live view from the device list and its settings button. */
    private Activity settingsFromLiveView() throws Exception {
        RecyclerView list = main.findViewById(R.id.recycler_view);
        tick(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        // A RecyclerView makes its row views only on layout, so without measure and layout
        // getChildAt(0) would be null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).findViewById(R.id.iv_play).performClick();
        Intent play = shadowOf(main).getNextStartedActivity();
        // The live view's class is read from the started intent, so the test works whatever
        // activity the play button opens.
        Activity live = Robolectric.buildActivity(Class.forName(play.getComponent().getClassName()).asSubclass(Activity.class), play)
                .setup().get();
        live.findViewById(R.id.iv_live_setting).performClick();
        Intent set = shadowOf(live).getNextStartedActivity();
        // The settings class is also read from the intent: the owner gets DevSetActivity and a
        // sharee ShareDevSetActivity.
        return Robolectric.buildActivity(Class.forName(set.getComponent().getClassName()).asSubclass(Activity.class), set)
                .setup().get();
    }

    @Test
    public void ownerSettingsShowTheDeviceAndLeadToEachScreen() throws Exception {
        loggedInWithDevice(false);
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
        // The format text is used space, then the card's total of 29.30G; the used amount may be
        // any number with two decimals.
        assertTrue(text(settings, R.id.tv_format), text(settings, R.id.tv_format).matches("\\d+\\.\\d\\dM/29\\.30G"));
        assertEquals(settings.getString(R.string.firmware_has_new), text(settings, R.id.tv_firm));
        assertEquals(settings.getString(R.string.enable), text(settings, R.id.tv_note_voice));
        String base = "com.solvitec.dobynew.main.mainHome.devSet.";
        // Each pair maps a row to the activity it must open, given relative to the devSet package.
        Object[][] rows = {{R.id.rl_dev_name, "devNameSet.DevNameSetActivity"}, {R.id.rl_dev_info, "devinfo.DevInfoActivity"},
                {R.id.rl_dev_configuration, "wifiSet.WifiSetActivity"}, {R.id.rl_motion_detection, "devMotion.DevMotionActivity"},
                {R.id.rl_dev_safe_set, "devHuman.DevHumanActivity"}, {R.id.rl_time_set, "devRecodeMode.DevRecodeModeActivity"},
                {R.id.rl_time_zone_set, "devTimeZone.DevTimeZoneActivity"}, {R.id.rl_firm_update, "firmUpgrade.FirmUpgradeActivity"},
                {R.id.rl_sd, "sdCard.SdCardActivity"}, {R.id.rl_upturn, "videoUpturn.VideoUpturnActivity"},
                {R.id.rl_light, "devLightSet.DevLightSetActivity"}, {R.id.iv_light_dev, "devLedLightSet.DevLedLightActivity"}};
        // The rows are clicked in turn on the same screen; each click's intent is taken off the
        // queue, so the next getNextStartedActivity sees only the next row's intent.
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
        // The device starts at the middle level, so that check mark shows before anything is
        // changed.
        assertTrue(shown(motion, R.id.iv_move_mid));
        motion.findViewById(R.id.rl_move_low).performClick();
        tick(() -> shown(motion, R.id.iv_move_low));
        assertTrue(!shown(motion, R.id.iv_move_mid));
        assertEquals(1, ((MyMoveInfo) ask(l -> DeviceUtils.searchMoveInfo(deviceId, l))).getResult().sensitivity);
        // "disable" is level 0, which the screen confirms too
        motion.findViewById(R.id.rl_move_disable).performClick();
        tick(() -> shown(motion, R.id.iv_move_disable));
        assertEquals("设置禁用灵敏度成功", ShadowToast.getTextOfLatestToast());
        // The disable row is checked by its own toast text and by level 0 on the device.
        assertEquals(0, ((MyMoveInfo) ask(l -> DeviceUtils.searchMoveInfo(deviceId, l))).getResult().sensitivity);
    }

    @Test
    public void sharedSettingsShowTheDeviceAndLeadToItsInfo() throws Exception {
        loggedInWithDevice(true);
        Activity settings = settingsFromLiveView();
        assertTrue(settings instanceof ShareDevSetActivity);
        String loading = settings.getString(R.string.loading);
        tick(() -> !text(settings, R.id.tv_format).equals(loading) && !text(settings, R.id.tv_motion).equals(loading)
                && !text(settings, R.id.tv_time_zone).equals(loading));
        assertEquals("HomeWiFi", text(settings, R.id.tv_configuration));
        // The shared screen shows the raw level 2 where the owner's screen shows the middle-level
        // text for the same device.
        assertEquals("2", text(settings, R.id.tv_motion));
        assertEquals(settings.getString(R.string.new_sec_humanoid), text(settings, R.id.tv_human));
        assertEquals(settings.getString(R.string.set_record_event), text(settings, R.id.tv_record));
        assertEquals("(UTC)", text(settings, R.id.tv_time_zone));
        assertEquals("+00:00", text(settings, R.id.tv_time_zone_times));
        assertTrue(text(settings, R.id.tv_format).matches("\\d+\\.\\d\\dM/29\\.30G"));
        assertEquals(settings.getString(R.string.firmware_has_new), text(settings, R.id.tv_firm));
        settings.findViewById(R.id.rl_dev_info).performClick();
        assertEquals(DevInfoActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void renameGoesToTheServerAndBackToTheSettings() throws Exception {
        DevSetActivity settings = ownerSettings();
        settings.findViewById(R.id.rl_dev_name).performClick();
        DevNameSetActivity rename = open(settings, DevNameSetActivity.class);
        EditText name = rename.findViewById(R.id.et_dev_name);
        assertEquals("Door", name.getText().toString());
        name.setText("Front door");
        rename.findViewById(R.id.btn_confirm_name).performClick();
        // The rename screen finishes once the server has accepted the name.
        tick(rename::isFinishing);
        assertEquals(settings.getString(R.string.set_success), ShadowToast.getTextOfLatestToast());
        // The server's device list is read with the account values the app saved at login, so the
        // test sees what the app sent.
        JSONObject list = call(l -> LsvtApplication.getMasterRequest().msDeviceList(pref(SharePreData.USERID),
                pref(SharePreData.USERPWD), pref(SharePreData.USERTOKEN), l));
        assertEquals("Front door", list.getJSONArray("device_list").getJSONObject(0).getString("device_name"));
        backToSettings();
        // Only after backToSettings does the settings screen show the new name, since it reloads
        // in onResume.
        assertEquals("Front door", text(settings, R.id.tv_dev_name_go));
    }

    @Test
    public void deviceInfoShowsWhatTheDeviceReports() throws Exception {
        DevSetActivity settings = ownerSettings();
        settings.findViewById(R.id.rl_dev_info).performClick();
        DevInfoActivity info = open(settings, DevInfoActivity.class);
        tick(() -> !text(info, R.id.tv_version).equals(info.getString(R.string.loading)));
        assertEquals(deviceId, text(info, R.id.tv_id));
        assertEquals("V1.0.3", text(info, R.id.tv_version));
        assertEquals("30000 MB", text(info, R.id.tv_storage));
        assertTrue(text(info, R.id.tv_residual).matches("\\d+ MB"));
        assertEquals("85%", text(info, R.id.tv_remaining));
        assertEquals("C390U", text(info, R.id.tv_model));
    }

    @Test
    public void wifiPickedFromTheScanGoesToTheDevice() throws Exception {
        DevSetActivity settings = ownerSettings();
        WifiManager wifi = (WifiManager) settings.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        List<ScanResult> scan = new ArrayList<>();
        // Three networks are offered: one named JJL_CAMERA_000001 on 2437 MHz, a 5 GHz one on 5180
        // MHz, and HomeNet on 2412 MHz.
        for (Object[] r : new Object[][]{{"JJL_CAMERA_000001", 2437}, {"Office", 5180}, {"HomeNet", 2412}}) {
            ScanResult result = new ScanResult();
            result.SSID = (String) r[0];
            result.frequency = (Integer) r[1];
            result.capabilities = "[WPA2-PSK-CCMP]";
            scan.add(result);
        }
        // Set before the Wi-Fi screen opens, which reads the scan results when it starts.
        shadowOf(wifi).setScanResults(scan);
        settings.findViewById(R.id.rl_dev_configuration).performClick();
        WifiSetActivity wifiSet = open(settings, WifiSetActivity.class);
        RecyclerView list = wifiSet.findViewById(R.id.recycler_view_wifi_set);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // Of the three scanned networks only HomeNet is listed, as the next click shows.
        assertEquals(1, list.getAdapter().getItemCount());
        list.getChildAt(0).findViewById(R.id.btn_link).performClick();
        assertEquals("HomeNet", text(wifiSet, R.id.et_wifi_name));
        ((EditText) wifiSet.findViewById(R.id.et_wifi_pwd)).setText("secret99");
        wifiSet.findViewById(R.id.btn_set_new_wifi).performClick();
        // The confirm view in the dialog sends the new network to the device; the screen then
        // finishes.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvMargin).performClick();
        assertTrue(wifiSet.isFinishing());
        backToSettings();
        // The settings reload the network name from the device, so it changes from HomeWiFi to
        // HomeNet.
        tick(() -> text(settings, R.id.tv_configuration).equals("HomeNet"));
    }

    @Test
    public void bodyDetectionSensitivityAndAlarmModeReachTheDevice() throws Exception {
        DevSetActivity settings = ownerSettings();
        settings.findViewById(R.id.rl_dev_safe_set).performClick();
        DevHumanActivity human = open(settings, DevHumanActivity.class);
        tick(() -> text(human, R.id.tv_show_select_alarm).equals(human.getString(R.string.alarm_close))
                && text(human, R.id.tv_show_dev_record_model).equals(human.getString(R.string.set_record_event))
                && text(human, R.id.tv_show_select_alarm_blank).equals("0" + human.getString(R.string.minute) + "30" + human.getString(R.string.second)));
        SeekBar seekBar = human.findViewById(R.id.seek_bar_setting);
        // Bar progress 1 is how the screen shows the device's starting sensitivity.
        assertEquals(1, seekBar.getProgress());
        seekBar.setProgress(2);
        // Setting the progress in code fires no touch events, so the listener's stop-tracking call
        // is made by hand to send the value.
        shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
        tick(() -> human.getString(R.string.set_success).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(4, ((MyBodySensity) ask(l -> DeviceUtils.searchBodySensity(deviceId, l))).getResult().sensitivity);

        human.findViewById(R.id.rl_select_alarm).performClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.select_alarm_light).performClick();
        tick(() -> text(human, R.id.tv_show_select_alarm).equals(human.getString(R.string.alarm_light_voice)));
        // Picking light and voice in the alarm dialog stores mode 3 on the device.
        assertEquals(3, ask(l -> DeviceUtils.getVoiceLightAlarm(deviceId, l)));

        human.findViewById(R.id.rl_record_model_set).performClick();
        Intent record = shadowOf(human).getNextStartedActivity();
        assertEquals(DevRecodeModeActivity.class.getName(), record.getComponent().getClassName());
        // The record screen is given the current mode, 1, as an extra named "recodeMode".
        assertEquals(1, record.getIntExtra("recodeMode", -1));
    }

    /** Opens the two-wheel picker of a row and picks a time (hours and minutes, or minutes and seconds). */
    private static void pick(Activity screen, int row, int first, int second) {
        screen.findViewById(row).performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog's custom view holds the two NumberPickers as its first two children, first
        // wheel then second.
        ViewGroup wheels = (ViewGroup) shadowOf(picker).getView();
        ((NumberPicker) wheels.getChildAt(0)).setValue(first);
        ((NumberPicker) wheels.getChildAt(1)).setValue(second);
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The positive button may post its work, so the looper is idled before the test looks at
        // the toast or the text.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void alarmGapTakesOneSecondToTenMinutes() throws Exception {
        DevSetActivity settings = ownerSettings();
        settings.findViewById(R.id.rl_dev_safe_set).performClick();
        DevHumanActivity human = open(settings, DevHumanActivity.class);
        String note = human.getString(R.string.pir_alarm_gap_note);
        // 0:00 is below one second and 10:01 is 601 seconds, above the 600-second limit, so both
        // are refused with the note.
        for (int[] refused : new int[][]{{0, 0}, {10, 1}}) {
            // Cleared each round so the assert sees the toast of this pick and not the one before.
            ShadowToast.reset();
            pick(human, R.id.rl_select_alarm_blank, refused[0], refused[1]);
            assertEquals(note, ShadowToast.getTextOfLatestToast());
        }
        // 10 minutes 0 seconds is 600 seconds, the highest gap taken; the text pads seconds to two
        // digits.
        pick(human, R.id.rl_select_alarm_blank, 10, 0);
        assertEquals("10" + human.getString(R.string.minute) + "00" + human.getString(R.string.second),
                text(human, R.id.tv_show_select_alarm_blank));
        tick(() -> human.getString(R.string.set_success).equals(ShadowToast.getTextOfLatestToast()));
        // The device stores the gap in seconds: 10 × 60 = 600.
        assertEquals(600, ask(l -> DeviceUtils.getPirGap(deviceId, l)));
    }

    @Test
    public void allDayRecordingIsChosenAndShown() throws Exception {
        DevSetActivity settings = ownerSettings();
        settings.findViewById(R.id.rl_time_set).performClick();
        DevRecodeModeActivity record = open(settings, DevRecodeModeActivity.class);
        // The device starts in alarm recording, marked by its check mark.
        assertTrue(shown(record, R.id.iv_recode_mode_alarm));
        record.findViewById(R.id.rl_recode_mode_all).performClick();
        record.findViewById(R.id.btn_save_video_mode).performClick();
        tick(() -> record.getString(R.string.set_success).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(shown(record, R.id.iv_recode_mode_all) && !shown(record, R.id.iv_recode_mode_alarm));
        backToSettings();
        assertEquals(settings.getString(R.string.set_record_allday), text(settings, R.id.tv_time));
        // All-day recording is stored on the device as mode 2.
        assertEquals(2, ((MyRecodeMode) ask(l -> DeviceUtils.searchRecodeMode(deviceId, l))).getResult().mode);
    }

    /** The three plans of the device's detection schedule, 16 bytes each, as the device answers them. */
    private byte[] schedule() throws Exception {
        MyMotionSchedule answer = (MyMotionSchedule) ask(l -> DeviceUtils.sendSearchMotionSchedule(deviceId, l));
        // Three plans of 16 bytes each make 48 bytes; each plan's mSingleData is copied in order,
        // so plan two starts at byte 16.
        ByteBuffer bytes = ByteBuffer.allocate(48);
        for (MotionScheduleBean plan : answer.getResult()) {
            bytes.put(plan.mSingleData, 0, 16);
        }
        return bytes.array();
    }

    private static int dot(Activity screen, int id) {
        // Reports the drawable resource the image was inflated from, which tells green_dot from
        // gray_dot.
        return shadowOf(((ImageView) screen.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void detectionPlanIsEditedAndKeptByTheDevice() throws Exception {
        DevSetActivity settings = ownerSettings();
        settings.findViewById(R.id.rl_dev_safe_set).performClick();
        DevHumanActivity human = open(settings, DevHumanActivity.class);
        human.findViewById(R.id.rl_detetion_set).performClick();
        ActivityController<SdManageActivity> manageController =
                Robolectric.buildActivity(SdManageActivity.class, shadowOf(human).getNextStartedActivity()).setup();
        SdManageActivity manage = manageController.get();
        // A fresh device's second plan shows 00:00-00:00, which means it has loaded with no times
        // set.
        tick(() -> text(manage, R.id.tv_plan_time_two).equals("00:00-00:00"));
        manage.findViewById(R.id.rl_plan_two).performClick();
        SdPlanActivity plan = open(manage, SdPlanActivity.class);
        // Saving before any time is picked is refused with the interval toast.
        plan.findViewById(R.id.danale_setting_sd_manage_ensure_iv).performClick();
        assertEquals(plan.getString(R.string.interval), ShadowToast.getTextOfLatestToast());
        pick(plan, R.id.danale_setting_sd_plan_start_time_rl, 8, 30);
        pick(plan, R.id.danale_setting_sd_plan_end_time_rl, 17, 45);
        plan.findViewById(R.id.danale_setting_sd_plan_repeat_rl).performClick();
        AlertDialog days = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(days).clickOnItem(0);
        shadowOf(days).clickOnItem(2);
        // The days dialog is closed with its negative button; reopening it shows whether the two
        // picked days were kept.
        days.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        plan.findViewById(R.id.danale_setting_sd_plan_repeat_rl).performClick();
        // The list view is laid out so its checked state can be read from the real rows.
        ListView ticks = ShadowAlertDialog.getLatestAlertDialog().getListView();
        ticks.measure(0, 0);
        ticks.layout(0, 0, 1080, 1920);
        assertTrue(ticks.isItemChecked(0) && !ticks.isItemChecked(1) && ticks.isItemChecked(2));
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        plan.findViewById(R.id.danale_setting_sd_manage_ensure_iv).performClick();
        assertTrue(plan.isFinishing());
        assertEquals(plan.getString(R.string.set_success), ShadowToast.getTextOfLatestToast());
        // The manage screen reloads the plans in onResume, so pausing and resuming it shows the
        // saved plan.
        manageController.pause().resume();
        tick(() -> text(manage, R.id.tv_plan_time_two).equals("08:30-17:45"));
        // Day dot n reflects byte 4 + n of the plan: day 1 (byte 5) is on and green, day 2 (byte
        // 6) is off and gray.
        assertEquals(R.drawable.green_dot, dot(manage, R.id.plan_two_img1));
        assertEquals(R.drawable.gray_dot, dot(manage, R.id.plan_two_img2));
        byte[] expected = new byte[48];
        // Plan two as saved: switch byte 0, start 8:30, end 17:45, then days 1, 0 and 1 for the
        // first three list rows; plans one and three stay all zeros.
        System.arraycopy(new byte[]{0, 8, 30, 17, 45, 1, 0, 1}, 0, expected, 16, 8);
        assertArrayEquals(expected, schedule());
    }

    @Test
    public void scheduleSwitchRewritesOnlyItsPlansSwitchByte() throws Exception {
        ownerSettings();
        // Plan one is on, 06:00-07:30; plan two is off (byte 16 is 0), 22:15-23:45, with days 6
        // and 7 set (bytes 10 and 11); plan three is on, 12:00-13:05, with days 1 and 7.
        byte[] plans = {1, 6, 0, 7, 30, 1, 1, 1, 1, 1, 0, 0, 0, 0, 0, 0,
                0, 22, 15, 23, 45, 0, 0, 0, 0, 0, 1, 1, 0, 0, 0, 0,
                1, 12, 0, 13, 5, 1, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0};
        // The schedule singleton is filled with a copy, so plans stays untouched for the
        // comparison at the end.
        MyMotionSchedule.Instant().setResult(plans.clone());
        ask(l -> DeviceUtils.sendSetMotionSchedule(deviceId, l));
        // Opened from the main screen rather than the body-detection screen; open then takes the
        // intent main started.
        SdManageActivity.intoSdManageActivity(main, deviceId);
        SdManageActivity manage = open(main, SdManageActivity.class);
        tick(() -> text(manage, R.id.tv_plan_time_three).equals("12:00-13:05"));
        assertEquals("06:00-07:30", text(manage, R.id.tv_plan_time_one));
        assertEquals("22:15-23:45", text(manage, R.id.tv_plan_time_two));
        // Day 5 of plan two reads byte 9, which is 0 and gray; day 6 reads byte 10, which is 1 and
        // green.
        assertEquals(R.drawable.gray_dot, dot(manage, R.id.plan_two_img5));
        assertEquals(R.drawable.green_dot, dot(manage, R.id.plan_two_img6));
        manage.findViewById(R.id.iv_switch_two).performClick();
        tick(() -> manage.getString(R.string.set_success).equals(ShadowToast.getTextOfLatestToast()));
        // Switching plan two on changes only its first byte, at offset 16, so every other byte
        // must come back as sent.
        plans[16] = 1;
        assertArrayEquals(plans, schedule());
    }

    @Test
    public void ledTimeoutSlidesToTheDevice() throws Exception {
        DevSetActivity settings = ownerSettings();
        settings.findViewById(R.id.iv_light_dev).performClick();
        DevLedLightActivity led = open(settings, DevLedLightActivity.class);
        tick(() -> text(led, R.id.tv_show_current_time).equals("10S"));
        ViewGroup box = led.findViewById(R.id.java_build);
        // The bar is added in code as the last child of this container, so it is found by position
        // rather than by id.
        SeekBar bar = (SeekBar) box.getChildAt(box.getChildCount() - 1);
        assertEquals(10, bar.getProgress());
        bar.setProgress(30);
        // As for the body sensitivity bar, the stop-tracking call sends the value, since
        // setProgress alone sends nothing.
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        tick(() -> text(led, R.id.tv_show_current_time).equals("30S"));
        assertEquals("设置成功！", ShadowToast.getTextOfLatestToast());
        // The timeout is stored in seconds, as the "30S" label shows.
        assertEquals(30, ask(l -> DeviceUtils.getPirLedTimeOut(deviceId, l)));
    }

    @Test
    public void lightModeBothIsSaved() throws Exception {
        DevSetActivity settings = ownerSettings();
        settings.findViewById(R.id.rl_light).performClick();
        DevLightSetActivity light = open(settings, DevLightSetActivity.class);
        tick(() -> shown(light, R.id.iv_trigger));
        // The device starts in trigger mode; the often mode is not checked.
        assertTrue(!shown(light, R.id.iv_often));
        light.findViewById(R.id.rl_often).performClick();
        assertTrue(shown(light, R.id.iv_often));
        light.findViewById(R.id.btn_save_light).performClick();
        tick(() -> light.getString(R.string.set_success).equals(ShadowToast.getTextOfLatestToast()));
        // The mode picked as often is stored on the device as 2.
        assertEquals(2, ask(l -> DeviceUtils.getLightModeSetting(deviceId, l)));
    }

    @Test
    public void phoneTimeZoneIsSyncedOnceAndShown() throws Exception {
        DevSetActivity settings = ownerSettings();
        TimeZone phone = TimeZone.getDefault();
        // The default zone is changed for the whole JVM, so it is restored in finally to leave
        // other tests on the phone's zone.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        try {
            settings.findViewById(R.id.rl_time_zone_set).performClick();
            DevTimeZoneActivity zone = open(settings, DevTimeZoneActivity.class);
            ShadowToast.reset();
            zone.findViewById(R.id.btn_time_zone_confirm).performClick();
            tick(zone::isFinishing);
            // The toast arrives after the screen finishes, so the count is polled separately.
            tick(() -> ShadowToast.shownToastCount() > 0);
            assertEquals(settings.getString(R.string.set_success), ShadowToast.getTextOfLatestToast());
            backToSettings();
            tick(() -> text(settings, R.id.tv_time_zone).equals("(Asia/Kolkata)"));
            // Asia/Kolkata is five and a half hours ahead of UTC, shown as +05:30.
            assertEquals("+05:30", text(settings, R.id.tv_time_zone_times));
            // Exactly one toast means the zone was sent once, not again when the settings resumed.
            assertEquals(1, ShadowToast.shownToastCount());
        } finally {
            TimeZone.setDefault(phone);
        }
    }

    @Test
    public void firmwareUpgradeRunsToItsEnd() throws Exception {
        DevSetActivity settings = ownerSettings();
        settings.findViewById(R.id.rl_firm_update).performClick();
        ActivityController<FirmUpgradeActivity> firmController =
                Robolectric.buildActivity(FirmUpgradeActivity.class, shadowOf(settings).getNextStartedActivity()).setup();
        FirmUpgradeActivity firm = firmController.get();
        firm.findViewById(R.id.btn_request_upgrade).performClick();
        assertTrue(shown(firm, R.id.rl_upgrading));
        // the user leaves and comes back twice while it upgrades: the status poll stays one loop
        // (none once the device's answer, which comes on its own thread, has ended the upgrade)
        firmController.pause().resume().pause().resume();
        // Two seconds of looper time let any poll messages be posted again before the queue is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        int loops = 0;
        // Reads the pending messages of the main queue through its private list fields, since
        // MessageQueue offers no public way to list them.
        Message m = ReflectionHelpers.getField(Looper.getMainLooper().getQueue(), "mMessages");
        for (; m != null; m = ReflectionHelpers.getField(m, "next")) {
            // Counts the messages for the upgrade screen's handler with what 1, taken here to be
            // the status poll.
            loops += m.getTarget() == firm.mHandler && m.what == 1 ? 1 : 0;
        }
        // One poll loop is expected while the upgrade runs, and none once the success view shows.
        assertEquals(shown(firm, R.id.rl_upgrade_succ) ? 0 : 1, loops);
        tick(() -> shown(firm, R.id.rl_upgrade_succ));
        firm.findViewById(R.id.btn_complete).performClick();
        assertTrue(firm.isFinishing());
        backToSettings();
        tick(() -> text(settings, R.id.tv_firm).equals(settings.getString(R.string.firmware_update_is_new)));
        // After the upgrade the device reports firmware V1.0.4, one step above the V1.0.3 shown
        // before.
        assertEquals("V1.0.4", ((MyDeviceInfo) ask(l -> DeviceUtils.searchDeviceInfo(deviceId, l))).getResult().firmVersion);
    }

    @Test
    public void sdCardIsFormatted() throws Exception {
        DevSetActivity settings = ownerSettings();
        settings.findViewById(R.id.rl_sd).performClick();
        SdCardActivity sd = open(settings, SdCardActivity.class);
        tick(() -> text(sd, R.id.tv_storage_sdcard).equals("29.30G"));
        // Before formatting, the card shows some used space above zero with two decimals.
        assertTrue(text(sd, R.id.tv_used_sdcard).matches("[1-9]\\d*\\.00M"));
        sd.findViewById(R.id.btn_clear_sdcard).performClick();
        // The confirm view of the delete dialog starts the format; the screen finishes when the
        // device reports it done.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tv_del_confirm).performClick();
        tick(sd::isFinishing);
        assertEquals(sd.getString(R.string.format_succ), ShadowToast.getTextOfLatestToast());
        backToSettings();
        // After the format the settings show 0.00M used out of the same 29.30G.
        tick(() -> text(settings, R.id.tv_format).equals("0.00M/29.30G"));
    }

    @Test
    public void pictureFlipTogglesOnTheDevice() throws Exception {
        DevSetActivity settings = ownerSettings();
        settings.findViewById(R.id.rl_upturn).performClick();
        VideoUpturnActivity flip = open(settings, VideoUpturnActivity.class);
        // The screen's orientation singleton must hold the device's starting flip of 0 before any
        // click.
        tick(() -> MyScreenOrientation.Instant().getResult().flip == 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the screen's next round takes it up
        for (int expected : new int[]{1, 0}) {
            flip.findViewById(R.id.layout_video_return).performClick();
            // Waits until the singleton holds a flip value other than -1 again after the click.
            tick(() -> MyScreenOrientation.Instant().getResult().flip != -1);
            // Each click sets flip and mirror together on the device: the first click to 1, the
            // second back to 0.
            MyScreenOrientation.DeviceScreenResult held =
                    ((MyScreenOrientation) ask(l -> DeviceUtils.searchDeviceScreenOrentation(deviceId, l))).getResult();
            assertEquals(expected, held.flip);
            assertEquals(expected, held.mirror);
        }
    }

    @Test
    public void promptToneSwitchesOff() throws Exception {
        DevSetActivity settings = ownerSettings();
        // The tone starts enabled; a single click of its row turns it off.
        tick(() -> text(settings, R.id.tv_note_voice).equals(settings.getString(R.string.enable)));
        settings.findViewById(R.id.rl_dev_note_voice).performClick();
        tick(() -> text(settings, R.id.tv_note_voice).equals(settings.getString(R.string.disable)));
        // The device now reports the tone setting as 0.
        assertEquals(0, ask(l -> DeviceUtils.getToneSettings(deviceId, l)));
    }

    @Test
    public void timeZoneTextKeepsSignHoursAndMinutes() {
        // The argument is counted in minutes: 210 minutes is 3 hours 30 and 345 is 5 hours 45, and
        // a negative value keeps its minus sign.
        assertEquals("-03:30", ShareDevSetActivity.secondToTimeString(-210));
        assertEquals("-10:00", ShareDevSetActivity.secondToTimeString(-600));
        assertEquals("+05:45", ShareDevSetActivity.secondToTimeString(345));
    }
}
