/*
 * Tests DevSetActivity opened as a live-view screen opens it. A device is connected through
 * DeviceUtils, the static starter runs on a plain host activity, and the intent it started is
 * built into the screen. setUp opens the screen with no user logged in. The delete test logs in,
 * adds the device to the account, and then reopens the screen. awaitText advances the looper clock
 * so the screen's polls can fill its rows. tearDown drops the device connection and stops the
 * servers.
 */
package com.solvitec.dobynew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.example.mirelia.network.DeviceUtils;
import com.solvitec.dobynew.base.LsvtApplication;
import com.solvitec.dobynew.device.play.PlayVideoActivity;
import com.solvitec.dobynew.main.mainHome.devSet.DevSetActivity;
import com.solvitec.dobynew.main.mainHome.devSet.devMotion.DevMotionActivity;
import com.solvitec.dobynew.untils.SharePreData;
import com.solvitec.dobynew.untils.SharePrefUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

/** The owner's settings screen, as PlayVideoActivity opens it, against the device stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DevSetActivityTest {
    /**
     * The same ID is used to connect, to add to the account, and to remove in tearDown.
     */
    private static final String ID = "DEVSET000001";
    private AppHarness harness;
    private DevSetActivity activity;

    @Before
    public void setUp() throws Exception {
        harness = new AppHarness(-1);
        open();
    }

    private void open() {
        // The connection exists before the screen opens, so the screen's polls have a device to
        // query.
        DeviceUtils.connectDevice(ID, "Garden", "pw", "0", false, "", "127.0.0.1-8800");
        Activity liveView = Robolectric.buildActivity(Activity.class).setup().get();
        DevSetActivity.IntoDevSetActivity(liveView, ID, "Garden");
        Intent intent = shadowOf(liveView).getNextStartedActivity();
        activity = Robolectric.buildActivity(DevSetActivity.class, intent).setup().get();
    }

    @After
    public void tearDown() {
        // The device connection is removed before the servers stop.
        DeviceUtils.deleteSingleDevice(ID);
        harness.stop();
    }

    /** Runs the screen's one-second polls until the text shows, or fails. */
    private void awaitText(int id, String text) throws InterruptedException {
        TextView view = activity.findViewById(id);
        // Up to 300 rounds, each sleeping 10 ms and moving the looper clock 200 ms, stopping early
        // on a match. The assertion after the loop then reports the last text shown.
        for (int i = 0; i < 300 && !text.equals(view.getText().toString()); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        assertEquals(text, view.getText().toString());
    }

    private static String deviceList(String user, String token) throws Exception {
        // The whole reply as a string, so callers can check whether an id appears in it.
        return AppHarness.request(l -> LsvtApplication.getMasterRequest().msDeviceList(user, "pw1", token, l)).toString();
    }

    @Test
    public void showsTheDeviceAndSwitchesThePromptTone() throws InterruptedException {
        assertEquals("Garden", ((TextView) activity.findViewById(R.id.tv_dev_name_go)).getText().toString());
        // The configuration row shows the Wi-Fi name the device reports.
        awaitText(R.id.tv_configuration, "HomeWiFi");
        awaitText(R.id.tv_note_voice, activity.getString(R.string.enable));

        activity.findViewById(R.id.rl_dev_note_voice).performClick();
        // One click flips the prompt tone, and the row then shows it disabled.
        awaitText(R.id.tv_note_voice, activity.getString(R.string.disable));
    }

    @Test
    public void motionRowOpensItsScreenWithTheLevel() throws InterruptedException {
        awaitText(R.id.tv_motion, activity.getString(R.string.motion_mid));
        activity.findViewById(R.id.rl_motion_detection).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(DevMotionActivity.class.getName(), next.getComponent().getClassName());
        // The motion screen receives the current level as a text extra.
        assertEquals("中", next.getStringExtra("moveSensity"));
    }

    @Test
    public void deletingClosesTheScreenAndTheLiveView() throws Exception {
        harness.register("c@x.y", "pw1");
        AppHarness.logIn(AppHarness.launch(), "c@x.y", "pw1");
        // The user and token are read only after the login above has saved them.
        final String user = SharePrefUtil.getString(activity, SharePreData.USERID, "");
        final String token = SharePrefUtil.getString(activity, SharePreData.USERTOKEN, "");
        AppHarness.request(l -> LsvtApplication.getMasterRequest().msAddDevice(user, "pw1", ID, "admin", "0", "Garden", token, l));
        // This check confirms the device is on the account, so the later absence proves the delete
        // reached the server.
        assertTrue(deviceList(user, token).contains(ID));
        // The screen read the account when it opened; open it again now that there is one.
        open();

        activity.findViewById(R.id.btn_delete_dev).performClick();
        // Delete asks for confirmation first, and the dialog's confirm view is what sends the
        // request.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tv_del_confirm).performClick();
        AppHarness.await(activity::isFinishing);
        assertFalse(deviceList(user, token).contains(ID));
        // The static flag shows the live view was told to close. It is reset so later tests start
        // from 0.
        assertEquals(1, PlayVideoActivity.isDelete);
        PlayVideoActivity.isDelete = 0;
    }
}
