/*
 * Opens single screens the way the app starts them and checks where each one leads. A
 * result-returning country picker is driven by hand from RegisterActivity, and the mine tab of a
 * logged-in MainActivity leads to the password, order and logout screens. mainOnTab registers and
 * logs in on the harness, builds MainActivity from the intent that login returns, and selects a
 * bottom tab. Starts are read from Robolectric's queue, in order, with nextStarted.
 */
package com.solvitec.dobynew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.viewpager.widget.ViewPager;

import com.example.mirelia.network.ddpush.YeePushService;
import com.example.mirelia.network.ddpush.YeePushUtils;
import com.google.android.material.tabs.TabLayout;
import com.solvitec.dobynew.country.CountryCodeActivity;
import com.solvitec.dobynew.login.LoginActivity;
import com.solvitec.dobynew.login.register.RegisterActivity;
import com.solvitec.dobynew.main.localfile.LocalVideoPlayActivity;
import com.solvitec.dobynew.main.localfile.ViewPagerActivity;
import com.solvitec.dobynew.main.mainHome.MainActivity;
import com.solvitec.dobynew.main.mainMine.cloudOrder.CloudOrderActivity;
import com.solvitec.dobynew.main.mainMine.modifyDevPsw.ModifyDevPswActivity;
import com.solvitec.dobynew.untils.SharePreData;
import com.solvitec.dobynew.untils.SharePrefUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.channels.SocketChannel;
import java.nio.charset.StandardCharsets;

/** The screens and the push service of this part, opened from their starters as the app does. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /**
     * Each test creates its own harness, and tearDown stops it.
     */
    private AppHarness harness;

    @After
    public void tearDown() {
        harness.stop();
    }

    /** A logged-in MainActivity on the given tab. */
    private MainActivity mainOnTab(int tab) throws Exception {
        // Only registered users can log in. logIn returns the intent that starts MainActivity, and
        // that intent is used to build it.
        harness.register("a@x.y", "pw1");
        Intent main = AppHarness.logIn(AppHarness.launch(), "a@x.y", "pw1");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        ((TabLayout) activity.findViewById(R.id.bottom_tab_layout)).getTabAt(tab).select();
        // Runs the work that selecting the tab posts, so the tab's views exist before the test
        // looks them up.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return activity;
    }

    private static String nextStarted(Activity activity) {
        // Pops the oldest recorded start, so calls must follow the order of the clicks, one start
        // per click.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void countryPickerAnswersRegister() throws Exception {
        harness = new AppHarness(-1);
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        register.findViewById(R.id.rl_country).performClick();
        Intent pick = shadowOf(register).getNextStartedActivityForResult().intent;
        // The picker is asked for request code 2, passed in the "code" extra.
        assertEquals(2, pick.getIntExtra("code", 0));

        CountryCodeActivity country = Robolectric.buildActivity(CountryCodeActivity.class, pick).setup().get();
        ListView list = country.findViewById(R.id.lv_country_code);
        // Position 3 is the entry whose code the test expects to be +1.
        list.performItemClick(null, 3, 3);
        assertTrue(country.isFinishing());
        // The picker answers with result code 3. The code is also saved to shared preferences.
        assertEquals(3, shadowOf(country).getResultCode());
        Intent data = shadowOf(country).getResultIntent();
        assertEquals("+1", data.getStringExtra("countryCode2"));
        assertEquals("+1", SharePrefUtil.getString(country, "country_code_2", ""));

        // Hands the answer back with the picker's intent, since Robolectric does not route results
        // between activities built separately.
        shadowOf(register).receiveResult(pick, 3, data);
        assertEquals("+1", ((TextView) register.findViewById(R.id.iv_see_acc)).getText().toString());
    }

    @Test
    public void mineTabLeadsToPasswordOrdersAndLogout() throws Exception {
        harness = new AppHarness(-1);
        MainActivity main = mainOnTab(3);
        assertEquals("1.0.0", ((TextView) main.findViewById(R.id.tv_app_version)).getText().toString());
        main.findViewById(R.id.rl_modify_psw).performClick();
        assertEquals(ModifyDevPswActivity.class.getName(), nextStarted(main));
        main.findViewById(R.id.rl_cloud_order).performClick();
        assertEquals(CloudOrderActivity.class.getName(), nextStarted(main));
        main.findViewById(R.id.btn_logout).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(main));
        // Logout stores 1 in LOGINSTATUS, starts the login screen and finishes the main screen.
        assertEquals(1, SharePrefUtil.getInt(main, SharePreData.LOGINSTATUS, 0));
        assertTrue(main.isFinishing());
    }

}
