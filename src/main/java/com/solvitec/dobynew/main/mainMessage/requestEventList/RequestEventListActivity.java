/*
 * Shows a paged list of one device's push events fetched from a push server, with pull-to-refresh,
 * load-more, single-row deletion and clear-all. initData fixes the device ID and push server from
 * the launch intent, either from extras or from a data URI. It must run before any request,
 * because every network call passes those fields. Each parsed page goes into mDatas, which is the
 * same list instance the adapter holds, so changing it in place and notifying the adapter updates
 * the screen. mCurrentPage tracks the next page to ask for, a long press reaches a delete dialog
 * through the adapter's callback, and a confirmed clear-all resets paging and reloads.
 */
package com.solvitec.dobynew.main.mainMessage.requestEventList;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.example.mirelia.network.DeviceUtils;
import com.google.gson.Gson;
import com.mirelia.master.http.OnConnListener;
import com.solvitec.dobynew.R;
import com.solvitec.dobynew.base.LsvtApplication;
import com.solvitec.dobynew.bean.EventItemBean;
import com.solvitec.dobynew.databinding.ActivityEventListBinding;
import com.solvitec.dobynew.untils.SharePreData;
import com.solvitec.dobynew.untils.SharePrefUtil;
import com.solvitec.dobynew.untils.ToastUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.superlog.SLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RequestEventListActivity extends Activity {
    /**
     * Static copy of the device ID resolved in initData. The adapter reads it when opening
     * recordings, so it holds the device of the instance that ran initData most recently.
     */
    public static String mDeviceID;
    public static String mDeviceType;
    private RequsetEventListAdapter requsetEventListAdapter;
    private String mPushIp;
    private String mUserId;
    private String mUserPass;
    private String mDeviceId;
    private String mUserToken;
    /**
     * A difference_push of 1 makes initData read the device ID from these extras. Any other value
     * makes it look in the intent's data URI instead.
     */
    public static void IntoRequsetEventListActivity(Context context, String deviceId, String pushIp, int difference_push) {
        Intent intent = new Intent(context, RequestEventListActivity.class);
        intent.putExtra(SharePreData.DEVICEID,deviceId);
        intent.putExtra("difference_push",difference_push);
        intent.putExtra("mpush_ip",pushIp);
        context.startActivity(intent);
    }
    /**
     * Rows shown so far across all loaded pages. The adapter is built on this very list, so it
     * must be changed in place and never reassigned.
     */
    private List<EventItemBean.EventListBean> mDatas = new ArrayList<>();
    private List<EventItemBean.EventListBean> datas;
    /**
     * Next page number to request, starting at 1. It goes up by one after each page parses; page 1
     * replaces mDatas and later pages append to it.
     */
    private int mCurrentPage = 1;
    /**
     * Row picked by the last long press. Its create_time is the key the delete confirmation sends
     * to the server.
     */
    private EventItemBean.EventListBean eventListBean;
    private boolean isSel;
    private AlertDialog dialog_clear_msg;
    private AlertDialog dialog_del_msg;
    private ProgressDialog progressDialog;
    private ActivityEventListBinding eventListBinding;
    private EventItemBean eventItemBean;
    private String deviceType;
    private boolean isFinishing;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_list);
        eventListBinding = DataBindingUtil.setContentView(this, R.layout.activity_event_list);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getResources().getString(R.string.loading));
        SLog.e("推送界面onCreate");
        // initView only attaches listeners, so it can run before initData; the two requests below
        // need the fields that initData fills.
        initView();
        initData();
        getEventList();
        getEventSelect();
    }

    private void initData() {
        Intent intent = getIntent();
        int difference_push = intent.getIntExtra("difference_push", 0);
        mPushIp = intent.getStringExtra("mpush_ip");
        // Value 1 means the launch came from the message screen with the ID in extras. Otherwise
        // the ID comes from the URI's deviceId parameter, then from the deviceId_google extra, and
        // stays null when neither exists.
        if (difference_push == 1){  //从Message来的数据
            mDeviceId = intent.getStringExtra(SharePreData.DEVICEID);
            SLog.e("Message传递过来的设备ID-------------"+mDeviceId);
        }else {
            Uri uri = getIntent().getData();
            if (uri != null){
                mDeviceId = uri.getQueryParameter("deviceId");//电话震动过来的设备ID
                if (TextUtils.isEmpty(mDeviceId))
                    mDeviceId = intent.getStringExtra("deviceId_google");//电话震动过来的设备ID
            }
        }
        mDeviceID = mDeviceId;
        SLog.e("device ID :" + mDeviceId);
        // A known device's own push IP replaces the extra. If the result is null, the saved user
        // push IP is used instead, with an empty default that getEventList treats as no server.
        if (DeviceUtils.getCamera(mDeviceId) != null) mPushIp = DeviceUtils.getCamera(mDeviceId).getPushIp();
        if (mPushIp == null) mPushIp = SharePrefUtil.getString(this, SharePreData.USERPUSHIP, "");
        mUserId = SharePrefUtil.getString(this, SharePreData.USERID, "");
        mUserPass = SharePrefUtil.getString(this, SharePreData.USERPWD, "");
        mUserToken = SharePrefUtil.getString(this, SharePreData.USERTOKEN, "");
        SLog.e("推送列表mPushIp--------------------------"+mPushIp);

    }

    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        eventListBinding.recyclerViewEvent.setLayoutManager(layoutManager);
        eventListBinding.btnEventList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // 设置下拉刷新监听器
        eventListBinding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The refresh animation is closed on a fixed delay whatever the request does. Page
                // 1 is requested explicitly, and the field is reset afterwards so that a response
                // handled later sees 1 and replaces the list.
                eventListBinding.refreshLayout.finishRefresh(2000);
                requestNetData(1, 10);
                mCurrentPage = 1;
            }
        });

        //加载更多
        eventListBinding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Uses the field that the last successful page already advanced; after page 1 has
                // loaded, this asks for page 2.
                requestNetData(mCurrentPage, 10);
                eventListBinding.refreshLayout.finishLoadMore(2000);
            }
        });
        eventListBinding.tvManagerMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteAllEventDialog();
            }
        });
    }

    public void getEventList() {
        progressDialog.show();
        // Without a push server no request is sent.
        if (mPushIp != null && !mPushIp.isEmpty()) {
            requestNetData(mCurrentPage, 10);
        }
    }

    /**
     * The page argument is only sent with the request. Inside the callback the activity's field is
     * read through RequestEventListActivity.this, so the replace-or-append choice follows the
     * field's value when the response is handled.
     */
    private void requestNetData(int mCurrentPage, int pageCount) {
        LsvtApplication.getMasterRequest().msRequestEventList(mPushIp, mUserId, mUserPass, mDeviceId, mUserToken, mCurrentPage, pageCount, new OnConnListener() {
            @Override
            public void onSuccess(String data) {
                SLog.e("ssssssssssssssssssssssssssssssss" + data);
                // An empty body returns early, before the visibility update; onFinish dismisses the
                // dialog.
                if (TextUtils.isEmpty(data)) return;
                // Any exception here is swallowed, including one from a null parse result or a
                // null event_list. In that case eventItemBean keeps its earlier value, which is
                // null on the first call, and the check after this block depends on that.
                try {
                    Gson gson = new Gson();
                    eventItemBean = gson.fromJson(data, EventItemBean.class);
                    datas = eventItemBean.getEvent_list();
                    // The server's lastpage flag of 1 turns off further load-more.
                    if (eventItemBean.getLastpage() == 1) {
                        eventListBinding.refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                    // For example, on a refresh the field is 1, so mDatas is cleared and refilled
                    // with page 1 and the field becomes 2. The next load-more then asks for page 2
                    // and appends it.
                    if (RequestEventListActivity.this.mCurrentPage == 1) {
                        mDatas.clear();
                        mDatas.addAll(datas);
                    } else {
                        mDatas.addAll(datas);
                    }
                    // The adapter is created on the first page that parses, and its long-press
                    // hook is attached only then; later pages only notify it.
                    if (requsetEventListAdapter == null) {
                        requsetEventListAdapter = new RequsetEventListAdapter(RequestEventListActivity.this, mDatas);
                        eventListBinding.recyclerViewEvent.setAdapter(requsetEventListAdapter);
                        requsetEventListAdapter.setOnItemLongClickListener(new RequsetEventListAdapter.OnRecyclerViewItemLongClickListener() {
                            @Override
                            public void onItemLongClick(View view) {
                                // The position indexes mDatas directly, which works because the
                                // adapter's list is mDatas itself.
                                int postion = eventListBinding.recyclerViewEvent.getChildAdapterPosition(view);
                                eventListBean = mDatas.get(postion);
                                deleteEventDialog(postion);
                            }
                        });
                    } else {
                        requsetEventListAdapter.notifyDataSetChanged();
                    }
                    RequestEventListActivity.this.mCurrentPage++;
                    eventListBinding.refreshLayout.finishRefresh(true);
                } catch (Exception e) {
                }
                if (eventItemBean == null) {
                    // Type 1 produces no toast, because onFailure shows one only for type 101.
                    onFailure(1, getApplicationContext().getResources().getString(R.string.no_data));
                    return;
                } else {
                    // Whether the list or the "no message" view is shown depends on all rows
                    // listed so far.
                    if (mDatas.size() > 0) {
                        eventListBinding.recyclerViewEvent.setVisibility(View.VISIBLE);
                        eventListBinding.tvNoMsg.setVisibility(View.GONE);
                    } else {
                        eventListBinding.recyclerViewEvent.setVisibility(View.GONE);
                        eventListBinding.tvNoMsg.setVisibility(View.VISIBLE);
                    }
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onFailure(int errorType, String errr) {
                // Only error type 101 shows the network-error toast; every other type is silent.
                if (errorType == 101) {
                    ToastUtil.showToast(getApplicationContext(), getApplication().getResources().getString(R.string.net_error));
                }
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {
                progressDialog.dismiss();
            }
        });
    }

    //获取可选日期和类型
    public void getEventSelect() {
        // Fills the two label views with the selectable dates and types, but only when errcode is
        // 0 and the list concerned is non-empty. Otherwise the labels keep their current text, and
        // a null parse goes to the empty onFailure.
        LsvtApplication.getMasterRequest().msRequestEventSelect(mPushIp, mUserId, mUserPass, mDeviceId, mUserToken, new OnConnListener() {
            @Override
            public void onSuccess(String data) {
                EventSelectResponse eventSelectResponse = new Gson().fromJson(data, EventSelectResponse.class);
                if (eventSelectResponse == null) {
                    onFailure(1, "数据有误");
                    return;
                }
                if (eventSelectResponse.errcode == 0) {
                    if (eventSelectResponse.date_list != null && eventSelectResponse.date_list.size() > 0) {
                        // The list is turned into an array only so Arrays.toString can format it;
                        // a type_list of 2 and 4 is shown as the label followed by [2, 4].
                        String[] date_list = eventSelectResponse.date_list.toArray(new String[eventSelectResponse.date_list.size()]);
                        eventListBinding.tvDates.setText("可选日期" + Arrays.toString(date_list));
                        SLog.e("可选日期：" + Arrays.toString(date_list));
                    }
                    if (eventSelectResponse.type_list != null && eventSelectResponse.type_list.size() > 0) {
                        Integer[] type_list = eventSelectResponse.type_list.toArray(new Integer[eventSelectResponse.type_list.size()]);
                        eventListBinding.tvTypes.setText("可选类型：" + Arrays.toString(type_list));
                    }
                }
            }

            @Override
            public void onFailure(int errorType, String errr) {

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
     * The button listeners are wired on the inflated view before the dialog is created. The dialog
     * is stored in a field so those listeners can dismiss it.
     */
    private void deleteAllEventDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialog);
        final View view = View.inflate(this, R.layout.dialog_clear_all_msg, null);
        builder.setView(view);
        findViewByIdClearMsg(view);
        dialog_clear_msg = builder.setCancelable(true).create();
        dialog_clear_msg.show();
        Window win = dialog_clear_msg.getWindow();
        // Applied after show(). The sizes are raw pixels rather than dp, so the dialog's apparent
        // size changes with screen density.
        win.setLayout(650, 350);    //(x,y) 根据手机自己的分辨率进行设置
    }

    /**
     * The position i is captured by the confirm listener and later used to remove the row once the
     * server accepts the deletion.
     */
    private void deleteEventDialog(int i) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialog);
        final View view = View.inflate(this, R.layout.dialog_del_event_msg, null);
        builder.setView(view);
        findViewByIdDelMsg(view, i);
        dialog_del_msg = builder.setCancelable(true).create();
        dialog_del_msg.show();
        Window win = dialog_del_msg.getWindow();
        win.setLayout(650, 350);    //(x,y) 根据手机自己的分辨率进行设置
    }

    private void findViewByIdDelMsg(View view, int i) {
        TextView delView = view.findViewById(R.id.tv_del_confirm);
        TextView calView = view.findViewById(R.id.tv_del_cancel);
        delView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row leaves the list only in deleteEventMessage's onSuccess. The notify on
                // the next line runs at once and only redraws the current data.
                deleteEventMessage(eventListBean.getCreate_time(), i);
                requsetEventListAdapter.notifyDataSetChanged();
                dialog_del_msg.dismiss();
            }
        });
        calView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_del_msg.dismiss();
            }
        });
    }

    private void findViewByIdClearMsg(View view) {
        TextView delView = view.findViewById(R.id.tv_del_confirm);
        TextView calView = view.findViewById(R.id.tv_del_cancel);
        delView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteAllEventMessage();
                dialog_clear_msg.dismiss();
            }
        });
        calView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_clear_msg.dismiss();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * The server identifies the event by its create time. On success the row at i is removed
     * through the adapter, which calls noData if the list becomes empty; failures are silent.
     */
    public void deleteEventMessage(String time, final int i) {
        LsvtApplication.getMasterRequest().msDeleteEvent(mPushIp, mUserId, mUserPass, mDeviceId, time, mUserToken, SharePreData.APPID, new OnConnListener() {
            @Override
            public void onSuccess(String data) {
                ToastUtil.showToast(getApplicationContext(), getApplication().getResources().getString(R.string.del_a_msg_success));
                requsetEventListAdapter.removeItem(i);
            }

            @Override
            public void onFailure(int errorType, String errr) {

            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    public void deleteAllEventMessage() {
        LsvtApplication.getMasterRequest().msDeleteAllEvent(mPushIp, mUserId, mUserPass, mDeviceId, mUserToken, SharePreData.APPID, new OnConnListener() {
            @Override
            public void onSuccess(String data) {
                ToastUtil.showToast(getApplicationContext(), getApplication().getResources().getString(R.string.del_all_msg_success));
                // Resetting to 1 makes getEventList request page 1, and its response replaces
                // mDatas instead of appending.
                mCurrentPage = 1;
                getEventList();
            }

            @Override
            public void onFailure(int errorType, String errr) {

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
    protected void onStart() {
        super.onStart();
        SLog.e("推送界面onStart");
    }

    @Override
    protected void onResume() {
        super.onResume();
        SLog.e("推送界面onResume");
    }

    //有无推送列表消息，view展示（无消息时展示）
    public void noData() {
        eventListBinding.recyclerViewEvent.setVisibility(View.GONE);
        eventListBinding.tvNoMsg.setVisibility(View.VISIBLE);
    }

    /**
     * Gson target for the select response; the field names are the JSON keys. getEventSelect acts
     * only when errcode is 0.
     */
    public class EventSelectResponse {
        public List<String> date_list = new ArrayList<String>();
        public List<Integer> type_list = new ArrayList<Integer>();
        public int errcode;
        public String errinfo;
    }
}
