/*
 * Drives the main screen's device list under Robolectric with accounts and devices set up through
 * AppHarness and the app's master request API. Each test builds a fresh AppHarness and reaches
 * MainActivity through it. It then alternates between acting on views (a pull-to-refresh, tab
 * clicks, long clicks, dialog buttons) and letting the main looper and background replies run
 * through idleFor and AppHarness.awaitTicking. tearDown calls harness.stop() without a null check,
 * so every test assigns harness before anything else.
 */
package com.solvitec.dobynew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;
import com.mirelia.master.http.HttpUtils;
import com.solvitec.dobynew.base.LsvtApplication;
import com.solvitec.dobynew.main.mainHome.HomeFragment;
import com.solvitec.dobynew.main.mainHome.MainActivity;
import com.solvitec.dobynew.untils.SharePreData;
import com.solvitec.dobynew.untils.SharePrefUtil;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/** The device list with online state from the device stand-in, doorbell wake-up, deleting a device. */
@RunWith(RobolectricTestRunner.class)
public class DeviceListTest {
    /**
     * Assigned as the first step of every test; tearDown relies on it being non-null.
     */
    private AppHarness harness;

    @After
    public void tearDown() {
        // A static call, so the devices added in a test are stopped whichever harness started
        // them, before the next test adds its own.
        AppHarness.stopDevices();
        harness.stop();
    }

