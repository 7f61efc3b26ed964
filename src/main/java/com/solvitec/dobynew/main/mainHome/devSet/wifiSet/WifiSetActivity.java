/*
 * Lists the Wi-Fi networks the phone can see so the user can pick or type a network name and
 * password, then sends them to a device. onCreate reads the device ID and gets the system
 * WifiManager. It then builds one list that the adapter and loadWifi share, and fills it from a
 * scan. Swipe-to-refresh repeats the scan after a delay. Tapping a row copies its name into the
 * name field, and the set button opens a confirm dialog. Confirming passes the device ID, name and
 * password to the presenter and closes the screen.
 */
package com.solvitec.dobynew.main.mainHome.devSet.wifiSet;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.solvitec.dobynew.R;
import com.solvitec.dobynew.databinding.ActivityWifiSetBinding;
import com.solvitec.dobynew.main.mainHome.devSet.wifiSet.bean.WifiListBean;
import com.solvitec.dobynew.main.mainHome.devSet.wifiSet.utils.MyWifiManager;
import com.solvitec.dobynew.untils.SharePreData;
import com.solvitec.dobynew.untils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加设备，配置路由器名称
 */
public class WifiSetActivity extends AppCompatActivity implements WifiSetContract.View{

    /**
     * Built directly in onCreate with this activity as both its context and its view; it carries
     * the final device Wi-Fi request.
     */
    private WifiSetContract.Presenter wifiSetPresenter;

    /**
     * Backs the RecyclerView: setAdapter hands this same list object to the adapter, so after
     * initView it is only cleared and refilled, never reassigned.
     */
    private List<WifiListBean> wifiListBeanList;
    /**
     * Raw scan results from MyWifiManager, replaced on every loadWifi call.
     */
    private List<ScanResult> mScanResultList;
    private WifiManager mWifiManager;
    private View inflate;
    private Dialog dialog;

    private ActivityWifiSetBinding wifiSetBinding;
    private WifiSetAdapter wifiSetAdapter;
    /**
     * Read from the launching intent and sent with the network name and password when the dialog
     * is confirmed.
     */
    private String mDeviceId; // 设备ID

    /**
     * Starts this screen with the device ID stored under SharePreData.DEVICEID, the same key
     * getIntentData reads back.
     */
    public static void IntoWifiSetActivity(Context context, String deviceId){
        Intent intent=new Intent(context,WifiSetActivity.class);
        intent.putExtra(SharePreData.DEVICEID, deviceId);
        context.startActivity(intent);
    }

    /**
     * Adds nothing on resume; scanning happens only in onCreate and on pull-to-refresh.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wifiSetBinding = DataBindingUtil.setContentView(this, R.layout.activity_wifi_set);
        wifiSetPresenter = new WifiSetPresenter(this, this);

        getIntentData();

        // Uses the application context for the Wi-Fi service, so the manager is not tied to this
        // activity instance.
        if (mWifiManager == null) {
            mWifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        }

        // Order matters: initView creates the list, setAdapter wraps it, and only then can
        // loadWifi fill it and notify the adapter; loading before setAdapter would reach a null
        // adapter.
        initView();
        initClickListener();
        setAdapter();
        loadWifi();
    }

    /**
     * Takes the device ID passed by IntoWifiSetActivity; a missing or empty one calls finish.
     */
    private void getIntentData(){
        Intent intent = getIntent();
        if (intent == null) {
            finish();
        }

        String deviceId = intent.getStringExtra(SharePreData.DEVICEID);
        if (TextUtils.isEmpty(deviceId)) finish();

        mDeviceId = deviceId;
    }


