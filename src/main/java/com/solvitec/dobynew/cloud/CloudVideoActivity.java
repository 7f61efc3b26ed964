/*
 * Lists the cloud recordings of one device for one local calendar day. onCreate takes the DEVID
 * and DATE extras and uses localTime2UTC to turn the day into UTC start and end strings. It then
 * requests one page of recordings through msQueryCloudVideo. Each entry in the response's
 * file_list becomes a red, clickable TextView that is appended to ll_cloud_video_item. Tapping a
 * row opens LocalPlayActivity with that entry's path in the "URI" extra.
 */
package com.solvitec.dobynew.cloud;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.mirelia.master.http.OnConnListener;
import com.solvitec.dobynew.R;
import com.solvitec.dobynew.base.LsvtApplication;
import com.solvitec.dobynew.untils.DateUtils;
import com.solvitec.dobynew.untils.SharePreData;
import com.solvitec.dobynew.untils.SharePrefUtil;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CloudVideoActivity extends AppCompatActivity {

    LinearLayout ll_cloud_video_item;
    String mDeviceId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cloud_video);
        mDeviceId = getIntent().getStringExtra("DEVID");
        String date = getIntent().getStringExtra("DATE");
        ll_cloud_video_item = findViewById(R.id.ll_cloud_video_item);
        String date_arr[] = localTime2UTC(date);
        // localTime2UTC returns null when DATE is missing or not in yyyy-MM-dd form, and then no
        // query is made and the list stays empty.
        if (date_arr != null && date_arr.length == 2) {
            // Only the first page is requested (index 1, 15 entries), and nothing requests a
            // further page.
            queryCloudVideo(date_arr[0], date_arr[1], 1, 15);
        }
    }

    private void queryCloudVideo(String startTime, String endTime, int index, int num) {
        String userId = SharePrefUtil.getString(CloudVideoActivity.this, SharePreData.USERID, "");
        String userPass = SharePrefUtil.getString(CloudVideoActivity.this, SharePreData.USERPWD, "");
        String userToken = SharePrefUtil.getString(CloudVideoActivity.this, SharePreData.USERTOKEN, "");
        LsvtApplication.masterRequest.msQueryCloudVideo(userId, userPass, mDeviceId, startTime, endTime, index, num, userToken, new OnConnListener() {
            @Override
            public void onSuccess(String response) {
                Log.i("MireLiaSDK", "queryCloudVideo--> response:" + response);
                try {
                    JSONObject object = new JSONObject(response);
                    // getJSONArray throws when "file_list" is absent, which the catch below
                    // swallows. An empty array simply adds no rows.
                    JSONArray file_list = object.getJSONArray("file_list");
                    if(file_list.length() > 0){
                        for(int i = 0; i < file_list.length(); i++){
                            JSONObject o = file_list.getJSONObject(i);
                            String createTime = o.getString("create_time");
                            String path = o.getString("path");
                            // create_time is treated as UTC and shown in local time through
                            // DateUtils.UTC2Local.
                            String text = "\n视频时间："+ DateUtils.UTC2Local(createTime);
                            // post queues the row creation on the main thread through the
                            // container. text and path are fresh locals on each pass, so every row
                            // keeps its own time and path.
                            ll_cloud_video_item.post(new Runnable() {
                                @Override
                                public void run() {
                                    TextView textView = new TextView(CloudVideoActivity.this);
                                    textView.setText(text);
                                    textView.setPadding(0, 16, 0, 0);
                                    textView.setTextColor(Color.RED);
                                    textView.setTextSize(25);
                                    textView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            Toast.makeText(CloudVideoActivity.this, "播放视频", Toast.LENGTH_SHORT).show();
                                            Intent intent = new Intent(CloudVideoActivity.this, LocalPlayActivity.class);
                                            intent.putExtra("URI", path);
                                            startActivity(intent);
                                        }
                                    });
                                    ll_cloud_video_item.addView(textView);
                                }
                            });
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Network failures are ignored, so the screen just stays empty.
            @Override
            public void onFailure(int error, String msg) {

            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * Parses the day's first and last second in the device's default zone and formats both in UTC.
     * For example, in a zone at UTC+8, local 00:00:00 becomes 16:00:00 on the previous day, and
     * 23:59:59 becomes 15:59:59 on the same day. Any parse failure, including a null time that
     * yields "null 00:00:00", returns null.
     */
    private String[] localTime2UTC(String time) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            long start = sdf.parse(time + " 00:00:00").getTime();
            long end = sdf.parse(time + " 23:59:59").getTime();
            // The zone must change only after both parses. Setting it earlier would parse in UTC
            // too, so the output would simply equal the input times.
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            String start_time = sdf.format(start);
            String end_time = sdf.format(end);
            String[] value = {start_time, end_time};
            return value;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }
}
