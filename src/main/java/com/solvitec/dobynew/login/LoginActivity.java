/*
 * Decides at start-up whether to skip straight to MainActivity or show the form. On login, it
 * validates the input, builds the user name, disables the button and sends msLogin. On errcode 0
 * the callback saves the session and opens MainActivity; otherwise it shows a toast. The shown
 * country code is loaded from preferences in onStart and replaced by a country-picker result.
 * Session keys written here are what onCreate checks on the next launch.
 */
package com.solvitec.dobynew.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.mirelia.master.http.OnConnListener;
import com.solvitec.dobynew.R;
import com.solvitec.dobynew.base.LsvtApplication;
import com.solvitec.dobynew.country.CountryCodeActivity;
import com.solvitec.dobynew.login.recover.RecoverPwdActivity;
import com.solvitec.dobynew.login.register.RegisterActivity;
import com.solvitec.dobynew.main.mainHome.MainActivity;
import com.solvitec.dobynew.untils.JudgmentUtil;
import com.solvitec.dobynew.untils.SharePreData;
import com.solvitec.dobynew.untils.SharePrefUtil;
import com.solvitec.dobynew.untils.ToastUtil;
import com.superlog.SLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The launcher: account and password, log in, and the ways to register or recover a password.
 * A user still logged in (LOGINSTATUS 0 with a token) goes straight to MainActivity. A phone
 * account outside "+86" is sent with its country code in front, as RegisterActivity registers it.
 */
public class LoginActivity extends Activity implements View.OnClickListener {
    /** Request and result code of the country picker for this screen (extra "code" = 1). */
    private static final int REQUESTCODE = 2;
    /**
     * The default country code; with it, a numeric account is sent without a prefix.
     */
    private static final String CHINA_CODE = "+86";

    private EditText etAccount, etPwd;
    private TextView tvCountryCode;
    private Button btnLogin;

    public static void intoActivity(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        // A context that is not an Activity has no task of its own, so NEW_TASK is needed to start
        // the screen from it.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing status defaults to 1 and counts as logged out. Both status 0 and a non-empty
        // token are needed to skip. finish drops this screen from the back stack, and return skips
        // building the form.
        if (SharePrefUtil.getInt(this, SharePreData.LOGINSTATUS, 1) == 0
                && !TextUtils.isEmpty(SharePrefUtil.getString(this, SharePreData.USERTOKEN, ""))) {
            MainActivity.intoActivity(this);
            finish();
            return;
        }
        setContentView(R.layout.activity_login);
        etAccount = findViewById(R.id.et_login_account);
        etPwd = findViewById(R.id.et_login_pwd);
        tvCountryCode = findViewById(R.id.tv_login_country_code);
        btnLogin = findViewById(R.id.btn_login);
        btnLogin.setOnClickListener(this);
        findViewById(R.id.tv_login_register).setOnClickListener(this);
        findViewById(R.id.tv_login_forget_pwd).setOnClickListener(this);
        findViewById(R.id.rl_login_country).setOnClickListener(this);
        // Pre-fills the account that saveSession stored after the last successful login.
        etAccount.setText(SharePrefUtil.getString(this, SharePreData.USERNAME, ""));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, and an empty stored value falls back to +86.
        String code = SharePrefUtil.getString(this, "country_code_1", "");
        tvCountryCode.setText(TextUtils.isEmpty(code) ? CHINA_CODE : code);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                login();
                break;
            case R.id.tv_login_register:
                RegisterActivity.intoActivity(this);
                break;
            case R.id.tv_login_forget_pwd:
                RecoverPwdActivity.intoActivity(this);
                break;
            case R.id.rl_login_country:
                Intent intent = new Intent(this, CountryCodeActivity.class);
                intent.putExtra("code", 1);
                // REQUESTCODE is also the result code expected back in onActivityResult.
                startActivityForResult(intent, REQUESTCODE);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code must equal REQUESTCODE rather than RESULT_OK; a missing intent is
        // ignored and the current text stays.
        if (requestCode == REQUESTCODE && resultCode == REQUESTCODE && data != null) {
            tvCountryCode.setText(data.getStringExtra("countryCode1"));
        }
    }

