/*
 * Plays both sides of adding a camera: the app's screens are driven by clicks, while the test acts
 * for the device by decoding the played audio, reading the QR bitmap, sending a UDP answer or
 * reporting through the harness. setUp puts the phone on a 2.4 GHz Wi-Fi named Home with a stored
 * password and GPS on. addForm logs in and opens the add form, choose fills a name and picks a
 * method, and next waits for the following started screen and opens it. pass advances the main
 * looper's clock so timeouts elapse quickly, and doneAndListed ends each successful path on the
 * device list.
 */
package com.solvitec.dobynew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.mirelia.network.DeviceUtils;
import com.example.mirelia.network.entity.ISettingListener;
import com.example.mirelia.network.entity.MyDeviceWifi;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.solvitec.dobynew.base.LsvtApplication;
import com.solvitec.dobynew.main.addDevice.AddSucccessActivity;
import com.solvitec.dobynew.main.addDevice.hotSpotAdd.HotSpotActivity;
import com.solvitec.dobynew.main.addDevice.hotSpotAdd.hotSpotAddLast.HotSpotLastActivity;
import com.solvitec.dobynew.main.addDevice.qrCodeAdd.DetetionActivity;
import com.solvitec.dobynew.main.addDevice.qrCodeAdd.QrCodeActivity;
import com.solvitec.dobynew.main.addDevice.qrCodeAdd.QrCodeAddActivity;
import com.solvitec.dobynew.main.addDevice.soundWaveAdd.SoundWaveAddActivity;
import com.solvitec.dobynew.main.mainHome.MainActivity;
import com.solvitec.dobynew.main.mainHome.PermissionActivity;
import com.solvitec.dobynew.untils.SharePreData;
import com.solvitec.dobynew.untils.SharePrefUtil;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.shadows.ShadowWifiManager;

import java.io.ByteArrayOutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Adding a device from the device list's add button, through the form and each
 * method's screens, against the replacement server and the device stand-in, to the success screen
 * and the new device in the list. The device's part (hearing the sound, reading the QR code,
 * reporting) is played here.
 */
@RunWith(RobolectricTestRunner.class)
public class AddDeviceTest {
    /**
     * Device id used by every method; its hot-spot is named JJL followed by this id.
     */
    private static final String DEVICE = "DEVA00000001";
    private AppHarness harness;
    /**
     * Every controller opened, closed in reverse in tearDown so later screens go before the ones
     * beneath them.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    private ActivityController<MainActivity> main;
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        harness = new AppHarness(-1);
        // GPS is on so the add button goes straight to the form;
        // locationOffShowsPermissionScreenThenForm turns it off.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        connectWifi("Home", 2437);
        // A Wi-Fi password is stored with its SSID as the preference key, and the form reads it
        // back for the connected network.
        SharePrefUtil.putString(app, "Home", "homepw");
    }

    @After
    public void tearDown() {
        for (int i = opened.size() - 1; i >= 0; i--) {
            opened.get(i).pause().stop().destroy();
        }
        shadowOf(Looper.getMainLooper()).idle();
        harness.stop();
    }

    /** The phone on the given Wi-Fi. */
    private void connectWifi(String ssid, int frequency) {
        WifiInfo info = ShadowWifiInfo.newInstance();
        // Android reports UTF-8 SSIDs wrapped in double quotes, so the quotes are added as the app
        // will see them.
        shadowOf(info).setSSID("\"" + ssid + "\"");
        // 2437 and 2412 MHz lie in the 2.4 GHz band and 5180 in the 5 GHz band; tests pick the
        // band through this value.
        shadowOf(info).setFrequency(frequency);
        shadowOf(info).setRssi(-50);
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
        // Both the Wi-Fi manager and the connectivity manager are set, so the phone reads as on
        // Wi-Fi whichever one the app asks.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(ConnectivityManager.TYPE_WIFI,
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    private static ScanResult scan(String ssid, int frequency) {
        ScanResult r = new ScanResult();
        r.SSID = ssid;
        r.frequency = frequency;
        r.capabilities = "[WPA2-PSK-CCMP]";
        return r;
    }

    private <T extends Activity> T open(Class<T> cls, Intent intent) {
        // setup runs the activity through create, start and resume; the controller is kept for
        // tearDown.
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        opened.add(c);
        return c.get();
    }

    /** The next screen started, passing over the settings pages the app opens on the way; or null. */
    private static Intent started() {
        Intent intent;
        do {
            // Intents without a component are implicit, such as settings pages, and are skipped;
            // null means nothing else was started.
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (intent != null && intent.getComponent() == null);
        return intent;
    }

    /** The next screen, once started, opened as the phone would. */
    private <T extends Activity> T next(Class<T> cls) throws Exception {
        // A one-element array lets the lambda store the intent it found.
        Intent[] intent = new Intent[1];
        pass(() -> (intent[0] = started()) != null);
        assertEquals(cls.getName(), intent[0].getComponent().getClassName());
        return open(cls, intent[0]);
    }

    /** Logged in, on the device list, the add button pressed: the add form, its note closed. */
    private QrCodeAddActivity addForm() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class, harness.signUpAndLogIn("a@x.y", "pw1")).setup();
        opened.add(main);
        main.get().findViewById(R.id.ib_add).performClick();
        QrCodeAddActivity form = next(QrCodeAddActivity.class);
        // The form opens with a note dialog whose next button must be pressed before the form is
        // used.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_init_next).performClick();
        return form;
    }

