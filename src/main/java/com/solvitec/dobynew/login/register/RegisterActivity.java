/*
 * Drives the registration screen: it reads the account, both passwords, the code and the dialing
 * prefix from the bound layout, checks them, and hands code and registration requests to the
 * presenter. The presenter calls back through the View methods to show messages and the countdown
 * text, and to close the screen on success. Each click first copies every field into the string
 * members, so the button handlers and the +86 dialog work on that snapshot. The prefix shown in
 * ivSeeAcc comes from shared preferences on each start and from CountryCodeActivity's result. A
 * numeric account gets that prefix before it is sent, except when the prefix is +86.
 */
package com.solvitec.dobynew.login.register;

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
import com.solvitec.dobynew.databinding.ActivityRegisterBinding;
import com.solvitec.dobynew.untils.JudgmentUtil;
import com.solvitec.dobynew.untils.SharePrefUtil;
import com.solvitec.dobynew.untils.ToastUtil;

public class RegisterActivity extends Activity implements View.OnClickListener, RegisterContract.View {
    /**
     * Copied from the inputs at the start of every onClick; the dialog buttons read them later, so
     * they hold what was typed at the last click.
     */
    private String UserAcc, UserPwd, UserPwdAgain, AuthCode;
    private String country_code, sharepre_countryCode; //国家区号
    /**
     * Tracks whether the password box currently shows plain text; each eye click flips it together
     * with the input type and icon.
     */
    private boolean SHOWPWD = false; //密码可见
    private boolean SHOWPWDAGAIN = false;
    private ActivityRegisterBinding registerBinding;
    private RegisterContract.Presenter registerPresenter;
    /**
     * Used both as the request code for CountryCodeActivity and as the result code that
     * onActivityResult expects back.
     */
    private static final int REQUESTCODE = 3;
    private int mResultCode;

