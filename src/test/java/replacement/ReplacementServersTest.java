/*
 * Exercises the replacement servers end to end through the app's MasterRequest client, so each
 * call takes the app's own path to the address that HttpUtils.SERVER_PROPERTY names. Every test
 * gets fresh servers: start() launches them, reads their HTTP port back and points the property at
 * it, and stop() undoes both. Reply gathers one request's callbacks, and await() pumps the main
 * looper until that request finishes. account() builds logged-in users from the verification codes
 * that the servers print, and deviceReport() posts a device's own reports directly, beside
 * MasterRequest.
 */
package replacement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.mirelia.master.http.HttpUtils;
import com.mirelia.master.http.MasterRequest;
import com.mirelia.master.http.OnConnListener;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The replacement servers as the app reaches them: through MasterRequest and the server setting. */
@RunWith(RobolectricTestRunner.class)
public class ReplacementServersTest {
    /**
     * Collects everything the servers print. printedCode searches it, so this must be the stream
     * handed to them in start().
     */
    private final ByteArrayOutputStream output = new ByteArrayOutputStream();
    private ReplacementServers servers;
    private MasterRequest mr;

    /** Records one request's outcome; await() runs the main looper until onFinish. */
    static class Reply implements OnConnListener {
        String body;
        int failure;
        /**
         * Never reset, so each request needs a new Reply; a reused one would return at once with
         * the previous body.
         */
        boolean done;

        public void onSuccess(String s) { body = s; }
        public void onFailure(int n, String s) { failure = n; }
        public void onStart() { }
        public void onFinish() { done = true; }

        JSONObject await() throws Exception {
            // Up to 1000 rounds of 5 ms, about five seconds plus looper time. Each idle() runs
            // what is queued on the main looper, which is where done gets set.
            for (int i = 0; i < 1000 && !done; i++) {
                Thread.sleep(5);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // A failed or timed-out request leaves body null and stops the test here, naming the
            // failure code; the code is 0 if onFailure never ran.
            assertNotNull("request failed with " + failure, body);
            return new JSONObject(body);
        }
    }

    @Before
    public void start() throws Exception {
        // Autoflush writes each printed line through at once, and UTF-8 matches how printedCode
        // decodes the buffer.
        servers = new ReplacementServers(new PrintStream(output, true, "UTF-8"), "1.0.10");
        servers.start(0, -1);
        // Must be set before the first request, since MasterRequest sends to the address this
        // property names.
        System.setProperty(HttpUtils.SERVER_PROPERTY, "http://127.0.0.1:" + servers.httpPort());
        mr = new MasterRequest(RuntimeEnvironment.getApplication());
    }

    @After
    public void stop() {
        System.clearProperty(HttpUtils.SERVER_PROPERTY);
        servers.stop();
    }

    private String printedCode(String user) throws Exception {
        Matcher m = Pattern.compile("verification code for " + Pattern.quote(user) + " \\(task 1\\): (\\d{6})")
                .matcher(output.toString("UTF-8"));
        assertTrue(m.find());
        return m.group(1);
    }

    /** Registers with the printed code and logs in; returns {user_id, user_pass, user_token}. */
    private String[] account(String user) throws Exception {
        Reply r = new Reply();
        mr.msGetVerificationCode(user, "YOUR_SYSTEM_ID", "1", r);
        r.await();
        r = new Reply();
        mr.msRegister(user, "pw1", "YOUR_SYSTEM_ID", printedCode(user), r);
        assertEquals(0, r.await().getInt("errcode"));
        r = new Reply();
        mr.msLogin(user, "pw1", "YOUR_SYSTEM_ID", r);
        JSONObject login = r.await();
        assertEquals(0, login.getInt("errcode"));
        // Ordered as the ms calls take them; for example, deviceList passes u[0], u[1], u[2] as
        // id, password and token.
        return new String[]{login.getString("user_id"), "pw1", login.getString("user_token")};
    }

    private JSONObject deviceList(String[] u) throws Exception {
        Reply r = new Reply();
        mr.msDeviceList(u[0], u[1], u[2], r);
        return r.await();
    }

    private void deviceReport(String path, String json) throws Exception {
        // setDoOutput makes this a POST, and getResponseCode waits for the answer, so the report
        // is handled before the next app request is sent.
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + servers.httpPort() + path).openConnection();
        c.setDoOutput(true);
        OutputStream out = c.getOutputStream();
        out.write(json.getBytes(StandardCharsets.UTF_8));
        out.close();
        assertEquals(200, c.getResponseCode());
    }

