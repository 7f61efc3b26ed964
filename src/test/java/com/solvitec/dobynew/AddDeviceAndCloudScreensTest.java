package com.solvitec.dobynew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.mirelia.master.http.OnConnListener;
import com.solvitec.dobynew.base.LsvtApplication;
import com.solvitec.dobynew.cloud.LocalPlayActivity;
import com.solvitec.dobynew.cloud.WebPayActivity;
import com.solvitec.dobynew.cloud.cloudServiceStatus.CloudServiceStatusActivity;
import com.solvitec.dobynew.main.addDevice.AddSucccessActivity;
import com.solvitec.dobynew.main.addDevice.hotSpotAdd.HotSpotActivity;
import com.solvitec.dobynew.main.addDevice.hotSpotAdd.hotSpotAddLast.HotSpotLastActivity;
import com.solvitec.dobynew.main.addDevice.qrCodeAdd.DetetionActivity;
import com.solvitec.dobynew.main.addDevice.qrCodeAdd.QrCodeActivity;
import com.solvitec.dobynew.main.addDevice.qrCodeAdd.QrCodeAddActivity;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.shadows.ShadowWifiManager;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.Consumer;

/** Part B's add-device and cloud screens, opened from their starters with the extras the app passes. */
@RunWith(RobolectricTestRunner.class)
public class AddDeviceAndCloudScreensTest {
    private AppHarness harness;
    private Activity host;
    private String userId, userPwd, userToken;

    @Before
    public void setUp() throws Exception {
        harness = new AppHarness(-1);
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        harness.stop();
    }

    private void logIn() throws Exception {
        harness.register("b@x.y", "pw1");
        AppHarness.logIn(AppHarness.launch(), "b@x.y", "pw1");
        userId = SharePrefUtil.getString(host, SharePreData.USERID, "");
        userPwd = SharePrefUtil.getString(host, SharePreData.USERPWD, "");
        userToken = SharePrefUtil.getString(host, SharePreData.USERTOKEN, "");
    }

