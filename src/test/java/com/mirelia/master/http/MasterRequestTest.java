package com.mirelia.master.http;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.net.ConnectivityManager;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MasterRequestTest {
    @Test
    public void noNetworkFailsWithMinus111() {
        Context context = RuntimeEnvironment.getApplication();
        Shadows.shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        final List<String> calls = new ArrayList<>();
        new MasterRequest(context).msLogin("a@b.c", "pw", "app", new OnConnListener() {
            public void onSuccess(String s) { calls.add("success"); }
            public void onFailure(int code, String s) { calls.add("failure " + code); }
            public void onStart() { calls.add("start"); }
            public void onFinish() { calls.add("finish"); }
        });
        assertEquals("[start, failure -111, finish]", calls.toString());
    }
}
