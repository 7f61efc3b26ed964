/*
 * Drives the message tab, a device's event list and the local photo and video albums against the
 * app harness. onTab() signs a user up, optionally adds a named device, opens MainActivity and
 * selects a bottom tab. events() then has the device report a low battery and a number of motions
 * before opening the event list from the message tab. The album tests create empty files under the
 * HiDoby directory on external storage and check what the grids list, open and delete.
 * RecyclerView rows exist only after layout passes, so helpers move the main looper's clock
 * forward before reading them.
 */
package com.solvitec.dobynew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.example.mirelia.network.DeviceUtils;
import com.google.android.material.tabs.TabLayout;
import com.mirelia.master.http.HttpUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.solvitec.dobynew.main.localfile.LocalVideoPlayActivity;
import com.solvitec.dobynew.main.mainHome.MainActivity;
import com.solvitec.dobynew.main.mainHome.devRecord.DevRecordActivity;
import com.solvitec.dobynew.main.mainMessage.requestEventList.RequestEventListActivity;
import com.solvitec.dobynew.untils.SharePreData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/** The message tab, a device's event list, the local photos and videos. */
@RunWith(RobolectricTestRunner.class)
public class MessagesAlbumJobsTest {
    private static final String DEV = "DEV000000000001";
    private AppHarness harness;

    /**
     * Stored devices are deleted and the main looper is idled so tasks still pending run before
     * the harness is stopped. The harness is null when a test stops it itself.
     */
    @After
    public void tearDown() {
        DeviceUtils.deleteAllDevice();
        shadowOf(Looper.getMainLooper()).idle();
        if (harness != null) {
            harness.stop();
        }
    }

