/*
 * Drives the password-recovery screen. It collects an account (e-mail or digits), a new password
 * typed twice and a verification code, and hands requests to a RecoverPwdContract.Presenter. Each
 * click first snapshots every input field, then branches on the clicked view. The country code
 * shown in ivSeeAcc is put in front of numeric accounts, except when it reads "+86", where sending
 * a code first goes through a confirmation dialog. The code comes from shared preferences in
 * onStart and from CountryCodeActivity through onActivityResult. The presenter calls back into
 * setverifyCodeMsgShow for the countdown, showMsg for notices and showSuccessMsg, which closes the
 * screen.
 */
package com.solvitec.dobynew.login.recover;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingUtil;

import com.solvitec.dobynew.R;
import com.solvitec.dobynew.country.CountryCodeActivity;
import com.solvitec.dobynew.databinding.ActivityRecoverPwdBinding;
import com.solvitec.dobynew.untils.JudgmentUtil;
import com.solvitec.dobynew.untils.SharePrefUtil;
import com.solvitec.dobynew.untils.ToastUtil;

/**
 * FileName: RecoverPwdActivity
 * Desc：找回密码
 */

public class RecoverPwdActivity extends Activity implements View.OnClickListener,RecoverPwdContract.View{

    private ActivityRecoverPwdBinding recoverPwdBinding;
    private RecoverPwdContract.Presenter recoverPwdPresenter;
    /**
     * Snapshots of the inputs, refreshed at the start of every onClick; the dialog's confirm
     * button reads UserAcc from the last snapshot.
     */
    private String UserAcc;
    private String UserPwd;
    private String UserPwdAgain;
    private String AuthCode;
    /**
     * Holds the code text read at click time, or the code returned by the picker.
     */
    private String country_code;
    private AlertDialog dialog_country_code;
    /**
     * Tracks whether each password field currently shows plain text; the matching eye button flips
     * it.
     */
    private boolean SHOWPWD = false;
    private boolean SHOWPWDAGAIN = false;
    /**
     * Only read inside onActivityResult.
     */
    private int mResultCode;
    private String sharepre_countryCode;
    /**
     * Used both as the picker's request code and as the result code the picker must return for its
     * choice to be applied.
     */
    private static final int REQUESTCODE = 4;

