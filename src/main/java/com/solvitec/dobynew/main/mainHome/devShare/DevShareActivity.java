/*
 * Shows the list of accounts one device is shared with, and lets the user add a share or remove
 * one. onCreate reads the device id and stored credentials, then loads the list directly through
 * the application's request object. Adding and removing shares go through the presenter, which
 * reports back via showShareSuccess and showShareLift. Those post codes 1 and 2 to mHandler, and
 * handleMessage does the view work and reloads the list. The parsed list is kept in
 * shareDeviceBean and the tapped row in mPosition, and the delete dialog's confirm button reads
 * both later.
 */
package com.solvitec.dobynew.main.mainHome.devShare;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.mirelia.master.http.OnConnListener;
import com.solvitec.dobynew.R;
import com.solvitec.dobynew.base.LsvtApplication;
import com.solvitec.dobynew.bean.RShareDeviceBean;
import com.solvitec.dobynew.databinding.ActivityDevShareBinding;
import com.solvitec.dobynew.untils.SharePreData;
import com.solvitec.dobynew.untils.SharePrefUtil;
import com.solvitec.dobynew.untils.ToastUtil;

public class DevShareActivity extends Activity implements View.OnClickListener,DevShareContract.View {

    /**
     * Handles the two result codes posted by the view callbacks on the thread that created the
     * activity; both cases end by reloading the list so it matches the server after a change.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // 分享成功
                case 1:
                    // Both inputs are emptied only on success, so a failed share leaves the typed
                    // values in place for another try.
                    shareBinding.etShareName.setText("");
                    shareBinding.etRemarkName.setText("");
                    ToastUtil.showToast(DevShareActivity.this, getApplicationContext().getResources().getString(R.string.share_sussess));
                    getShareDevList();
                    break;
                // 取消分享成功
                case 2:
                    // Sent by showShareLift once the request succeeded.
                    dialog_del_share.dismiss();
                    ToastUtil.showToast(DevShareActivity.this, getApplicationContext().getResources().getString(R.string.delet_share_succ));
                    getShareDevList();
                    break;
            }
        }
    };


    private  ActivityDevShareBinding shareBinding;
    /**
     * Filled once in getIntentData and passed unchanged with every list, share and unshare
     * request.
     */
    private String mDeviceId;
    private String mUserId, mUserPwd;
    private String mShareName, mRemarks;
    /**
     * Latest parsed list response; row positions stored in mPosition index into its
     * shared_device_list.
     */
    private RShareDeviceBean shareDeviceBean;
    /**
     * Row position of the last tapped delete icon, read when the dialog's confirm button is
     * pressed.
     */
    private int mPosition;

    private DevShareAdapter devShareAdapter;

    /**
     * Replaced each time the delete dialog opens; handler case 2 and the cancel button both
     * dismiss the current one.
     */
    private AlertDialog dialog_del_share;
    private String mUserToken;

    private DevShareContract.Presenter devSharePresenter;

    /**
     * The device id travels under SharePreData.DEVICEID, the same key getIntentData reads back.
     */
    public static void IntoDevShareActivity(Context mContext, String mDeviceId) {
        Intent intent = new Intent(mContext, DevShareActivity.class);
        intent.putExtra(SharePreData.DEVICEID, mDeviceId);
        mContext.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
         shareBinding = DataBindingUtil.setContentView(this, R.layout.activity_dev_share);
        devSharePresenter = new DevSharePresenter(this,this);
        // Must run before getShareDevList, because the list request uses mDeviceId and the
        // credentials that this call loads.
        getIntentData();
        getShareDevList();
        // The layout manager is set after the request is issued; the adapter is attached only
        // later, in the request callback.
        initView();
    }

    /**
     * Left empty because onCreate builds the presenter directly.
     */
    @Override
    public void setPresenter(DevShareContract.Presenter presenter) {

    }


    private void getIntentData() {
        Intent intent = getIntent();
        if (intent == null) {
            finish();
        }
        //设备的唯一标识
        String deviceId = intent.getStringExtra(SharePreData.DEVICEID);
        if (TextUtils.isEmpty(deviceId)) {
            finish();
        }
        this.mDeviceId = deviceId;
        // Missing preference values become empty strings and are still sent with each request.
        mUserId = SharePrefUtil.getString(this, SharePreData.USERID, "");
        mUserPwd = SharePrefUtil.getString(this, SharePreData.USERPWD, "");
        mUserToken = SharePrefUtil.getString(this, SharePreData.USERTOKEN, "");
    }