    /**
     * Starts the screen from the given Context with no extras.
     */
    public static void intoActivity(Context context){
        Intent intent = new Intent(context,RegisterActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerBinding = DataBindingUtil.setContentView(this, R.layout.activity_register);
        // The presenter's constructor also calls setPresenter(this) on this view, so
        // registerPresenter ends up as the same object; it must exist before initView wires the
        // clicks.
        registerPresenter = new RegisterPresenter(this, this);
        initView();
    }

    /**
     * initView
     */
    private void initView() {
        registerBinding.tvGetCode.setOnClickListener(this);
        registerBinding.btnRegister.setOnClickListener(this);
        registerBinding.btnReturnRegister.setOnClickListener(this);
        registerBinding.ivSeePwd.setOnClickListener(this);
        registerBinding.ivSeePwdAgain.setOnClickListener(this);
        registerBinding.rlCountry.setOnClickListener(this);

        // Only edits of the repeat box rerun this check.
        registerBinding.registerEtPwdAgain.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String password = registerBinding.registerEtPwd.getText().toString();
                // Shows the mismatch hint and makes the register button unclickable while either
                // password is empty or the two differ, e.g. "abc" against "ab"; equal non-empty
                // text hides the hint and allows clicks again.
                if (TextUtils.isEmpty(password) || !registerBinding.registerEtPwdAgain.getText().toString().equals(password) ||
                        TextUtils.isEmpty(registerBinding.registerEtPwdAgain.getText().toString())) {
                    registerBinding.registerPwdRemind.setVisibility(View.VISIBLE);
                    registerBinding.btnRegister.setClickable(false);
                } else {
                    registerBinding.registerPwdRemind.setVisibility(View.INVISIBLE);
                    registerBinding.btnRegister.setClickable(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        registerBinding.registerEtUsername.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The country row is shown only for a non-empty account that
                // JudgmentUtil.isNumeric accepts; an empty or non-numeric account hides it.
                boolean number = JudgmentUtil.isNumeric(registerBinding.registerEtUsername.getText().toString());
                if (registerBinding.registerEtUsername.getText().toString().equals("")) {
                    registerBinding.rlCountry.setVisibility(View.INVISIBLE);
                } else {
                    if (number) {
                        registerBinding.rlCountry.setVisibility(View.VISIBLE);
                    } else {
                        registerBinding.rlCountry.setVisibility(View.INVISIBLE);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // Every click, whatever its target, refreshes the snapshot fields, including the prefix
        // text currently shown in ivSeeAcc.
        UserAcc = registerBinding.registerEtUsername.getText().toString();
        UserPwd = registerBinding.registerEtPwd.getText().toString();
        UserPwdAgain = registerBinding.registerEtPwdAgain.getText().toString();
        AuthCode = registerBinding.registerEtAuthCode.getText().toString();
        country_code = registerBinding.ivSeeAcc.getText().toString();
        switch (v.getId()) {
            case R.id.iv_see_pwd:    //输入的密码可见
                if (SHOWPWD) {
                    // Hiding restores the text class with the password variation; showing sets the
                    // visible-password variation alone. The eye image follows the new state.
                    registerBinding.registerEtPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    registerBinding.ivSeePwd.setBackgroundResource(R.drawable.eye_close);
                    SHOWPWD = false;
                } else {
                    registerBinding.registerEtPwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    registerBinding.ivSeePwd.setBackgroundResource(R.drawable.eye_open);
                    SHOWPWD = true;
                }
                break;
            case R.id.iv_see_pwd_again:  //再次输入的密码可见
                // Same toggle as above, for the repeat box and its own flag.
                if (SHOWPWDAGAIN) {
                    registerBinding.registerEtPwdAgain.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    registerBinding.ivSeePwdAgain.setBackgroundResource(R.drawable.eye_close);
                    SHOWPWDAGAIN = false;
                } else {
                    registerBinding.registerEtPwdAgain.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    registerBinding.ivSeePwdAgain.setBackgroundResource(R.drawable.eye_open);
                    SHOWPWDAGAIN = true;
                }
                break;
            case R.id.tv_get_code:
                // An empty account stops here with the account error, so neither the dialog nor
                // the presenter gets an empty account from this button.
                if (TextUtils.isEmpty(UserAcc)) {
                    ToastUtil.showMessage(this, getApplicationContext().getResources().getString(R.string.account_error));
                    return;
                }
                boolean email = JudgmentUtil.isEmailAddress(UserAcc);
                boolean phone = JudgmentUtil.isNumber(UserAcc);

                // The email test runs before the number test; email accounts ask for a code of
                // type 1 without starting the countdown, numbers depend on the prefix, and
                // anything else gets the account error.
                if (email) {
                    registerPresenter.getAuthCode(1, UserAcc);
                } else if (phone) {
                    //如果国家码是中国的提示一下
                    if (country_code.equals("+86")) {
                        // With +86 the request waits for the dialog: confirm sends the bare
                        // number, modify opens the country picker.
                        showCountryCodeDialog();
                    } else {
                        // Other prefixes are joined to the number, e.g. "+44" and "7700" give
                        // "+447700", and the button countdown starts at once.
                        registerPresenter.getAuthCode(1, country_code + UserAcc);
                        registerPresenter.showTime();
                    }
                } else {
                    ToastUtil.showMessage(this, getApplicationContext().getResources().getString(R.string.account_error));
                }
                break;
            case R.id.btn_register:   //注册按钮
                // All four inputs must be non-empty and the two passwords equal; every failure
                // shows the same account error.
                if (TextUtils.isEmpty(UserAcc) || TextUtils.isEmpty(UserPwd) || TextUtils.isEmpty(UserPwdAgain) || TextUtils.isEmpty(AuthCode) || !UserPwd.equals(UserPwdAgain)) {
                    ToastUtil.showMessage(this, getApplicationContext().getResources().getString(R.string.account_error));
                } else {
                    if (JudgmentUtil.isEmailAddress(UserAcc)) {
                        registerPresenter.commitRegister(UserAcc, UserPwd, AuthCode);
                    } else if (JudgmentUtil.isNumber(UserAcc)) {
                        // Registration uses the same account form as the code request: bare for
                        // +86, prefixed otherwise.
                        if (country_code.equals("+86")) {
                            registerPresenter.commitRegister(UserAcc, UserPwd, AuthCode);
                        } else {
                            registerPresenter.commitRegister(country_code + UserAcc, UserPwd, AuthCode);
                        }
                    } else {
                        ToastUtil.showMessage(this, getApplicationContext().getResources().getString(R.string.account_error));
                    }
                }
                break;
            case R.id.btn_return_register:
                finish();
                break;
            case R.id.rl_country:
                // The picker gets an extra "code" of 2; the chosen prefix comes back through
                // onActivityResult.
                Intent intent = new Intent(this, CountryCodeActivity.class);
                intent.putExtra("code", 2);
                startActivityForResult(intent, REQUESTCODE);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mResultCode = resultCode;
        // Only a reply to this screen's picker request that also returns result code 3 updates the
        // prefix; other results leave the label alone. The new label becomes country_code at the
        // next click.
        if (resultCode == REQUESTCODE && requestCode == REQUESTCODE) {
            country_code = data.getStringExtra("countryCode2");
            registerBinding.ivSeeAcc.setText(String.valueOf(country_code));
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        //判断这个区号是否为空
        sharepre_countryCode = SharePrefUtil.getString(RegisterActivity.this, "country_code_2", "");
        if (TextUtils.isEmpty(sharepre_countryCode)) {
            registerBinding.ivSeeAcc.setText("+86");
        } else {
            registerBinding.ivSeeAcc.setText(sharepre_countryCode);
        }
    }

    @Override
    public void setPresenter(RegisterContract.Presenter presenter) {
        // Called from the RegisterPresenter constructor during onCreate.
        registerPresenter = presenter;
    }

    @Override
    public void showMsg(String msg) {
        ToastUtil.showMessage(this, msg);
    }

    @Override
    public void showSuccessMsg(String msg) {
        // Registration success: show the message, then close the screen.
        ToastUtil.showMessage(this, msg);
        finish();
    }

    @Override
    public void setverifyCodeMsgShow(boolean show, String msg) {
        // The presenter's countdown disables the button with the seconds left as its text, and
        // re-enables it with the retry text when the count ends.
        registerBinding.tvGetCode.setEnabled(show);
        registerBinding.tvGetCode.setText(msg);
    }

    /**
     * Kept as a field so the dialog's own buttons can cancel it.
     */
    private AlertDialog dialog_country_code;

    /**
     * 提示国家区号信息
     */
    private void showCountryCodeDialog() {
        // Not cancelable, so it closes only through one of its two buttons.
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialog);
        View view = View.inflate(this, R.layout.dialog_country_code, null);
        builder.setView(view);
        // Listeners go on the buttons inside the inflated dialog view; this helper looks them up
        // there, not in the Activity layout.
        findViewById(view);
        dialog_country_code = builder.setCancelable(false).create();
        dialog_country_code.show();
    }


    /**
     * findViewById dialog
     */
    private void findViewById(View view) {
        Button bnEdit;
        Button bnCancel;
        bnCancel = (Button) view.findViewById(R.id.btn_dialog_confirm);
        bnEdit = (Button) view.findViewById(R.id.btn_dialog_modify);
        bnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm keeps +86 and requests the code for the unprefixed account from the last
                // click; the countdown starts unless account, password and repeat were all empty.
                registerPresenter.getAuthCode(1,UserAcc);
                if (UserAcc.isEmpty() && UserPwd.isEmpty() && UserPwdAgain.isEmpty()) {
                    dialog_country_code.cancel();
                } else {
                    //让button灰的１分钟
                    registerPresenter.showTime();
                    dialog_country_code.cancel();
                }
            }
        });
        bnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Modify reuses the picker request so the result lands in onActivityResult; no
                // code is requested here, so the user must press get-code again.
                Intent intent = new Intent(RegisterActivity.this, CountryCodeActivity.class);
                intent.putExtra("code", 2);
                startActivityForResult(intent, REQUESTCODE);
                dialog_country_code.cancel();
            }
        });
    }

}
