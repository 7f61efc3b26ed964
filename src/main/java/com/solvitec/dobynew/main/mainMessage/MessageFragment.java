/*
 * Shows the signed-in user's device list, fetched from the server with credentials kept in shared
 * preferences. onCreateView reads the credentials, sets up the list and swipe-to-refresh, then
 * sends the request. A successful reply is parsed with Gson and handed to a new MessageAdapter.
 * Server error codes go through the same onFailure path as transport errors, and code 1100 opens a
 * non-cancelable dialog whose button logs the user out and opens login. While the fragment is
 * resumed, the back key asks for confirmation before finishing the host activity.
 */
package com.solvitec.dobynew.main.mainMessage;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.example.mirelia.network.entity.DeviceListBean;
import com.example.mirelia.network.entity.DeviceListItemBean;
import com.google.gson.Gson;
import com.mirelia.master.http.OnConnListener;
import com.solvitec.dobynew.R;
import com.solvitec.dobynew.base.LsvtApplication;
import com.solvitec.dobynew.databinding.ActivityMessageBinding;
import com.solvitec.dobynew.login.LoginActivity;
import com.solvitec.dobynew.push.ThirdPartyPushServiceInitiator;
import com.solvitec.dobynew.untils.LogoutUntil;
import com.solvitec.dobynew.untils.SharePreData;
import com.solvitec.dobynew.untils.SharePrefUtil;
import com.solvitec.dobynew.untils.ToastUtil;
import com.superlog.SLog;

import java.util.List;

public class MessageFragment extends Fragment {

    /**
     * Bundle key under which newInstance stores its argument; onCreate reads it back into mFrom.
     */
    private static final String ARG_PARAM1 = "from";
    private ActivityMessageBinding messageBinding;
    /**
     * Starts as an empty instance so that getClass() can give Gson its target type; each parsed
     * reply replaces it.
     */
    private DeviceListBean mListBean = new DeviceListBean();
    private String mFrom;
    private List<DeviceListItemBean> device_list;
    private MessageAdapter messageAdapter;
    private String mUserId;
    private String mUserPass;
    private String mUserToken;
    /**
     * Kept as a field so the confirm button wired in findViewById can cancel the dialog that
     * onFailure shows.
     */
    private AlertDialog dialog_new;

