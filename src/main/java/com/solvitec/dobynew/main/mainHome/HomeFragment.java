/*
 * Shows the signed-in user's device list, fetched from the master server with stored credentials,
 * and keeps the local device layer and the push servers in step with it. onCreateView registers
 * with EventBus, sets the NAT addresses, asks for permissions, reads the stored credentials and
 * starts the push service. onResume reads the token and usually calls getData, whose reply
 * rebuilds the adapter, reconnects each device, collects push server IPs and starts a repeating
 * wake-up loop on mHandler. EventBus events update online state and shrink the wake-up list. A
 * long press leads through a confirm dialog to a shared or unshared delete request, and a
 * successful delete edits mListBean and the adapter in place.
 */
package com.solvitec.dobynew.main.mainHome;

import android.Manifest;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.example.mirelia.network.Constants;
import com.example.mirelia.network.DeviceUtils;
import com.example.mirelia.network.DeviceWakeUpTask;
import com.example.mirelia.network.TestEvent;
import com.example.mirelia.network.ddpush.YeePushService;
import com.example.mirelia.network.ddpush.YeePushUtils;
import com.example.mirelia.network.entity.DeviceListBean;
import com.example.mirelia.network.entity.DeviceListItemBean;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.gson.Gson;
import com.mirelia.master.http.OnConnListener;
import com.solvitec.dobynew.R;
import com.solvitec.dobynew.base.LsvtApplication;
import com.solvitec.dobynew.bean.MainBean;
import com.solvitec.dobynew.databinding.HomeFragmentLayoutBinding;
import com.solvitec.dobynew.login.LoginActivity;
import com.solvitec.dobynew.main.addDevice.qrCodeAdd.QrCodeAddActivity;
import com.solvitec.dobynew.main.mainHome.devSet.wifiSet.utils.PermissionsChecker;
import com.solvitec.dobynew.push.ThirdPartyPushServiceInitiator;
import com.solvitec.dobynew.untils.AppManager;
import com.solvitec.dobynew.untils.LogoutUntil;
import com.solvitec.dobynew.untils.SharePreData;
import com.solvitec.dobynew.untils.SharePrefUtil;
import com.solvitec.dobynew.untils.ToastUtil;
import com.superlog.SLog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends Fragment {
    /**
     * Ids of the type "1" and "2" devices from the last successful fetch, cleared and refilled on
     * each one; isForeground stops the doorbell of each id here. Static, so every instance and
     * every caller of isForeground shares it.
     */
    public static ArrayList<String> saveDevIdList = new ArrayList<>();
    /**
     * Filled with the same ids as saveDevIdList on each fetch; the mHandler loop wakes every id
     * still listed, and "com.auvilink.bell.wake.up" events remove ids until the loop stops.
     */
    public static ArrayList<String> wakeUpDevIdList = new ArrayList<>();
    private String APPVERSION;
    private List<DeviceListItemBean> deviceList;
    /**
     * Last parsed device list reply; the delete callbacks remove entries from its device_list in
     * place and then hand that list back to the adapter.
     */
    private DeviceListBean mListBean;
    /**
     * Value stored under the "from" argument key by newInstance; stays null when the fragment was
     * built without arguments.
     */
    private String mFrom;
    private PermissionsChecker mPermissionsChecker;
    /**
     * Request code sent with permsLocation to requestPermissions; toInstallPermissionSettingIntent
     * also uses the literal 1.
     */
    private final int RESULT_CODE_LOCATION = 1;
    private String eventbus_DeviceId;
    private HomeFragmentLayoutBinding homeFragmengBinding;
    private View view;
    private LsvtApplication lsvtApplication;
    private LocationManager lm;
    private List<DeviceListItemBean> mDevList;
    /**
     * Built anew in each onResume; the success path of getData calls dismiss on it, so it must
     * exist before any device list reply arrives.
     */
    private ProgressDialog progressDialog;
    private MainAdapter mainAdapter;
    /**
     * Read from USERTOKEN in onResume and sent with the device list request; the delete and
     * share-list requests read the token from preferences again instead.
     */
    private String mToken;
    /**
     * Wi-Fi, location, storage and audio permissions, requested together under
     * RESULT_CODE_LOCATION when any one of them is missing.
     */
    String[] permsLocation = new String[]{Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.CHANGE_WIFI_STATE,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO};
    /**
     * Filled from shared preferences by initData with "" as the default; mUserID and mUserPass go
     * into the list request and mPushIp into the push service intent and sendDeviceList.
     */
    private String mUserID, mUserPass, mPushIp;
    private String deviceId;

    public HomeFragment() {
        // Required empty public constructor
    }

    /**
     * Stores text under the "from" key that onCreate reads back into mFrom.
     */
    public static Fragment newInstance(String text) {
        HomeFragment f = new HomeFragment();
        Bundle b = new Bundle();
        b.putString("from", text);
        f.setArguments(b);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            mFrom = getArguments().getString("from");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding's root becomes the fragment view; all later view access (recyclerView,
        // swipeRefresh, ibAdd, rlNoDevice) goes through homeFragmengBinding.
        homeFragmengBinding = DataBindingUtil.inflate(inflater, R.layout.home_fragment_layout, container, false);
        view = homeFragmengBinding.getRoot();
        // Registration is undone only in onDestroy, so a view recreated while the fragment lives
        // would otherwise try to register the same subscriber a second time.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        DeviceUtils.setNATAddress(SharePrefUtil.getString(getContext(), SharePreData.NAT1, "0.0.0.0"),
                SharePrefUtil.getString(getContext(), SharePreData.NAT2, "0.0.0.0"));
        getPerMission();
        // initData has to run before the service intent below is built, since the intent carries
        // mPushIp.
        initData();
        initView();
        Intent intent = new Intent(getContext(), YeePushService.class);
        intent.putExtra(SharePreData.PUSHIP, mPushIp);
        // From API 26 a service started from the app must go through startForegroundService, and
        // that service then has to call startForeground itself.
        if (Build.VERSION.SDK_INT >= 26) {
            getContext().startForegroundService(intent);
        } else {
            getContext().startService(intent);
        }
        ThirdPartyPushServiceInitiator.startThirdPartyPush(getActivity());
        return view;
    }

    private boolean googleserviceFlag = true;

    /**
     * Sets googleserviceFlag to false whenever Play services do not report SUCCESS, and first
     * shows the library's resolution dialog (request code 2404) when the error is user-resolvable.
     */
    private void isSupportGoogleService() {
        GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        int resultCode = apiAvailability.isGooglePlayServicesAvailable(getContext());
        if (resultCode != ConnectionResult.SUCCESS) {
            if (apiAvailability.isUserResolvableError(resultCode)) {
                apiAvailability.getErrorDialog(getActivity(), resultCode, 2404).show();
            }
            googleserviceFlag = false;
        }
    }

    /**
     * Requests permsLocation only when at least one is missing, then checks the
     * install-unknown-apps permission in every case, which can open a settings screen.
     */
    private void getPerMission() {
        mPermissionsChecker = new PermissionsChecker(getContext());
        if (mPermissionsChecker.lacksPermissions(permsLocation)) {
            ActivityCompat.requestPermissions(getActivity(), permsLocation, RESULT_CODE_LOCATION);
        }
        CheckUnknowInstallPermssion();
    }

    /**
     * When the GPS provider is on, opens QrCodeAddActivity; otherwise it sends the user to
     * PermissionActivity instead of the add flow.
     */
    private void mLocationManager() {
        lm = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
        boolean isGPSoK = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (isGPSoK) {
            startActivity(new Intent(getContext(), QrCodeAddActivity.class));
            ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION);
        } else {
            startActivity(new Intent(getActivity(), PermissionActivity.class));
        }
    }

    /**
     * Empty strings come back when nothing is stored, and getData then sends them as they are.
     */
    private void initData() {
        mUserID = SharePrefUtil.getString(getContext(), SharePreData.USERID, "");
        mUserPass = SharePrefUtil.getString(getContext(), SharePreData.USERPWD, "");
        mPushIp = SharePrefUtil.getString(getContext(), SharePreData.USERPUSHIP, "");
    }

    private void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        // Vertical list; the adapter itself is only attached once a getData reply arrives.
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        homeFragmengBinding.recyclerView.setLayoutManager(linearLayoutManager);
        //下拉刷新
        homeFragmengBinding.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh waits 3 seconds before fetching. getData is asynchronous; the spinner
                // stops when its reply arrives.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // notifyDataSetChanged acts on the adapter that exists now; the reply of
                        // this getData call later replaces it with a new one.
                        getData();
                        if (mainAdapter != null) {
                            mainAdapter.notifyDataSetChanged();
                        }
                        SLog.e("****************************");
                    }
                }, 3000);
            }
        });

        // Both the toolbar add button and the empty-list add image go through the same GPS check
        // in mLocationManager.
        homeFragmengBinding.ibAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mLocationManager();
            }
        });
        homeFragmengBinding.ivAddDevWhenNoDev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mLocationManager();
            }
        });
    }

    /**
     * Distinct push server IPs from the last successful fetch; cleared on each reply and also sent
     * to by LoginOut.
     */
    private ArrayList<String> mPushIpList = new ArrayList<>();

    /**
     * Sends the stored user id, password and mToken to the master server; everything else happens
     * in the callbacks, which may run after the fragment is detached.
     */
    public void getData() {
        SLog.e("11111111111111111111111从服务器获取数据--------------" + mUserID);
        LsvtApplication.getMasterRequest().msDeviceList(mUserID, mUserPass, mToken, new OnConnListener() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                SLog.e("error code --->>>" + result);
                // A detached fragment has no activity or context, so the reply is dropped rather
                // than touching views or resources.
                if (TextUtils.isEmpty(result) || !isAdded()) {
                    return;
                }
                // If parsing throws, mListBean keeps the empty bean created just before, not null,
                // so the null check below only catches fromJson itself returning null.
                try {
                    mListBean = new DeviceListBean();
                    Gson gson = new Gson();
                    mListBean = gson.fromJson(result, mListBean.getClass());

                } catch (Exception e) {

                }

                // Goes through onFailure with code 1, which shows nothing: only codes 1100 and 101
                // produce a dialog or toast there.
                if (mListBean == null) {
                    onFailure(1, getActivity().getResources().getString(R.string.no_data));
                    return;
                } else if (mListBean.errcode != 0) {
                    onFailure(mListBean.errcode, mListBean.errinfo);
                    return;
                }
                /**
                 * 设置适配器
                 */
                mDevList = mListBean.device_list;
                // A new adapter is built on each reply, so the long-click listener is attached
                // again each time.
                mainAdapter = new MainAdapter(getContext(), mListBean.device_list);
                homeFragmengBinding.recyclerView.setAdapter(mainAdapter);
                mPushIpList.clear();
                mainAdapter.setOnItemLongClickListener(new MainAdapter.OnRecyclerViewItemLongClickListener() {
                    @Override
                    public void onItemLongClick(View view) {
                        // The long-pressed row view is mapped back to its adapter position to find
                        // the device to delete.
                        int position = homeFragmengBinding.recyclerView.getChildAdapterPosition(view);
                        DeviceListItemBean mDeviceListItemBean = mainAdapter.getItem(position);
                        deleteLiveDevice(mDeviceListItemBean);

                    }
                });
                // Devices from the previous fetch are dropped and both id lists cleared before the
                // loop reconnects each listed device.
                if (mListBean.device_list != null && mListBean.device_list.size() > 0) {
                    homeFragmengBinding.rlNoDevice.setVisibility(View.GONE);
                    homeFragmengBinding.recyclerView.setVisibility(View.VISIBLE);
                    DeviceUtils.deleteAllDevice();
                    saveDevIdList.clear();
                    wakeUpDevIdList.clear();
                    for (int i = 0; i < mListBean.device_list.size(); i++) {
                        DeviceListItemBean mDeviceListItemBean = mListBean.device_list.get(i);
                        // The last argument joins the P2P server IP and port with "-", e.g. port
                        // 8000 gives "<ip>-8000".
                        DeviceUtils.connectDevice(mDeviceListItemBean.getDevice_id(),
                                mDeviceListItemBean.getDevice_name(),
                                mDeviceListItemBean.getDevice_pass(),
                                mDeviceListItemBean.getType(),
                                mDeviceListItemBean.getShare(),
                                mDeviceListItemBean.getShared_by(),
                                mDeviceListItemBean.p2pserver_ip + "-" + mDeviceListItemBean.p2pserver_port);
                        // Types "1" and "2" get the doorbell started at once and are queued in
                        // both id lists; other types are only connected.
                        if (mDeviceListItemBean.getType().equals("1") || mDeviceListItemBean.getType().equals("2")) {
                            DeviceUtils.startDoorBell(mDeviceListItemBean.getDevice_id());
                            SLog.e("dev " + mDeviceListItemBean.getDevice_id());
                            saveDevIdList.add(mDeviceListItemBean.getDevice_id());
                            wakeUpDevIdList.add(mDeviceListItemBean.getDevice_id());
                        }

                        // A push server IP is recorded once; every device gets its own. Example:
                        // three devices on two servers give mPushIpList.size() == 2.
                        if (!mPushIpList.contains(mDeviceListItemBean.getPushserver_ip())) {
                            mPushIpList.add(mDeviceListItemBean.getPushserver_ip());
                        }
                        // Runs after connectDevice for the same id, giving that camera its own
                        // push server IP.
                        DeviceUtils.getCamera(mDeviceListItemBean.getDevice_id()).setPushIp(mDeviceListItemBean.pushserver_ip);
                    }
                    // Starts the wake-up loop; the first pass runs right away and it then repeats
                    // every 2 seconds while wakeUpDevIdList is non-empty.
                    mHandler.sendEmptyMessage(MSG_SEND_WAKE_UP_DEVICE);
                    mainAdapter.setData(mListBean.device_list);
                } else {
                    homeFragmengBinding.rlNoDevice.setVisibility(View.VISIBLE);
                    homeFragmengBinding.recyclerView.setVisibility(View.GONE);
                }
                // Reached on both the empty and non-empty branches, so the loading dialog is
                // closed for any accepted reply.
                progressDialog.dismiss();

                SLog.e("mPushIpList.size = " + mPushIpList.size());
                // Only runs when at least one device reported a push IP; with an empty device list
                // the push clients are left as they were and no device list is sent.
                if (mPushIpList != null && mPushIpList.size() > 0) {
                    // Resets the push clients for the collected IPs, saves the list, gives
                    // LogoutUntil its own copy for logout, hands the IPs to the third-party push
                    // token step, then sends the device list to the user's own push IP.
                    YeePushUtils.resetServiceClient(getActivity(), mPushIpList);
                    SharePrefUtil.setStringArraylist("mPushIpList", mPushIpList);
                    LogoutUntil.mPushIpList = new ArrayList<>(mPushIpList);
                    ThirdPartyPushServiceInitiator.dealThirdPushToken(mPushIpList, 0);
                    YeePushUtils.sendDeviceList(mPushIp, getContext(), mListBean.device_list, mUserID);
                }

                // The static flag makes this start happen once per process after the first
                // accepted reply; onCreateView starts third-party push on every view creation
                // regardless.
                if (!LsvtApplication.isThirdPushSelect) {
                    ThirdPartyPushServiceInitiator.startThirdPartyPush(getActivity());
                    LsvtApplication.isThirdPushSelect = true;
                }
            }

            @Override
            public void onFailure(int error, String msg) {
                SLog.e("error code --------------------" + msg);
                if (!TextUtils.isEmpty(msg) && isAdded()) {
                    if (error == 1100) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.AlertDialog);
                        View view = View.inflate(getContext(), R.layout.dialog_logout_by_others, null);
                        builder.setView(view);
                        // The button is wired before dialog_new is assigned, which works because
                        // the click can only happen after show, by which time dialog_new is set.
                        findViewById(view);
                        dialog_new = builder
                                .setCancelable(false)
                                .create();
                        dialog_new.show();
                    } else if (error == 101) {
                        ToastUtil.showToast(getContext(),getContext().getResources().getString(R.string.net_error));
                    }
                }
            }

            @Override
            public void onFinish() {
                // Stops the pull-to-refresh spinner that the swipe listener left running.
                homeFragmengBinding.swipeRefresh.setRefreshing(false);
            }
        });
    }
    /**
     * Wraps each item in a MainBean marked offline, keeping list order; a null input yields an
     * empty list.
     */
    List<MainBean> covertBean(List<DeviceListItemBean> deviceList) {
        List<MainBean> list = new ArrayList<>();
        if (null == deviceList) {
            return new ArrayList<>();
        }
        for (int i = 0; i < deviceList.size(); i++) {
            DeviceListItemBean itemBean = deviceList.get(i);
            MainBean bean = new MainBean();
            bean.setDeviceListItemBean(itemBean);
            bean.setIsOnline(false);
            list.add(bean);
        }
        return list;
    }
    /**
     * The logged-out-elsewhere dialog, created in onFailure and cancelled by its own button.
     */
    private AlertDialog dialog_new;

    /**
     * The button cancels the dialog, logs out through LogoutUntil, stores LOGINSTATUS 1, opens
     * LoginActivity and finishes every activity AppManager tracks.
     */
    private void findViewById(View v) {
        Button btn_sure = (Button) v.findViewById(R.id.btn_sure);
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_new.cancel();
                LogoutUntil.LoginOut();
                SharePrefUtil.putInt(getContext(), SharePreData.LOGINSTATUS, 1);
                //  jump to LoginActivity
                LoginActivity.intoActivity(getContext());
                AppManager.get().finishAllActivities();
            }
        });
    }

    /**
     * Nothing is sent until the user confirms; cancel does nothing.
     */
    public void deleteLiveDevice(DeviceListItemBean deviceInfo) {

        new AlertDialog.Builder(getContext())
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle(R.string.note)
                .setMessage(R.string.is_delete_dev)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // With getShare() true the device goes straight to the shared delete; with
                        // false its share list is fetched first, each listed user is notified, and
                        // only then is the unshared delete sent.
                        if (deviceInfo.getShare()) {
                            removeDevice(deviceInfo);
                        } else {
                            requestSharedDevList(deviceInfo);
                        }
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .show();
    }

    /**
     * Both branches make the same call; the endpoint is chosen inside requestDeleteDevice from the
     * share flag. A null device sends nothing, and the result is always 0.
     */
    private int removeDevice(DeviceListItemBean mDevice) {

        if (mDevice != null) {
            if (mDevice.getShare()) {

                requestDeleteDevice(mDevice, mDevice.getShare());
            } else {
                requestDeleteDevice(mDevice, mDevice.getShare());
            }
        }
        return 0;
    }

    /**
     * true selects msDeleteSharedDevice through deleteShared, false selects msDeleteDevice through
     * deleteUnshared.
     */
    private void requestDeleteDevice(final DeviceListItemBean deviceInfo, Boolean mDevice) {

        if (mDevice) {
            deleteShared(deviceInfo);
        } else {
            deleteUnshared(deviceInfo);
        }
    }

    /**
     * Credentials and token are read from preferences at call time, not from the fields filled in
     * initData and onResume.
     */
    private void deleteUnshared(final DeviceListItemBean deviceInfo) {
        LsvtApplication.getMasterRequest().msDeleteDevice(
                SharePrefUtil.getString(getContext(), SharePreData.USERID, ""),
                SharePrefUtil.getString(getContext(), SharePreData.USERPWD, ""),
                deviceInfo.getDevice_id(),
                SharePrefUtil.getString(getContext(), SharePreData.USERTOKEN, ""),

                new OnConnListener() {

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(String result) {
                        Toast.makeText(getContext(), getContext().getResources().getString(R.string.delete_dev_succ), Toast.LENGTH_LONG).show();
                        // The false flag marks an unshared unbind; deleteShared passes true.
                        YeePushUtils.sendUnbindTcp(getContext(), deviceInfo.getPushserver_ip(), deviceInfo.getDevice_id(), false, SharePrefUtil.getString(getContext(), SharePreData.USERID, ""));

                        // Removes only the first entry with a matching id and stops, so the loop
                        // never continues over shifted indices.
                        for (int i = 0; i < mListBean.device_list.size(); i++) {
                            if (mListBean.device_list.get(i).getDevice_id().equals(deviceInfo.getDevice_id())) {
                                mListBean.device_list.remove(i);
                                break;
                            }
                        }
                        mainAdapter.setData(mListBean.device_list);
                        mainAdapter.notifyDataSetChanged();

                        // Switches to the empty view when the last device is gone, matching the
                        // empty branch of getData.
                        if (mListBean.device_list.size() <= 0) {
                            homeFragmengBinding.recyclerView.setVisibility(View.GONE);
                            homeFragmengBinding.rlNoDevice.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFailure(int error, String msg) {
                        // Code 101 shows the network toast in addition to the generic
                        // delete-failed toast; other codes show only the latter.
                        if (error == 101) {
                            ToastUtil.showToast(getContext(),getContext().getResources().getString(R.string.net_error));
                        }
                        Toast.makeText(getContext(), getContext().getResources().getString(R.string.delete_dev_fail), Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onFinish() {
                    }

                });
    }


    /**
     * Same steps as deleteUnshared apart from the endpoint and the true flag sent with the unbind.
     */
    private void deleteShared(final DeviceListItemBean deviceInfo) {
        SLog.e("删除设备deleteShared");
        LsvtApplication.getMasterRequest().msDeleteSharedDevice(
                SharePrefUtil.getString(getContext(), SharePreData.USERID, ""),
                SharePrefUtil.getString(getContext(), SharePreData.USERPWD, ""),
                deviceInfo.getDevice_id(),
                SharePrefUtil.getString(getContext(), SharePreData.USERTOKEN, ""),

                new OnConnListener() {

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(String result) {
                        Toast.makeText(getContext(), getContext().getResources().getString(R.string.delete_dev_succ), Toast.LENGTH_LONG).show();

                        YeePushUtils.sendUnbindTcp(getContext(), deviceInfo.getPushserver_ip(), deviceInfo.getDevice_id(), true, SharePrefUtil.getString(getContext(), SharePreData.USERID, ""));

                        for (int i = 0; i < mListBean.device_list.size(); i++) {
                            if (mListBean.device_list.get(i).getDevice_id().equals(deviceInfo.getDevice_id())) {
                                mListBean.device_list.remove(i);
                                break;
                            }
                        }
                        mainAdapter.setData(mListBean.device_list);
                        mainAdapter.notifyDataSetChanged();

                        if (mListBean.device_list.size() <= 0) {
                            homeFragmengBinding.recyclerView.setVisibility(View.GONE);
                            homeFragmengBinding.rlNoDevice.setVisibility(View.VISIBLE);
                        }

                    }

                    @Override
                    public void onFailure(int error, String msg) {
                        if (error == 101) {
                            ToastUtil.showToast(getContext(),getContext().getResources().getString(R.string.net_error));
                        }
                        Toast.makeText(getContext(), getContext().getResources().getString(R.string.delete_dev_fail), Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onFinish() {
                    }

                });
    }

    /**
     * Fetches who the device is shared with so each of those users can be notified before the
     * device is deleted.
     */
    private void requestSharedDevList(final DeviceListItemBean deviceInfo) {
        LsvtApplication.getMasterRequest().msGetSharedDevices(
                SharePrefUtil.getString(getContext(), SharePreData.USERID, ""), SharePrefUtil.getString(getContext(), SharePreData.USERPWD, ""),
                deviceInfo.getDevice_id(), SharePrefUtil.getString(getContext(), SharePreData.USERTOKEN, ""),

                new OnConnListener() {

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(String result) {

                        Log.i("shareDevice", "ShareActivity requestSharedDevList onSuccess() response--- " + result);

                        try {

                            // Expects an object holding a "shared_device_list" array whose items
                            // carry "pushserver_ip" and "user_id"; each user is sent command 104
                            // for this device on their own push server.
                            JSONObject jsnObj = new JSONObject(result);
                            JSONArray devArr = jsnObj.getJSONArray("shared_device_list");

                            if (devArr.length() > 0) {

                                for (int i = 0; i < devArr.length(); i++) {

                                    JSONObject obj = devArr.getJSONObject(i);
                                    String pip = obj.getString("pushserver_ip");
                                    String uid = obj.getString("user_id");

                                    YeePushUtils.sendShareOrUnshareTcp(pip, deviceInfo.getDevice_id(), 104, uid);
                                }
                            }

                        } catch (JSONException e) {
                        }
                        // Runs even when parsing failed part-way, so a malformed share list still
                        // leads to the delete after notifying only the entries before the bad one.
                        removeDevice(deviceInfo);
                    }

                    @Override
                    public void onFailure(int error, String msg) {
                        // A failed share-list request stops the delete entirely; the user sees
                        // either the network message or the server's own text.
                        if (error == 101) {
                            ToastUtil.showToast(getContext(),getContext().getResources().getString(R.string.net_error));
                        } else {
                            ToastUtil.showToast(getContext(),msg);
                        }
                        Log.i("shareDevice", "ShareActivity requestSharedDevList onFailure() code--- " + error + " msgmsg--- " + msg);
                    }

                    @Override
                    public void onFinish() {
                    }
                });

    }

    //发送退出登录的tcp
    public void LoginOut() {
        // Sends logout to the user's push IP and to every IP in mPushIpList, which holds nothing
        // until a fetch succeeds.
        YeePushUtils.sendLogoutTcp(SharePrefUtil.getString(getContext(), SharePreData.USERPUSHIP, ""), getContext(),
                mPushIpList, SharePrefUtil.getString(getContext(), SharePreData.USERID, ""),
                new YeePushUtils.OnSendTcpFinishListener() {
                    @Override
                    public void onSendTcpFinish() {
                    }
                });

    }

    /**
     * The removeMessages(0) calls elsewhere in the class use the literal 0, which equals this
     * constant.
     */
    private static final int MSG_SEND_WAKE_UP_DEVICE = 0;
    /**
     * Created while the fragment is constructed on the main thread, so messages run there and may
     * touch views.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SEND_WAKE_UP_DEVICE:
                    // An empty list drops any pending pass and does not reschedule, which ends the
                    // loop.
                    if (wakeUpDevIdList.size()<1) {
                        mHandler.removeMessages(0);
                    } else {
                        // Each pass restarts the doorbell and runs the wake-up task for every
                        // listed id, then schedules the next pass; with three ids that is three of
                        // each every 2 seconds until events remove them.
                        for (int i = 0; i < wakeUpDevIdList.size(); i++) {
                            SLog.e("wakeUpDevIdList.size = " + wakeUpDevIdList.size() + "; wakeUpDevIdList.get(i) = " + wakeUpDevIdList.get(i));
                            DeviceUtils.startDoorBell(wakeUpDevIdList.get(i));
                            DeviceWakeUpTask.getInstance().execute(wakeUpDevIdList.get(i));
                        }
                        mHandler.sendEmptyMessageDelayed(MSG_SEND_WAKE_UP_DEVICE, 1000 * 2);
                    }
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * greenrobot EventBus calls this by its name on the main thread for each posted TestEvent; the
     * event string picks the branch.
     */
    public void onEventMainThread(TestEvent event) {
        SLog.d("DeviceListActivity onEventMainThread:" + event.get_string());
        // Online state changes are passed to the adapter through refreshDeviceList.
        if (event.get_string().equals("com.auvilink.updateState")) {
            Bundle bundle = event.get_bundle();
            if (bundle != null) {
                refreshDeviceList(bundle);
            }
        }

        // Only logs the online and maximum counts for the device.
        if (event.get_string().equals("com.auvilink.online.nums")) {
            Bundle bundle = event.get_bundle();
            Log.d("onEvent", "device_id" + bundle.getString("deviceID") + " onlineNums:" + bundle.getInt("onlineNums") + " maxNums:" + bundle.getInt("maxNums"));

        }
        if (event.get_string().equals("com.yeelens.modifydevicepsw")) {//修改密码通知
            Bundle bundle = event.get_bundle();
            SLog.d("onEvent", "result:" + bundle.getString("result"));

        }
        // Shows the command text from the push service as a toast.
        if (event.get_string().equals("testyeepushservice")) {
            Bundle bundle = event.get_bundle();
            String cmd = bundle.getString("cmd");
            ToastUtil.showToast(getContext(),cmd);
            SLog.e("cmd:" + cmd);
        }
        if (event.get_string().equals("com.auvilink.bell.wake.up")) {
            Bundle bundle = event.get_bundle();
            eventbus_DeviceId = bundle.getString("deviceID");
            // With at most one id left the loop is stopped and the list cleared whatever id
            // arrived; with more, the matching id is removed and the loop keeps waking the rest.
            if (wakeUpDevIdList.size() <= 1) {
                mHandler.removeMessages(0);
                wakeUpDevIdList.clear();
            } else if (wakeUpDevIdList.size() > 1) {
                for (int i = 0; i < wakeUpDevIdList.size(); i++) {
                    if (eventbus_DeviceId.equals(wakeUpDevIdList.get(i))) {
                        wakeUpDevIdList.remove(i);
                    }
                }
            }
            SLog.e("is wakeup ID = " + eventbus_DeviceId);
            if (bundle != null) {
                refreshDeviceList(bundle);
            }
        }
    }

    /**
     * Relies on mainAdapter, which exists only after a getData reply has been accepted.
     */
    private void refreshDeviceList(Bundle bundle){
        mainAdapter.refreshOnlineStateList(bundle);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();

        SLog.e("main UI onResume");

        // Marks the session as logged in each time this screen resumes.
        Constants.isLogined = true;

        SLog.e("******onResume******mainPosition = " + MainAdapter.mainPosition);
        mToken = SharePrefUtil.getString(getContext(), SharePreData.USERTOKEN, "");
        //do get list data...
        progressDialog = new ProgressDialog(getContext());
        progressDialog.setMessage(getResources().getString(R.string.loading));

        // String.valueOf of an int is never empty, so a mainPosition of 2 only refreshes row 2 of
        // the current adapter; every other value fetches the list again.
        if (MainAdapter.mainPosition == 2) {
            if (TextUtils.isEmpty(String.valueOf(MainAdapter.mainPosition))) {
                getData();
            } else {
                mainAdapter.notifyItemChanged(MainAdapter.mainPosition);
            }
        } else if (MainAdapter.mainPosition == -1) {
            getData();
        } else {
            getData();
        }
        // Reset so the next resume fetches unless mainPosition is set to 2 again before it.
        MainAdapter.mainPosition = -1;
        // The root view must be focusable and focused to receive the back key through the listener
        // below.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
                                       @Override
                                       public boolean onKey(View v, int keyCode, KeyEvent event) {
                                           // Reacting only to ACTION_DOWN gives one dialog per
                                           // press, and returning true keeps the default back
                                           // handling from also running.
                                           if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                                               DialogInterface.OnClickListener FrameCallback = new DialogInterface.OnClickListener() {
                                                   public void onClick(DialogInterface dialog, int which) {
                                                       switch (which) {
                                                           case DialogInterface.BUTTON_POSITIVE:
                                                               dialog.dismiss();
                                                               // Confirming finishes the host activity; cancel only
                                                               // closes the dialog.
                                                               getActivity().finish();
                                                               break;
                                                           case DialogInterface.BUTTON_NEGATIVE:
                                                               dialog.dismiss();
                                                               break;
                                                       }
                                                   }
                                               };
                                               AlertDialog.Builder b = new AlertDialog.Builder(getContext())
                                                       .setMessage(R.string.dlg_exit_msg)
                                                       .setPositiveButton(android.R.string.ok, FrameCallback)
                                                       .setNegativeButton(android.R.string.cancel, FrameCallback);
                                               b.create().show();
                                               return true;
                                           }
                                           return false;
                                       }
                                   }

        );
    }

    @Override
    public void onStop() {
        super.onStop();

        SLog.e("主界面onStop");

        // Ends the wake-up loop while the screen is stopped; onResume restarts it through getData.
        mHandler.removeMessages(0);
        // Called for its side effect: the doorbells in saveDevIdList are stopped when the app is
        // no longer in the foreground; the returned value is ignored.
        isForeground(getContext());
    }

    @Override
    public void onDestroy() {
        // Undoes the registration made in onCreateView and drops all connected devices.
        super.onDestroy();
        SLog.e("主界面onDestory");
        // 解除事件注册
        EventBus.getDefault().unregister(this);
        DeviceUtils.deleteAllDevice();
    }

    /**
     * Returns true, after stopping each doorbell in saveDevIdList, when this app's process is
     * listed with an importance other than IMPORTANCE_FOREGROUND; returns false when it is in the
     * foreground or its process is not listed.
     */
    public static boolean isForeground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(context.getPackageName())) {
                if (appProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    for (int i = 0; i < saveDevIdList.size(); i++) {
                        DeviceUtils.stopDoorBell(saveDevIdList.get(i));
                    }
                    return true;
                } else {
                    return false;
                }
            }
        }
        return false;
    }
    /*
     * 额外支持
     * */
    private void CheckUnknowInstallPermssion() {
        // The per-app install permission exists only from API 26; below that nothing is checked,
        // and on newer versions the settings screen opens while the app cannot request installs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            PackageManager mPackageManager = getContext().getPackageManager();
            if (!mPackageManager.canRequestPackageInstalls()) {
                toInstallPermissionSettingIntent();
            }
        }
    }

    // 跳转到设置-允许安装未知来源-页面
    private void toInstallPermissionSettingIntent() {
        // The package URI makes the settings screen open for this app's entry.
        Uri packageURI = Uri.parse("package:" + getContext().getPackageName());
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
        // Request code 1 equals RESULT_CODE_LOCATION, and onActivityResult does not tell the two
        // apart.
        startActivityForResult(intent, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only defers to the superclass; the settings result is not acted on here, and the check
        // repeats on the next getPerMission call.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