    @Test
    public void registerWithPrintedCodeThenLogIn() throws Exception {
        Reply r = new Reply();
        mr.msRegister("b@x.y", "pw", "YOUR_SYSTEM_ID", "000000", r);
        assertEquals(ReplacementServers.WRONG_CODE, r.await().getInt("errcode"));

        String[] a = account("a@x.y");
        r = new Reply();
        // A wrong password gives WRONG_LOGIN and leaves the token from account() usable, as the
        // list call just after shows.
        mr.msLogin("a@x.y", "wrong", "YOUR_SYSTEM_ID", r);
        assertEquals(ReplacementServers.WRONG_LOGIN, r.await().getInt("errcode"));
        assertEquals(0, deviceList(a).getInt("errcode"));

        // After a second successful login, the token held in a is refused with 1100, so each login
        // replaces the token before it.
        r = new Reply();
        mr.msLogin("a@x.y", "pw1", "YOUR_SYSTEM_ID", r);
        r.await();
        assertEquals(1100, deviceList(a).getInt("errcode"));
    }

    @Test
    public void addListRenameShareUnshareDelete() throws Exception {
        String[] a = account("a@x.y");
        String[] b = account("13800000000");
        Reply r = new Reply();
        // Before any device reports check code 654321, the query answers an empty device_id; after
        // the device's POST it answers that device's id.
        mr.msGetWifiConfigResult("YOUR_APP_KEY", a[2], a[0], "654321", r);
        assertEquals("", r.await().getString("device_id"));
        deviceReport("/device/check_code", "{\"device_id\":\"DEV000000000001\",\"device_type\":2,\"check_code\":\"654321\"}");
        r = new Reply();
        mr.msGetWifiConfigResult("YOUR_APP_KEY", a[2], a[0], "654321", r);
        assertEquals("DEV000000000001", r.await().getString("device_id"));

        r = new Reply();
        mr.msAddDevice(a[0], a[1], "DEV000000000001", "admin", "0", "door", a[2], r);
        assertEquals("ok", r.await().getString("errinfo"));
        r = new Reply();
        // The device already belongs to a, so b's try-add answers with the owner's user_id and the
        // push server address, which is the test host.
        mr.msTryAddDevice(b[0], b[1], "DEV000000000001", "admin", "0", "mine", b[2], r);
        JSONObject taken = r.await();
        assertEquals(a[0], taken.getString("user_id"));
        assertEquals("127.0.0.1", taken.getString("pushserver_ip"));

        r = new Reply();
        mr.msModifyDeviceInfo(a[0], a[1], "DEV000000000001", "admin", "porch", a[2], r);
        r.await();
        JSONObject item = deviceList(a).getJSONArray("device_list").getJSONObject(0);
        assertEquals("porch", item.getString("device_name"));
        assertEquals("127.0.0.1", item.getString("pushserver_ip"));

        r = new Reply();
        // Sharing with an account that doesn't exist gives 184; sharing by b's phone number
        // answers with b's user_id.
        mr.msShareDevice(a[0], a[1], "DEV000000000001", "nobody@x.y", "hall", a[2], "APPID", r);
        assertEquals(184, r.await().getInt("errcode"));
        r = new Reply();
        mr.msShareDevice(a[0], a[1], "DEV000000000001", "13800000000", "hall", a[2], "APPID", r);
        assertEquals(b[0], r.await().getString("user_id"));
        // b sees the device under the name given in the share, flagged as shared and naming a's
        // login.
        item = deviceList(b).getJSONArray("device_list").getJSONObject(0);
        assertEquals("hall", item.getString("device_name"));
        assertTrue(item.getBoolean("share"));
        assertEquals("a@x.y", item.getString("shared_by"));

        r = new Reply();
        // Unsharing names b by user id, b[0], not by login name, and it empties b's list.
        mr.msUnShareDevice(a[0], a[1], "DEV000000000001", b[0], a[2], r);
        r.await();
        assertEquals(0, deviceList(b).getJSONArray("device_list").length());

        r = new Reply();
        // Here the result comes as an int in errinfo, not errcode. b no longer has the device and
        // gets NO_DEVICE, while a's own delete gets 0.
        mr.msDeleteDevice(b[0], b[1], "DEV000000000001", b[2], r);
        assertEquals(ReplacementServers.NO_DEVICE, r.await().getInt("errinfo"));
        r = new Reply();
        mr.msDeleteDevice(a[0], a[1], "DEV000000000001", a[2], r);
        assertEquals(0, r.await().getInt("errinfo"));
        assertEquals(0, deviceList(a).getJSONArray("device_list").length());
    }