    /**
     * The value travels in the arguments bundle rather than a field, so it is still there when the
     * framework re-creates the fragment.
     */
    public static Fragment newInstance(String param1) {
        MessageFragment fragment = new MessageFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mFrom = getArguments().getString(ARG_PARAM1);
        }

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        messageBinding = DataBindingUtil.inflate(inflater, R.layout.activity_message, container, false);
        View rootview = messageBinding.getRoot();
        // initData must run before getData, because getData sends the credentials that initData
        // reads.
        initData();
        initView();
        getData();
        return rootview;
    }

    private void initData() {
        // A missing key yields an empty string, and that empty string is still sent in the device
        // list request.
        mUserId = SharePrefUtil.getString(getContext(), SharePreData.USERID, "");
        mUserPass = SharePrefUtil.getString(getContext(), SharePreData.USERPWD, "");
        mUserToken = SharePrefUtil.getString(getContext(), SharePreData.USERTOKEN, "");
    }

    private void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        messageBinding.recyclerViewMessage.setLayoutManager(linearLayoutManager);
        messageBinding.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Swipe-to-refresh asks the server again through getData, then redraws the rows
                // and hides the indicator after 3000 ms.
                getData();
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {//实现要延迟的代码段
                        // The adapter stays null until the first reply with at least one device,
                        // so the redraw must be guarded. The redraw runs after the delay whether
                        // or not the reply has arrived.
                        if (messageAdapter != null) {
                            messageAdapter.notifyDataSetChanged();
                        }
                        messageBinding.swipeRefresh.setRefreshing(false);
                    }
                }, 3000);//3000时间后执行code的run方法
            }
        });
    }

    public void getData() {
        ProgressDialog dialog_loading = new ProgressDialog(getContext());
        dialog_loading.setMessage(getResources().getString(R.string.loading));

        Log.d("success--->>>", "getData");
        // The result comes back only through the callbacks below, using the credentials that
        // initData stored.
        LsvtApplication.getMasterRequest().msDeviceList(mUserId, mUserPass, mUserToken, new OnConnListener() {
            @Override
            public void onStart() {
                Log.d("success--->>>", "onStart()");
            }

            @Override
            public void onSuccess(String message) {
                // Stops if the fragment is no longer attached, because the resource lookups and
                // the adapter below need a context.
                if (getContext() == null) {
                    return;
                }
                if (TextUtils.isEmpty(message)) {
                    return;
                }
                try {
                    Gson gson = new Gson();
                    // If parsing throws, mListBean keeps its previous value. A reply that parses
                    // to null goes to onFailure with code 1 and the no_data text.
                    mListBean = gson.fromJson(message, mListBean.getClass());
                } catch (Exception e) {
                }
                if (mListBean == null) {
                    onFailure(1, getContext().getResources().getString(R.string.no_data));
                    return;
                }
                // Any nonzero errcode is passed with the server's errinfo into onFailure, so a
                // server reply with code 1100 also opens the logout dialog.
                if (mListBean.errcode != 0) {
                    onFailure(mListBean.errcode, mListBean.errinfo);
                    return;
                }
                device_list = mListBean.device_list;
                // A missing or empty device list leaves the current adapter in place, so the rows
                // from the previous reply stay on screen.
                if (device_list != null && device_list.size() > 0) {
                    for (int i = 0; i < device_list.size(); i++) {
                        device_list.get(i).getPushserver_ip();

                        SLog.e("设备puship-------------------" + device_list.get(i).getPushserver_ip());
                    }
                    // Each reply builds and attaches a new adapter instead of changing the old
                    // adapter's list.
                    messageAdapter = new MessageAdapter(getContext(), device_list);
                    messageBinding.recyclerViewMessage.setAdapter(messageAdapter);
                }
            }

            @Override
            public void onFailure(int code, String message) {
                SLog.e("onFailure--- " + code + ";s----------" + message);
                // When the message is empty, nothing is shown at all, including for code 1100.
                if (!TextUtils.isEmpty(message) && getContext() != null) {
                    if (code == 1100) {
                        // Calls the push helper with LogoutUntil.mPushIpList and 1 before building
                        // the dialog.
                        ThirdPartyPushServiceInitiator.dealThirdPushToken(LogoutUntil.mPushIpList, 1);
                        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.AlertDialog);
                        View dialog_ModifyPwd = View.inflate(getContext(), R.layout.dialog_logout_by_others, null);
                        builder.setView(dialog_ModifyPwd);
                        findViewById(dialog_ModifyPwd);
                        // Made non-cancelable, so back presses and outside taps do not close it;
                        // only its confirm button does.
                        dialog_new = builder.setCancelable(false).create();
                        dialog_new.show();
                    } else if (code == 101) {
                        // For code 101 the app's own net_error string is shown in place of the
                        // received message.
                        ToastUtil.showToast(getContext(), getContext().getResources().getString(R.string.net_error));
                    } else {
                        ToastUtil.showToast(getContext(), message);
                    }
                }
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * Wires the confirm button of the logout dialog. The click cancels dialog_new, calls
     * LogoutUntil.LoginOut, stores 1 under LOGINSTATUS, opens login and finishes the host
     * activity.
     */
    private void findViewById(View dialog_ModifyPwd) {
        Button btn_sure = dialog_ModifyPwd.findViewById(R.id.btn_sure);
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_new.cancel();
                LogoutUntil.LoginOut();
                SharePrefUtil.putInt(getContext(), SharePreData.LOGINSTATUS, 1);
                LoginActivity.intoActivity(getContext());
                // getContext is used in the lines above, before finish is called.
                getActivity().finish();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The root view must be focusable and focused to receive key events. The listener is set
        // again on every resume.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only ACTION_DOWN is handled, so each press of the back key opens one dialog; the
                // matching up event falls through and returns false.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Cancel only closes the dialog; OK closes it and also finishes
                                // the host activity.
                                switch (which) {
                                    case AlertDialog.BUTTON_NEGATIVE:
                                        dialog.dismiss();
                                        break;
                                    case AlertDialog.BUTTON_POSITIVE:
                                        dialog.dismiss();
                                        getActivity().finish();
                                        break;
                                }
                            }
                        };
                        AlertDialog dlg = new AlertDialog.Builder(getContext()).setMessage(R.string.dlg_exit_msg).setPositiveButton(android.R.string.ok, listener).setNegativeButton(android.R.string.cancel, listener).create();
                        dlg.show();
                        // Returning true consumes the back press, so the activity closes only when
                        // OK is chosen.
                        return true;
                    }
                }
                return false;
            }
        });
    }
}
