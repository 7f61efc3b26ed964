/*
 * Starts ReplacementServers on local ports and collects everything they print in an in-memory
 * buffer. It also points the app's HTTP layer at those servers through a system property. Each
 * test builds one harness and calls stop afterwards, which clears the property and shuts the
 * servers down. The static helpers drive Robolectric: launch resolves the manifest's single
 * launcher activity, logIn fills the login form and waits, and request and await turn
 * MasterRequest's listener callbacks into blocking calls by idling the main looper in a polling
 * loop. Registration reads the verification code back from the buffer, so it only works while the
 * servers print into it.
 */
package com.solvitec.dobynew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.widget.EditText;

import com.mirelia.master.http.HttpUtils;
import com.mirelia.master.http.OnConnListener;
import com.solvitec.dobynew.base.LsvtApplication;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import replacement.ReplacementServers;

/**
 * The replacement servers on this machine, with the app's HTTP pointed at them, and a way to wait
 * for the app's replies on the main looper.
 */
final class AppHarness {
    /**
     * Everything the servers print collects here for the life of the harness. register,
     * printedCode and mainWithDevices search it as UTF-8 text, so lines from earlier in a test can
     * still be matched.
     */
    final ByteArrayOutputStream output = new ByteArrayOutputStream();
    final ReplacementServers servers;

    AppHarness(int pushPort) throws Exception {
        // Autoflush is on so each printed line reaches the buffer at once, before a test searches
        // it. "1.0.0" is the version the update check answers with, as in the two-argument
        // constructor.
        servers = new ReplacementServers(new PrintStream(output, true, "UTF-8"), "1.0.0");
        // HTTP port 0 lets the system pick a free port, which is read back later through httpPort;
        // pushPort is passed on as given.
        servers.start(0, pushPort);
        // The app's requests go to the local server while this property is set; it stays set until
        // stop.
        System.setProperty(HttpUtils.SERVER_PROPERTY, "http://127.0.0.1:" + servers.httpPort());
    }

    void stop() {
        // The property is cleared first so nothing keeps sending requests to the port of servers
        // that are being stopped.
        System.clearProperty(HttpUtils.SERVER_PROPERTY);
        servers.stop();
    }

    /** Runs the main looper until the condition holds (at most 10 s). */
    static void await(Callable<Boolean> condition) throws Exception {
        // 2000 rounds with a 5 ms sleep give about 10 s. idle runs only the tasks already due on
        // the main looper, without moving its clock, so replies posted from other threads get
        // processed before each check.
        for (int i = 0; i < 2000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(5);
        }
        throw new AssertionError("timed out");
    }

