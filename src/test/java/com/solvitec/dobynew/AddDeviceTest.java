package com.solvitec.dobynew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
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
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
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
 * Jobs 43-48: adding a device from the device list's add button, through the form and each
 * method's screens, against the replacement server and the device stand-in, to the success screen
 * and the new device in the list. The device's part (hearing the sound, reading the QR code,
 * reporting) is played here.
 */
@RunWith(RobolectricTestRunner.class)
public class AddDeviceTest {
    private static final String DEVICE = "DEVA00000001";
    private AppHarness harness;
    private final List<ActivityController<?>> opened = new ArrayList<>();
    private ActivityController<MainActivity> main;
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        harness = new AppHarness(-1);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        connectWifi("Home", 2437, -50);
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
    private void connectWifi(String ssid, int frequency, int rssi) {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("\"" + ssid + "\"");
        shadowOf(info).setFrequency(frequency);
        shadowOf(info).setRssi(rssi);
        shadowOf(info).setLinkSpeed(72);
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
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
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        opened.add(c);
        return c.get();
    }

    /** The screen the given one started, opened as the phone would. */
    private <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return open(cls, intent);
    }

    /** Logged in, on the device list, the add button pressed: the add form, its note closed. */
    private QrCodeAddActivity addForm() throws Exception {
        harness.register("a@x.y", "pw1");
        Intent intent = AppHarness.logIn(AppHarness.launch(), "a@x.y", "pw1");
        main = Robolectric.buildActivity(MainActivity.class, intent).setup();
        opened.add(main);
        main.get().findViewById(R.id.ib_add).performClick();
        QrCodeAddActivity form = next(main.get(), QrCodeAddActivity.class);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_init_next).performClick();
        return form;
    }

    /** The form filled in and the given method's button pressed. */
    private Activity choose(QrCodeAddActivity form, int button, Class<? extends Activity> screen) {
        ((EditText) form.findViewById(R.id.et_name)).setText("Door");
        form.findViewById(button).performClick();
        return next(form, screen);
    }

    /** Runs the main looper, its clock 50 ms on a step, until the condition holds. */
    private static void pass(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 4000; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(50, java.util.concurrent.TimeUnit.MILLISECONDS);
            if (condition.call()) {
                return;
            }
            Thread.sleep(3);
        }
        throw new AssertionError("timed out");
    }

    /** The success screen's Done, then back on the device list, which now holds the device. */
    private void doneAndListed(Activity from) throws Exception {
        AddSucccessActivity success = next(from, AddSucccessActivity.class);
        success.findViewById(R.id.btn_add_success).performClick();
        assertTrue(success.isFinishing());
        main.pause().resume();
        RecyclerView list = main.get().findViewById(R.id.recycler_view);
        AppHarness.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals("Door", ((TextView) list.getChildAt(0).findViewById(R.id.item_title)).getText().toString());
    }

    @Test
    public void addFormFillsWifiAndOpensChosenMethod() throws Exception {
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
        list.getChildAt(1).findViewById(R.id.btn_link).performClick();
        assertEquals("Cafe", ssid.getText().toString());
        assertEquals("cafepw", psw.getText().toString());

        psw.setText("newpw");
        SoundWaveAddActivity sound = (SoundWaveAddActivity) choose(form, R.id.btn_sound, SoundWaveAddActivity.class);
        assertEquals("Cafe", sound.getIntent().getStringExtra(SharePreData.SSID));
        assertEquals("newpw", sound.getIntent().getStringExtra(SharePreData.PSW));
        assertEquals("Door", sound.getIntent().getStringExtra(SharePreData.DEVICENAME));
        assertEquals("newpw", SharePrefUtil.getString(app, "Cafe", ""));
    }

    @Test
    public void wifiListLeavesOut5GHzAndCameraHotSpots() throws Exception {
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
    public void qrCodeAddEndsWithDeviceInList() throws Exception {
        QrCodeAddActivity form = addForm();
        QrCodeActivity qr = (QrCodeActivity) choose(form, R.id.btn_start_qr_code, QrCodeActivity.class);
        // the camera reads the code: random, Wi-Fi, password, user id
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.iv_qr_code)).getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        String[] fields = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText().split("\0");
        assertEquals(Arrays.asList("Home", "homepw", SharePrefUtil.getString(app, SharePreData.USERID, "")),
                Arrays.asList(fields).subList(1, 4));
        qr.findViewById(R.id.btn_start_qr_code).performClick();
        // it joins that Wi-Fi and reports the random to the server, which the app polls
        harness.report("/device/check_code", "{\"device_id\":\"" + DEVICE + "\",\"device_type\":2,\"check_code\":\"" + fields[0] + "\"}");
        pass(() -> qr.isFinishing());
        doneAndListed(qr);
    }
}
