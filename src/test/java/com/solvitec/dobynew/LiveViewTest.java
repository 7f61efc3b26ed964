/*
 * Drives the live-view screen end to end under Robolectric: a scenario signs in a fresh user with
 * one device and taps that row's play control. It then builds the play screen from the intent the
 * home screen started and waits until the loading animation is gone. From there it clicks or
 * touches controls and checks views, toasts, files on external storage, preferences, log entries,
 * or audio passing through the shadowed audio classes. The harness, home screen and play
 * controller are kept in fields so the teardown can stop them. The last test skips all that and
 * drives the renderer alone through a recording GL proxy.
 */
package com.solvitec.dobynew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.example.mirelia.network.GLRenderer;
import com.solvitec.dobynew.device.play.PlayVideoActivity;
import com.solvitec.dobynew.main.mainHome.MainActivity;
import com.solvitec.dobynew.untils.SharePrefUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import javax.microedition.khronos.opengles.GL10;

import p2ptran.sdk.p2ptransdk;

/** Live view of a device from its row, with its controls, against the device stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LiveViewTest {
    private AppHarness harness;
    private MainActivity main;
    /**
     * Set only by play(), and teardown uses it as the sign that a session was opened, so a test
     * that never calls play() leaves teardown with nothing to do.
     */
    private ActivityController<PlayVideoActivity> playing;

    @After
    public void tearDown() {
        if (playing != null) {
            // The activity is wound down first, then the devices, then the harness: the reverse of
            // the order in which play() sets them up.
            playing.pause().stop().destroy();
            AppHarness.stopDevices();
            harness.stop();
        }
    }

    /** The play screen of a new user's device, opened from its row, once it shows live frames. */
    private ActivityController<PlayVideoActivity> play(String device) throws Exception {
        // Each call builds a new harness, so every test gets its own device session and signed-in
        // user.
        harness = new AppHarness(-1);
        // Mounted external storage lets the screen write snapshots, recordings and thumbnails,
        // which the tests then read back from Environment.getExternalStorageDirectory().
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        main = harness.mainWithDevices("a@x.y", device + ":0");
        ((RecyclerView) main.findViewById(R.id.recycler_view)).getChildAt(0).findViewById(R.id.iv_play).performClick();
        // setup() runs create, start and resume and makes the screen visible, so it starts
        // connecting to the device at once.
        playing = Robolectric.buildActivity(PlayVideoActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        // The loading animation hides once frames arrive, which is the test's signal that the
        // stream is live.
        AppHarness.awaitTicking(() -> !playing.get().findViewById(R.id.iv_play_animation).isShown());
        return playing;
    }

    private static void awaitText(Activity a, int id, int string) throws Exception {
        // The whole text is compared with the resource string, so a label carrying any extra
        // prefix or suffix never matches.
        AppHarness.awaitTicking(() -> ((TextView) a.findViewById(id)).getText().toString().equals(a.getString(string)));
    }

    private static void touch(View v, int action) {
        // A single event at (10, 10) with down time and event time both now; a down and an up sent
        // in separate calls make a press and a release.
        v.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 10, 10, 0));
    }

    @Test
    public void liveFramesEndTheLoadingAnimationAndEnableTheControls() throws Exception {
        PlayVideoActivity p = play("DEV000000000013").get();
        // isplaying is static on the activity class, so it is shared by every instance of the play
        // screen.
        assertTrue(PlayVideoActivity.isplaying);
        assertTrue(p.findViewById(R.id.iv_live_setting).isShown() && p.findViewById(R.id.iv_live_share).isShown());
        assertTrue(!p.findViewById(R.id.iv_play_stop).isShown());
    }

    @Test
    public void listenTurnsTheDevicesSoundOnAndOff() throws Exception {
        PlayVideoActivity p = play("DEV000000000014").get();
        AtomicInteger heard = new AtomicInteger();
        // Every buffer the app writes to an AudioTrack adds its byte count, so heard grows only
        // while device sound is being played out.
        ShadowAudioTrack.addAudioDataListener((track, data, format) -> heard.addAndGet(data.length));
        p.findViewById(R.id.layout_voice_control).performClick();
        // Waiting for more than 8000 bytes shows sound is flowing before the ripple is checked.
        AppHarness.awaitTicking(() -> heard.get() > 8000);
        assertTrue(p.findViewById(R.id.ripple).isShown());
        p.findViewById(R.id.layout_voice_control).performClick();
        assertTrue(!p.findViewById(R.id.ripple).isShown());
        // The first 100 ms lets writes already under way finish; the count must then stay
        // unchanged for 300 ms to show the player has stopped, not merely slowed.
        Thread.sleep(100);
        int stopped = heard.get();
        Thread.sleep(300);
        assertEquals(stopped, heard.get());
    }

    @Test
    public void pushToTalkSendsTheMicrophoneWhileHeld() throws Exception {
        PlayVideoActivity p = play("DEV000000000015").get();
        AtomicInteger read = new AtomicInteger();
        // Each read of the shadowed microphone counts once and reports the full requested size, so
        // the app sees a steady stream of audio.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] audioData, int offsetInBytes, int sizeInBytes, boolean isBlocking) {
                read.incrementAndGet();
                return sizeInBytes;
            }
        });
        touch(p.findViewById(R.id.btn_talk), MotionEvent.ACTION_DOWN);
        // More than five reads proves the capture loop runs while Talk is held.
        AppHarness.awaitTicking(() -> read.get() > 5);
        // While Talk is held the voice control shows silence_black, and release restores
        // audio_black.
        assertEquals(R.drawable.silence_black, shadowOf(p.findViewById(R.id.tv_voice_control).getBackground()).getCreatedFromResId());
        touch(p.findViewById(R.id.btn_talk), MotionEvent.ACTION_UP);
        int released = read.get();
        // 200 ms with no new reads shows that capture stopped on release.
        Thread.sleep(200);
        assertEquals(released, read.get());
        assertEquals(R.drawable.audio_black, shadowOf(p.findViewById(R.id.tv_voice_control).getBackground()).getCreatedFromResId());
        // listening, Talk held, and the screen left: the player the press stopped is not stopped again
        p.findViewById(R.id.layout_voice_control).performClick();
        touch(p.findViewById(R.id.btn_talk), MotionEvent.ACTION_DOWN);
        // The test passes only if this pause and resume raise nothing while Talk is still held.
        playing.pause();
        playing.resume();
    }

    @Test
    public void snapshotWritesAJpegOfTheLiveFrame() throws Exception {
        PlayVideoActivity p = play("DEV000000000016").get();
        p.findViewById(R.id.layout_capture).performClick();
        // The toast is read straight after the click with no wait, so it must be shown during the
        // click itself.
        assertEquals(p.getString(R.string.shot_succ), ShadowToast.getTextOfLatestToast());
        File[] shots = new File(Environment.getExternalStorageDirectory(), "HiDoby/image").listFiles();
        assertEquals(1, shots.length);
        assertTrue(shots[0].getName().startsWith("yeelens_") && shots[0].getName().endsWith(".jpg"));
        BitmapFactory.Options size = new BitmapFactory.Options();
        // inJustDecodeBounds reads only the image header, filling outWidth without decoding any
        // pixels.
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(shots[0].getPath(), size);
        // 320 matches the width of the 320 by 180 frame size used in the recording check below.
        assertEquals(320, size.outWidth);
    }

    @Test
    public void recordWritesAnMp4AndItsThumbnail() throws Exception {
        PlayVideoActivity p = play("DEV000000000017").get();
        p.findViewById(R.id.layout_record).performClick();
        // The elapsed-time label appears as soon as recording starts.
        assertTrue(p.findViewById(R.id.tv_show_record_time).isShown());
        File dir = new File(Environment.getExternalStorageDirectory(), "HiDoby/video");
        // 320 * 180 * 3 / 2 = 86400 bytes is one 320x180 frame in a 4:2:0 YUV layout; a first file
        // larger than that means more than a frame's worth was written before recording is
        // stopped.
        AppHarness.awaitTicking(() -> dir.listFiles()[0].length() > 320 * 180 * 3 / 2);
        p.findViewById(R.id.layout_record).performClick();
        // Only .mp4 files are counted, because the thumbnail .jpg sits in the same folder.
        File[] mp4 = dir.listFiles((d, n) -> n.endsWith(".mp4"));
        assertEquals(1, mp4.length);
        // The thumbnail shares the video's base name, with .jpg in place of .mp4.
        assertTrue(new File(dir, mp4[0].getName().replace(".mp4", ".jpg")).length() > 0);
        assertTrue(p.findViewById(R.id.rl_show_saved_live).isShown());
    }

    @Test
    public void resolutionIsReadAndSwitched() throws Exception {
        PlayVideoActivity p = play("DEV000000000018").get();
        // the device starts at standard definition, labelled smooth
        awaitText(p, R.id.tv_clarity_switching, R.string.video_Fluent);
        // Each click toggles to the other definition. The label is awaited rather than read
        // because it may change after the click returns, and the toast names the new mode.
        p.findViewById(R.id.tv_clarity_switching).performClick();
        awaitText(p, R.id.tv_clarity_switching, R.string.video_high);
        assertEquals(p.getString(R.string.switch_to_hd), ShadowToast.getTextOfLatestToast());
        p.findViewById(R.id.tv_clarity_switching).performClick();
        awaitText(p, R.id.tv_clarity_switching, R.string.video_Fluent);
        assertEquals(p.getString(R.string.switch_to_smooth), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void lowBatteryShowsItsLevelAndTheDialog() throws Exception {
        // The battery level is set before play(), so the device reports 15 from the first query.
        p2ptransdk.standInBattery("DEV000000000019", 15);
        PlayVideoActivity p = play("DEV000000000019").get();
        AppHarness.awaitTicking(() -> ((TextView) p.findViewById(R.id.tv_show_power)).getText().toString().equals("15%"));
        assertEquals(15, ((ProgressBar) p.findViewById(R.id.iv_show_power)).getProgress());
        // The same text is stored in preferences under the device id followed by battery.
        assertEquals("15%", SharePrefUtil.getString(p, "DEV000000000019battery", ""));
        // At 15% a dialog opens without any tap, and its confirm button closes it.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btn_sure).performClick();
        assertTrue(!ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void fullScreenTurnsLandscapeAndHeadShakeTurnsTheDevice() throws Exception {
        ActivityController<PlayVideoActivity> c = play("DEV000000000020");
        c.get().findViewById(R.id.layout_screen_play).performClick();
        // The click only requests landscape. Robolectric does not rotate by itself, so the next
        // two lines switch the resource qualifiers and deliver the configuration change.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, c.get().getRequestedOrientation());
        RuntimeEnvironment.setQualifiers("+land");
        c.configurationChange(new Configuration(RuntimeEnvironment.getApplication().getResources().getConfiguration()));
        // The controller may have recreated the activity on the change, so the instance is fetched
        // again afterwards.
        PlayVideoActivity p = c.get();
        AppHarness.awaitTicking(() -> PlayVideoActivity.isplaying);
        assertEquals(View.VISIBLE, p.findViewById(R.id.layout_control_camera).getVisibility());
        assertEquals(View.GONE, p.findViewById(R.id.ll_fuctions).getVisibility());
        // after a pause and the play button, a swipe on the picture still turns the device's head
        c.pause().resume();
        // iv_play_stop restarts the stream after the pause, and the wait confirms it is playing
        // again before the swipe.
        p.findViewById(R.id.iv_play_stop).performClick();
        AppHarness.awaitTicking(() -> PlayVideoActivity.isplaying);
        // The picture is the first child of the video layout, where touches on the video arrive.
        View picture = ((android.view.ViewGroup) p.findViewById(R.id.layOutVideo)).getChildAt(0);
        long t = SystemClock.uptimeMillis();
        // A down at (100, 100), a move to (200, 105) and an up at (250, 105) make a mostly
        // horizontal swipe of 150 pixels over 100 ms.
        picture.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        picture.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 200, 105, 0));
        picture.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 250, 105, 0));
        // ShadowLog keeps every log call, so the entry is found even if it was written on another
        // thread.
        AppHarness.awaitTicking(() -> ShadowLog.getLogsForTag("p2p-i").stream().anyMatch(l -> l.msg.endsWith(":2049")));
        // In landscape, back requests portrait.
        p.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, p.getRequestedOrientation());
    }

    @Test
    public void leavingSavesTheFrameAsTheRowsPicture() throws Exception {
        PlayVideoActivity p = play("DEV000000000021").get();
        // The return button finishes the screen, and the frame on show is saved as the row's
        // picture during that exit.
        p.findViewById(R.id.btn_paly_return).performClick();
        assertTrue(p.isFinishing());
        File thumb = new File(Environment.getExternalStorageDirectory(), "Yeelens/DEV000000000021.jpg");
        assertTrue(thumb.length() > 0);
        // The preference keyed by the bare device id holds the picture's path.
        assertEquals(thumb.getPath(), SharePrefUtil.getString(p, "DEV000000000021", ""));
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(main.findViewById(R.id.swipe_refresh), "mListener")).onRefresh();
        // Advancing the paused main looper by three seconds runs any delayed work the refresh
        // posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        RecyclerView list = main.findViewById(R.id.recycler_view);
        // A BitmapDrawable background shows the row now uses the saved picture.
        AppHarness.awaitTicking(() -> list.getChildCount() == 1 && list.getChildAt(0).findViewById(R.id.iv_play).getBackground() instanceof BitmapDrawable);
    }

    /** Display mode 0 fills the view: a frame is scaled to cover it and centred, wide or tall. */
    @Test
    public void frameFillsTheViewCentred() {
        int[] viewport = new int[4];
        // A proxy GL10 keeps the arguments of the last glViewport call as x, y, width and height,
        // and answers every call with null, so the renderer runs with no real GL context.
        GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[]{GL10.class}, (proxy, m, args) -> {
            if (m.getName().equals("glViewport")) {
                for (int i = 0; i < 4; i++) {
                    viewport[i] = (Integer) args[i];
                }
            }
            return null;
        });
        GLRenderer renderer = new GLRenderer(0, RuntimeEnvironment.getApplication());
        renderer.onSurfaceChanged(gl, 1080, 1920);
        // The zero-filled buffer is sized as a 4:2:0 YUV frame, width * height * 3 / 2 bytes; its
        // content does not affect the viewport.
        renderer.updatePendingFrame(new byte[1280 * 720 * 3 / 2], 1280, 720);
        renderer.onDrawFrame(gl);
        // To cover a 1080x1920 view with a 1280x720 frame, scale = max(1080 / 1280, 1920 / 720) =
        // 2.667. The viewport is therefore 3413 wide and 1920 high, overflowing sideways, and the
        // delta of 1 allows for rounding.
        assertEquals(3413, viewport[2], 1);
        assertEquals(1920, viewport[3]);
        // Centred means x + width / 2 = 540, half the view's width, so x is about -1166.
        assertEquals(540, viewport[0] + viewport[2] / 2, 1);
        // a 4:3 frame in a 16:9 view: the width matches, top and bottom overflow evenly
        renderer.onSurfaceChanged(gl, 1920, 1080);
        renderer.updatePendingFrame(new byte[640 * 480 * 3 / 2], 640, 480);
        renderer.onDrawFrame(gl);
        // Here scale = max(1920 / 640, 1080 / 480) = 3, giving 1920 x 1440, and y + 1440 / 2 = 540
        // puts y at -180.
        assertEquals(1920, viewport[2]);
        assertEquals(1440, viewport[3]);
        assertEquals(540, viewport[1] + viewport[3] / 2, 1);
    }
}
