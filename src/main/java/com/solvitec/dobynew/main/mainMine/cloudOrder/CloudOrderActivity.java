/*
 * Fetches the signed-in user's cloud orders and shows each one as a blue text block in the
 * screen's llCloudOrder container. onCreate inflates the bound layout and then calls
 * queryAllOrder. queryAllOrder reads the user id, password and token saved in shared preferences
 * and passes them to the shared masterRequest client. The success callback parses the JSON reply,
 * turns every order into a multi-line summary and posts one TextView per order onto the container.
 * Failure and the other callback phases do nothing.
 */
package com.solvitec.dobynew.main.mainMine.cloudOrder;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.mirelia.master.http.OnConnListener;
import com.solvitec.dobynew.R;
import com.solvitec.dobynew.base.LsvtApplication;
import com.solvitec.dobynew.databinding.ActivityCloudOrderBinding;
import com.solvitec.dobynew.untils.DateUtils;
import com.solvitec.dobynew.untils.SharePreData;
import com.solvitec.dobynew.untils.SharePrefUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CloudOrderActivity extends AppCompatActivity {
    /**
     * Binding for activity_cloud_order. It is assigned in onCreate and read from the request
     * callback, so queryAllOrder must run only after it is set.
     */
    private ActivityCloudOrderBinding activityCloudOrderBinding;
    /**
     * Starts this screen from any Context. No extras are passed because the data comes from
     * preferences.
     */
    public static void intoCloudOrderActivity(Context context) {
        Intent intent = new Intent(context, CloudOrderActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cloud_order);
        activityCloudOrderBinding = DataBindingUtil.setContentView(this, R.layout.activity_cloud_order);
        queryAllOrder();
    }

    private void queryAllOrder() {
        // Missing preference values fall back to empty strings, so the request is still sent, with
        // empty credentials, rather than skipped.
        String userId = SharePrefUtil.getString(this, SharePreData.USERID, "");
        String userPwd = SharePrefUtil.getString(this, SharePreData.USERPWD, "");
        String token = SharePrefUtil.getString(this, SharePreData.USERTOKEN, "");
        LsvtApplication.masterRequest.msQueryAllOrder("YOUR_APP_KEY",
                1, userId, userPwd, token, new OnConnListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(String response) {
                        Log.i("MireLiaSDK", "queryAllOrder--> response " + response);
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(response);
                            // getJSONArray throws when order_list is absent; the catch below
                            // handles it and the list stays empty. A missing or mistyped field in
                            // any order also stops the loop: orders already posted stay on screen
                            // and later ones are dropped.
                            JSONArray jsonArray = jsonObject.getJSONArray("order_list");
                            if (jsonArray.length() > 0) {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject order_item = jsonArray.getJSONObject(i);
                                    String order_id = order_item.getString("order_id");
                                    String name = order_item.getString("name");
                                    String detail = order_item.getString("detail");
                                    String device_id = order_item.getString("device_id");
                                    String create_time = order_item.getString("create_time");
                                    int pay_way = order_item.getInt("pay_way");
                                    int status = order_item.getInt("status");
                                    int currency = order_item.getInt("currency");
                                    int price = order_item.getInt("price");
                                    int type = order_item.getInt("type");
                                    String statusStr = "";
                                    // Maps status codes to labels: 0 is unpaid, 1 is paid and 2 is
                                    // cancelled. Any other code leaves an empty label.
                                    switch (status) {
                                        case 0:
                                            statusStr = "未支付";
                                            break;
                                        case 1:
                                            statusStr = "已支付";
                                            break;
                                        case 2:
                                            statusStr = "已取消";
                                            break;
                                        default:
                                            break;
                                    }
                                    // Example: price 30, currency 0 and status 1 give lines with
                                    // the name, the local time that DateUtils.UTC2Local converts
                                    // from create_time, the paid label, 30 followed by the yuan
                                    // label, and the device id. Any currency other than 0 shows
                                    // the dollar label. The price is printed as the raw integer.
                                    final String info = "\n商品名称：" + name + "\n订单时间:" + DateUtils.UTC2Local(create_time)
                                            + "\n状态：" + statusStr + "\n金额：" + price + (currency == 0 ? "人民币" : "美元")
                                            + "\n设备ID：" + device_id;
                                    // post queues the view creation on the container's UI thread,
                                    // so the TextView is built and added there whichever thread
                                    // delivered the response. Views appear in array order.
                                    activityCloudOrderBinding.llCloudOrder.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            TextView textView = new TextView(CloudOrderActivity.this);
                                            textView.setText(info);
                                            textView.setPadding(0,24,0,0);
                                            textView.setTextSize(23);
                                            textView.setTextColor(Color.BLUE);
                                            activityCloudOrderBinding.llCloudOrder.addView(textView);
                                        }
                                    });
                                }
                            }
                        } catch (JSONException e) {
                            // Parse errors are only logged; the user sees no message.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int arg0, String arg1) {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }
}