    private void login() {
        // The account is trimmed but the password is not, so spaces in a password are kept.
        final String account = etAccount.getText().toString().trim();
        final String pwd = etPwd.getText().toString();
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(pwd)) {
            ToastUtil.showMessage(this, getResources().getString(R.string.login_input_empty));
            return;
        }
        final String countryCode = tvCountryCode.getText().toString();
        String userName = account;
        // Only accounts that JudgmentUtil.isNumeric accepts get the prefix. For example, "5551234"
        // with "+1" is sent as "+15551234", while the same account with "+86" is sent unchanged.
        if (JudgmentUtil.isNumeric(account) && !CHINA_CODE.equals(countryCode)) {
            userName = countryCode + account;
        }
        // Blocks repeat taps while the request is in flight; onFinish turns the button back on.
        btnLogin.setEnabled(false);
        LsvtApplication.getMasterRequest().msLogin(userName, pwd, SharePreData.APPID, new OnConnListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                SLog.e("login result " + result);
                try {
                    JSONObject json = new JSONObject(result);
                    // A missing errcode reads as -1 and is treated as failure; the server's
                    // errinfo is shown when present.
                    if (json.optInt("errcode", -1) != 0) {
                        String errinfo = json.optString("errinfo", "");
                        ToastUtil.showMessage(LoginActivity.this, TextUtils.isEmpty(errinfo)
                                ? getResources().getString(R.string.login_failed) : errinfo);
                        return;
                    }
                    // Stores the account as typed, without the country prefix. A missing user_id
                    // or user_token throws after earlier keys are written, and LOGINSTATUS is then
                    // left unset.
                    saveSession(json, account, pwd);
                } catch (JSONException e) {
                    ToastUtil.showMessage(LoginActivity.this, getResources().getString(R.string.login_failed));
                    return;
                }
                // Reached only when errcode is 0 and the session was saved without an exception.
                MainActivity.intoActivity(LoginActivity.this);
                finish();
            }

            @Override
            public void onFailure(int code, String msg) {
                SLog.e("login failure " + code + " " + msg);
                // Code 101 gets the network-error message, and every other code gets the generic
                // failure text.
                if (code == 101) {
                    ToastUtil.showMessage(LoginActivity.this, getResources().getString(R.string.net_error));
                } else {
                    ToastUtil.showMessage(LoginActivity.this, getResources().getString(R.string.login_failed));
                }
            }

            @Override
            public void onFinish() {
                // Re-enables the button that login disabled before sending.
                btnLogin.setEnabled(true);
            }
        });
    }

    /**
     * Stores what the other screens read of the session.
     */
    private void saveSession(JSONObject json, String account, String pwd) throws JSONException {
        SharePrefUtil.putString(this, SharePreData.USERNAME, account);
        // getString throws if the key is absent, while the optional fields below fall back to
        // defaults.
        SharePrefUtil.putString(this, SharePreData.USERID, json.getString("user_id"));
        SharePrefUtil.putString(this, SharePreData.USERPWD, pwd);
        SharePrefUtil.putString(this, SharePreData.USERTOKEN, json.getString("user_token"));
        SharePrefUtil.putString(this, SharePreData.USERPUSHIP, json.optString("pushserver_ip", ""));
        SharePrefUtil.putString(this, SharePreData.NAT1, json.optString("nat1", "0.0.0.0"));
        SharePrefUtil.putString(this, SharePreData.NAT2, json.optString("nat2", "0.0.0.0"));
        String p2pServer = json.optString("p2pserver_ip", "");
        // The port is appended only to a non-empty address. For example, "host" with port 9000
        // gives "host-9000", while a missing address stays empty even if a port is sent.
        if (!TextUtils.isEmpty(p2pServer) && json.has("p2pserver_port")) {
            p2pServer = p2pServer + "-" + json.optString("p2pserver_port");
        }
        SharePrefUtil.putString(this, SharePreData.P2PSERVERIP, p2pServer);
        // Written last, so the skip check in onCreate passes only after the other session keys are
        // stored.
        SharePrefUtil.putInt(this, SharePreData.LOGINSTATUS, 0);
    }
}
