/*
 * Exercises the playback and cloud screens reached from a device's row on the home screen. Most
 * tests build a harness, sign a user in with one device, tap a row control and open the screen
 * that click started. started() drains the application's queue of started intents and keeps the
 * last match in the static field last. Replay position is observed through EventBus: a test that
 * registers this instance receives seek events whose day and time land in seekHigh and seekLow,
 * which its waits poll. Cloud recordings and paid orders are set up against the harness's local
 * HTTP server.
 */
package com.solvitec.dobynew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.mirelia.network.TestEvent;
import com.solvitec.dobynew.base.LsvtApplication;
import com.solvitec.dobynew.cloud.CloudActivity;
import com.solvitec.dobynew.cloud.CloudPayActivity;
import com.solvitec.dobynew.cloud.CloudVideoActivity;
import com.solvitec.dobynew.cloud.LocalPlayActivity;
import com.solvitec.dobynew.cloud.WebPayActivity;
import com.solvitec.dobynew.cloud.cloudServiceStatus.CloudServiceStatusActivity;
import com.solvitec.dobynew.main.mainHome.MainActivity;
import com.solvitec.dobynew.main.mainHome.devRecord.DevRecordActivity;
import com.solvitec.dobynew.main.mainHome.devShare.DevShareActivity;
import com.solvitec.dobynew.untils.SharePreData;
import com.solvitec.dobynew.untils.SharePrefUtil;
import com.solvitec.dobynew.untils.TimeRuleView;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

