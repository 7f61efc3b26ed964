/*
 * Asks the server for the cloud services of the device in the DEVICEID extra, using the user id,
 * password and token kept in shared preferences. It fills a LinearLayout with one TextView per
 * service. The request runs once from onCreate, after the binding and the device id are set, and
 * the reply callbacks add rows to that same container. An empty list shows a single cloud_not_open
 * row, and a failed request adds a net_error row.
 */
package com.solvitec.dobynew.cloud.cloudServiceStatus;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.mirelia.master.http.OnConnListener;
import com.solvitec.dobynew.R;
import com.solvitec.dobynew.base.LsvtApplication;
import com.solvitec.dobynew.databinding.ActivityCloudServiceStatusBinding;
import com.solvitec.dobynew.untils.SharePreData;
import com.solvitec.dobynew.untils.SharePrefUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The cloud services a device has (cloud/device/query), one row each, or a note that it has none.
 */
public class CloudServiceStatusActivity extends Activity {

    private ActivityCloudServiceStatusBinding cloudServiceStatusBinding;
    private String mDeviceID;

    /**
     * Starts the screen itself, as CloudActivity.getIntent does; the intent is only returned.
     */
    public static Intent getIntent(Context context, String deviceID) {
        Intent intent = new Intent(context, CloudServiceStatusActivity.class);
        intent.putExtra(SharePreData.DEVICEID, deviceID);
        context.startActivity(intent);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cloudServiceStatusBinding = DataBindingUtil.setContentView(this, R.layout.activity_cloud_service_status);
        // Read before the query below sends it; a missing extra gives null.
        mDeviceID = getIntent().getStringExtra(SharePreData.DEVICEID);
        cloudServiceStatusBinding.btnCloudStatusReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        queryCloudServiceStatus();
    }

    private void queryCloudServiceStatus() {
        String userId = SharePrefUtil.getString(this, SharePreData.USERID, "");
        String userPwd = SharePrefUtil.getString(this, SharePreData.USERPWD, "");
        String userToken = SharePrefUtil.getString(this, SharePreData.USERTOKEN, "");
        LsvtApplication.masterRequest.msQueryCloudServiceStatue(userId, userPwd, userToken, mDeviceID, new OnConnListener() {
            @Override
            public void onSuccess(String response) {
                Log.i("MireLiaSDK", "msQueryCloudServiceStatue--> response:" + response);
                try {
                    // The reply must hold a JSON array named list. A missing or malformed one
                    // throws JSONException before the clear below, so the rows already shown stay.
                    JSONArray list = new JSONObject(response).getJSONArray("list");
                    // Cleared only after the list has parsed, so each good reply replaces the
                    // earlier rows instead of appending to them.
                    cloudServiceStatusBinding.llCloudSubscribed.removeAllViews();
                    if (list.length() == 0) {
                        addRow(getResources().getString(R.string.cloud_not_open));
                    }
                    for (int i = 0; i < list.length(); i++) {
                        // Each entry is appended in its string form after the cloud_subscribed
                        // text, so an object entry shows as its JSON text.
                        addRow(getResources().getString(R.string.cloud_subscribed) + list.get(i));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int error, String msg) {
                // Added without clearing, so the error row goes after any rows already shown.
                addRow(getResources().getString(R.string.net_error));
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    private void addRow(String text) {
        TextView textView = new TextView(this);
        textView.setText(text);
        // The padding is in raw pixels, not dp.
        textView.setPadding(24, 24, 24, 24);
        cloudServiceStatusBinding.llCloudSubscribed.addView(textView);
    }
}
