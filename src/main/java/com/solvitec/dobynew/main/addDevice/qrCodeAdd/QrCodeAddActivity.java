/*
 * Collects a device name, network name and password and passes them to one of three setup screens:
 * QrCodeActivity, HotSpotActivity or SoundWaveAddActivity. onCreate builds the network list
 * adapter over a shared list and shows a non-cancelable note dialog. initView then prefills the
 * form from the current connection, and loadWifi scans nearby networks, dropping those between
 * 4900 and 5900 MHz and long names that begin with JJL. Each setup button reads the band from the
 * connection captured at start; a frequency starting with 5 shows a confirm dialog before the next
 * screen opens. Passwords are saved in preferences with the network name as key, and read back
 * when a network is prefilled or picked from the list.
 */
package com.solvitec.dobynew.main.addDevice.qrCodeAdd;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.solvitec.dobynew.R;
import com.solvitec.dobynew.databinding.ActivityQrCodeAddBinding;
import com.solvitec.dobynew.main.addDevice.hotSpotAdd.HotSpotActivity;
import com.solvitec.dobynew.main.addDevice.soundWaveAdd.SoundWaveAddActivity;
import com.solvitec.dobynew.main.mainHome.devSet.wifiSet.bean.WifiListBean;
import com.solvitec.dobynew.main.mainHome.devSet.wifiSet.utils.MyWifiManager;
import com.solvitec.dobynew.untils.NetworkUtil;
import com.solvitec.dobynew.untils.SharePreData;
import com.solvitec.dobynew.untils.SharePrefUtil;
import com.solvitec.dobynew.untils.StackManager;
import com.solvitec.dobynew.untils.ToastUtil;
import com.superlog.SLog;

import java.util.ArrayList;
import java.util.List;