/** SD-card playback, the device's cloud switch, sharing, the cloud panel, buying a plan, cloud status. */
@RunWith(RobolectricTestRunner.class)
public class PlaybackCloudTest {
    /**
     * Created by fromRow() when a test has not made one first; a test that needs extra accounts
     * before the row is shown builds it itself.
     */
    private AppHarness harness;
    private MainActivity main;
    /**
     * Written by the EventBus handler and read by wait conditions, hence volatile, so each write
     * is visible to whichever thread reads it.
     */
    private volatile int seekHigh, seekLow;

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        AppHarness.stopDevices();
        harness.stop();
    }

    /** The playback position the replay reports. */
    public void onEventMainThread(TestEvent event) {
        // greenrobot EventBus calls onEventMainThread on the main thread for each TestEvent posted
        // to a registered subscriber, and only the replay seek is kept. highTime packs the day as
        // year << 16 | month << 8 | day with a 1-based month. lowTime is milliseconds since
        // midnight, so 12:30 gives 45,000,000.
        if (event.get_string().equals("com.auvilink.replay.seek")) {
            seekHigh = event.get_bundle().getInt("highTime");
            seekLow = event.get_bundle().getInt("lowTime");
        }
    }

    /** The screen a tap on the device's row control starts. */
    private <T extends Activity> T fromRow(String device, int control, Class<T> screen) throws Exception {
        // Reused when the test already created it, for example to register a second account first.
        if (harness == null) {
            harness = new AppHarness(9999);
        }
        main = harness.mainWithDevices("a@x.y", device + ":0");
        // Draining earlier started intents means open() can only find a screen started by the
        // click below.
        started(null);
        ((RecyclerView) main.findViewById(R.id.recycler_view)).getChildAt(0).findViewById(control).performClick();
        return open(screen);
    }

    /** How many of the screens started since the last call are screen's (the last one in last). */
    private static int started(Class<?> screen) {
        int n = 0;
        // Each call removes every queued intent, matching or not, so a screen counted once is
        // never counted again.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (screen != null && i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) {
                n++;
                // Only the latest match is kept, and that is the one open() builds.
                last = i;
            }
        }
        return n;
    }

    /**
     * Static because started() and open() are static. Every later match overwrites it, so a caller
     * that needs an earlier intent copies it first, as the payment test does.
     */
    private static Intent last;

    /** The screen started last, created and shown. */
    private static <T extends Activity> T open(Class<T> screen) throws Exception {
        // Waits until the screen has been started, since the start may follow asynchronous work.
        AppHarness.awaitTicking(() -> started(screen) > 0);
        // setup() runs create, start and resume on the activity built from that intent and makes
        // it visible.
        return Robolectric.buildActivity(screen, last).setup().get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void sdCardPlaybackListsADayOnTheRulerPlaysSeeksAndChangesDay() throws Exception {
        // Registered here so the seek events of this replay reach onEventMainThread.
        EventBus.getDefault().register(this);
        DevRecordActivity r = fromRow("DEV000000000022", R.id.iv_record_show, DevRecordActivity.class);
        TimeRuleView ruler = r.findViewById(R.id.time_ruler);
        Thread.sleep(1200);
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -1);
        r.findViewById(R.id.btn_select_data).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // MONTH is 0-based, so + 1 gives the calendar month packed into bits 8 to 15; the year
        // sits from bit 16 up and the day in the low byte.
        int high = (day.get(Calendar.YEAR) << 16) | ((day.get(Calendar.MONTH) + 1) << 8) | day.get(Calendar.DAY_OF_MONTH);
        // yesterday's three recordings on the ruler; the noon one plays
        AppHarness.awaitTicking(() -> ((List<?>) ReflectionHelpers.getField(ruler, "mTimeParts")).size() == 3 && seekHigh == high);
        // mTimeParts is the ruler's private list of recordings, read by reflection; the second one
        // starts at 12:30, 45,000 seconds after midnight.
        assertEquals(12 * 3600 + 30 * 60, ((TimeRuleView.TimePart) ((List<?>) ReflectionHelpers.getField(ruler, "mTimeParts")).get(1)).startTime);
        // The seek is in milliseconds, so 12:30 is 45,000,000, and the hidden animation shows that
        // playback began.
        AppHarness.awaitTicking(() -> seekLow >= (12 * 3600 + 30 * 60) * 1000 && !r.findViewById(R.id.iv_play_animation).isShown());
        // 18:15:30 is 65,730 s; a tap in place, down and up at the same point and time, makes the
        // ruler seek to its current time.
        ruler.setCurrentTime(18 * 3600 + 15 * 60 + 30);
        long t = SystemClock.uptimeMillis();
        ruler.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        ruler.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 5, 5, 0));
        // The position must fall in the 18:15 minute, 65,700,000 to 65,760,000 ms.
        AppHarness.awaitTicking(() -> seekLow >= (18 * 3600 + 15 * 60) * 1000 && seekLow < (18 * 3600 + 16 * 60) * 1000);
        // the calendar's own picker opens on the same day, and changes to the day before, with fewer recordings
        r.findViewById(R.id.rl_calendar_select).performClick();
        picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker.getMonth() is 0-based like Calendar.MONTH, so the two compare directly.
        assertEquals(day.get(Calendar.MONTH), picker.getDatePicker().getMonth());
        assertEquals(day.get(Calendar.DAY_OF_MONTH), picker.getDatePicker().getDayOfMonth());
        day.add(Calendar.DAY_OF_MONTH, -1);
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        int before = (day.get(Calendar.YEAR) << 16) | ((day.get(Calendar.MONTH) + 1) << 8) | day.get(Calendar.DAY_OF_MONTH);
        // The day before has two recordings, against three for yesterday.
        AppHarness.awaitTicking(() -> seekHigh == before && ((List<?>) ReflectionHelpers.getField(ruler, "mTimeParts")).size() == 2);
        // a day with no recordings: a drag on its ruler plays nothing of the day before
        r.findViewById(R.id.rl_calendar_select).performClick();
        picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        day.add(Calendar.DAY_OF_MONTH, -8);
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The toast is awaited first, so the empty day has loaded before the ruler is touched.
        AppHarness.awaitTicking(() -> r.getString(R.string.no_video_file).equals(ShadowToast.getTextOfLatestToast()));
        // Cleared so that any seek caused by the tap below shows up as a non-zero value.
        seekHigh = 0;
        // 12:30:30 had a recording on the earlier days, so a seek here would mean the old day's
        // parts were still in use.
        ruler.setCurrentTime(12 * 3600 + 30 * 60 + 30);
        t = SystemClock.uptimeMillis();
        ruler.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        ruler.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 5, 5, 0));
        // 150 rounds of 10 ms looper time and 10 ms real sleep give posted work and background
        // threads about 1.5 s to send a seek before the test asserts that none came.
        for (int i = 0; i < 150; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
            Thread.sleep(10);
        }
        assertEquals(0, seekHigh);
    }

    /** Opened on an event's time (as the event list's replay opens it), then another day picked. */
    @Test
    public void replayOfAnEventsTimeThenAnotherDayPlaysThatDay() throws Exception {
        // Registered before the screen opens, so the first seek is not missed.
        EventBus.getDefault().register(this);
        harness = new AppHarness(9999);
        main = harness.mainWithDevices("a@x.y", "DEV000000000028:0");
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -1);
        // Yesterday's date plus 12:30:30, the time string getIntent() takes to open the replay at
        // an event.
        String time = new SimpleDateFormat("yyyy-MM-dd").format(day.getTime()) + " 12:30:30";
        DevRecordActivity r = Robolectric.buildActivity(DevRecordActivity.class,
                DevRecordActivity.getIntent(main, "DEV000000000028", time, 1)).setup().get();
        // The replay starts within the 12:30 minute, 45,000,000 to 45,060,000 ms.
        AppHarness.awaitTicking(() -> seekLow >= (12 * 3600 + 30 * 60) * 1000 && seekLow < (12 * 3600 + 31 * 60) * 1000);
        r.findViewById(R.id.rl_calendar_select).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        day.add(Calendar.DAY_OF_MONTH, -1);
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        int before = (day.get(Calendar.YEAR) << 16) | ((day.get(Calendar.MONTH) + 1) << 8) | day.get(Calendar.DAY_OF_MONTH);
        // that day's 8:00 and 12:30 recordings: it starts as a day picked on the screen does, at 8:00
        AppHarness.awaitTicking(() -> seekHigh == before && seekLow > 0);
        // 8:00 is 28,800 s, so the position must lie between 28,800,000 and 28,860,000 ms: the new
        // day's first recording, not the event time carried over.
        AppHarness.awaitTicking(() -> seekLow >= 8 * 3600 * 1000 && seekLow < (8 * 3600 + 60) * 1000);
    }

    @Test
    public void playbackScreenSwitchesTheDevicesCloudStorage() throws Exception {
        DevRecordActivity r = fromRow("DEV000000000023", R.id.iv_record_show, DevRecordActivity.class);
        // The status text ends with one marker while cloud storage is off and another once it is
        // on; each switch is awaited because the label does not change at once.
        AppHarness.awaitTicking(() -> text(r, R.id.tv_device_status).endsWith("已禁用"));
        r.findViewById(R.id.btn_open).performClick();
        AppHarness.awaitTicking(() -> text(r, R.id.tv_device_status).endsWith("已启用"));
        r.findViewById(R.id.btn_close).performClick();
        AppHarness.awaitTicking(() -> text(r, R.id.tv_device_status).endsWith("已禁用"));
        // Drained so that only the screen started by the cloud icon is counted.
        started(null);
        r.findViewById(R.id.iv_cloud_open).performClick();
        // Counted straight after the click, so the cloud screen is started within the click.
        assertEquals(1, started(CloudActivity.class));
    }

    @Test
    public void shareWithAUserThenUnshare() throws Exception {
        harness = new AppHarness(9999);
        // The second account must exist before the home screen is built, which is why this test
        // creates the harness and fromRow() reuses it.
        harness.register("b@x.y", "pw2");
        DevShareActivity s = fromRow("DEV000000000024", R.id.iv_share_show, DevShareActivity.class);
        RecyclerView list = s.findViewById(R.id.recycler_view_share);
        ((EditText) s.findViewById(R.id.et_share_name)).setText("nobody@x.y");
        ((EditText) s.findViewById(R.id.et_remark_name)).setText("Dad");
        s.findViewById(R.id.btn_share_start).performClick();
        // An address with no account is refused with the user_unregister toast.
        AppHarness.awaitTicking(() -> s.getString(R.string.user_unregister).equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) s.findViewById(R.id.et_share_name)).setText("b@x.y");
        s.findViewById(R.id.btn_share_start).performClick();
        // The row appears once the share succeeds and shows the account with the remark typed
        // alongside it.
        AppHarness.awaitTicking(() -> list.getChildCount() == 1);
        assertEquals(s.getString(R.string.share_sussess), ShadowToast.getTextOfLatestToast());
        assertEquals("b@x.y", ((TextView) list.getChildAt(0).findViewById(R.id.tv_share_list_account)).getText().toString());
        assertEquals("Dad", ((TextView) list.getChildAt(0).findViewById(R.id.tv_share_list_name)).getText().toString());
        // harness.output is read as UTF-8 text and searched for the command the share sends.
        AppHarness.awaitTicking(() -> harness.output.toString("UTF-8").contains("cmd 103 user"));
        list.getChildAt(0).findViewById(R.id.iv_share_del).performClick();
        // Deleting asks for confirmation in a dialog first.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_del_confirm).performClick();
        AppHarness.awaitTicking(() -> list.getChildCount() == 0);
        assertEquals(s.getString(R.string.delet_share_succ), ShadowToast.getTextOfLatestToast());
        // The unshare likewise shows up in the output, as cmd 104 user.
        AppHarness.awaitTicking(() -> harness.output.toString("UTF-8").contains("cmd 104 user"));
    }

    /** A device's cloud recording at a local time, reported as the device does. */
    private void cloudFile(String device, Calendar at, String path) throws Exception {
        // The time is sent in UTC, so the app must turn it back into local time to put the
        // recording on the right day.
        SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + harness.servers.httpPort() + "/device/cloud_file").openConnection();
        // setDoOutput(true) makes HttpURLConnection send a POST instead of the default GET.
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(("{\"device_id\":\"" + device + "\",\"path\":\"" + path + "\",\"create_time\":\"" + utc.format(at.getTime()) + "\"}")
                    .getBytes(StandardCharsets.UTF_8));
        }
        // getResponseCode() completes the request, and any status other than 200 fails the test.
        assertEquals(200, c.getResponseCode());
    }

    /** Submits an order for the device as CloudActivity does; returns its id. */
    private String order(String device) throws Exception {
        // request() supplies the listener l and returns the reply as JSON. The user id and token
        // are read from preferences through main, so main must already be set up and signed in.
        return AppHarness.request(l -> LsvtApplication.getMasterRequest().msSubmitCloudOrder("YOUR_ENTERPRISE_ID", 1, device,
                SharePrefUtil.getString(main, SharePreData.USERID, ""), "pw1", SharePrefUtil.getString(main, SharePreData.USERTOKEN, ""), l))
                .getString("order_id");
    }

    @Test
    public void cloudPanelShowsTodaysVideosDatesAndPlaysOne() throws Exception {
        harness = new AppHarness(9999);
        main = harness.mainWithDevices("a@x.y", "DEV000000000025:0");
        // Marking the order paid gives the device an active plan, so the panel shows its open
        // state.
        assertTrue(harness.servers.markPaid(order("DEV000000000025")));
        Calendar now = Calendar.getInstance();
        Calendar other = (Calendar) now.clone();
        // Another day of the current month at noon: the 1st, or the 2nd when today is the 1st, so
        // the two recordings never share a day.
        other.set(Calendar.DAY_OF_MONTH, now.get(Calendar.DAY_OF_MONTH) == 1 ? 2 : 1);
        other.set(Calendar.HOUR_OF_DAY, 12);
        cloudFile("DEV000000000025", now, "http://127.0.0.1/today.mp4");
        cloudFile("DEV000000000025", other, "http://127.0.0.1/other.mp4");
        ((RecyclerView) main.findViewById(R.id.recycler_view)).getChildAt(0).findViewById(R.id.iv_main_cloud).performClick();
        CloudActivity cloud = open(CloudActivity.class);
        LinearLayout videos = cloud.findViewById(R.id.ll_cloud_video_item);
        LinearLayout dates = cloud.findViewById(R.id.ll_cloud_date_list);
        // Today's list holds only today's recording, while the date list has one row for each day
        // with recordings.
        AppHarness.awaitTicking(() -> videos.getChildCount() == 1 && dates.getChildCount() == 2);
        assertTrue(cloud.findViewById(R.id.ll_open_cloud).isShown());
        // No zero padding here: month and day are written as plain numbers, such as 3 rather than
        // 03.
        String otherDate = other.get(Calendar.YEAR) + "-" + (other.get(Calendar.MONTH) + 1) + "-" + other.get(Calendar.DAY_OF_MONTH);
        // The order of the date list is not fixed, so the row whose text matches is picked.
        TextView otherRow = (TextView) dates.getChildAt(((TextView) dates.getChildAt(0)).getText().toString().equals(otherDate) ? 0 : 1);
        assertEquals(otherDate, otherRow.getText().toString());
        // the calendar's day of the other recording lists its video
        View cal = cloud.findViewById(R.id.cal);
        Calendar first = (Calendar) other.clone();
        first.set(Calendar.DAY_OF_MONTH, 1);
        // The cell index in the month grid is the weekday offset of the 1st from Sunday plus day -
        // 1. If the 1st is a Wednesday (offset 3) and the day is the 2nd, cell 4 is column 4 of
        // the first week.
        int cell = first.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY + other.get(Calendar.DAY_OF_MONTH) - 1;
        // The tap assumes the calendar is 7 equal columns by 8 equal rows with the weeks starting
        // on the third row, and it aims at the centre of the cell.
        float x = (cell % 7 + 0.5f) * cal.getWidth() / 7, y = (2 + cell / 7 + 0.5f) * cal.getHeight() / 8;
        long t = SystemClock.uptimeMillis();
        cal.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        cal.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
        // Padded yyyy-MM-dd, the form that the video row's text contains.
        String otherDay = new SimpleDateFormat("yyyy-MM-dd").format(other.getTime());
        AppHarness.awaitTicking(() -> videos.getChildCount() == 1 && ((TextView) videos.getChildAt(0)).getText().toString().contains(otherDay));
        // the other date's row opens its videos, and a video plays
        otherRow.performClick();
        CloudVideoActivity dayVideos = open(CloudVideoActivity.class);
        LinearLayout list = dayVideos.findViewById(R.id.ll_cloud_video_item);
        AppHarness.awaitTicking(() -> list.getChildCount() == 1);
        list.getChildAt(0).performClick();
        LocalPlayActivity player = open(LocalPlayActivity.class);
        // The player receives the recording's path exactly as it was posted.
        assertEquals("http://127.0.0.1/other.mp4", shadowOf((VideoView) player.findViewById(R.id.video_view)).getVideoURIString());
    }

    @Test
    public void buyingAPlanEndsUnpaid() throws Exception {
        CloudActivity cloud = fromRow("DEV000000000026", R.id.iv_main_cloud, CloudActivity.class);
        ListView products = cloud.findViewById(R.id.cloud_lv);
        // Three products are listed once the catalogue has loaded.
        AppHarness.awaitTicking(() -> products.getAdapter() != null && products.getAdapter().getCount() == 3);
        assertTrue(cloud.findViewById(R.id.ll_support_cloud_not_open).isShown());
        // getView with no recycled view builds the first product's row afresh, so its buy button
        // can be clicked without the list laying it out.
        products.getAdapter().getView(0, null, products).findViewById(R.id.btn_buy).performClick();
        CloudPayActivity pay = open(CloudPayActivity.class);
        pay.findViewById(R.id.tv_paypal).performClick();
        WebPayActivity approval = open(WebPayActivity.class);
        // Kept now because later open() calls overwrite last; it identifies the request when the
        // result is handed back.
        Intent web = last;
        WebView page = approval.findViewById(R.id.web_pay);
        String url = shadowOf(page).getLastLoadedUrl();
        // The message argument prints the URL if the check fails.
        assertTrue(url, url.contains("/paypal/approve?payment_id=PAY-"));
        // PayPal sends the browser back with the payment; the server answers unpaid
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, url.replace("payment_id", "paymentId") + "&PayerID=P1");
        // The return URL goes to the page's client, which closes the approval screen.
        AppHarness.awaitTicking(approval::isFinishing);
        // -1 is Activity.RESULT_OK: the approval screen finished normally even though the payment
        // is then reported unpaid.
        assertEquals(-1, shadowOf(approval).getResultCode());
        // The result is handed to the payment screen by hand, with the intent it started and no
        // data.
        shadowOf(pay).receiveResult(web, -1, null);
        assertEquals("付款失败！", ShadowToast.getTextOfLatestToast());
        // The success button stays hidden, so the unpaid reply is not shown as a success.
        assertTrue(!pay.findViewById(R.id.btn_success).isShown());
    }

    @Test
    public void cloudPanelLeadsToTheServiceStatus() throws Exception {
        CloudActivity cloud = fromRow("DEV000000000027", R.id.iv_main_cloud, CloudActivity.class);
        cloud.findViewById(R.id.iv_cloud_details).performClick();
        CloudServiceStatusActivity s = open(CloudServiceStatusActivity.class);
        LinearLayout rows = s.findViewById(R.id.ll_cloud_subscribed);
        // No order was paid for this device, so the list holds a single row saying the service is
        // not open.
        AppHarness.awaitTicking(() -> rows.getChildCount() == 1);
        assertEquals(s.getString(R.string.cloud_not_open), ((TextView) rows.getChildAt(0)).getText().toString());
    }
}
