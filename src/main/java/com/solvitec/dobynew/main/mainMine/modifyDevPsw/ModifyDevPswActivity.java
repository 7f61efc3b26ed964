/*
 * Lets the signed-in user change their account password and then forces a fresh login. onCreate
 * binds the layout, creates a ModifyDevPswPresenter with this activity as its view, pushes itself
 * onto StackManager, loads the stored user id, token and password, and then wires the inputs. The
 * confirm button checks the typed old password against the stored one and compares the two new
 * entries before asking the presenter to send the change. The presenter answers through
 * ShowMoDifySuccess or ShowMoDifyFailure. On success, onFinish logs out and returns to
 * LoginActivity.
 */
package com.solvitec.dobynew.main.mainMine.modifyDevPsw;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.solvitec.dobynew.R;
import com.solvitec.dobynew.databinding.ActivityModifyPswBinding;
import com.solvitec.dobynew.login.LoginActivity;
import com.solvitec.dobynew.untils.AppManager;
import com.solvitec.dobynew.untils.LogoutUntil;
import com.solvitec.dobynew.untils.SharePreData;
import com.solvitec.dobynew.untils.SharePrefUtil;
import com.solvitec.dobynew.untils.StackManager;
import com.solvitec.dobynew.untils.ToastUtil;

public class ModifyDevPswActivity extends Activity implements ModifyDevPswContract.View {
    private ActivityModifyPswBinding modifyPswBinding;
    private StackManager mStackManager;
    private ModifyDevPswContract.Presenter modifyDevPswPresenter;

    private String mUserId; // 用户账号
    /**
     * Password saved at login. The old-password field is checked only against this value, locally,
     * before any request is sent.
     */
    private String originalPsw; // 原始密码
    private String etOldPsw; // 旧密码
    private String etNewPsw; // 新密码
    private String etPswAgain; // 再次输入密码
    /**
     * Token sent with the change request. onResume refreshes it, so a later click uses the latest
     * stored value.
     */
    private String mToken;

    public static void intoActivity(Context context) {
        Intent intent = new Intent(context, ModifyDevPswActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        modifyPswBinding = DataBindingUtil.setContentView(this, R.layout.activity_modify_psw);
        // 设置p层对象
        modifyDevPswPresenter = new ModifyDevPswPresenter(this, this);
        // Activity入栈
        mStackManager = StackManager.getStackManager();
        mStackManager.pushActivity(this);

        // Credentials must be loaded before initView, because the click handler reads originalPsw,
        // mUserId and mToken.
        getOriginalPsw();
        initView();

    }

    /**
     * 获取当前程序内部 原始密码
     */
    private void getOriginalPsw() {
        // 从登陆本地文件中获取 用户信息
        mUserId = SharePrefUtil.getString(this, SharePreData.USERID, "");
        mToken = SharePrefUtil.getString(this, SharePreData.USERTOKEN, "");
        originalPsw = SharePrefUtil.getString(this, SharePreData.USERPWD, "");
    }


    /**
     * 初始化View
     */
    private void initView() {
        // EditText输入内容观察
        modifyPswBinding.modifyEtAgain.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only edits to the confirmation field run this check. It hides the mismatch hint
                // and makes the button clickable only when the new field is non-empty and both
                // entries match exactly.
                String password = modifyPswBinding.modifyEtNew.getText().toString();
                if (!TextUtils.isEmpty(password)) {
                    if (modifyPswBinding.modifyEtAgain.getText().toString().equals(password) && !TextUtils.isEmpty(modifyPswBinding.modifyEtAgain.getText().toString())) {
                        modifyPswBinding.modifyPwdRemind.setVisibility(View.INVISIBLE);
                        modifyPswBinding.btnModifyPsw.setClickable(true);
                    } else {
                        modifyPswBinding.modifyPwdRemind.setVisibility(View.VISIBLE);
                        modifyPswBinding.btnModifyPsw.setClickable(false);
                    }
                } else {
                    modifyPswBinding.modifyPwdRemind.setVisibility(View.VISIBLE);
                    modifyPswBinding.btnModifyPsw.setClickable(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // 确认修改按钮
        modifyPswBinding.btnModifyPsw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etOldPsw = modifyPswBinding.modifyEtOld.getText().toString();
                etNewPsw = modifyPswBinding.modifyEtNew.getText().toString();
                etPswAgain = modifyPswBinding.modifyEtAgain.getText().toString();
                // An empty stored password blocks the change with the same message as an empty
                // entry, so a user with no saved password can never submit.
                if (etOldPsw.isEmpty() || originalPsw.isEmpty()) {
                    // 判空
                    ToastUtil.showToast(ModifyDevPswActivity.this, getApplicationContext().getString(R.string.original_pwd_null));
                } else {
                    // Example: stored "abc", old field "abc", new "x1" and confirm "x2" show the
                    // mismatch hint and send nothing. With confirm "x1", the request goes out with
                    // SharePreData.APPID.
                    if (etOldPsw.equals(originalPsw)) {
                        if (etNewPsw.isEmpty() || !etNewPsw.equals(etPswAgain)) {
                            modifyPswBinding.modifyPwdRemind.setVisibility(View.VISIBLE);
                        } else {
                            modifyDevPswPresenter.modifyUserPsw(mUserId, etOldPsw, etNewPsw, mToken, SharePreData.APPID);
                        }
                    } else {
                        ToastUtil.showToast(ModifyDevPswActivity.this, getApplicationContext().getString(R.string.error_old_pwd));
                    }
                }
            }
        });

        // 返回按钮
        modifyPswBinding.btnModifyPswReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ModifyDevPswActivity.this.finish();
            }
        });
    }

    /**
     * Left empty because onCreate creates the presenter directly.
     */
    @Override
    public void setPresenter(ModifyDevPswContract.Presenter presenter) {

    }

    @Override
    public void ShowMoDifySuccess() {
        ToastUtil.showToast(ModifyDevPswActivity.this, getResources().getString(R.string.modify_password_success));
    }

    @Override
    public void ShowMoDifyFailure() {
        ToastUtil.showToast(ModifyDevPswActivity.this, getResources().getString(R.string.reset_pwd_failed));
    }

    @Override
    public void onFinish() {
        // Order matters here. Local login data is cleared and LOGINSTATUS set to 1 before
        // LoginActivity starts. Then every activity tracked by AppManager is closed, and this one
        // finishes itself.
        LogoutUntil.LoginOut();
        SharePrefUtil.putInt(this, SharePreData.LOGINSTATUS, 1);
        LoginActivity.intoActivity(this);
        AppManager.get().finishAllActivities();
        this.finish();//退出方法
    }

    @Override
    protected void onResume() {
        super.onResume();
        mToken = SharePrefUtil.getString(this, SharePreData.USERTOKEN, "");
        // Runs LogoutUntil.getData with the refreshed token on a new thread each time the screen
        // resumes, keeping that call off the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                LogoutUntil.getData(ModifyDevPswActivity.this, mToken);
            }
        }).start();
    }

}
