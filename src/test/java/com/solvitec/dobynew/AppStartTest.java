/*
 * Robolectric tests of start-up against the local servers: the launcher resolves to LoginActivity,
 * a registered user's login opens MainActivity and saves the session, and a wrong password keeps
 * the form with the server's message. Each test gets a fresh AppHarness in setUp and stops it in
 * tearDown, so no server port or property carries over. launcherShowsLoginForm also walks the view
 * tree for its visible text and writes a picture and a text file under target/screens.
 */
package com.solvitec.dobynew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.solvitec.dobynew.login.LoginActivity;
import com.solvitec.dobynew.main.mainHome.MainActivity;
import com.solvitec.dobynew.untils.SharePreData;
import com.solvitec.dobynew.untils.SharePrefUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;

/**
 * The start as the host does it: the manifest's launcher activity, then logging in against the
 * replacement servers. The README's start command runs launcherShowsLoginForm, which leaves the
 * first screen in target/screens/ (start.png, and its visible text in start.txt).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    private AppHarness harness;

    @Before
    public void setUp() throws Exception {
        // The servers are started with push port -1, the same as in the other tests.
        harness = new AppHarness(-1);
    }

    @After
    public void tearDown() {
        harness.stop();
    }

    @Test
    public void launcherShowsLoginForm() throws Exception {
        Activity activity = AppHarness.launch();
        assertTrue(activity instanceof LoginActivity);
        StringBuilder text = new StringBuilder();
        // The text is collected and the screenshot written before the assertions, so the files
        // exist even when an assertion fails.
        visibleText(activity.getWindow().getDecorView(), text);
        screenshot(activity, text.toString());
        assertTrue(activity.findViewById(R.id.et_login_account).isShown());
        assertTrue(activity.findViewById(R.id.et_login_pwd).isShown());
        // The collected text is the failure message, which shows what the screen did display.
        assertTrue(text.toString(), text.toString().contains(activity.getString(R.string.login_btn)));
        assertTrue(text.toString().contains(activity.getString(R.string.login_to_register)));
        assertTrue(text.toString().contains(activity.getString(R.string.login_forget_pwd)));
    }

    @Test
    public void loggingInOpensMainWithFourTabs() throws Exception {
        // The account must exist on the server before logIn can succeed.
        harness.register("a@x.y", "pw1");
        Activity login = AppHarness.launch();
        Intent next = AppHarness.logIn(login, "a@x.y", "pw1");
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The default of 1 makes the check fail if login never wrote the status.
        assertEquals(0, SharePrefUtil.getInt(login, SharePreData.LOGINSTATUS, 1));
        assertTrue(!SharePrefUtil.getString(login, SharePreData.USERTOKEN, "").isEmpty());
        // The push address saved after login must be the loopback address.
        assertEquals("127.0.0.1", SharePrefUtil.getString(login, SharePreData.USERPUSHIP, ""));
        // setup runs through resume, so the bottom tabs and the home fragment are already created.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        TabLayout tabs = main.findViewById(R.id.bottom_tab_layout);
        assertEquals(4, tabs.getTabCount());
        assertNotNull(main.getSupportFragmentManager().findFragmentById(R.id.home_container));

        // a logged-in user goes straight to MainActivity
        Activity again = AppHarness.launch();
        // The login state persisted in shared preferences, so this launch finishes in onCreate and
        // starts MainActivity directly.
        assertTrue(again.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wrongPasswordStaysWithTheServersMessage() throws Exception {
        harness.register("13800000000", "pw1");
        Activity login = AppHarness.launch();
        ((EditText) login.findViewById(R.id.et_login_account)).setText("13800000000");
        ((EditText) login.findViewById(R.id.et_login_pwd)).setText("nope");
        login.findViewById(R.id.btn_login).performClick();
        // A wrong password does not finish the screen, so the test waits for the toast instead.
        AppHarness.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("wrong user or password", ShadowToast.getTextOfLatestToast());
        // The screen stays open and the login button is enabled again for another try.
        assertTrue(!login.isFinishing() && login.findViewById(R.id.btn_login).isEnabled());
        // A failed login stores no token.
        assertEquals("", SharePrefUtil.getString(login, SharePreData.USERTOKEN, ""));
    }

    /**
     * Depth-first walk: a hidden view and its whole subtree are skipped. A TextView, including an
     * EditText, contributes its text, or its hint when the text is empty, one per line.
     */
    private static void visibleText(View view, StringBuilder out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            CharSequence s = tv.getText().length() > 0 ? tv.getText() : tv.getHint();
            if (s != null && s.length() > 0) {
                out.append(s).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                visibleText(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** target/screens/start.png and start.txt; the picture has pixels under native graphics. */
    private static void screenshot(Activity activity, String text) throws Exception {
        File dir = new File("target/screens");
        dir.mkdirs();
        View root = activity.getWindow().getDecorView();
        // Math.max keeps the bitmap at least 1×1, since createBitmap rejects a zero width or
        // height, as a view that was never laid out would report.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File(dir, "start.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The text file is written as UTF-8, matching the text printed to the console below.
        try (PrintWriter w = new PrintWriter(new File(dir, "start.txt"), StandardCharsets.UTF_8.name())) {
            w.print(text);
        }
        System.out.println("first screen (" + activity.getClass().getSimpleName() + "), target/screens/start.png:\n" + text);
    }
}
