/*
 * Loads the page from the WEB_URL extra into a WebView and checks every navigation the page
 * starts. A url that carries both paymentId and PayerID is not loaded. Instead its paymentId goes
 * to the server together with the stored user id, password and token, and the reply sets the
 * result before the screen closes. The result stays 0 until a reply or failure arrives, so the
 * return button, or back with no page history, ends with 0.
 */
package com.solvitec.dobynew.cloud;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mirelia.master.http.OnConnListener;
import com.solvitec.dobynew.R;
import com.solvitec.dobynew.base.LsvtApplication;
import com.solvitec.dobynew.untils.SharePreData;
import com.solvitec.dobynew.untils.SharePrefUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the PayPal approval page ("WEB_URL"). When PayPal sends the browser back with the approved
 * payment (paymentId and PayerID in the url), the server checks it, and CloudPayActivity gets
 * result 1 for paid or -1 for failed; leaving the page gives 0, cancelled.
 */
public class WebPayActivity extends Activity {

    private WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_pay);
        // Preset so that every way out before a server answer reports 0.
        setResult(0);
        findViewById(R.id.btn_web_pay_return).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mWebView = findViewById(R.id.web_pay);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Uri uri = Uri.parse(url);
                String paymentId = uri.getQueryParameter("paymentId");
                // Only a url with both query parameters counts as the approval redirect; a url
                // with just one of them loads normally.
                if (paymentId != null && uri.getQueryParameter("PayerID") != null) {
                    checkPayment(paymentId);
                    // Returning true stops the WebView from loading the redirect target, so the
                    // check request is the only thing that follows.
                    return true;
                }
                return false;
            }
        });
        mWebView.loadUrl(getIntent().getStringExtra("WEB_URL"));
    }

    private void checkPayment(String paymentId) {
        String userId = SharePrefUtil.getString(this, SharePreData.USERID, "");
        String userPass = SharePrefUtil.getString(this, SharePreData.USERPWD, "");
        String userToken = SharePrefUtil.getString(this, SharePreData.USERTOKEN, "");
        LsvtApplication.masterRequest.requestCloudOrderPay(paymentId, userId, userPass, userToken, 0, new OnConnListener() {
            @Override
            public void onSuccess(String response) {
                Log.i("MireLiaSDK", "requestCloudOrderPay-->  response:" + response);
                // Starts at -1 so that a reply without a parsable errcode counts as failed.
                int errcode = -1;
                try {
                    errcode = new JSONObject(response).getInt("errcode");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Only errcode 0 maps to 1; any other code gives -1.
                setResult(errcode == 0 ? 1 : -1);
                finish();
            }

            @Override
            public void onFailure(int error, String msg) {
                Log.i("异常", msg);
                // A failed request ends the screen as failed (-1), not as cancelled.
                setResult(-1);
                finish();
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back walks the page history first and leaves the screen only when none is left.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