    @Test
    public void reportedEventsAreListedInPagesAndDeleted() throws Exception {
        String[] a = account("a@x.y");
        Reply r = new Reply();
        mr.msAddDevice(a[0], a[1], "DEV000000000002", "admin", "1", "bell", a[2], r);
        r.await();
        for (int type : new int[]{4, 10, 2}) {
            deviceReport("/device/event", "{\"device_id\":\"DEV000000000002\",\"event_type\":" + type + ",\"event_parameter\":\"80\"}");
        }
        r = new Reply();
        // Page 1 of size 2 holds 2 of the 3 events, newest first (type 2, the last reported), and
        // lastpage 0 means more follow. Page 2 holds the remaining one with lastpage 1.
        mr.msRequestEventList("127.0.0.1", a[0], a[1], "DEV000000000002", a[2], 1, 2, r);
        JSONObject page = r.await();
        assertEquals(2, page.getJSONArray("event_list").length());
        assertEquals(2, page.getJSONArray("event_list").getJSONObject(0).getInt("event_type"));
        assertEquals(0, page.getInt("lastpage"));
        r = new Reply();
        mr.msRequestEventList("127.0.0.1", a[0], a[1], "DEV000000000002", a[2], 2, 2, r);
        page = r.await();
        assertEquals(1, page.getInt("lastpage"));
        // The create_time of the one event on page 2, the oldest, is the key for deleting just
        // that event, which leaves 3 - 1 = 2.
        String time = page.getJSONArray("event_list").getJSONObject(0).getString("create_time");

        r = new Reply();
        mr.msDeleteEvent("127.0.0.1", a[0], a[1], "DEV000000000002", time, a[2], "APPID", r);
        r.await();
        r = new Reply();
        mr.msRequestEventList("127.0.0.1", a[0], a[1], "DEV000000000002", a[2], 1, 10, r);
        assertEquals(2, r.await().getJSONArray("event_list").length());
        r = new Reply();
        mr.msDeleteAllEvent("127.0.0.1", a[0], a[1], "DEV000000000002", a[2], "APPID", r);
        r.await();
        r = new Reply();
        mr.msRequestEventList("127.0.0.1", a[0], a[1], "DEV000000000002", a[2], 1, 10, r);
        assertEquals(0, r.await().getJSONArray("event_list").length());
    }

    @Test
    public void cloudOrderStaysUnpaid() throws Exception {
        String[] a = account("a@x.y");
        Reply r = new Reply();
        mr.msAddDevice(a[0], a[1], "DEV000000000003", "admin", "0", "cam", a[2], r);
        r.await();
        r = new Reply();
        mr.msRequestProductList(5, 1, 1, r);
        int product = r.await().getJSONArray("product_list").getJSONObject(0).getInt("product_id");
        r = new Reply();
        mr.msSubmitCloudOrder("YOUR_ENTERPRISE_ID", product, "DEV000000000003", a[0], a[1], a[2], r);
        String order = r.await().getString("order_id");

        r = new Reply();
        // Neither paying the order directly nor paying the payment_id from the web-pay request
        // settles it; both answer UNPAID, the order stays at status 0 and the device lists no
        // service.
        mr.msPayCloudOrder("YOUR_APP_KEY", order, 1, a[0], a[1], a[2], r);
        assertEquals(ReplacementServers.UNPAID, r.await().getInt("errcode"));
        r = new Reply();
        mr.requestCloudOrderPayWebUrl(order, 0, "YOUR_APP_KEY", a[0], a[1], a[2], r);
        String paymentId = r.await().getString("payment_id");
        r = new Reply();
        mr.requestCloudOrderPay(paymentId, a[0], a[1], a[2], 0, r);
        assertEquals(ReplacementServers.UNPAID, r.await().getInt("errcode"));
        r = new Reply();
        mr.msQueryAllOrder("YOUR_APP_KEY", 1, a[0], a[1], a[2], r);
        assertEquals(0, r.await().getJSONArray("order_list").getJSONObject(0).getInt("status"));
        r = new Reply();
        mr.msQueryCloudServiceStatue(a[0], a[1], a[2], "DEV000000000003", r);
        assertEquals(0, r.await().getJSONArray("list").length());

        // markPaid, called on the servers object rather than sent as a request, is the only step
        // here that settles an order; afterwards the device lists one service.
        assertTrue(servers.markPaid(order));
        r = new Reply();
        mr.msQueryCloudServiceStatue(a[0], a[1], a[2], "DEV000000000003", r);
        assertEquals(1, r.await().getJSONArray("list").length());
    }
}