    /** Runs the main looper with its clock moving, so that layout passes run. */
    private static void frames() {
        // idle() alone runs only tasks that are already due; 100 ms of clock also lets delayed
        // work and the frame callbacks that drive layout run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Logged in, with DEV added under name when given, MainActivity on tab. */
    private MainActivity onTab(int tab, String name) throws Exception {
        harness = new AppHarness(-1);
        Intent main = harness.signUpAndLogIn("a@x.y", "pw1");
        if (name != null) {
            AppHarness.addNamedDevice(DEV, name);
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        ((TabLayout) activity.findViewById(R.id.bottom_tab_layout)).getTabAt(tab).select();
        frames();
        return activity;
    }

    private static View row(RecyclerView list, int position) throws Exception {
        // Frames are run until the adapter position has a view holder, because RecyclerView binds
        // rows only during layout.
        AppHarness.await(() -> {
            frames();
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void confirm(int dialogLayoutView) {
        // Clicks the given view in the latest dialog, such as the confirm button of a delete
        // prompt.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(dialogLayoutView).performClick();
    }

    @Test
    public void messageTabListsDevicesAndOpensTheirEvents() throws Exception {
        MainActivity main = onTab(1, "Door");
        View row = row(main.findViewById(R.id.recycler_view_message), 0);
        assertEquals("Door", ((TextView) row.findViewById(R.id.tv_dev_name)).getText().toString());
        assertEquals(DEV, ((TextView) row.findViewById(R.id.tv_dev_id)).getText().toString());
        row.findViewById(R.id.ll_dev_message).performClick();
        Intent events = shadowOf(main).getNextStartedActivity();
        assertEquals(RequestEventListActivity.class.getName(), events.getComponent().getClassName());
        assertEquals(DEV, events.getStringExtra(SharePreData.DEVICEID));
        // The events intent also carries the push address, which under the harness is the loopback
        // address.
        assertEquals("127.0.0.1", events.getStringExtra("mpush_ip"));

        // a device added since: pulling the list down asks the server again
        AppHarness.addNamedDevice("DEV000000000002", "Gate");
        RecyclerView list = main.findViewById(R.id.recycler_view_message);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(list.getParent(), "mListener")).onRefresh();
        AppHarness.awaitTicking(() -> list.getAdapter().getItemCount() == 2);
    }

    /** The event list of DEV, opened from the message tab after the device reported a low battery, then pir motions. */
    private RequestEventListActivity events(int pir) throws Exception {
        MainActivity main = onTab(1, "Door");
        // A type-2 event with parameter "15" comes first; the event list shows it as the battery
        // row with "15%".
        harness.deviceReport("/device/event", "{\"device_id\":\"" + DEV + "\",\"event_type\":2,\"event_parameter\":\"15\",\"file_path1\":\"\"}");
        for (int i = 0; i < pir; i++) {
            harness.deviceReport("/device/event", "{\"device_id\":\"" + DEV + "\",\"event_type\":4,\"event_parameter\":\"\",\"file_path1\":\"\"}");
        }
        row(main.findViewById(R.id.recycler_view_message), 0).findViewById(R.id.ll_dev_message).performClick();
        return Robolectric.buildActivity(RequestEventListActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    private static int count(RecyclerView list) {
        // Returns −1 until an adapter is attached, so waiting on a count never fails on a null
        // adapter.
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    @Test
    public void eventListPagesFiltersDeletesAndOpensReplay() throws Exception {
        // Eleven motions plus the battery report make 12 events: the first page shows 10 of them,
        // and loading more brings the other 2.
        RequestEventListActivity events = events(11);
        RecyclerView list = events.findViewById(R.id.recycler_view_event);
        AppHarness.await(() -> count(list) == 10);
        // The progress dialog shown while loading must be gone once the rows arrive.
        assertFalse(ShadowDialog.getLatestDialog().isShowing()); // the progress dialog
        // The labels end with the event types and dates the list holds: types 2 and 4, and dates
        // in yyyy-MM-dd form.
        AppHarness.await(() -> ((TextView) events.findViewById(R.id.tv_types)).getText().toString().endsWith("[2, 4]"));
        assertTrue(((TextView) events.findViewById(R.id.tv_dates)).getText().toString().matches(".*\\[\\d{4}-\\d\\d-\\d\\d]"));

        ((SmartRefreshLayout) events.findViewById(R.id.refresh_layout)).onNestedScroll(list, 0, 0, 0, 50, 0, new int[2]);
        AppHarness.await(() -> count(list) == 12);

        View first = row(list, 0);
        first.findViewById(R.id.rl_message_detail).performClick();
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.iv_big_img) != null);
        ShadowDialog.getLatestDialog().dismiss();
        first.findViewById(R.id.rl_show_replay).performClick();
        Intent replay = shadowOf(events).getNextStartedActivity();
        assertEquals(DevRecordActivity.class.getName(), replay.getComponent().getClassName());
        assertEquals(DEV, replay.getStringExtra(SharePreData.DEVICEID));
        assertTrue(replay.getStringExtra(SharePreData.RECORDTIME).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));

        // A long press asks to delete the one event, and confirming drops the count from 12 to 11.
        first.performLongClick();
        confirm(R.id.tv_del_confirm);
        AppHarness.await(() -> count(list) == 11);
        assertEquals(events.getString(R.string.del_a_msg_success), ShadowToast.getTextOfLatestToast());

        // The manage button deletes every event once confirmed, after which the list is empty and
        // the no-message view shows.
        events.findViewById(R.id.tv_manager_message).performClick();
        confirm(R.id.tv_del_confirm);
        AppHarness.await(() -> events.findViewById(R.id.tv_no_msg).getVisibility() == View.VISIBLE);
        assertEquals(0, count(list));
        assertEquals(events.getString(R.string.del_all_msg_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void eventDeletedThenLoadMoreWithNothingMoreKeepsTheRowsListed() throws Exception {
        // Ten motions plus the battery report make 11 events, one more than the first page holds.
        RequestEventListActivity events = events(10);
        RecyclerView list = events.findViewById(R.id.recycler_view_event);
        AppHarness.await(() -> count(list) == 10);
        row(list, 0).performLongClick();
        confirm(R.id.tv_del_confirm);
        AppHarness.await(() -> count(list) == 9);
        // the eleventh event has moved up onto page 1, so page 2 comes back empty
        ((SmartRefreshLayout) events.findViewById(R.id.refresh_layout)).onNestedScroll(list, 0, 0, 0, 50, 0, new int[2]);
        // The page counter reaching 3 marks that the load-more answer has been handled. The nine
        // rows must stay shown and the empty view hidden even though that page was empty.
        AppHarness.await(() -> (int) ReflectionHelpers.getField(events, "mCurrentPage") == 3);
        assertTrue(list.isShown() && !events.findViewById(R.id.tv_no_msg).isShown());
    }

    @Test
    public void batteryRowBoundAgainAsMotionRowOpensTheBigImage() throws Exception {
        RequestEventListActivity events = events(1);
        RecyclerView list = events.findViewById(R.id.recycler_view_event);
        AppHarness.await(() -> count(list) == 2);
        @SuppressWarnings("unchecked")
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        // One holder is bound first to the battery row and then to the motion row, so state the
        // battery binding set, such as the disabled detail view, must be reset by the next bind.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(list, 0);
        adapter.onBindViewHolder(holder, 1);
        assertEquals(events.getString(R.string.only_battery) + "15%", ((TextView) holder.itemView.findViewById(R.id.tv_event_type)).getText().toString());
        assertFalse(holder.itemView.findViewById(R.id.rl_message_detail).isEnabled());
        adapter.onBindViewHolder(holder, 0);
        assertTrue(holder.itemView.findViewById(R.id.rl_message_detail).isEnabled());
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.rl_show_replay).getVisibility());
    }

    @Test
    public void eventListWithoutServerDropsItsProgressDialog() throws Exception {
        harness = new AppHarness(-1);
        // The server address is read while the harness is running. After stop, the activity's
        // requests go to that address, where nothing answers any more.
        String server = System.getProperty(HttpUtils.SERVER_PROPERTY);
        harness.stop();
        harness = null;
        System.setProperty(HttpUtils.SERVER_PROPERTY, server); // nothing answers there now
        try {
            Activity events = Robolectric.buildActivity(RequestEventListActivity.class, new Intent()
                    .putExtra(SharePreData.DEVICEID, DEV).putExtra("difference_push", 1).putExtra("mpush_ip", "127.0.0.1")).setup().get();
            // A failed request must show the network-error toast and dismiss the progress dialog,
            // not leave it on screen.
            AppHarness.await(() -> events.getString(R.string.net_error).equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            // The property is cleared even when an assertion fails, so later tests do not inherit
            // the address.
            System.clearProperty(HttpUtils.SERVER_PROPERTY);
        }
    }

    /**
     * Creates each named file empty under HiDoby, making parent directories first, and returns
     * that root.
     */
    private static File album(String... names) throws Exception {
        File root = new File(Environment.getExternalStorageDirectory(), "HiDoby");
        for (String f : names) {
            new File(root, f).getParentFile().mkdirs();
            new FileOutputStream(new File(root, f)).close();
        }
        return root;
    }

    private static void tap(GridView grid, int position) {
        // The position is also passed as the item id, and no view is given, so the grid's click
        // listener sees only the position.
        grid.performItemClick(null, position, position);
        frames();
    }

    @Test
    public void photosSelectAndDelete() throws Exception {
        // "notes" has no image extension, so only the three .jpg files are listed, newest name
        // first: c, b, a.
        File root = album("image/a.jpg", "image/b.jpg", "image/c.jpg", "image/notes");
        MainActivity main = onTab(2, null);
        GridView grid = main.findViewById(R.id.gridview);
        assertEquals(3, grid.getCount()); // c, b, a
        // A long press puts the grid into select mode, which shows the delete button.
        grid.getOnItemLongClickListener().onItemLongClick(grid, null, 0, 0);
        assertEquals(View.VISIBLE, main.findViewById(R.id.id_user_recordLibRB).getVisibility());
        grid.getChildAt(1).findViewById(R.id.checkBox).performClick(); // b, by its own check box
        frames();
        tap(grid, 2); // a, by tapping its picture
        // Tapping a picture in select mode toggles it, so a is deselected again and only b stays
        // selected.
        tap(grid, 2); // a unchecked again, b stays selected
        main.findViewById(R.id.id_user_recordLibRB).performClick();
        confirm(R.id.tv_del_confirm);
        assertEquals(main.getString(R.string.del_pic), ShadowToast.getTextOfLatestToast());
        assertFalse(new File(root, "image/b.jpg").exists());
        assertTrue(new File(root, "image/a.jpg").exists() && new File(root, "image/c.jpg").exists());
        // After deleting b, the grid holds c and a and select mode ends, which hides the delete
        // button.
        assertEquals(2, grid.getCount());
        assertEquals(View.GONE, main.findViewById(R.id.id_user_recordLibRB).getVisibility());

        // Position 1 is now a, and the pager intent gets the image list with a's index as its
        // position.
        tap(grid, 1);
        Intent pager = shadowOf(main).getNextStartedActivity();
        assertEquals(new File(root, "image/a.jpg").getAbsolutePath(), pager.getStringArrayListExtra("imgs").get(pager.getIntExtra("position", -1)));
    }

    @Test
    public void videosPlaySelectAndDelete() throws Exception {
        // Each clip has a .jpg thumbnail beside it, and "clip" has no extension, so only the two
        // .mp4 files are listed: v2, then v1.
        File root = album("video/v1.mp4", "video/v1.jpg", "video/v2.mp4", "video/v2.jpg", "video/clip");
        MainActivity main = onTab(2, null);
        main.findViewById(R.id.tv_video).performClick();
        main.findViewById(R.id.tv_video).performClick(); // a second tap on the same tab
        frames();
        // The video page is the fragment the manager holds under tag "2".
        Fragment videos = main.getSupportFragmentManager().findFragmentByTag("2");
        GridView grid = videos.getView().findViewById(R.id.gridview_video);
        assertEquals(2, grid.getCount()); // v2, v1
        tap(grid, 0);
        Intent play = shadowOf(main).getNextStartedActivity();
        assertEquals(LocalVideoPlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("file://" + new File(root, "video/v2.mp4").getAbsolutePath(), play.getStringExtra("paths"));

        videos.getView().findViewById(R.id.btn_select_video).performClick();
        tap(grid, 0);
        videos.getView().findViewById(R.id.id_user_recordLibRB).performClick();
        confirm(R.id.tv_del_confirm);
        assertEquals(main.getString(R.string.del_video), ShadowToast.getTextOfLatestToast());
        // Deleting a clip also removes its thumbnail, and the other clip and its thumbnail stay.
        assertFalse(new File(root, "video/v2.mp4").exists() || new File(root, "video/v2.jpg").exists());
        assertTrue(new File(root, "video/v1.mp4").exists() && new File(root, "video/v1.jpg").exists());
        assertEquals(1, grid.getCount());
    }
}
