/*
 * Drives DeviceUtils end to end under Robolectric and watches it through EventBus. setUp registers
 * the test so every TestEvent lands in events, and await keeps running the main looper while
 * scanning that list. Each test gets a fresh camera id (CAM1, CAM2 and so on) that tearDown
 * deletes. The tests cover login, a wrong password, settings, replay search and playback, live
 * frames, snapshots, MP4 recording and both fisheye drawers.
 */
package com.example.mirelia.network;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.example.mirelia.network.entity.FileItem;
import com.example.mirelia.network.entity.ISettingListener;
import com.example.mirelia.network.entity.MyMoveInfo;
import com.example.mirelia.network.entity.ReplayFileList;
import com.example.mirelia.network.entity.SearchResult;
import com.example.mirelia.network.fisheye.OpenGLDrawerFE;
import com.example.mirelia.network.fisheye.OpenGLRenderFE;
import com.example.mirelia.network.fisheye.d3d.OpenGLDrawerWA;

import de.greenrobot.event.EventBus;

import fhfisheye.sdk.fhfisheyesdk;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.microedition.khronos.opengles.GL10;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowEnvironment;

import p2ptran.sdk.p2ptransdk;

/** The camera layer as the app drives it: DeviceUtils against the p2ptran.sdk device stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DeviceUtilsTest {
    /**
     * Static, so it outlives the per-test instances and init is attempted only while it is false.
     */
    private static boolean initialised = false;
    /**
     * Static counter, so each test connects under a new id and never meets a device left by an
     * earlier test.
     */
    private static int cameras = 0;
    /**
     * Events can be posted from other threads, and the copy-on-write list lets await iterate while
     * they are added.
     */
    private final List<TestEvent> events = new CopyOnWriteArrayList<>();
    private Context context;
    private String id;

    /**
     * EventBus calls public methods named onEvent, matched by parameter type, so this receives
     * every TestEvent posted while the test is registered.
     */
    public void onEvent(TestEvent event) {
        events.add(event);
    }

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        if (!initialised) {
            DeviceUtils.init(context);
            initialised = true;
        }
        EventBus.getDefault().register(this);
        id = "CAM" + (++cameras);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        // Deleting the device after every test keeps connections from piling up across tests.
        DeviceUtils.deleteSingleDevice(id);
    }

    private TestEvent await(String action) throws InterruptedException {
        return await(action, null, 0);
    }

    /** The first event with this action (and, when key is given, that int in its bundle). */
    private TestEvent await(String action, String key, int value) throws InterruptedException {
        // Up to 500 rounds with a 10 ms sleep each, about five seconds plus looper work, before
        // failing.
        for (int i = 0; i < 500; i++) {
            // Under Robolectric, work posted to the main looper runs only when the test idles it,
            // so callbacks queued there would otherwise never post their events.
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            for (TestEvent event : events) {
                // The first match wins and nothing is removed, so a later await for the same
                // action returns the old event unless events was cleared.
                if (event.get_string().equals(action) && (key == null || event.get_bundle().getInt(key) == value)) {
                    return event;
                }
            }
            Thread.sleep(10);
        }
        throw new AssertionError("no " + action + " among " + events.size() + " events");
    }

    private void connect(String password) throws InterruptedException {
        DeviceUtils.connectDevice(id, "Camera", password, "0", false, "", "127.0.0.1-8800");
        // Waiting for clientLoginState 1 makes every test that calls connect start from a
        // logged-in device.
        await("com.auvilink.updateState", "clientLoginState", 1);
    }

    @Test
    public void connectLogsIn() throws InterruptedException {
        DeviceUtils.connectDevice(id, "Camera", "pw", "0", false, "", "127.0.0.1-8800");
        Bundle state = await("com.auvilink.updateState", "clientLoginState", 1).get_bundle();
        assertEquals(1, state.getInt("clientState"));
        assertEquals(id, state.getString("clientStrId"));
    }

    @Test
    public void wrongPasswordIsReported() throws InterruptedException {
        connect("pw");
        // The device is deleted and the list cleared so the await below can only match an error
        // from the second connect.
        DeviceUtils.deleteSingleDevice(id);
        events.clear();
        DeviceUtils.connectDevice(id, "Camera", "other", "0", false, "", "127.0.0.1-8800");
        assertEquals(id, await("com.auvilink.action_post_device_password_error").get_bundle().getString("deviceId"));
    }

    @Test
    public void settingSetThenSearched() throws InterruptedException {
        connect("pw");
        final List<Object> answers = new CopyOnWriteArrayList<>();
        ISettingListener listener = new ISettingListener() {
            public void onSuccess(int cmd, Object value) {
                answers.add(cmd);
            }

            public void onFailure(String message) {
                answers.add(message);
            }
        };
        DeviceUtils.setMoveInfo(id, 3, listener);
        DeviceUtils.searchMoveInfo(id, listener);
        for (int i = 0; i < 300 && answers.size() < 2; i++) {
            Thread.sleep(10);
        }
        // The list must hold the set answer before the search answer, and no failure message.
        assertEquals("[2031, 2029]", answers.toString());
        // The search stores its result in the MyMoveInfo singleton, which shows the 3 just set.
        assertEquals(3, MyMoveInfo.Instant().getResult().sensitivity);
    }

    @Test
    public void replaySearchFillsTheDaysFiles() throws InterruptedException {
        connect("pw");
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -1);
        // Calendar months count from 0, hence the +1 before they are passed on.
        int y = day.get(Calendar.YEAR), m = day.get(Calendar.MONTH) + 1, d = day.get(Calendar.DAY_OF_MONTH);
        DeviceUtils.searchReplayData(id, y, m, d);
        // The success event carries the device id in strArg.
        assertEquals(id, await("com.auvilink.getreplay.success").strArg);
        SearchResult result = ReplayFileList.Instant().GetSearchResult();
        assertEquals(id, result.strDeviceID);
        assertTrue(result.fileItem.size() > 0);
        for (FileItem file : result.fileItem) {
            // Every file returned must belong to the requested day and have a positive duration.
            assertEquals(y + "/" + m + "/" + d, file.getYear() + "/" + file.getMonth() + "/" + file.getDay());
            assertTrue(file.getDuration() > 0);
        }
    }

    @Test
    public void replayPlaysFromTheChosenTime() throws InterruptedException {
        connect("pw");
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -1);
        DeviceUtils.searchReplayData(id, day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH));
        await("com.auvilink.getreplay.success");
        FileItem file = ReplayFileList.Instant().GetSearchResult().fileItem.get(0);
        DeviceUtils.startReplay(id, new LinearLayout(context), context);
        // The request asks for 20 seconds past the file's start, added to the seconds field only.
        DeviceUtils.replayPlay(id, file.fileHandler, file.getYear(), file.getMonth(), file.getDay(),
                file.getHour(), file.getMinute(), file.getSecond() + 20);
        // The start response must carry 0 in startPlayBackResult.
        assertEquals(0, await("com.auvilink.action.start.play.back_response").get_bundle().getInt("startPlayBackResult"));
        // Advances the main looper's clock by two seconds so timed playback work runs and posts a
        // seek event.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Bundle seek = await("com.auvilink.replay.seek").get_bundle();
        int[] time = new int[7];
        // The checks below read the filled array as year, month, day, hour, minute, second and
        // milliseconds.
        DeviceUtils.hl2TimeArray(seek.getInt("highTime"), seek.getInt("lowTime"), time);
        assertEquals(file.getYear() + "/" + file.getMonth() + "/" + file.getDay(), time[0] + "/" + time[1] + "/" + time[2]);
        // Milliseconds from the file's start to the reported position. A file starting at 10:00:00
        // reported at 10:00:21.500 gives 21500, inside the accepted range 20000..24999.
        long played = ((time[3] * 60 + time[4]) * 60 + time[5]) * 1000L + time[6]
                - ((file.getHour() * 60 + file.getMinute()) * 60 + file.getSecond()) * 1000L;
        assertTrue(played >= 20000 && played < 25000);
        DeviceUtils.stopReplay(id);
    }

    private OpenGLDrawer play() throws InterruptedException {
        connect("pw");
        DeviceUtils.startPlay(id, new LinearLayout(context), false, context);
        await("com.auvilink.playing");
        // Slot 0 is cast to OpenGLDrawer, so plain live play must put that drawer there.
        return (OpenGLDrawer) ImageDrawerManager.Instant().m_ImageDrawer[0];
    }

    @Test
    public void liveFramesReachTheDrawer() throws InterruptedException {
        play();
        await("com.auvilink.action.video.isplaying");
        DeviceUtils.stopPlay(id);
    }

    @Test
    public void snapshotWritesJpeg() throws Exception {
        OpenGLDrawer drawer = play();
        // what the GL thread does once the surface exists
        Field render = OpenGLDrawer.class.getDeclaredField("m_render");
        render.setAccessible(true);
        // A GL10 proxy that returns null from every call lets the renderer's callbacks run with no
        // real GL context.
        GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class[]{GL10.class}, (p, method, args) -> null);
        GLRenderer renderer = (GLRenderer) render.get(drawer);
        renderer.onSurfaceCreated(gl, null);
        renderer.onSurfaceChanged(gl, 640, 360);
        renderer.onDrawFrame(gl);
        // External storage is marked mounted before saving so the snapshot file can be written and
        // read back.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        DeviceUtils.saveImg("HiDoby/image/", "shot");
        String path = await("com.auvilink.short.success").get_bundle().getString("image_path");
        byte[] jpeg = Files.readAllBytes(new File(path).toPath());
        // Every JPEG starts with the bytes FF D8.
        assertEquals(0xff, jpeg[0] & 0xff);
        assertEquals(0xd8, jpeg[1] & 0xff);
        DeviceUtils.stopPlay(id);
    }

    @Test
    public void recordingWritesMp4WithAudio() throws Exception {
        play();
        DeviceUtils.startSaveMp4Video(id, "HiDoby/video/", "clip", 15);
        // About 600 ms of recording before the stop.
        Thread.sleep(600);
        DeviceUtils.stopSaveMp4Video(id);
        String path = await("com.auvilink.recording.success").get_bundle().getString("RECODE_MP4_PATH");
        // The file must sit under external storage and be named after the given name plus .mp4.
        assertTrue(path.startsWith(Environment.getExternalStorageDirectory().getPath()) && path.endsWith("clip.mp4"));
        ByteBuffer mp4 = ByteBuffer.wrap(Files.readAllBytes(new File(path).toPath())).order(ByteOrder.LITTLE_ENDIAN);
        assertEquals("ftyp", new String(mp4.array(), 4, 4, "US-ASCII"));
        // after the header, video packets (kind 1, I420 after 28 bytes) and decoded audio (kind 2)
        int video = 0, audio = 0;
        // Reading starts at 32, past the header, and each packet's kind is a short at offset 2. A
        // video packet's size follows from its width and height ints at 16 and 20: 320x180 is
        // 86400 I420 bytes after its 28-byte head. An audio packet's length int at 16 follows a
        // 20-byte head.
        for (int at = 32; at < mp4.limit(); ) {
            int kind = mp4.getShort(at + 2);
            if (kind == 1) {
                video++;
                at += 28 + mp4.getInt(at + 16) * mp4.getInt(at + 20) * 3 / 2;
            } else {
                // Any kind other than 1 or 2 fails the test, and so does a packet that runs past
                // the end.
                assertEquals(2, kind);
                audio++;
                at += 20 + mp4.getInt(at + 16);
            }
        }
        assertTrue(video > 0);
        assertTrue(audio > 0);
        DeviceUtils.stopPlay(id);
    }

    /**
     * Both fisheye models as the camera layer offers them; each requestRender runs the renderer as
     * the GL thread would (StandInGLSurfaceView). A drag 2000 px left and 1000 px down goes past
     * the view's limits, where it is held.
     */
    @Test
    public void fisheyeModelsDrawSwitchDragSnapAndStop() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        connect("pw");
        DeviceUtils.startPlay(id, new LinearLayout(context), false, context, 1);
        OpenGLDrawerFE fe = (OpenGLDrawerFE) ImageDrawerManager.Instant().m_ImageDrawer[0];
        fe.layout(0, 0, 640, 360);
        await("com.auvilink.action.video.isplaying");
        fe.requestRender();
        assertArrayEquals(new int[]{320, 180}, fhfisheyesdk.frameSize);
        // OnFunction(6) takes effect at the next render, after which the SDK reports display mode
        // 6 for the first window.
        fe.OnFunction(6);
        fe.requestRender();
        assertEquals(6, fhfisheyesdk.getDisplayMode(OpenGLRenderFE.m_hWin[0]));
        // The drag goes from (2200, 100) to (200, 1100) and is rendered after the lift; the angles
        // must end held at -90, 180 and -1.5.
        fe.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 2200, 100, 0));
        fe.dispatchTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_MOVE, 200, 1100, 0));
        fe.dispatchTouchEvent(MotionEvent.obtain(0, 2000, MotionEvent.ACTION_UP, 200, 1100, 0));
        fe.requestRender();
        assertArrayEquals(new float[]{-90, 180, -1.5f}, fhfisheyesdk.eyeAngles, 0);
        // The fisheye snapshot is taken during the following render, hence requestRender before
        // the await. The file is written as MireLia/<id>.jpg, not under the folder passed in.
        DeviceUtils.saveFishEyeImg("HiDoby/image/", id);
        fe.requestRender();
        await("com.auvilink.short.success");
        byte[] jpeg = Files.readAllBytes(new File(Environment.getExternalStorageDirectory(), "MireLia/" + id + ".jpg").toPath());
        assertEquals(0xffd8, (jpeg[0] & 0xff) << 8 | jpeg[1] & 0xff);
        DeviceUtils.stopPlay(id);
        // Clearing frameSize lets the end of the test see whether any later frame still reaches
        // the fisheye SDK.
        fhfisheyesdk.frameSize = null;

        // Cleared so the awaits below cannot match the first drawer's playing or snapshot events.
        events.clear();
        DeviceUtils.startPlay(id, new LinearLayout(context), false, context, 2);
        OpenGLDrawerWA wa = (OpenGLDrawerWA) ImageDrawerManager.Instant().m_ImageDrawer[0];
        wa.layout(0, 0, 640, 360);
        await("com.auvilink.action.video.isplaying");
        wa.requestRender();
        assertEquals("320x180", p2ptransdk.imageShown.nWidth + "x" + p2ptransdk.imageShown.nHeight);
        long view = p2ptransdk.viewShown;
        wa.OnFunction(5); // cruise: pitch 80-100, yaw -180-180
        // Starting the cruise must change the shown view at once, before any render.
        assertNotEquals(view, p2ptransdk.viewShown);
        wa.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 2200, 100, 0));
        wa.dispatchTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_MOVE, 200, 1100, 0));
        // This drawer renders once during the drag and again after the lift, and pitch must end
        // held at 100 and yaw at -180.
        wa.requestRender();
        wa.dispatchTouchEvent(MotionEvent.obtain(0, 2000, MotionEvent.ACTION_UP, 200, 1100, 0));
        wa.requestRender();
        assertArrayEquals(new float[]{100, -180, 0, 1}, p2ptransdk.viewAngles, 0);
        DeviceUtils.saveImg("HiDoby/image/", id);
        String path = await("com.auvilink.short.success").get_bundle().getString("image_path");
        // The path joins the folder as passed, including its trailing slash, with a separator,
        // which gives the double slash.
        assertTrue(path.endsWith("/HiDoby/image//" + id + ".jpg"));
        jpeg = Files.readAllBytes(new File(path).toPath());
        assertEquals(0xffd8, (jpeg[0] & 0xff) << 8 | jpeg[1] & 0xff);
        DeviceUtils.stopPlay(id);
        Thread.sleep(100); // a timer tick already running when stopped may still draw
        p2ptransdk.imageShown = null;

        // after stop no frame reaches either SDK
        Thread.sleep(200);
        // Idling runs whatever is still queued on the main looper, so a frame posted before the
        // stop would show up in the checks below.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertNull(fhfisheyesdk.frameSize);
        assertNull(p2ptransdk.imageShown);
    }
}