    /** The form filled in and the given method's button pressed. */
    private <T extends Activity> T choose(QrCodeAddActivity form, int button, Class<T> screen) throws Exception {
        ((EditText) form.findViewById(R.id.et_name)).setText("Door");
        // Every method needs a device name; Door is also the name looked for later in the device
        // list.
        form.findViewById(button).performClick();
        return next(screen);
    }

    /** Runs the main looper, its clock 50 ms on a step, until the condition holds (or steps run out). */
    private static boolean pass(Callable<Boolean> condition, int steps) throws Exception {
        for (int i = 0; i < steps; i++) {
            // idleFor moves Robolectric's clock ahead 50 ms so delayed posts come due; 4000 steps
            // cover 200 s of app time, past the 90 s sound timeout.
            shadowOf(Looper.getMainLooper()).idleFor(50, java.util.concurrent.TimeUnit.MILLISECONDS);
            if (condition.call()) {
                return true;
            }
            // The short real sleep gives background threads, such as network and audio, a chance
            // to run.
            Thread.sleep(3);
        }
        return false;
    }

    private static void pass(Callable<Boolean> condition) throws Exception {
        assertTrue("timed out", pass(condition, 4000));
    }

    /** The device's ear: the PCM the app plays. */
    private final ByteArrayOutputStream heard = new ByteArrayOutputStream();

    /**
     * What the device hears once the sound has ended (else null): 100 ms tones at 16 kHz,
     * 1000 Hz + 150 Hz a nibble, 16 the marker around the fields (random, Wi-Fi, password, user).
     */
    private List<String> heardFields() {
        byte[] pcm;
        synchronized (heard) {
            // Copies the bytes under the lock, then decodes the copy outside it.
            pcm = heard.toByteArray();
        }
        List<String> fields = new ArrayList<>();
        ByteArrayOutputStream field = null;
        int high = -1;
        // 3200 bytes are 1600 16-bit samples, which is 100 ms at 16 kHz; a partial tone at the end
        // is ignored.
        for (int t = 0; t + 3200 <= pcm.length; t += 3200) {
            int crossings = 0;
            for (int i = t + 2; i < t + 3200; i += 2) {
                // Compares the high bytes of neighbouring little-endian samples, at odd offsets,
                // to count sign changes.
                if ((pcm[i + 1] < 0) != (pcm[i - 1] < 0)) {
                    crossings++;
                }
            }
            // a tone of f Hz changes sign about f / 5 times in 100 ms
            int symbol = Math.round((crossings - 200) / 30f);
            // A marker closes the field being read and opens the next, so four fields need five
            // markers.
            if (symbol == 16) {
                if (field != null) {
                    fields.add(new String(field.toByteArray(), StandardCharsets.UTF_8));
                }
                field = new ByteArrayOutputStream();
            } else if (high < 0) {
                high = symbol;
            } else {
                field.write(high << 4 | symbol);
                high = -1;
            }
        }
        // Fewer fields means the sound is still playing; any count other than four also gives
        // null.
        return fields.size() == 4 ? fields : null;
    }

