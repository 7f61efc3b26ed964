/*
 * Covers the status screen for a device with a paid cloud order. The test registers and logs in a
 * user, adds a device, and submits a cloud order for it. It then marks the order paid directly on
 * the server. Finally it opens CloudServiceStatusActivity through its static starter and checks
 * the one subscribed row.
 */
package com.solvitec.dobynew;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvitec.dobynew.base.LsvtApplication;
import com.solvitec.dobynew.cloud.cloudServiceStatus.CloudServiceStatusActivity;
import com.solvitec.dobynew.untils.SharePreData;
import com.solvitec.dobynew.untils.SharePrefUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The cloud service status screen of a paid device, opened from its starter. */
@RunWith(RobolectricTestRunner.class)
public class CloudServiceStatusTest {
    private AppHarness harness;

    @Before
    public void setUp() throws Exception {
        harness = new AppHarness(-1);
    }

    @After
    public void tearDown() {
        harness.stop();
    }

    @Test
    public void serviceStatusListsThePaidService() throws Exception {
        harness.register("b@x.y", "pw1");
        AppHarness.logIn(AppHarness.launch(), "b@x.y", "pw1");
        // A plain activity serves as the context for reading shared preferences and as the host
        // the starter launches from.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        String userId = SharePrefUtil.getString(host, SharePreData.USERID, "");
        String userPwd = SharePrefUtil.getString(host, SharePreData.USERPWD, "");
        String userToken = SharePrefUtil.getString(host, SharePreData.USERTOKEN, "");
        // The add-device reply is not checked; the order below depends on the device being there.
        AppHarness.request(l -> LsvtApplication.getMasterRequest().msAddDevice(userId, userPwd, "CLOUDCAM0001", "admin", "0", "Porch", userToken, l));
        String order = AppHarness.request(l -> LsvtApplication.getMasterRequest().msSubmitCloudOrder("YOUR_ENTERPRISE_ID", 1, "CLOUDCAM0001", userId, userPwd, userToken, l)).getString("order_id");
        // The order is marked paid on the server side, which skips any payment screens.
        harness.servers.markPaid(order);

        // The starter is called for its effect, and the intent it started is read back from the
        // host.
        CloudServiceStatusActivity.getIntent(host, "CLOUDCAM0001");
        Intent intent = shadowOf(host).getNextStartedActivity();
        CloudServiceStatusActivity status = Robolectric.buildActivity(CloudServiceStatusActivity.class, intent).setup().get();
        LinearLayout rows = status.findViewById(R.id.ll_cloud_subscribed);
        // The row list fills in once the server replies, so the test waits for exactly one row.
        AppHarness.await(() -> rows.getChildCount() == 1);
        // The row text is the subscribed string with the order id appended.
        assertEquals(status.getString(R.string.cloud_subscribed) + order, ((TextView) rows.getChildAt(0)).getText().toString());
    }
}