    /** The activity the starter just asked for, created and shown. */
    private <T extends Activity> T open(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** One MasterRequest call, waited for; returns the reply. */
    static JSONObject call(Consumer<OnConnListener> request) throws Exception {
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

    /** A device on the account with a submitted (unpaid) cloud order; returns the order id. */
    private String deviceWithOrder(String deviceId) throws Exception {
        call(l -> LsvtApplication.getMasterRequest().msAddDevice(userId, userPwd, deviceId, "admin", "0", "Porch", userToken, l));
        return call(l -> LsvtApplication.getMasterRequest().msSubmitCloudOrder("YOUR_ENTERPRISE_ID", 1, deviceId, userId, userPwd, userToken, l)).getString("order_id");
    }

    private void onWifi(String ssid, int rssi, int frequency) {
        ConnectivityManager cm = (ConnectivityManager) host.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("\"" + ssid + "\"");
        shadowOf(info).setRssi(rssi);
        shadowOf(info).setFrequency(frequency);
        shadowOf((WifiManager) host.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
    }

    @Test
    public void qrCodeCarriesTheWifiAndAddsTheDeviceThatReportsIt() throws Exception {
        logIn();
        QrCodeActivity.IntoQrCodeActivity(host, "Door", "HomeWiFi", "secret");
        QrCodeActivity qr = open(host, QrCodeActivity.class);
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.iv_qr_code)).getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
        String[] fields = text.split("\0");
        assertEquals("HomeWiFi secret " + userId, fields[1] + " " + fields[2] + " " + fields[3]);

        // The camera read the code, joined the Wi-Fi and reported the random to the server.
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + harness.servers.httpPort() + "/device/check_code").openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(("{\"device_id\":\"QRCAM0000001\",\"check_code\":\"" + fields[0] + "\",\"device_type\":1}").getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
        qr.findViewById(R.id.btn_start_qr_code).performClick();
        AppHarness.await(qr::isFinishing);
        assertTrue(harness.output.toString("UTF-8").contains("user " + userId + " added device QRCAM0000001"));

        AddSucccessActivity done = open(qr, AddSucccessActivity.class);
        done.findViewById(R.id.btn_add_success).performClick();
        assertTrue(done.isFinishing());
    }

    @Test
    public void hotSpotTakesTheDeviceIdFromTheCameraHotSpot() throws Exception {
        HotSpotActivity.IntoHotSpotActivity(host);
        HotSpotActivity hotSpot = open(host, HotSpotActivity.class);
        hotSpot.findViewById(R.id.btn_hot_spot_next).performClick();
        assertEquals(null, shadowOf(hotSpot).getNextStartedActivity());

        onWifi("JJLCAM000000009", -50, 2412);
        hotSpot.findViewById(R.id.btn_hot_spot_next).performClick();
        Intent last = shadowOf(hotSpot).getNextStartedActivity();
        assertEquals(HotSpotLastActivity.class.getName(), last.getComponent().getClassName());
        assertEquals("CAM000000009", last.getStringExtra(SharePreData.DEVICEID));

        // The add flow's screens close with the success screen.
        AddSucccessActivity.IntoAddSucccessActivity(hotSpot);
        open(hotSpot, AddSucccessActivity.class).onBackPressed();
        assertTrue(hotSpot.isFinishing());
    }

    @Test
    public void detetionJudgesTheChosenWifi() {
        onWifi("HomeWiFi", -85, 2437);
        ShadowWifiManager.setSignalLevelInPercent(0.3f);
        DetetionActivity.intoDetetionActivity(host, "HomeWiFi");
        DetetionActivity detetion = open(host, DetetionActivity.class);
        detetion.findViewById(R.id.btn_detetion).performClick();
        assertEquals("-85 dBm", ((TextView) detetion.findViewById(R.id.tv_display_db)).getText().toString());
        assertEquals(detetion.getString(R.string.detetion_weak), ((TextView) detetion.findViewById(R.id.tv_warn_result)).getText().toString());
    }

    @Test
    public void permissionScreenGoesOnToTheFormOnceLocationIsOn() {
        LocationManager lm = (LocationManager) host.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        ActivityController<PermissionActivity> controller = Robolectric.buildActivity(PermissionActivity.class,
                new Intent(host, PermissionActivity.class)).setup();
        assertFalse(controller.get().isFinishing());

        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        controller.pause().resume();
        assertEquals(QrCodeAddActivity.class.getName(), shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void serviceStatusListsThePaidService() throws Exception {
        logIn();
        String order = deviceWithOrder("CLOUDCAM0001");
        harness.servers.markPaid(order);
        CloudServiceStatusActivity.getIntent(host, "CLOUDCAM0001");
        CloudServiceStatusActivity status = open(host, CloudServiceStatusActivity.class);
        LinearLayout rows = status.findViewById(R.id.ll_cloud_subscribed);
        AppHarness.await(() -> rows.getChildCount() == 1);
        assertEquals(status.getString(R.string.cloud_subscribed) + order, ((TextView) rows.getChildAt(0)).getText().toString());
    }

    @Test
    public void webPayShowsTheApprovalPageAndReportsTheUnpaidOrder() throws Exception {
        logIn();
        String order = deviceWithOrder("CLOUDCAM0002");
        JSONObject pay = call(l -> LsvtApplication.getMasterRequest().requestCloudOrderPayWebUrl(order, 0, "YOUR_APP_KEY", userId, userPwd, userToken, l));
        Intent intent = new Intent(host, WebPayActivity.class).putExtra("WEB_URL", pay.getString("approval_url"));
        WebPayActivity web = Robolectric.buildActivity(WebPayActivity.class, intent).setup().get();
        WebView view = web.findViewById(R.id.web_pay);
        assertEquals(pay.getString("approval_url"), shadowOf(view).getLastLoadedUrl());

        // PayPal sends the browser back with the approved payment; the server still has it unpaid.
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view,
                "https://return.example/?paymentId=" + pay.getString("payment_id") + "&PayerID=P1");
        AppHarness.await(web::isFinishing);
        assertEquals(-1, shadowOf(web).getResultCode());
    }

    @Test
    public void localPlayPlaysTheCloudFile() {
        Intent intent = new Intent(host, LocalPlayActivity.class).putExtra("URI", "http://127.0.0.1/cloud/a.mp4");
        LocalPlayActivity play = Robolectric.buildActivity(LocalPlayActivity.class, intent).setup().get();
        assertEquals("http://127.0.0.1/cloud/a.mp4", shadowOf((VideoView) play.findViewById(R.id.video_view)).getVideoURIString());
    }
}