public class QrCodeAddActivity extends Activity implements QrCodeAddContract.View {
    private Context mContext;
    private ActivityQrCodeAddBinding qrCodeAddBinding;
    /**
     * mSSID holds the connected network name as NetworkUtil returns it; nSSID is the same name
     * with double quotes removed.
     */
    private String mSSID, mPsw, nSSID;
    private String mWifi;
    private String ssPsw;//密码
    private String ssSSid;//WiFi名
    private String mWifiPsw;//密码
    private String mDevName;//设备名
    //wifi
    private WifiManager mWifiManager;//管理器
    /**
     * Replaced by the list MyWifiManager.getWifiList returns on each scan, so the empty list built
     * in onCreate only stands until the first scan.
     */
    private List<ScanResult> mScanResultList;
    /**
     * The one list instance that WifiAdapter shows; loadWifi clears and refills it in place rather
     * than assigning a new list, because the adapter holds this reference.
     */
    private List<WifiListBean> wifiListBeanList;
    /**
     * True while the network list is expanded; initView sets it from the connection state and the
     * arrow's click handler flips it.
     */
    private boolean isShowWifi = true;
    private WifiAdapter wifiAdapter;
    private WifiManager wifiManager;
    /**
     * Captured once in onCreate, and every band check in the setup buttons reads its frequency, so
     * it reflects the connection at the time the screen opened.
     */
    private WifiInfo wifiInfo;
    private StackManager mStackManager;
    private AlertDialog dialog_init_dev;
    /**
     * Shared by the three band prompt dialogs; each show method overwrites it, and findViewCheck
     * overwrites the three view fields below.
     */
    private AlertDialog dialog_new;
    private RelativeLayout rl_dialog;
    private Button btn_next_dialog;
    private Button btn_cancel_dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before setWifiAdapter, initView and loadWifi touch its views.
        qrCodeAddBinding = DataBindingUtil.setContentView(this, R.layout.activity_qr_code_add);
        if (null == mWifiManager)
            mWifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        wifiListBeanList = new ArrayList<>();
        mScanResultList = new ArrayList<>();
        // Runs after wifiListBeanList is created, so the adapter wraps the same instance that
        // loadWifi refills.
        setWifiAdapter();
        mContext = this;
        mStackManager.getStackManager().pushActivity(this);
        wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        wifiInfo = wifiManager.getConnectionInfo();
        // The note dialog opens first and stays above the form until its button is pressed,
        // because it cannot be canceled.
        showDevInitNoteDialog();
        initView();
        // Runs after initView, so an empty scan result collapses the list even when initView
        // expanded it.
        loadWifi();
    }

    /**
     * 加载wifi
     */
    private void loadWifi() {
        // Cleared in place, not replaced, because WifiAdapter holds this exact list.
        wifiListBeanList.clear();
        //打开并获取wifi列表
        MyWifiManager.openWifi(mWifiManager);
        mScanResultList = MyWifiManager.getWifiList(mWifiManager);
        for (int i = 0; i < mScanResultList.size(); i++) {
            // The prefix is only checked on names longer than 12 characters, so substring(0, 3)
            // cannot run past the end. For example, a 13-character name starting with JJL is
            // dropped, while the short name JJL5 skips this branch and is kept at 2437 MHz.
            if (!mScanResultList.get(i).SSID.isEmpty() && mScanResultList.get(i).SSID.length() > 12) {
                String wifiJJL = mScanResultList.get(i).SSID.substring(0, 3);
                // Also drops any frequency strictly between 4900 and 5900 MHz: 5180 is skipped and
                // 2412 is kept.
                if ((!mScanResultList.get(i).SSID.isEmpty() && wifiJJL.equals("JJL")) || (4900 < mScanResultList.get(i).frequency && mScanResultList.get(i).frequency < 5900) ) {
                    //过滤5G波段
                } else {
                    WifiListBean wifiListBean = new WifiListBean();
                    wifiListBean.setName(mScanResultList.get(i).SSID);
                    wifiListBean.setEncrypt(MyWifiManager.getEncrypt(mWifiManager, mScanResultList.get(i)));
                    wifiListBeanList.add(wifiListBean);
                }
            } else {
                // Short names, including empty ones, go through the frequency filter only; empty
                // names are kept and the adapter shows them as blank rows.
                if ((4900 < mScanResultList.get(i).frequency && mScanResultList.get(i).frequency < 5900)) {
                    //过滤5G波段
                } else {
                    WifiListBean wifiListBean = new WifiListBean();
                    wifiListBean.setName(mScanResultList.get(i).SSID);
                    wifiListBean.setEncrypt(MyWifiManager.getEncrypt(mWifiManager, mScanResultList.get(i)));
                    wifiListBeanList.add(wifiListBean);
                }
            }
        }
        // The adapter is notified in both branches; an empty result also collapses the list and
        // shows a failure toast.
        if (wifiListBeanList.size() > 0) {
            wifiAdapter.notifyDataSetChanged();
        } else {
            wifiAdapter.notifyDataSetChanged();
            qrCodeAddBinding.listWifiName.setVisibility(View.GONE);
            qrCodeAddBinding.ivShowSelectWifi.setBackgroundResource(R.drawable.bg_wifi_show_down);
            ToastUtil.showMessage(QrCodeAddActivity.this, getResources().getString(R.string.get_wifi_fail));
        }
    }

    //wifi适配器
    private void setWifiAdapter() {
        wifiAdapter = new WifiAdapter(wifiListBeanList);
        qrCodeAddBinding.listWifiName.setAdapter(wifiAdapter);
        // The vertical LinearLayoutManager is required here, because a RecyclerView with no layout
        // manager shows no rows.
        qrCodeAddBinding.listWifiName.setLayoutManager(new LinearLayoutManager(this));
        //点击事件
        wifiAdapter.setmOnItemClickListerer(new WifiAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                qrCodeAddBinding.etWifiSsid.setText(wifiListBeanList.get(position).getName());
                // Looks up the password saved under this network name, with "" when nothing was
                // stored.
                String psw = SharePrefUtil.getString(QrCodeAddActivity.this, wifiListBeanList.get(position).getName(), "");
                if (wifiListBeanList.get(position).getName().equals(qrCodeAddBinding.etWifiSsid.getText().toString())) {
                    qrCodeAddBinding.etWifiPsw.setText(psw);
                } else {
                    qrCodeAddBinding.etWifiPsw.setText("");
                }
                // Moves the cursor to the end of whatever password was filled.
                qrCodeAddBinding.etWifiPsw.setSelection(qrCodeAddBinding.etWifiPsw.getText().length());
                // Picking a network collapses the list and moves focus to the password field.
                qrCodeAddBinding.listWifiName.setVisibility(View.GONE);
                qrCodeAddBinding.ivShowSelectWifi.setBackgroundResource(R.drawable.bg_wifi_show_down);
                qrCodeAddBinding.etWifiPsw.requestFocus();
            }
        });
    }

    /**
     * Builds a dialog that is not cancelable, so back presses and outside taps do not close it;
     * only the button wired in findViewById(View) does.
     */
    private void showDevInitNoteDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialog);
        final View v = View.inflate(this, R.layout.dialog_init_dev_note, null);
        builder.setView(v);
        // This is the private findViewById(View) overload that wires the dialog's own views, not
        // Activity.findViewById(int).
        findViewById(v);
        dialog_init_dev = builder.setCancelable(false).create();
        dialog_init_dev.show();
    }

    private void findViewById(View v) {
        Button btn_init_next = (Button) v.findViewById(R.id.btn_init_next);
        ImageView iv_init_dev = (ImageView) v.findViewById(R.id.iv_waring_init);
        // The background must be set to the animation drawable before it can be cast to
        // AnimationDrawable and started.
        iv_init_dev.setBackground(getResources().getDrawable(R.drawable.animation_init_dev));
        final AnimationDrawable animationDrawable = (AnimationDrawable) iv_init_dev.getBackground();
        animationDrawable.start();
        btn_init_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stops the animation first; cancel is then the only way this non-cancelable
                // dialog closes.
                animationDrawable.stop();
                dialog_init_dev.cancel();
            }
        });
    }

    private void initView() {
        // When Wi-Fi is connected, the form is prefilled and the list collapsed; otherwise the
        // list opens so a network can be picked.
        if(NetworkUtil.isWifiConnected(this)) {
            mSSID = NetworkUtil.getConnectWifiSsid(this);
            mWifiPsw = qrCodeAddBinding.etWifiSsid.getText().toString();
            // Strips double quotes so the name matches the keys that passwords are saved under; a
            // quoted "Home" becomes Home.
            nSSID = mSSID.replace("\"", "");
            // The default "" leaves the password field empty when nothing was saved for this
            // network.
            ssPsw = SharePrefUtil.getString(this, nSSID, "");
            String ssid = nSSID;
            if (nSSID.equals(ssid)) {
                qrCodeAddBinding.etWifiPsw.setText(ssPsw);
            }
            qrCodeAddBinding.etWifiPsw.setSelection(qrCodeAddBinding.etWifiPsw.getText().length());
            qrCodeAddBinding.etWifiSsid.setText(nSSID);
            qrCodeAddBinding.ivShowSelectWifi.setBackgroundResource(R.drawable.bg_wifi_show_down);
            qrCodeAddBinding.listWifiName.setVisibility(View.GONE);
            qrCodeAddBinding.etWifiPsw.requestFocus();
            // The list was hidden just above, so the flag records it as collapsed.
            isShowWifi = false;
        } else {
            ToastUtil.showToast(this, getResources().getString(R.string.connect_net));
            qrCodeAddBinding.ivShowSelectWifi.setBackgroundResource(R.drawable.bg_wifi_show_up);
            qrCodeAddBinding.listWifiName.setVisibility(View.VISIBLE);
            qrCodeAddBinding.etWifiSsid.requestFocus();
            isShowWifi = true;
        }
        //二维码配网
        findViewById(R.id.btn_start_qr_code).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDevName = qrCodeAddBinding.etName.getText().toString();
                mWifi = qrCodeAddBinding.etWifiSsid.getText().toString();
                mPsw = qrCodeAddBinding.etWifiPsw.getText().toString();
                // The name, network and password fields must all be non-empty before QR setup
                // starts.
                if (TextUtils.isEmpty(mDevName) || TextUtils.isEmpty(mWifi) || TextUtils.isEmpty(mPsw)) {
                    ToastUtil.showToast(QrCodeAddActivity.this, QrCodeAddActivity.this.getApplication().getResources().getString(R.string.input_msg_error));
                } else {
                    // WifiInfo.getFrequency exists only from API 21, so older systems skip the
                    // band check and start setup directly.
                    if (Build.VERSION.SDK_INT >= 21) {
                        int age = wifiInfo.getFrequency();
                        // The band is taken from the first digit of the frequency in MHz: 2412
                        // means 2.4 GHz and 5180 means 5 GHz. Any other value, such as -1 when
                        // no network is connected, starts setup directly.
                        if (!("" + age).startsWith("5")) {
                            QrCodeActivity.IntoQrCodeActivity(QrCodeAddActivity.this, mDevName, mWifi, mPsw);
                        } else if (("" + age).startsWith("5")) {
                            // The dialog's next button later starts the same screen, using the
                            // values just read into mDevName, mWifi and mPsw.
                            showQrWifiDialog();
                        }
                    } else {
                        QrCodeActivity.IntoQrCodeActivity(QrCodeAddActivity.this, mDevName, mWifi, mPsw);
                    }
                    // The password is saved under the network name whether the screen opened or
                    // the dialog appeared, even if that dialog is then canceled.
                    SharePrefUtil.putString(QrCodeAddActivity.this, mWifi, mPsw);
                }
            }
        });
        //热点配网
        findViewById(R.id.btn_hot_spot).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String be_connected_Wifi = qrCodeAddBinding.etWifiSsid.getText().toString();
                String wifiPsw = qrCodeAddBinding.etWifiPsw.getText().toString();
                String dName = qrCodeAddBinding.etName.getText().toString();
                // These three values are stored before the password check, so they are written
                // even when that check fails.
                SharePrefUtil.putString(QrCodeAddActivity.this, SharePreData.DEVICENAME, dName);
                SharePrefUtil.putString(QrCodeAddActivity.this, SharePreData.SAVE_SSID, be_connected_Wifi);
                SharePrefUtil.putString(QrCodeAddActivity.this, SharePreData.SAVE_PSW, wifiPsw);
                // Only the password is required on this path; an empty device name or network name
                // still passes.
                if (TextUtils.isEmpty(wifiPsw)) {
                    ToastUtil.showToast(QrCodeAddActivity.this, QrCodeAddActivity.this.getApplication().getResources().getString(R.string.input_msg_error));
                } else {
                    if (Build.VERSION.SDK_INT >= 21) {
                        // Uses the same band rule as the QR button, reading the connection
                        // captured in onCreate.
                        int age = wifiInfo.getFrequency();
                        SLog.e("二维码添加hz-"+age);
                        if (!("" + age).startsWith("5")) {
                            HotSpotActivity.IntoHotSpotActivity(QrCodeAddActivity.this);
                        } else if (("" + age).startsWith("5")) {
                            showHotSpotWifiDialog();
                        }
                    } else {
                        HotSpotActivity.IntoHotSpotActivity(QrCodeAddActivity.this);
                    }
                    // Also stored under the network name, so initView and the list can prefill the
                    // password later.
                    SharePrefUtil.putString(QrCodeAddActivity.this, be_connected_Wifi, wifiPsw);
                }
            }
        });
        //声波配网
        findViewById(R.id.btn_sound).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDevName = qrCodeAddBinding.etName.getText().toString();
                mWifi = qrCodeAddBinding.etWifiSsid.getText().toString();
                mPsw = qrCodeAddBinding.etWifiPsw.getText().toString();
                // Follows the same rules as the QR button: all three fields are required, and the
                // band is checked from API 21 on.
                if (TextUtils.isEmpty(mDevName) || TextUtils.isEmpty(mWifi) || TextUtils.isEmpty(mPsw)) {
                    ToastUtil.showToast(QrCodeAddActivity.this, QrCodeAddActivity.this.getApplication().getResources().getString(R.string.input_msg_error));
                } else {
                    if (Build.VERSION.SDK_INT >= 21) {
                        int age = wifiInfo.getFrequency();
                        if (!("" + age).startsWith("5")) {
                            SoundWaveAddActivity.intoSoundWaveAddActivity(QrCodeAddActivity.this, mDevName, mWifi, mPsw);
                        } else if (("" + age).startsWith("5")) {
                            showSoundWifiDialog();
                        }
                    } else {
                        SoundWaveAddActivity.intoSoundWaveAddActivity(QrCodeAddActivity.this, mDevName, mWifi, mPsw);
                    }
                    SharePrefUtil.putString(QrCodeAddActivity.this, mWifi, mPsw);
                }
            }
        });
        //返回按钮
        qrCodeAddBinding.btnReturnQrCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                QrCodeAddActivity.this.finish();
            }
        });
        //检测WiFi
        qrCodeAddBinding.rlWifiDetetion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mWifi = qrCodeAddBinding.etWifiSsid.getText().toString();
                // Passes the network field text exactly as typed, which may be empty.
                DetetionActivity.intoDetetionActivity(QrCodeAddActivity.this, mWifi);
            }
        });
        //展示WiFi列表
        qrCodeAddBinding.ivShowSelectWifi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When isShowWifi is true the list is open, so a click closes it; the flag flips
                // after either branch.
                if(isShowWifi) {
                    qrCodeAddBinding.listWifiName.setVisibility(View.GONE);
                    qrCodeAddBinding.ivShowSelectWifi.setBackgroundResource(R.drawable.bg_wifi_show_down);
                    qrCodeAddBinding.etWifiPsw.requestFocus();
                } else {
                    qrCodeAddBinding.listWifiName.setVisibility(View.VISIBLE);
                    qrCodeAddBinding.ivShowSelectWifi.setBackgroundResource(R.drawable.bg_wifi_show_up);
                    qrCodeAddBinding.etWifiSsid.requestFocus();
                }
                isShowWifi = !isShowWifi;
            }
        });
    }

    //二维码添加wifi校验提示
    private void showQrWifiDialog() {
        // The prompt is not cancelable, so only its next or cancel button closes it.
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialog);
        final View v = View.inflate(this, R.layout.dialog_wifi_prompt_qr, null);
        builder.setView(v);
        // findViewCheck must run before the listeners below, because it points the shared button
        // fields at this dialog's views.
        findViewCheck(v);
        dialog_new = builder.setCancelable(false).create();
        dialog_new.show();
        btn_next_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the field values read when the setup button was pressed, not the current
                // text of the form.
                QrCodeActivity.IntoQrCodeActivity(QrCodeAddActivity.this, mDevName, mWifi, mPsw);
                dialog_new.dismiss();
            }
        });
        btn_cancel_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog_new.dismiss();
            }
        });
    }

    //热点添加wifi校验提示
    private void showHotSpotWifiDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialog);
        final View v = View.inflate(this, R.layout.dialog_wifi_prompt_ap, null);
        builder.setView(v);
        findViewCheck(v);
        dialog_new = builder.setCancelable(false).create();
        dialog_new.show();
        btn_next_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the hotspot screen with no arguments, the same as the direct path.
                HotSpotActivity.IntoHotSpotActivity(QrCodeAddActivity.this);
                dialog_new.dismiss();
            }
        });
        btn_cancel_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog_new.dismiss();
            }
        });
    }

    //声波添加wifi校验提示
    private void showSoundWifiDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialog);
        final View v = View.inflate(this, R.layout.dialog_wifi_prompt_sound, null);
        builder.setView(v);
        findViewCheck(v);
        dialog_new = builder.setCancelable(false).create();
        dialog_new.show();
        btn_next_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SoundWaveAddActivity.intoSoundWaveAddActivity(QrCodeAddActivity.this, mDevName, mWifi, mPsw);
                dialog_new.dismiss();
            }
        });
        btn_cancel_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog_new.dismiss();
            }
        });
    }

    /**
     * Each prompt layout must contain btn_dialog_next and btn_dialog_cancel, because the show
     * methods set listeners on both without checking them.
     */
    private void findViewCheck(View v) {
        rl_dialog = (RelativeLayout) v.findViewById(R.id.rl_dialog);
        btn_next_dialog = (Button) v.findViewById(R.id.btn_dialog_next);
        btn_cancel_dialog = (Button) v.findViewById(R.id.btn_dialog_cancel);
    }


    /**
     * The presenter passed in is ignored; this activity does not use one.
     */
    @Override
    public void setPresenter(QrCodeAddContract.Presenter presenter) {

    }
}