    @Test
    public void emptyListThenPullToRefreshShowsAddedDeviceOnline() throws Exception {
        // An empty account list: mainWithDevices gets only the email, so the first load finds no
        // rows.
        harness = new AppHarness(-1);
        MainActivity main = harness.mainWithDevices("a@x.y");
        RecyclerView list = main.findViewById(R.id.recycler_view);
        // The device is added only after the first load, so its row can appear only through the
        // refresh below.
        AppHarness.addDevice("DEV000000000010:0");
        SwipeRefreshLayout swipe = main.findViewById(R.id.swipe_refresh);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(swipe, "mListener")).onRefresh();
        // The looper's clock is paused under Robolectric; advancing it 3 s runs anything the
        // refresh posted with a delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Waits until there is exactly one row and AppHarness.online reports that row as online;
        // both must hold together.
        AppHarness.awaitTicking(() -> list.getChildCount() == 1 && AppHarness.online(list.getChildAt(0)));
        assertEquals("cam 10", ((TextView) list.getChildAt(0).findViewById(R.id.item_title)).getText().toString());
        // Both must hold once the row is in: the no-device panel is hidden and the spinner has
        // stopped.
        assertTrue(!main.findViewById(R.id.rl_no_device).isShown() && !swipe.isRefreshing());
        // no frame saved yet: the row's picture is the placeholder
        assertEquals(R.drawable.view_shape, shadowOf(list.getChildAt(0).findViewById(R.id.iv_play).getBackground()).getCreatedFromResId());
    }

    @Test
    public void listThatCouldNotLoadIsPulledDownWhileTheServerIsStillOut() throws Exception {
        harness = new AppHarness(-1);
        Intent login = harness.signUpAndLogIn("a@x.y", "pw1");
        // This is set after sign-up and login, so only the requests made from MainActivity onward
        // fail.
        System.setProperty(HttpUtils.SERVER_PROPERTY, "http://127.0.0.1:1"); // nothing answers there
        MainActivity main = Robolectric.buildActivity(MainActivity.class, login).setup().get();
        // The failed first load ends in the net_error toast, and waiting for it means the list has
        // given up before the pull starts.
        AppHarness.awaitTicking(() -> main.getString(R.string.net_error).equals(ShadowToast.getTextOfLatestToast()));
        SwipeRefreshLayout swipe = main.findViewById(R.id.swipe_refresh);
        // The spinner is turned on by hand because the reflective onRefresh call skips the gesture
        // that would turn it on; the app must turn it off even though the reload fails too.
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(swipe, "mListener")).onRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        AppHarness.awaitTicking(() -> !swipe.isRefreshing());
    }

    @Test
    public void listReplyAfterLeavingDevicesIsNotAppliedAndComingBackListsTheCamera() throws Exception {
        harness = new AppHarness(-1);
        MainActivity main = harness.mainWithDevices("a@x.y", "DEV000000000014:0");
        TabLayout tabs = main.findViewById(R.id.bottom_tab_layout);
        // The test starts on tab 3 so that the later click on tab 0 creates the Devices page
        // afresh.
        tabs.getTabAt(3).view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Devices and then Me at once: Devices asks for the list, and its reply is handled after Devices has gone
        tabs.getTabAt(0).view.performClick();
        // Committing the switch at once, without idling the looper, lets Devices send its list
        // request without its reply being handled before the page is replaced.
        main.getSupportFragmentManager().executePendingTransactions();
        tabs.getTabAt(3).view.performClick();
        main.getSupportFragmentManager().executePendingTransactions();
        // About two seconds of wall time pass while awaitTicking keeps running, so the reply comes
        // back while Devices is gone.
        long replied = System.currentTimeMillis() + 2000;
        AppHarness.awaitTicking(() -> System.currentTimeMillis() > replied);
        tabs.getTabAt(0).view.performClick();
        // Returning to Devices asks for the list again; the test waits for exactly one row.
        AppHarness.awaitTicking(() -> ((RecyclerView) main.findViewById(R.id.recycler_view)).getChildCount() == 1);
        assertEquals("cam 14", ((TextView) ((RecyclerView) main.findViewById(R.id.recycler_view)).getChildAt(0).findViewById(R.id.item_title)).getText().toString());
    }

    @Test
    public void doorbellWakeUpLoopEndsOnBellWakeUp() throws Exception {
        harness = new AppHarness(-1);
        // The returned activity is not used; the test reads only HomeFragment's static lists.
        harness.mainWithDevices("a@x.y", "DEV000000000011:1");
        // The list holds the bare device id, without the ":1" suffix passed to mainWithDevices.
        assertTrue(HomeFragment.saveDevIdList.contains("DEV000000000011"));
        // The test passes only when the static wake-up list has emptied.
        AppHarness.awaitTicking(HomeFragment.wakeUpDevIdList::isEmpty);
    }

    @Test
    public void deletesOwnDeviceAndSharedDevice() throws Exception {
        harness = new AppHarness(9999);
        harness.register("b@x.y", "pw2");
        JSONObject b = AppHarness.request(l -> LsvtApplication.getMasterRequest().msLogin("b@x.y", "pw2", "", l));
        String bId = b.getString("user_id"), bToken = b.getString("user_token");
        // b owns device 13, added with b's own id and token.
        AppHarness.request(l -> LsvtApplication.getMasterRequest().msAddDevice(bId, "pw2", "DEV000000000013", "admin", "0", "b's", bToken, l));
        harness.register("a@x.y", "pw1");
        // Shared from b to a, so a's list ends with one own device (12) and one shared device
        // (13).
        AppHarness.request(l -> LsvtApplication.getMasterRequest().msShareDevice(bId, "pw2", "DEV000000000013", "a@x.y", "from b", bToken, SharePreData.APPID, l));
        MainActivity main = harness.mainWithDevices("a@x.y", "DEV000000000012:0");
        RecyclerView list = main.findViewById(R.id.recycler_view);
        // The two rows are the shared device 13 and the own device 12.
        AppHarness.awaitTicking(() -> list.getChildCount() == 2);
        String aId = SharePrefUtil.getString(main, SharePreData.USERID, "");
        // Each round deletes the top row, and rows counts down so that rows - 1 is the count
        // expected after that round: 2 then 1, 1 then 0.
        for (int rows = 2; rows > 0; rows--) {
            list.getChildAt(0).performLongClick();
            // The long click opens a confirmation dialog, and its positive button performs the
            // delete.
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // The loop variable changes, so the count is copied into a final local that the lambda
            // can capture.
            final int left = rows - 1;
            AppHarness.awaitTicking(() -> list.getChildCount() == left);
            assertEquals(main.getString(R.string.delete_dev_succ), ShadowToast.getTextOfLatestToast());
        }
        assertTrue(main.findViewById(R.id.rl_no_device).isShown());
        // harness.output is read as UTF-8 text; the test waits for the line that names a's user id
        // and own device 12.
        AppHarness.awaitTicking(() -> harness.output.toString("UTF-8").contains("cmd 107 user " + aId + " device DEV000000000012"));
        // A fresh server query with a's stored id and token must list nothing, which covers both
        // the own device and the shared one.
        JSONObject left = AppHarness.request(l -> LsvtApplication.getMasterRequest().msDeviceList(aId, "pw1",
                SharePrefUtil.getString(main, SharePreData.USERTOKEN, ""), l));
        assertEquals(0, left.getJSONArray("device_list").length());
    }
}