    /** The launcher activity, created and shown (a finish in onCreate stops it there, as on a phone). */
    static Activity launch() throws Exception {
        // The intent is limited to this app's package, and the assertion requires exactly one
        // launcher activity to match.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        assertEquals(1, launchers.size());
        // The activity class is loaded by the name the manifest declares, so it follows whatever
        // the launcher entry names.
        Class<?> cls = Class.forName(launchers.get(0).activityInfo.name);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls.asSubclass(Activity.class), main).create();
        // When onCreate has already finished the activity, for example when it forwards a
        // logged-in user, the later lifecycle steps are skipped and callers read the intent it
        // started.
        if (!controller.get().isFinishing()) {
            controller.start().postCreate(null).resume().visible();
        }
        return controller.get();
    }

    /** Logs in on the login screen; returns the intent it starts once the server has answered. */
    static Intent logIn(Activity login, String user, String password) throws Exception {
        ((EditText) login.findViewById(R.id.et_login_account)).setText(user);
        ((EditText) login.findViewById(R.id.et_login_pwd)).setText(password);
        // The click sends the login request, and the await then idles the looper until the screen
        // finishes. A login that never finishes the screen ends in the timeout AssertionError.
        login.findViewById(R.id.btn_login).performClick();
        await(login::isFinishing);
        return shadowOf(login).getNextStartedActivity();
    }

    /** Registers user with password through MasterRequest and the code the server prints. */
    void register(final String user, String password) throws Exception {
        // A one-element array lets the anonymous listener hand the reply back. It is used for both
        // requests, one after the other.
        final JSONObject[] reply = new JSONObject[1];
        OnConnListener listener = new OnConnListener() {
            public void onStart() { }
            public void onSuccess(String s) {
                try {
                    reply[0] = new JSONObject(s);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
            // A failed request is raised as an AssertionError that carries the code and message.
            public void onFailure(int n, String s) { throw new AssertionError(n + " " + s); }
            public void onFinish() { }
        };
        // The "1" here matches the "(task 1)" that the regex below looks for in the server's
        // printed line.
        LsvtApplication.getMasterRequest().msGetVerificationCode(user, "YOUR_SYSTEM_ID", "1", listener);
        await(() -> reply[0] != null);
        Matcher m = Pattern.compile("verification code for " + Pattern.quote(user) + " \\(task 1\\): (\\d{6})")
                .matcher(output.toString("UTF-8"));
        assertTrue(m.find());
        // The reply is cleared so the next await waits for the register reply and does not return
        // on the stale code reply.
        reply[0] = null;
        LsvtApplication.getMasterRequest().msRegister(user, password, "YOUR_SYSTEM_ID", m.group(1), listener);
        await(() -> reply[0] != null);
        assertEquals(0, reply[0].getInt("errcode"));
    }
    /** Runs the main looper with its clock moving on, until the condition holds (at most 10 s). */
    static void awaitTicking(Callable<Boolean> condition) throws Exception {
        // Unlike await, idleFor moves the looper clock forward 10 ms each round, so delayed posts
        // and timers also run. That gives 1000 rounds, about 10 s of real time and 10 s of looper
        // time.
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("timed out");
    }

    /** The reply of one MasterRequest call, once the server has answered. */
    static JSONObject request(java.util.function.Consumer<OnConnListener> call) throws Exception {
        final String[] reply = new String[1];
        call.accept(new OnConnListener() {
            public void onStart() { }
            public void onSuccess(String s) { reply[0] = s; }
            // A failure is turned into JSON so callers read errcode the same way for either
            // outcome; for example, n = 500 gives {"errcode":500}.
            public void onFailure(int n, String s) { reply[0] = "{\"errcode\":" + n + "}"; }
            public void onFinish() { }
        });
        await(() -> reply[0] != null);
        return new JSONObject(reply[0]);
    }

    /** Adds a device ("id:type") to the logged-in user's account, named after its id. */
    static void addDevice(String device) throws Exception {
        android.content.Context app = RuntimeEnvironment.getApplication();
        // "CAM000012:3" splits into id "CAM000012" and type "3", and the name becomes "cam 12"
        // from the id's last two characters. Input without a colon, or an id shorter than two
        // characters, throws.
        String[] d = device.split(":");
        // The user id, password and token come from the shared preferences that logIn writes, so
        // this call belongs after a login. Otherwise they are empty strings.
        assertEquals(0, request(l -> LsvtApplication.getMasterRequest().msAddDevice(com.solvitec.dobynew.untils.SharePrefUtil.getString(app, com.solvitec.dobynew.untils.SharePreData.USERID, ""),
                com.solvitec.dobynew.untils.SharePrefUtil.getString(app, com.solvitec.dobynew.untils.SharePreData.USERPWD, ""), d[0], "admin", d[1], "cam " + d[0].substring(d[0].length() - 2),
                com.solvitec.dobynew.untils.SharePrefUtil.getString(app, com.solvitec.dobynew.untils.SharePreData.USERTOKEN, ""), l)).getInt("errcode"));
    }

    /** user (registered here if new, password pw1) logged in on the launcher with these devices ("id:type") added, on MainActivity's device list. */
    com.solvitec.dobynew.main.mainHome.MainActivity mainWithDevices(String user, String... devices) throws Exception {
        if (!output.toString("UTF-8").contains("registered user " + user + " ")) {
            register(user, "pw1");
        }
        Intent main = logIn(launch(), user, "pw1");
        for (String device : devices) {
            addDevice(device);
        }
        // setup runs the activity through create, start and resume, so the device list is built.
        com.solvitec.dobynew.main.mainHome.MainActivity activity = Robolectric.buildActivity(com.solvitec.dobynew.main.mainHome.MainActivity.class, main).setup().get();
        androidx.recyclerview.widget.RecyclerView list = activity.findViewById(R.id.recycler_view);
        // With no devices, this waits for the empty-list view. Otherwise it waits for at least
        // that many rows and for the row at index devices.length - 1 to show online; earlier rows
        // are not checked.
        awaitTicking(() -> devices.length == 0 ? activity.findViewById(R.id.rl_no_device).isShown()
                : list.getChildCount() >= devices.length && online(list.getChildAt(devices.length - 1)));
        return activity;
    }

    /** Whether a device list row shows its device online. */
    static boolean online(android.view.View row) {
        android.widget.ImageView state = row.findViewById(R.id.is_wake_up);
        // A row counts as online when its state image was created from the wake-up drawable
        // resource.
        return shadowOf(state.getDrawable()).getCreatedFromResId() == R.drawable.bg_point_wakeup;
    }

    /**
     * Stops every device connection, then runs what they left on the main looper: EventBus's main
     * thread poster stays stuck for the next test when its message is dropped with the looper.
     */
    static void stopDevices() {
        // Removing the devices can leave posts on the main looper, and the idle runs them before
        // the test ends.
        com.example.mirelia.network.DeviceUtils.deleteAllDevice();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** As AppHarness(pushPort), with the update check answering newestAppVersion. */
    AppHarness(int pushPort, String newestAppVersion) throws Exception {
        // Same setup as the one-argument constructor, but with a chosen version for the update
        // check.
        servers = new ReplacementServers(new PrintStream(output, true, "UTF-8"), newestAppVersion);
        servers.start(0, pushPort);
        System.setProperty(HttpUtils.SERVER_PROPERTY, "http://127.0.0.1:" + servers.httpPort());
    }

    /** The verification code the server printed last for user and task ("1" register, "2" recover). */
    String printedCode(String user, String task) throws Exception {
        // Unlike register, this loops over every match and keeps the last, so after repeated
        // requests it returns the newest code, or null if none was printed. task goes into the
        // regex unquoted.
        Matcher m = Pattern.compile("verification code for " + Pattern.quote(user) + " \\(task " + task + "\\): (\\d{6})")
                .matcher(output.toString("UTF-8"));
        String code = null;
        while (m.find()) {
            code = m.group(1);
        }
        return code;
    }

    /** A device's own plain-JSON report (README "The replacement servers alone"), e.g. /device/event. */
    void deviceReport(String path, String json) throws Exception {
        // The JSON is posted straight to the server's path, without going through the app, in the
        // way a device would report.
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(
                "http://127.0.0.1:" + servers.httpPort() + path).openConnection();
        // With setDoOutput, HttpURLConnection sends a POST once the output stream is requested.
        c.setDoOutput(true);
        try (java.io.OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes("UTF-8"));
        }
        // getResponseCode completes the exchange; any status other than 200 fails the test.
        assertEquals(200, c.getResponseCode());
    }

    /** Registers and logs in from the launcher; the intent of the MainActivity it starts. */
    Intent signUpAndLogIn(String user, String password) throws Exception {
        register(user, password);
        return logIn(launch(), user, password);
    }

    /** Adds a device to the logged-in user's account as the add-device screens do (add_device). */
    static JSONObject addNamedDevice(String deviceId, String name) throws Exception {
        android.content.Context c = RuntimeEnvironment.getApplication();
        String id = com.solvitec.dobynew.untils.SharePrefUtil.getString(c, com.solvitec.dobynew.untils.SharePreData.USERID, "");
        String pwd = com.solvitec.dobynew.untils.SharePrefUtil.getString(c, com.solvitec.dobynew.untils.SharePreData.USERPWD, "");
        String token = com.solvitec.dobynew.untils.SharePrefUtil.getString(c, com.solvitec.dobynew.untils.SharePreData.USERTOKEN, "");
        // The device password "devpw" and type "0" are fixed. The reply is returned unchecked so
        // callers can assert its errcode themselves.
        return request(l -> LsvtApplication.getMasterRequest().msAddDevice(id, pwd, deviceId, "devpw", "0", name, token, l));
    }
}