    public static void intoActivity(Context context){
        Intent intent = new Intent(context, RecoverPwdActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        recoverPwdBinding = DataBindingUtil.setContentView(this, R.layout.activity_recover_pwd);
        // The presenter's constructor calls setPresenter(this), which assigns this same object to
        // recoverPwdPresenter again.
        recoverPwdPresenter = new RecoverPwdPresenter(this,this);
        initView();
    }

    private void initView(){
        recoverPwdBinding.tvGetCode.setOnClickListener(this);
        recoverPwdBinding.btnRecover.setOnClickListener(this);
        recoverPwdBinding.btnReturnRecover.setOnClickListener(this);
        recoverPwdBinding.ivSeePwd.setOnClickListener(this);
        recoverPwdBinding.ivSeePwdAgain.setOnClickListener(this);
        recoverPwdBinding.rlCountry.setOnClickListener(this);
        /**
         * 监听两次输入密码是否一致
         */
        recoverPwdBinding.recoverEtPwdAgain.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String pwd = recoverPwdBinding.recoverEtPwd.getText().toString();
                // Shows the mismatch hint unless both fields are non-empty and equal:
                // "abc1"/"abc1" hides it, "abc1"/"abc" shows it. It runs only on edits of the
                // repeat field, so editing the first field alone leaves the hint as it was.
                if (TextUtils.isEmpty(pwd) || !recoverPwdBinding.recoverEtPwdAgain.getText().toString().equals(pwd) || TextUtils.isEmpty(recoverPwdBinding.recoverEtPwdAgain.getText().toString())){
                    //密码不一致
                    recoverPwdBinding.forgotPwdRemind.setVisibility(View.VISIBLE);
                }else {
                    //密码一致
                    recoverPwdBinding.forgotPwdRemind.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        /**
         * 监听手机号
         */
        recoverPwdBinding.recoverEtUsername.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The country selector is shown only for a non-empty, all-numeric account;
                // e-mail-like or mixed input hides it.
                boolean accountType = JudgmentUtil.isNumeric(recoverPwdBinding.recoverEtUsername.getText().toString());
                if(recoverPwdBinding.recoverEtUsername.getText().toString().equals("")){
                    //账号为空
                    recoverPwdBinding.rlCountry.setVisibility(View.INVISIBLE);
                }else if (accountType){
                    //判断为数字类型
                    recoverPwdBinding.rlCountry.setVisibility(View.VISIBLE);
                }else {
                    //字母类型
                    recoverPwdBinding.rlCountry.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        // Every click re-reads all fields, whatever the view. The account is trimmed, but the
        // passwords and code are kept as typed.
        UserAcc = recoverPwdBinding.recoverEtUsername.getText().toString().trim();
        UserPwd = recoverPwdBinding.recoverEtPwd.getText().toString();
        UserPwdAgain = recoverPwdBinding.recoverEtPwdAgain.getText().toString();
        AuthCode = recoverPwdBinding.recoverEtAuthCode.getText().toString();
        country_code = recoverPwdBinding.ivSeeAcc.getText().toString();

        switch (view.getId()){
            case R.id.tv_get_code: {//获取验证码
                if(TextUtils.isEmpty(UserAcc)) {
                    ToastUtil.showMessage(RecoverPwdActivity.this,getApplicationContext().getResources().getString(R.string.account_error));
                    return;
                }
                boolean checkEmail = JudgmentUtil.isEmailAddress(UserAcc);
                boolean checkNumber = JudgmentUtil.isNumber(UserAcc);
                // E-mail accounts get a type-2 code sent to the raw address, and the countdown
                // starts at once; input that is neither e-mail nor number gets the account_error
                // toast.
                if (checkEmail){
                    //邮箱类型
                    recoverPwdPresenter.getAuthCode(2, UserAcc);
                    recoverPwdPresenter.showTime();
                }else if (checkNumber){
                    //手机号类型
                    if (country_code.equals("+86")){
                        // Under "+86" nothing is sent yet; the dialog asks the user to confirm or
                        // change the country first.
                        showCountryCodeDialog();
                    }else {
                        // Any other code is put in front of the number, so "+44" and "7700900"
                        // become "+447700900".
                        recoverPwdPresenter.getAuthCode(2,country_code + UserAcc);
                        recoverPwdPresenter.showTime();
                    }
                }else {
                    //格式错误
                    ToastUtil.showMessage(RecoverPwdActivity.this,getApplicationContext().getResources().getString(R.string.account_error));
                }
                break;
            }
            case R.id.btn_recover://提交
                // Any empty field or unequal passwords ends here with the generic account_error
                // toast, before the account type is checked.
                if (TextUtils.isEmpty(UserAcc) || TextUtils.isEmpty(UserPwd) || TextUtils.isEmpty(UserPwdAgain) || TextUtils.isEmpty(AuthCode) || !UserPwd.equals(UserPwdAgain)){
                    ToastUtil.showMessage(RecoverPwdActivity.this,getApplicationContext().getResources().getString(R.string.account_error));
                }else {
                    boolean checkEmail = JudgmentUtil.isEmailAddress(UserAcc);
                    boolean checkNumber = JudgmentUtil.isNumber(UserAcc);
                    // Local re-read of the same text view; it shadows the field and holds the same
                    // value.
                    String country_code = recoverPwdBinding.ivSeeAcc.getText().toString();
                    if (checkEmail){//邮箱
                        recoverPwdPresenter.commitRecover(UserAcc,UserPwd,AuthCode);
                    }else if (checkNumber){
                        // Under "+86" the bare number is submitted, matching the dialog path,
                        // which also requests the code without a prefix.
                        if (country_code.equals("+86")){
                            recoverPwdPresenter.commitRecover(UserAcc,UserPwd,AuthCode);
                        }else {
                            recoverPwdPresenter.commitRecover(country_code+UserAcc,UserPwd,AuthCode);
                        }
                    }else {
                        //错误
                        ToastUtil.showMessage(RecoverPwdActivity.this,getApplicationContext().getResources().getString(R.string.account_error));
                    }
                }
                break;
            case R.id.btn_return_recover://返回
                finish();
                break;
            case R.id.iv_see_pwd:
                //是否显示密码
                if (SHOWPWD){
                    // Restores masked text. The flag and the icon change together, so the next tap
                    // reverses this.
                    recoverPwdBinding.recoverEtPwd.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD|InputType.TYPE_CLASS_TEXT);
                    recoverPwdBinding.ivSeePwd.setBackgroundResource(R.drawable.eye_close);
                    SHOWPWD = false;
                }else {
                    recoverPwdBinding.recoverEtPwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    recoverPwdBinding.ivSeePwd.setBackgroundResource(R.drawable.eye_open);
                    SHOWPWD = true;
                }
                break;
            case R.id.iv_see_pwd_again:
                //是否显示密码
                if (SHOWPWDAGAIN){
                    recoverPwdBinding.recoverEtPwdAgain.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD|InputType.TYPE_CLASS_TEXT);
                    recoverPwdBinding.ivSeePwdAgain.setBackgroundResource(R.drawable.eye_close);
                    SHOWPWDAGAIN = false;
                }else {
                    recoverPwdBinding.recoverEtPwdAgain.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    recoverPwdBinding.ivSeePwdAgain.setBackgroundResource(R.drawable.eye_open);
                    SHOWPWDAGAIN = true;
                }
                break;
            case R.id.rl_country:
                //选择国家
                Intent intent_to_country_code = new Intent(RecoverPwdActivity.this, CountryCodeActivity.class);
                // The extra and request code are the same as those of the dialog's modify button,
                // so both routes end in onActivityResult.
                intent_to_country_code.putExtra("code",3);
                startActivityForResult(intent_to_country_code,REQUESTCODE);
                break;
            default:
                break;
        }
    }

    /**
     * 获取返回值
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mResultCode = resultCode;

        // Both codes must be 4; any other result, including a cancelled pick, leaves the shown
        // country code unchanged.
        if (mResultCode == REQUESTCODE && requestCode == REQUESTCODE){
            // onActivityResult is delivered after onStart when the screen comes back, so the code
            // picked here replaces the default that onStart just wrote.
            country_code = data.getStringExtra("countryCode3");
            recoverPwdBinding.ivSeeAcc.setText(String.valueOf("" + country_code));
        }
    }

    /**
     * onStart 设置默认手机国家号码
     */
    @Override
    protected void onStart() {
        super.onStart();
        // Reads the saved code under "country_code_3"; a missing or empty entry falls back to
        // "+86", so the field never starts blank.
        sharepre_countryCode = SharePrefUtil.getString(RecoverPwdActivity.this,"country_code_3","");
        if (TextUtils.isEmpty(sharepre_countryCode)){
            recoverPwdBinding.ivSeeAcc.setText("+86");
        }else {
            recoverPwdBinding.ivSeeAcc.setText(sharepre_countryCode);
        }
    }
    @Override
    public void setPresenter(RecoverPwdContract.Presenter presenter) {
        recoverPwdPresenter = presenter;
    }

    @Override
    public void setverifyCodeMsgShow(boolean enabled, String msg) {
        // Disabled while the presenter's countdown runs, so a disabled view gets no clicks and the
        // code cannot be requested again until the countdown ends.
        recoverPwdBinding.tvGetCode.setEnabled(enabled);
        recoverPwdBinding.tvGetCode.setText(msg);
    }

    @Override
    public void showMsg(String msg) {
        ToastUtil.showMessage(this,msg);
    }

    @Override
    public void showSuccessMsg(String msg) {
        ToastUtil.showMessage(this,msg);
        // Closes the screen; the presenter calls this only when the server reports errcode 0.
        finish();
    }

    /**
     * 国家编码提醒
     */
    private void showCountryCodeDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(RecoverPwdActivity.this,R.style.AlertDialog);
        View countryCodeDialog = View.inflate(RecoverPwdActivity.this, R.layout.dialog_country_code, null);
        builder.setView(countryCodeDialog);
        // Wires the dialog's buttons before create(). This calls the private helper that takes a
        // View, not Activity.findViewById.
        findViewById(countryCodeDialog);
        // Not cancelable, so back or an outside tap does not close it; only its two buttons do.
        dialog_country_code = builder.setCancelable(false).create();
        dialog_country_code.show();
    }

    private void findViewById(View view){
        Button btn_dialog_confirm = (Button) view.findViewById(R.id.btn_dialog_confirm);
        Button btn_dialog_modify = (Button) view.findViewById(R.id.btn_dialog_modify);
        btn_dialog_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Requests the code for the bare number, without the "+86" prefix; getAuthCode
                // itself rejects an empty account.
                recoverPwdPresenter.getAuthCode(2,UserAcc);

                // The countdown starts and the dialog closes only for a non-empty account, which
                // the get-code branch already checks before opening the dialog.
                if (!UserAcc.isEmpty()){
                    /**
                     * 验证码倒计时
                     */
                    recoverPwdPresenter.showTime();
                    dialog_country_code.cancel();
                }
            }
        });
        btn_dialog_modify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent_to_country_code = new Intent(RecoverPwdActivity.this, CountryCodeActivity.class);
                intent_to_country_code.putExtra("code",3);
                // Opens the picker the same way as the country row. Nothing re-sends the code
                // afterwards, so the user taps get-code again once a country is chosen.
                startActivityForResult(intent_to_country_code,REQUESTCODE);

                dialog_country_code.cancel();
            }
        });
    }
}