    /**
     * 加载wifi
     */
    private void loadWifi() {

        //清空已存在的wif链表
        wifiListBeanList.clear();

        //打开wifi
        MyWifiManager.openWifi(mWifiManager);
        //扫描wifi列表
        mScanResultList = MyWifiManager.getWifiList(mWifiManager);

        // Keeps each scan result except 5 GHz networks and long names starting with JJL.
        for (int i=0; i<mScanResultList.size(); i++){
            // The JJL prefix is checked only for names longer than 12 characters, which also keeps
            // substring(0, 3) in range; shorter and empty names go straight to the band check, so
            // an empty SSID can still be listed. Example: a 14-character name beginning JJL is
            // dropped, while a 7-character name at 2437 MHz is added.
            if (!mScanResultList.get(i).SSID.isEmpty() && mScanResultList.get(i).SSID.length() > 12) {
                //去除一般开头为JJL的摄像头wifi
                String name = mScanResultList.get(i).SSID.substring(0, 3);
                // Either the JJL prefix or a frequency strictly between 4900 and 5900 MHz, such as
                // 5180, lands in the empty branch and skips the network.
                if ((!mScanResultList.get(i).SSID.isEmpty() && name.equals("JJL"))
                        || (4900 < mScanResultList.get(i).frequency && mScanResultList.get(i).frequency < 5900 )){
                }else {
                    WifiListBean wifi = new WifiListBean();
                    wifi.setName(mScanResultList.get(i).SSID);
                    wifi.setEncrypt(MyWifiManager.getEncrypt(mWifiManager, mScanResultList.get(i)));
                    wifiListBeanList.add(wifi);
                }
            }else {
                // Same band filter for short or empty names.
                if ((4900 < mScanResultList.get(i).frequency && mScanResultList.get(i).frequency < 5900 )){
                }else {
                    WifiListBean wifi = new WifiListBean();
                    wifi.setName(mScanResultList.get(i).SSID);
                    wifi.setEncrypt(MyWifiManager.getEncrypt(mWifiManager, mScanResultList.get(i)));
                    wifiListBeanList.add(wifi);
                }
            }
        }

        // Both branches refresh the list; only the toast differs, telling the user whether any
        // network passed the filters.
        if (wifiListBeanList.size()>0){
            wifiSetAdapter.notifyDataSetChanged();
            ToastUtil.showMessage(WifiSetActivity.this, getResources().getString(R.string.is_get_wifi_list));
        }else {
            wifiSetAdapter.notifyDataSetChanged();
            ToastUtil.showMessage(WifiSetActivity.this, getResources().getString(R.string.get_wifi_fail));
        }
    }

    private void setAdapter() {

        wifiSetAdapter = new WifiSetAdapter(wifiListBeanList);
        wifiSetBinding.recyclerViewWifiSet.setAdapter(wifiSetAdapter);
        wifiSetBinding.recyclerViewWifiSet.setLayoutManager(new LinearLayoutManager(this));
        wifiSetAdapter.setmOnItemClickListerer(new WifiSetAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes the same list the adapter draws from, so it names the
                // tapped row; the password field is left for the user to type.
                wifiSetBinding.etWifiName.setText(wifiListBeanList.get(position).getName());
            }
        });
        wifiSetBinding.btnWifiSetReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        wifiSetBinding.btnSetNewWifi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the dialog only when a name is present; an empty password is allowed and
                // passed on as an empty string.
                if (!wifiSetBinding.etWifiName.getText().toString().equals("")
                        && wifiSetBinding.etWifiName.getText().toString() != null){
                    showCentreDialog(wifiSetBinding.etWifiName.getText().toString(), wifiSetBinding.etWifiPwd.getText().toString());
                }
            }
        });
    }

    private void initView() {

        //WIFI名称
        wifiListBeanList = new ArrayList<>();
        mScanResultList = new ArrayList<>();
    }

    private void initClickListener() {

        //下拉刷新监听
        wifiSetBinding.swipeRefreshWifiSet.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Waits 3000 ms before rescanning, then stops the spinner; loadWifi already
                // notifies the adapter, and the extra notify repeats it.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadWifi();
                        wifiSetAdapter.notifyDataSetChanged();
                        wifiSetBinding.swipeRefreshWifiSet.setRefreshing(false);
                    }
                }, 3000);
            }
        });
    }

    public void showCentreDialog(String wifiName, String wifiPwd) {

        //对话用的的布局
        inflate = LayoutInflater.from(this).inflate(R.layout.dialog_wifi_set, null);
        // Each call builds a new dialog and layout and stores them in the inflate and dialog
        // fields.
        dialog = new Dialog(this, R.style.DialogCentre);
        // Touching outside closes the dialog without sending anything.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(inflate);
        //设置dialog的具体样式
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        //设置居中
        lp.gravity = Gravity.CENTER;
        //设置宽度
        lp.width= WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        dialog.show();
        TextView etWifiName = (TextView) dialog.findViewById(R.id.tv_wifi_name);
        TextView etWifiPwd = (TextView) dialog.findViewById(R.id.tv_wifi_pwd);
        // Shows the chosen name and password so the user can check them before confirming.
        etWifiName.setText(wifiName);
        etWifiPwd.setText(wifiPwd);

        //确认后设置设备wifi，关闭对话框并退出
        TextView tvMargin = (TextView) dialog.findViewById(R.id.tvMargin);
        tvMargin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the captured name and password with mDeviceId, then closes the dialog and
                // the screen without waiting for the request's outcome.
                wifiSetPresenter.setDeviceWifi(mDeviceId, wifiName, wifiPwd);
                dialog.dismiss();
                finish();
            }
        });
    }

    /**
     * The presenter is created directly in onCreate, so this BaseView hook stores nothing.
     */
    @Override
    public void setPresenter(WifiSetContract.Presenter presenter) {

    }
}