    private void initView() {
        shareBinding.btnShareStart.setOnClickListener(this);
        shareBinding.btnDevShareReturn.setOnClickListener(this);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        shareBinding.recyclerViewShare.setLayoutManager(linearLayoutManager);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_share_start:
                // Text is trimmed first, so a field holding "  " counts as empty, shows the input
                // error toast and sends nothing.
                mShareName = shareBinding.etShareName.getText().toString().trim();
                mRemarks = shareBinding.etRemarkName.getText().toString().trim();
                if (mShareName.isEmpty() || mRemarks.isEmpty()) {
                    ToastUtil.showToast(this, getApplication().getResources().getString(R.string.input_msg_error));
                    return;
                }

                // The outcome returns through showShareSuccess, or as a toast from the presenter
                // when the server reports an unregistered user.
                devSharePresenter.msShareDevice(mUserId,mUserPwd,mDeviceId,mShareName,mRemarks,mUserToken,SharePreData.APPID);
                break;
            case R.id.btn_dev_share_return:
                finish();
                break;
        }
    }


    @Override
    public void showShareSuccess() {
        // Network callbacks call this; posting code 1 hands the view updates to handleMessage
        // instead of running them in the caller.
        Message msg = new Message();
        msg.what = 1;
        mHandler.sendMessage(msg);
    }
    @Override
    public void showShareLift() {
        Message msg = new Message();
        msg.what = 2;
        mHandler.sendMessage(msg);
    }

    /**
     * 获取设备的分享列表
     */
    private void getShareDevList() {
        LsvtApplication.getMasterRequest().msGetSharedDevices(mUserId, mUserPwd, mDeviceId, mUserToken, new OnConnListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String msg) {
                try {
                    // The empty bean is assigned before parsing, so a malformed body leaves an
                    // empty bean rather than null. Gson returns null for an empty body, and that
                    // case hits the check below.
                    shareDeviceBean = new RShareDeviceBean();
                    Gson gson = new Gson();
                    shareDeviceBean = gson.fromJson(msg, RShareDeviceBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                //分享列表数据
                if (shareDeviceBean == null) {
                    // This calls the listener's own onFailure, which is empty, so no data means
                    // the method returns and the previous adapter stays on screen.
                    onFailure(1, getApplicationContext().getResources().getString(R.string.no_data));
                    return;
                }

                // Each reload creates a new adapter over the fresh list, so the item listener has
                // to be registered again every time.
                devShareAdapter = new DevShareAdapter(DevShareActivity.this, shareDeviceBean.getShared_device_list());
                shareBinding.recyclerViewShare.setAdapter(devShareAdapter);
                devShareAdapter.setOnItemClickListener(new DevShareAdapter.onItemClick() {
                    @Override
                    public void onItemClick(int id, View view, int tag) {
                        switch (id) {
                            // 删除按钮
                            case -55:
                                mPosition = tag;
                                //取消分享
                                showDelShareDialog();
                                break;
                        }

                    }
                });
            }

            @Override
            public void onFailure(int code, String msg) {

            }

            @Override
            public void onFinish() {

            }
        });
    }


    /**
     * 显示取消分享对话框
     */
    private void showDelShareDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialog);
        View view = View.inflate(this, R.layout.dialog_del_share, null);
        builder.setView(view);
        findViewById(view);
        dialog_del_share = builder.setCancelable(true).create();
        dialog_del_share.show();
        // Sizes are raw pixels and are applied after show() on the dialog's window.
        dialog_del_share.getWindow().setLayout(650, 370);


    }

    /**
     * 取消分享
     *
     * @param view
     */
    private void findViewById(View view) {
        // Private helper that wires the delete dialog's buttons; it takes the inflated dialog
        // view, not an id.
        TextView tv_del_confirm = view.findViewById(R.id.tv_del_confirm);
        TextView tv_del_cancel = view.findViewById(R.id.tv_del_cancel);

        //确定按钮
        tv_del_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The target account comes from whatever list shareDeviceBean holds at the moment
                // of the tap. The dialog stays open until handler case 2 dismisses it.
                String userId = shareDeviceBean.getShared_device_list().get(mPosition).getUser_id();
                devSharePresenter.unShareDevice(mUserId, mUserPwd, mDeviceId, userId, mUserToken);
            }
        });
        //取消
        tv_del_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_del_share.dismiss();
            }
        });
    }

}