    /** The sound-wave screen's prompt confirmed; the device hears the sound to its end. */
    private List<String> hearSound() throws Exception {
        // The listener is added before the prompt is confirmed, so no audio is missed; it receives
        // every AudioTrack write.
        ShadowAudioTrack.addAudioDataListener((track, data, format) -> {
            synchronized (heard) {
                heard.write(data, 0, data.length);
            }
        });
        pass(() -> ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        // heardFields decodes the whole buffer again on each step until four fields have closed.
        pass(() -> heardFields() != null);
        List<String> fields = heardFields();
        // Field 0 is the session's random, returned for the caller; the rest must be the Wi-Fi,
        // its password and the logged-in user's id.
        assertEquals(Arrays.asList("Home", "homepw", SharePrefUtil.getString(app, SharePreData.USERID, "")), fields.subList(1, 4));
        return fields;
    }

    /** The device's answer on the LAN (UDP 6001): its id and the random it heard, device type 2. */
    private static void datagram(String uid, String random) throws Exception {
        // The fixed fields take 26 bytes, so a random of six ASCII bytes fills the 32 exactly; a
        // longer one would not fit the buffer.
        ByteBuffer b = ByteBuffer.allocate(32).order(ByteOrder.LITTLE_ENDIAN);
        // The id is padded with zero bytes or cut to 16.
        b.putShort((short) 0).put((byte) 0).put((byte) 0).put((byte) 0).put(Arrays.copyOf(uid.getBytes(StandardCharsets.US_ASCII), 16))
                .put((byte) 80).putShort((short) 6001).put((byte) 6).put(random.getBytes(StandardCharsets.US_ASCII)).put((byte) 2);
        try (DatagramSocket socket = new DatagramSocket()) {
            socket.send(new DatagramPacket(b.array(), 32, InetAddress.getLoopbackAddress(), 6001));
        }
    }

    /** The success screen's Done, then back on the device list, which now holds the device. */
    private void doneAndListed() throws Exception {
        AddSucccessActivity success = next(AddSucccessActivity.class);
        success.findViewById(R.id.btn_add_success).performClick();
        assertTrue(success.isFinishing());
        // Pausing and resuming main makes it load the device list again.
        main.pause().resume();
        RecyclerView list = main.get().findViewById(R.id.recycler_view);
        AppHarness.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        // RecyclerView creates no child views without a measure and layout pass, so the test runs
        // one by hand at 1080 by 1920.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals("Door", ((TextView) list.getChildAt(0).findViewById(R.id.item_title)).getText().toString());
    }

    @Test
    public void addFormFillsWifiAndOpensChosenMethod() throws Exception {
        // Two stored passwords let the test see the form switch from Home's password to Cafe's.
        SharePrefUtil.putString(app, "Cafe", "cafepw");
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setScanResults(Arrays.asList(scan("Home", 2437), scan("Cafe", 2462)));
        QrCodeAddActivity form = addForm();
        EditText ssid = form.findViewById(R.id.et_wifi_ssid);
        EditText psw = form.findViewById(R.id.et_wifi_psw);
        assertEquals("Home", ssid.getText().toString());
        assertEquals("homepw", psw.getText().toString());

        form.findViewById(R.id.iv_show_select_wifi).performClick();
        RecyclerView list = form.findViewById(R.id.list_wifi_name);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(2, list.getAdapter().getItemCount());
        // Row 1 is Cafe, in scan order.
        list.getChildAt(1).findViewById(R.id.btn_link).performClick();
        assertEquals("Cafe", ssid.getText().toString());
        assertEquals("cafepw", psw.getText().toString());

        // The edited password goes to the next screen and is stored under Cafe in place of cafepw.
        psw.setText("newpw");
        SoundWaveAddActivity sound = choose(form, R.id.btn_sound, SoundWaveAddActivity.class);
        assertEquals("Cafe", sound.getIntent().getStringExtra(SharePreData.SSID));
        assertEquals("newpw", sound.getIntent().getStringExtra(SharePreData.PSW));
        assertEquals("Door", sound.getIntent().getStringExtra(SharePreData.DEVICENAME));
        assertEquals("newpw", SharePrefUtil.getString(app, "Cafe", ""));
    }

    @Test
    public void wifiListLeavesOut5GHzAndCameraHotSpots() throws Exception {
        // Of six scans, the two 5 GHz networks and the hot-spot named JJL plus the device id are
        // left out; JJLshort stays, so the prefix alone does not exclude a network.
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setScanResults(Arrays.asList(
                scan("Home", 2412), scan("Home-5G", 5180), scan("NeighbourNet-5G", 5745),
                scan("JJL" + DEVICE, 2437), scan("JJLshort", 2437), scan("NeighbourNet-24", 2462)));
        QrCodeAddActivity form = addForm();
        form.findViewById(R.id.iv_show_select_wifi).performClick();
        RecyclerView list = form.findViewById(R.id.list_wifi_name);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_name)).getText().toString());
        }
        assertEquals(Arrays.asList("Home", "JJLshort", "NeighbourNet-24"), names);
    }

    @Test
    public void fiveGHzWifiIsConfirmedBeforeAMethodStarts() throws Exception {
        connectWifi("Home", 5180);
        QrCodeAddActivity form = addForm();
        ((EditText) form.findViewById(R.id.et_name)).setText("Door");
        form.findViewById(R.id.btn_sound).performClick();
        // Nothing starts until the 5 GHz warning is confirmed with its next button.
        assertNull(started());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_next).performClick();
        next(SoundWaveAddActivity.class);
    }

    @Test
    public void withoutWifiANetworkPickedFromTheListStartsQrCode() throws Exception {
        SharePrefUtil.putString(app, "Cafe", "cafepw");
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setScanResults(Arrays.asList(scan("Cafe", 2462)));
        WifiInfo none = ShadowWifiInfo.newInstance();
        // A frequency of -1 with a disconnected network info puts the phone on no Wi-Fi, but the
        // scan list still offers Cafe.
        shadowOf(none).setFrequency(-1);
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(none);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(ConnectivityManager.TYPE_WIFI,
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        QrCodeAddActivity form = addForm();
        RecyclerView list = form.findViewById(R.id.list_wifi_name);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // Picking Cafe from the list fills the form even though the phone is not connected to it.
        list.getChildAt(0).findViewById(R.id.btn_link).performClick();
        QrCodeActivity qr = choose(form, R.id.btn_start_qr_code, QrCodeActivity.class);
        assertEquals("Cafe", qr.getIntent().getStringExtra(SharePreData.SSID));
    }

    @Test
    public void qrCodeAddEndsWithDeviceInList() throws Exception {
        QrCodeAddActivity form = addForm();
        QrCodeActivity qr = choose(form, R.id.btn_start_qr_code, QrCodeActivity.class);
        // the camera reads the code: random, Wi-Fi, password, user id
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.iv_qr_code)).getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        String[] fields = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText().split("\0");
        assertEquals(Arrays.asList("Home", "homepw", SharePrefUtil.getString(app, SharePreData.USERID, "")),
                Arrays.asList(fields).subList(1, 4));
        // Pressing the button after the code is shown starts the app asking the server for the
        // device.
        qr.findViewById(R.id.btn_start_qr_code).performClick();
        // it joins that Wi-Fi and reports the random to the server, which the app polls
        harness.deviceReport("/device/check_code", "{\"device_id\":\"" + DEVICE + "\",\"device_type\":2,\"check_code\":\"" + fields[0] + "\"}");
        doneAndListed();
    }

    @Test
    public void soundWaveAddEndsWithDeviceInList() throws Exception {
        Activity sound = choose(addForm(), R.id.btn_sound, SoundWaveAddActivity.class);
        List<String> fields = hearSound();
        // the camera joins that Wi-Fi and answers on the LAN
        datagram(DEVICE, fields.get(0));
        doneAndListed();
    }

    @Test
    public void strayDatagramLeavesServerResultOpen() throws Exception {
        Activity sound = choose(addForm(), R.id.btn_sound, SoundWaveAddActivity.class);
        String random = hearSound().get(0);
        // another camera's answer to another session
        datagram("DEVB00000002", random.equals("123456") ? "654321" : "123456");
        // After a pause the real device reports through the server instead, and adding must still
        // finish.
        Thread.sleep(200);
        harness.deviceReport("/device/check_code", "{\"device_id\":\"" + DEVICE + "\",\"device_type\":2,\"check_code\":\"" + random + "\"}");
        doneAndListed();
    }

    @Test
    public void closedSoundWaveScreenStopsAskingServer() throws Exception {
        Activity sound = choose(addForm(), R.id.btn_sound, SoundWaveAddActivity.class);
        String random = hearSound().get(0);
        // the screen closes while the server's answer to the first ask is on its way
        Thread.sleep(300);
        sound.findViewById(R.id.btn_return_sound).performClick();
        // The controller is taken off the list and destroyed now, so tearDown does not destroy it
        // a second time.
        opened.remove(opened.size() - 1).pause().stop().destroy();
        harness.deviceReport("/device/check_code", "{\"device_id\":\"" + DEVICE + "\",\"device_type\":2,\"check_code\":\"" + random + "\"}");
        // For 50 s of app time no screen may start, and the harness output must not show the
        // device as added.
        assertTrue(!pass(() -> started() != null, 1000));
        assertTrue(!harness.output.toString("UTF-8").contains("added device"));
    }

    /** The hot-spot guide: the phone on the camera's hot-spot, then back on its Wi-Fi; to the list. */
    private void hotSpotAdd(HotSpotActivity guide) throws Exception {
        // The phone joins the camera's hot-spot on 2412 MHz.
        connectWifi("JJL" + DEVICE, 2412);
        // The guide reads the current Wi-Fi when it resumes, so it is paused and resumed to show
        // the hot-spot name.
        opened.get(opened.size() - 1).pause().resume();
        assertEquals("JJL" + DEVICE, ((TextView) guide.findViewById(R.id.tv_hot_spot_wifi)).getText().toString());
        guide.findViewById(R.id.btn_hot_spot_next).performClick();
        next(HotSpotLastActivity.class);
        // the camera takes the Wi-Fi sent to it and logs in through it; the app adds it
        connectWifi("Home", 2437);
        doneAndListed();
    }

    /** The Wi-Fi the device was given, as it answers. */
    private static String deviceWifi() throws Exception {
        final Object[] wifi = new Object[1];
        // Asks the device for its Wi-Fi settings; a failure is ignored, so pass times out instead.
        DeviceUtils.searchDeviceWifi(DEVICE, new ISettingListener() {
            public void onSuccess(int cmd, Object obj) {
                wifi[0] = obj;
            }

            public void onFailure(String msg) {
            }
        });
        pass(() -> wifi[0] != null);
        return ((MyDeviceWifi) wifi[0]).getResult().ssid;
    }

    @Test
    public void hotSpotAddEndsWithDeviceInList() throws Exception {
        hotSpotAdd(choose(addForm(), R.id.btn_hot_spot, HotSpotActivity.class));
        // The camera was given Home, the Wi-Fi chosen on the form.
        assertEquals("Home", deviceWifi());
    }

    @Test
    public void soundWaveTimeoutGoesOnByHotSpotWithSameWifi() throws Exception {
        choose(addForm(), R.id.btn_sound, SoundWaveAddActivity.class);
        hearSound();
        // no camera answers; after 90 s the app offers the hot-spot
        pass(() -> ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_next) != null);
        // The first button accepts the hot-spot offer and the second confirms the dialog that
        // follows.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_next).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        hotSpotAdd(next(HotSpotActivity.class));
        // The hot-spot path reuses the Wi-Fi chosen for sound wave.
        assertEquals("Home", deviceWifi());
    }

    @Test
    public void hotSpotAddTakesOverDeviceOfAnotherUserAndTellsThem() throws Exception {
        // This test needs a harness with a different argument, so the one from setUp is replaced.
        harness.stop();
        harness = new AppHarness(9999);
        harness.register("b@x.y", "pw2");
        // A second user logs in outside the screens and adds the device under the name Old before
        // the first user adds it.
        JSONObject b = AppHarness.request(l -> LsvtApplication.getMasterRequest().msLogin("b@x.y", "pw2", "YOUR_SYSTEM_ID", l));
        String owner = b.getString("user_id");
        assertEquals(0, AppHarness.request(l -> LsvtApplication.getMasterRequest().msAddDevice(owner, "pw2", DEVICE, "admin", "0", "Old",
                b.optString("user_token"), l)).getInt("errcode"));
        hotSpotAdd(choose(addForm(), R.id.btn_hot_spot, HotSpotActivity.class));
        // Waits for the harness output to show a push of cmd 105 to the former owner for this
        // device.
        AppHarness.await(() -> harness.output.toString("UTF-8").contains("push: cmd 105 user " + owner + " device " + DEVICE));
    }

    @Test
    public void wifiDetectionRatesConnectedWifi() throws Exception {
        QrCodeAddActivity form = addForm();
        form.findViewById(R.id.rl_wifi_detetion).performClick();
        DetetionActivity detection = next(DetetionActivity.class);
        assertEquals("Home", ((TextView) detection.findViewById(R.id.tv_wifi_title)).getText().toString());
        // Robolectric's platform gives the signal level from this share, whatever the rssi
        ShadowWifiManager.setSignalLevelInPercent(0.8f);
        detection.findViewById(R.id.btn_detetion).performClick();
        // -50 dBm comes from the rssi set in connectWifi, and 80% comes from the 0.8 share.
        assertEquals("-50 dBm", ((TextView) detection.findViewById(R.id.tv_display_db)).getText().toString());
        assertEquals("80%", ((TextView) detection.findViewById(R.id.tv_ratio)).getText().toString());
        assertEquals(app.getString(R.string.detetion_good), ((TextView) detection.findViewById(R.id.tv_warn_result)).getText().toString());
    }

    @Test
    public void locationOffShowsPermissionScreenThenForm() throws Exception {
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // With GPS off, the add button opens the permission screen instead of the form.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        main = Robolectric.buildActivity(MainActivity.class, harness.signUpAndLogIn("a@x.y", "pw1")).setup();
        opened.add(main);
        main.get().findViewById(R.id.ib_add).performClick();
        PermissionActivity permission = next(PermissionActivity.class);
        permission.findViewById(R.id.btn_open_location).performClick();
        // Location is turned on while the user is away in settings; resuming the permission screen
        // then moves on to the form and finishes it.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        opened.get(opened.size() - 1).pause().resume();
        next(QrCodeAddActivity.class);
        assertTrue(permission.isFinishing());
    }
}
