/*
 * Runs the payment step for one cloud-service order whose id arrives in the "mOrder_id" extra.
 * Tapping tv_paypal asks LsvtApplication.masterRequest for a payment web URL for that order. A
 * usable URL is opened in WebPayActivity with request code 404, and onActivityResult turns its
 * result code into a toast. On success it also switches the screen to its success state and sets
 * the storage state of the stored cloud id to 1. Both buttons return to CloudActivity and finish
 * this screen.
 */
package com.solvitec.dobynew.cloud;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.example.mirelia.network.DeviceUtils;
import com.example.mirelia.network.entity.ISettingListener;
import com.mirelia.master.http.OnConnListener;
import com.solvitec.dobynew.R;
import com.solvitec.dobynew.base.LsvtApplication;
import com.solvitec.dobynew.untils.SharePreData;
import com.solvitec.dobynew.untils.SharePrefUtil;
import com.superlog.SLog;

import org.json.JSONException;
import org.json.JSONObject;

public class CloudPayActivity extends AppCompatActivity {
    /**
     * Read once in onCreate and passed unchanged to the pay-URL request; it is null when the
     * launching intent has no "mOrder_id" extra.
     */
    String mOrder_id;
    TextView tv_status;//pay status
    Button btn_success;//pay success
    TextView tv_paypal;//paypal
    /**
     * Hidden once payment succeeds, so the payment choice cannot be started again from this
     * screen.
     */
    LinearLayout ll_pay_mode;//pay mode
    Button btn_cloud_payback;

   @Override
   protected void onCreate(Bundle savedInstanceState) {
       super.onCreate(savedInstanceState);
       setContentView(R.layout.activity_cloud_pay);
       SLog.e("从订单页来到支付页");
       mOrder_id = getIntent().getStringExtra("mOrder_id");
       tv_status = findViewById(R.id.tv_stauts);
       btn_success = findViewById(R.id.btn_success);
       tv_paypal = findViewById(R.id.tv_paypal);

       ll_pay_mode = findViewById(R.id.ll_pay_mode);
       btn_cloud_payback = findViewById(R.id.btn_cloud_pay_back);
       // The success and back buttons behave the same: they open CloudActivity with extras_cloud
       // set to 1, then finish so this activity leaves the back stack.
       btn_success.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               Intent intent = new Intent(CloudPayActivity.this, CloudActivity.class);
               intent.putExtra("extras_cloud", 1);
               startActivity(intent);
               finish();
           }
       });

        btn_cloud_payback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CloudPayActivity.this, CloudActivity.class);
                intent.putExtra("extras_cloud", 1);
                startActivity(intent);
                finish();
            }
        });

       tv_paypal.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               getWebUrl();
           }
       });
   }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 404 matches the request code used in getWebUrl, and other request codes are ignored.
        // Result codes -1, 0 and 1 map to the failure, cancel and success toasts, and any other
        // value does nothing.
        if (requestCode == 404) {
            switch (resultCode) {
                case -1:
                    Toast.makeText(getApplicationContext(),"付款失败！",Toast.LENGTH_LONG).show();
                    break;
                case 0:
                    Toast.makeText(getApplicationContext(),"付款已取消！",Toast.LENGTH_LONG).show();
                    break;
                case 1:
                    Toast.makeText(getApplicationContext(),"付款成功！",Toast.LENGTH_LONG).show();
                    tv_status.setText("开通成功！");
                    ll_pay_mode.setVisibility(View.GONE);
                    btn_success.setVisibility(View.VISIBLE);
                    // The cloud id comes from shared preferences with an empty default. Success is
                    // only logged and failure is ignored, so the UI already shows success whatever
                    // this call returns.
                    DeviceUtils.setOpenStorageState(SharePrefUtil.getString(CloudPayActivity.this, SharePreData.CLOUD_ID, ""), 1, new ISettingListener() {
                        @Override
                        public void onSuccess(int what, Object result) {
                            SLog.e("设置开启云服务成功。。。");
                        }

                        @Override
                        public void onFailure(String error) {

                        }
                    });
            }
        }
    }

    /**
     * Credentials come from shared preferences and default to empty strings. The answer arrives
     * later in the listener, so this method returns before any screen change.
     */
    public void getWebUrl() {
        String userId = SharePrefUtil.getString(CloudPayActivity.this, "userId", "");
        String userPass = SharePrefUtil.getString(CloudPayActivity.this, "userPwd", "");
        String userToken = SharePrefUtil.getString(CloudPayActivity.this, "userToken", "");
        LsvtApplication.masterRequest.requestCloudOrderPayWebUrl(mOrder_id, 0, "YOUR_APP_KEY",
                userId, userPass, userToken, new OnConnListener() {
                    @Override
                    public void onSuccess(String response) {
                        Log.i("MireLiaSDK", "requestCloudOrderPayWebUrl-->  response:" + response);
                        try {
                            JSONObject object = new JSONObject(response);
                            // Only errcode 0 with a non-empty approval_url opens the web page.
                            // Every other outcome, including a network failure, is only logged, so
                            // the user sees no reaction. A missing errinfo or errcode throws
                            // JSONException, which the catch below swallows.
                            if(object.getInt("errcode")== 0){
                                String approval_url = object.getString("approval_url");
                                if(!TextUtils.isEmpty(approval_url)){
                                    Intent intent = new Intent(CloudPayActivity.this, WebPayActivity.class);
                                    intent.putExtra("WEB_URL", approval_url);
                                    // The payment page's outcome comes back in onActivityResult
                                    // under this same 404 code.
                                    startActivityForResult(intent, 404);
                                }else{
                                    Log.i("异常", object.getString("errinfo"));
                                }
                            }else{
                                Log.i("异常", object.getString("errinfo"));
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int error, String msg) {
                        Log.i("异常", msg);
                    }

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }
}
