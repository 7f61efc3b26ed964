/*
 * Drives the account flows end to end under Robolectric: each test builds an AppHarness, walks the
 * real activities by clicking views and typing into fields, and checks the toasts, started
 * intents, shared preferences and server replies that follow. Screens are chained by taking the
 * intent the previous activity started and building the next activity from it, so each step
 * depends on the click before it. Background work is awaited through AppHarness.await, while
 * idling the main looper runs work posted to the UI thread. Every test sets the harness field,
 * tearDown stops it, and two tests stop and replace it partway through.
 */
package com.solvitec.dobynew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.solvitec.dobynew.base.LsvtApplication;
import com.solvitec.dobynew.country.CountryCodeActivity;
import com.solvitec.dobynew.login.LoginActivity;
import com.solvitec.dobynew.login.recover.RecoverPwdActivity;
import com.solvitec.dobynew.login.register.RegisterActivity;
import com.solvitec.dobynew.main.mainHome.MainActivity;
import com.solvitec.dobynew.main.mainMine.cloudOrder.CloudOrderActivity;
import com.solvitec.dobynew.main.mainMine.modifyDevPsw.ModifyDevPswActivity;
import com.solvitec.dobynew.untils.DeviceTypeData;
import com.solvitec.dobynew.untils.SharePreData;
import com.solvitec.dobynew.untils.SharePrefUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Register, recover, change the password, forced logout, update check, cloud orders. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    /**
     * Set at the start of every test and stopped in tearDown; a test that swaps it must stop the
     * old one first, as updateCheckComparesVersionsPartByPart does.
     */
    private AppHarness harness;

    @After
    public void tearDown() {
        // Devices added during a test are dropped first, so the next test does not find them
        // already connected.
        com.example.mirelia.network.DeviceUtils.deleteAllDevice();
        // Runs the main-thread work posted by the deletion and by the test before the harness goes
        // away.
        shadowOf(Looper.getMainLooper()).idle();
        harness.stop();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Polls until the newest toast's text equals the given string resource; a toast with any other
     * text keeps it waiting until await gives up.
     */
    private static void toast(Context c, int text) throws Exception {
        AppHarness.await(() -> c.getString(text).equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * The intent is normally the one the login screen started, so the activity starts as it would
     * right after a login; tab 3 is used for the Mine screen and tab 0 for the home list.
     */
    private static MainActivity onTab(Intent main, int tab) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        ((TabLayout) activity.findViewById(R.id.bottom_tab_layout)).getTabAt(tab).select();
        // Selecting a tab only posts the switch, so the looper is idled to show the tab's views
        // before a test clicks them.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The errcode of a login from another phone. */
    private static int login(String user, String pwd) throws Exception {
        // Goes straight to the account request rather than through a screen, so the running
        // activities see no UI change; 0 means the login was accepted and 1004 is what a wrong
        // password returns here.
        return AppHarness.request(l -> LsvtApplication.getMasterRequest().msLogin(user, pwd, SharePreData.APPID, l)).getInt("errcode");
    }

    @Test
    public void registerWithTheCodeTheServerPrints() throws Exception {
        harness = new AppHarness(-1);
        Activity login = AppHarness.launch();
        login.findViewById(R.id.tv_login_register).performClick();
        // The register screen is built from the intent the login screen just started, so this also
        // checks that the link opens that screen.
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        type(register, R.id.register_et_username, "b@mail.com");
        register.findViewById(R.id.tv_get_code).performClick();
        toast(register, R.string.get_code_success);
        type(register, R.id.register_et_pwd, "pw2");
        type(register, R.id.register_et_pwd_again, "pw2");
        // Six zeros is not the code the server sent, so the first attempt must fail with the
        // server's error toast and leave the screen open.
        type(register, R.id.register_et_auth_code, "000000");
        register.findViewById(R.id.btn_register).performClick();
        AppHarness.await(() -> "wrong verification code".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(register.isFinishing());

        // The code the harness captured for this address; the second argument is "1" here and "2"
        // in the recovery test.
        type(register, R.id.register_et_auth_code, harness.printedCode("b@mail.com", "1"));
        register.findViewById(R.id.btn_register).performClick();
        AppHarness.await(register::isFinishing);
        assertEquals(register.getString(R.string.register_success), ShadowToast.getTextOfLatestToast());
        // The new account works at once: logging in on the first screen leads to MainActivity.
        assertEquals(MainActivity.class.getName(), AppHarness.logIn(login, "b@mail.com", "pw2").getComponent().getClassName());
    }

    @Test
    public void recoverAPhoneAccountWithItsCountryCode() throws Exception {
        harness = new AppHarness(-1);
        // The account name carries the country prefix, while the screen is given only the local
        // part and the prefix is picked from the list.
        harness.register("+15551234", "old");
        Activity login = AppHarness.launch();
        login.findViewById(R.id.tv_login_forget_pwd).performClick();
        RecoverPwdActivity recover = Robolectric.buildActivity(RecoverPwdActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        type(recover, R.id.recover_et_username, "5551234");
        recover.findViewById(R.id.rl_country).performClick();
        Intent pick = shadowOf(recover).getNextStartedActivityForResult().intent;
        CountryCodeActivity country = Robolectric.buildActivity(CountryCodeActivity.class, pick).setup().get();
        ((ListView) country.findViewById(R.id.lv_country_code)).performItemClick(null, 3, 3);
        assertEquals(4, shadowOf(country).getResultCode());
        // The picker's result is handed back by hand, since the two activities are not linked by a
        // real activity stack.
        shadowOf(recover).receiveResult(pick, 4, shadowOf(country).getResultIntent());
        // "+1" joined to "5551234" gives "+15551234", the registered account, which is why the
        // recovery code is read for that full name.
        assertEquals("+1", ((TextView) recover.findViewById(R.id.iv_see_acc)).getText().toString());

        recover.findViewById(R.id.tv_get_code).performClick();
        toast(recover, R.string.get_code_success);
        type(recover, R.id.recover_et_pwd, "new");
        type(recover, R.id.recover_et_pwd_again, "new");
        type(recover, R.id.recover_et_auth_code, harness.printedCode("+15551234", "2"));
        recover.findViewById(R.id.btn_recover).performClick();
        AppHarness.await(recover::isFinishing);
        assertEquals(recover.getString(R.string.reset_pwd_success), ShadowToast.getTextOfLatestToast());
        // Checks both sides of the reset: the new password logs in with 0 and the old one now
        // fails with 1004.
        assertEquals(0, login("+15551234", "new"));
        assertEquals(1004, login("+15551234", "old"));
    }

    @Test
    public void changePasswordLogsOutToLogin() throws Exception {
        harness = new AppHarness(-1);
        MainActivity main = onTab(harness.signUpAndLogIn("a@x.y", "pw1"), 3);
        main.findViewById(R.id.rl_modify_psw).performClick();
        ModifyDevPswActivity modify = Robolectric.buildActivity(ModifyDevPswActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        type(modify, R.id.modify_et_old, "nope");
        type(modify, R.id.modify_et_new, "pw2");
        type(modify, R.id.modify_et_again, "pw2");
        modify.findViewById(R.id.btn_modify_psw).performClick();
        // The toast is asserted right after the click, with no wait.
        assertEquals(modify.getString(R.string.error_old_pwd), ShadowToast.getTextOfLatestToast());

        type(modify, R.id.modify_et_old, "pw1");
        // the new password changed after its repeat matched: nothing is sent
        type(modify, R.id.modify_et_new, "pw3");
        modify.findViewById(R.id.btn_modify_psw).performClick();
        // The mismatch note is shown and no request is sent, since new and repeat no longer agree
        // ("pw3" against "pw2").
        assertTrue(modify.findViewById(R.id.modify_pwd_remind).isShown());
        type(modify, R.id.modify_et_new, "pw2");
        modify.findViewById(R.id.btn_modify_psw).performClick();
        AppHarness.await(modify::isFinishing);
        assertEquals(modify.getString(R.string.modify_password_success), ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(modify).getNextStartedActivity().getComponent().getClassName());
        // A LOGINSTATUS of 1 is what the logout writes; the main screen is finished as well, so
        // the user lands on the login screen only.
        assertEquals(1, SharePrefUtil.getInt(modify, SharePreData.LOGINSTATUS, 0));
        assertTrue(main.isFinishing());
        // The changed password is the one the server now holds: logging in with "pw2" reaches
        // MainActivity.
        assertEquals(MainActivity.class.getName(), AppHarness.logIn(AppHarness.launch(), "a@x.y", "pw2").getComponent().getClassName());
    }

    @Test
    public void loginElsewhereForcesLogout() throws Exception {
        // The number given to the harness is 9999 here and -1 in every other test.
        harness = new AppHarness(9999);
        // a Huawei phone whose HMS token the push server holds for the user's device
        org.robolectric.util.ReflectionHelpers.setStaticField(android.os.Build.class, "MANUFACTURER", "HUAWEI");
        MainActivity main = harness.mainWithDevices("a@x.y", "DEV000000000007:0");
        // Delivers a push token as the push service would; the app is expected to send it to the
        // push server for the logged-in user.
        new com.solvitec.dobynew.push.hwPush.HwHmsPushReceiver().onToken(main, "hw-1");
        String user = SharePrefUtil.getString(main, SharePreData.USERID, "");
        // The push server stores the token under the user id with a "0:" prefix in front of it.
        AppHarness.await(() -> "0:hw-1".equals(harness.servers.pushToken(user)));
        assertEquals(0, login("a@x.y", "pw1")); // the same account on another phone
        ((TabLayout) main.findViewById(R.id.bottom_tab_layout)).getTabAt(1).select();
        AppHarness.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btn_sure).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, SharePrefUtil.getInt(main, SharePreData.LOGINSTATUS, 0));
        assertTrue(main.isFinishing());
        // After the forced logout the push server no longer holds a token for this user.
        AppHarness.await(() -> harness.servers.pushToken(user) == null); // the phone's token is unbound
    }

    private static void installedVersion(String name) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Changes the version name Robolectric reports for the app's own package, which is what
        // the update check compares against.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = name;
    }

    private static ImageView dot(MainActivity main) {
        // The dot lives in the custom view of the Mine tab (index 3), so it is looked up there
        // rather than on the activity.
        return ((TabLayout) main.findViewById(R.id.bottom_tab_layout)).getTabAt(3).getCustomView().findViewById(R.id.img_dot);
    }

    @Test
    public void newerVersionShowsDotAndDialog() throws Exception {
        // The second argument is the version the update check is served; "1.0.10" against the
        // installed "1.0.9" is newer.
        harness = new AppHarness(-1, "1.0.10");
        installedVersion("1.0.9");
        MainActivity main = onTab(harness.signUpAndLogIn("a@x.y", "pw1"), 0);
        AppHarness.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_show_update_msg) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) dialog.findViewById(R.id.tv_show_update_msg)).getText().toString().contains("1.0.10"));
        assertEquals(View.VISIBLE, dot(main).getVisibility());
        assertNotNull(dot(main).getDrawable());
        // back from the background, onStart checks again: the open dialog is not stacked
        main.checkNewAPP();
        // The app logs one comparison line per check ending in the result 1; two such lines mean
        // both the onStart check and this one have finished.
        AppHarness.await(() -> ShadowLog.getLogs().stream().filter(l -> l.msg.endsWith("比对结果为：1")).count() == 2);
        // The dialog from the second check, if any, could still be posted after the log line, so
        // the test waits briefly and idles before counting.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one update dialog is showing, so a second check while it is open does not add
        // another.
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.tv_show_update_msg) != null).count());
        dialog.findViewById(R.id.btn_go_update).performClick();
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        // The update button opens the download page in a browser through an ACTION_VIEW intent.
        assertEquals(SharePreData.UPDATE_WEB, web.getDataString());
    }

    @Test
    public void updateCheckComparesVersionsPartByPart() throws Exception {
        harness = new AppHarness(-1, "0.9.99");
        installedVersion("1.0.9");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Compared part by part, 0.9.99 is older than 1.0.9 because 0 < 1 in the first part, so
        // the dot stays INVISIBLE.
        AppHarness.await(() -> dot(main).getVisibility() == View.INVISIBLE);
        // The check also records 0 for "no new version" in its own preferences file; -1 would mean
        // it wrote nothing.
        assertEquals(0, main.getSharedPreferences("NEW_APP_VERSION", 0).getInt("IS_SHOW_NEW_APP", -1));

        harness.stop();
        harness = new AppHarness(-1, "1.0.10"); // 10 > 9, though "1.0.10" < "1.0.9" as text
        main.checkNewAPP();
        AppHarness.await(() -> dot(main).getVisibility() == View.VISIBLE && dot(main).getDrawable() != null);
        AppHarness.await(() -> ShadowDialog.getLatestDialog() != null);
        // The dialog is closed and Robolectric's dialog record cleared, so the next
        // getLatestDialog can only return a dialog from the third check.
        ShadowDialog.getLatestDialog().dismiss();
        ShadowDialog.reset();

        harness.stop();
        harness = new AppHarness(-1, "2.0.0\n"); // five characters, and a line end
        main.checkNewAPP();
        AppHarness.await(() -> ShadowDialog.getLatestDialog() != null);
        // The served text is trimmed before it is stored, so the line end does not end up in the
        // saved version.
        assertEquals("2.0.0", DeviceTypeData.NEWVERSION);
    }

    @Test
    public void mineTabListsTheCloudOrders() throws Exception {
        harness = new AppHarness(-1);
        Intent intent = harness.signUpAndLogIn("a@x.y", "pw1");
        AppHarness.addNamedDevice("DEV000000000001", "Door");
        Context c = RuntimeEnvironment.getApplication();
        String id = SharePrefUtil.getString(c, SharePreData.USERID, "");
        String token = SharePrefUtil.getString(c, SharePreData.USERTOKEN, "");
        // An order is placed for the named device directly on the server, so the list screen has
        // exactly one order to load.
        AppHarness.request(l -> LsvtApplication.getMasterRequest().msSubmitCloudOrder("YOUR_APP_KEY", 2, "DEV000000000001", id, "pw1", token, l));
        MainActivity main = onTab(intent, 3);
        main.findViewById(R.id.rl_cloud_order).performClick();
        CloudOrderActivity orders = Robolectric.buildActivity(CloudOrderActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        LinearLayout list = orders.findViewById(R.id.ll_cloud_order);
        // Rows are added as views once the order list has loaded, so the count of children is
        // polled.
        AppHarness.await(() -> list.getChildCount() == 1);
        String row = ((TextView) list.getChildAt(0)).getText().toString();
        // One row carries the plan name, the device id and the unpaid status text that the order
        // starts with.
        assertTrue(row, row.contains("Cloud 30 days, 1 month") && row.contains("DEV000000000001") && row.contains("未支付"));
    }
}
