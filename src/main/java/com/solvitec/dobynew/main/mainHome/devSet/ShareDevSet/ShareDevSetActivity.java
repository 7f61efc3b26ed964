/*
 * Shows the settings of a shared device and lets the user remove it. onCreate reads the device id
 * and name from the intent and the account from preferences, wakes the device, clears the shared
 * result objects and starts one search per setting. A search shows the cached result if it is
 * filled; otherwise it shows a loading text, asks the presenter to fetch and posts an nHandler
 * message that reruns it after SEARCH_TIME, polling until the result arrives. The firmware check
 * reruns every second while the activity lives. A confirmed delete goes to the presenter and ends
 * in deleteShareDeviceSuccess; onDestroy clears all pending messages.
 */
package com.solvitec.dobynew.main.mainHome.devSet.ShareDevSet;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.example.mirelia.network.ByteUtils;
import com.example.mirelia.network.CameraManager;
import com.example.mirelia.network.DeviceUtils;
import com.example.mirelia.network.DeviceWakeUpTask;
import com.example.mirelia.network.entity.DeviceListItemBean;
import com.example.mirelia.network.entity.ISettingListener;
import com.example.mirelia.network.entity.MyBodySensity;
import com.example.mirelia.network.entity.MyDeviceInfo;
import com.example.mirelia.network.entity.MyDeviceWifi;
import com.example.mirelia.network.entity.MyMoveInfo;
import com.example.mirelia.network.entity.MyRecodeMode;
import com.example.mirelia.network.entity.MyTimeZone;
import com.solvitec.dobynew.R;
import com.solvitec.dobynew.databinding.ActivityShareDevSetBinding;
import com.solvitec.dobynew.main.mainHome.devSet.devinfo.DevInfoActivity;
import com.solvitec.dobynew.untils.SharePreData;
import com.solvitec.dobynew.untils.SharePrefUtil;
import com.solvitec.dobynew.untils.ToastUtil;
import com.superlog.SLog;

import java.text.DecimalFormat;

public class ShareDevSetActivity extends Activity implements View.OnClickListener, ShareDevSetContract.View {

    private ShareDevSetContract.Presenter shareDevSetPresenter;
    private ActivityShareDevSetBinding ShareDevSetBinding;
    private DeviceListItemBean deviceListItemBean;

    private String mDeviceId;
    private String mDevName;
    private String mUserId;
    private String mUserPsw;
    private String mToken;

    private AlertDialog dialog_del_share_dev;
    private ProgressDialog progressDialog;

    private LocationManager lm;

    private String total;
    private String free;
    /**
     * The pattern ######0.00 gives at least one integer digit and exactly two decimals, so
     * 29.296875 becomes 29.30.
     */
    private DecimalFormat df;

    /**
     * Message codes for nHandler; each value matches the handleMessage case with the same number,
     * while 7 (firmware poll) and 8 (firmware reply) are written as literals.
     */
    private int MSG_DEVICE_WIFI = 1;
    private int MSG_MOVE_DETECTION = 2;
    private int MSG_BODY_SENSITY = 3;
    private int MSG_RECODE_MODE = 4;
    private int MSG_TIME_ZONE = 5;
    private int MSG_DEVICE_INFO = 6;
    /**
     * Delay in milliseconds between a fetch and the next check of its result.
     */
    private int SEARCH_TIME = 1000;
    /**
     * mode, body_detection and move_detection hold the last values read from the result objects
     * when they were rendered.
     */
    private int mode;
    private int body_detection;
    private int move_detection;

    /**
     * Both extras must be non-empty, or getIntentData closes the new activity.
     */
    public static void IntoShareDevSetActivity(Context context, String DEVICEID, String DEVICENAME){
        Intent intent = new Intent(context, ShareDevSetActivity.class);
        intent.putExtra(SharePreData.DEVICEID,DEVICEID);
        intent.putExtra(SharePreData.DEVICENAME,DEVICENAME);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before initView, because every search writes into its views.
        ShareDevSetBinding = DataBindingUtil.setContentView(this,R.layout.activity_share_dev_set);

        shareDevSetPresenter = new ShareDevSetPresenter(this,this);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("删除中...");

        // Must run before the wake-up task and initView, which both use mDeviceId.
        getIntentData();

        // Created before any search can reach the space formatting in searchSDcard.
        df = new DecimalFormat("######0.00");


        DeviceWakeUpTask.getInstance().execute(mDeviceId);
        initView();
        checkBodySensityModel();
    }

    private void getIntentData() {

        Intent intent = getIntent();
        if (intent == null){
            finish();
        }
        String deviceId = intent.getStringExtra(SharePreData.DEVICEID);
        String deviceName = intent.getStringExtra(SharePreData.DEVICENAME);
        if (TextUtils.isEmpty(deviceId) || TextUtils.isEmpty(deviceName)){
            finish();
        }
        mDeviceId = deviceId;
        mDevName = deviceName;

        // The account values fall back to empty strings and are used only as the arguments of
        // deleteShareDev.
        mUserId = SharePrefUtil.getString(this,SharePreData.USERID,"");
        mUserPsw = SharePrefUtil.getString(this,SharePreData.USERPWD,"");
        mToken = SharePrefUtil.getString(this,SharePreData.USERTOKEN,"");
    }

    private void checkBodySensityModel() {
        //打印设备功能位信息
        SLog.e("mDeviceId--------->"+mDeviceId);
        // Reads the device's function bytes from its camera item, expands the first byte with
        // ByteUtils.getByteArray and logs element 5; the result goes only to the log and changes
        // no view.
        byte[] functions = DeviceUtils.getFunctions(CameraManager.getCameraItem(mDeviceId));
        SLog.e("functions------->"+ functions);
        if (functions != null) {
            byte b = functions[0];
            byte[] byteArray = ByteUtils.getByteArray(b);
            int i = byteArray[5];
            SLog.e("b----------->"+i);

        }
    }

    private void initView() {

        // Resets the shared result objects before any search runs, so each check below starts from
        // -1 or empty values and fetches fresh data instead of showing results held from earlier.
        MyDeviceWifi.Instant().setResult("");
        MyRecodeMode.Instant().setResult(-1,"");
        MyMoveInfo.Instant().setResult(-1,"");
        MyBodySensity.Instant().setResult(-1,"");
        MyTimeZone.Instant().setResult(0,"");
        MyDeviceInfo.Instant().setResult("","","","","","");

        ShareDevSetBinding.tvDevNameGo.setText(mDevName);
        ShareDevSetBinding.rlDevInfo.setOnClickListener(this);
        // Each call fetches once and schedules its own retry.
        searchDeviceWifi();
        searchMoveDetection();
        searchBodySensity();
        searchRecodeMode();
        searchTimeZone();
        searchFirmUpgrade();
        searchSDcard();
        ShareDevSetBinding.btnDevSetReturn.setOnClickListener(this);
        ShareDevSetBinding.btnDeleteDev.setOnClickListener(this);
    }

    /**
     * A Handler built with no Looper binds to the thread that creates the activity, so every case
     * runs on the UI thread and may touch the binding.
     */
    Handler nHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // Each retry case drops any other pending message of its kind before rerunning
                    // the search, which then posts one new message, so retries for one setting do
                    // not pile up.
                    nHandler.removeMessages(MSG_DEVICE_WIFI);
                    searchDeviceWifi();
                    break;
                case 2:
                    nHandler.removeMessages(MSG_MOVE_DETECTION);
                    searchMoveDetection();
                    break;
                case 3:
                    nHandler.removeMessages(MSG_BODY_SENSITY);
                    searchBodySensity();
                    break;
                case 4:
                    nHandler.removeMessages(MSG_RECODE_MODE);
                    searchRecodeMode();
                    break;
                case 5:
                    nHandler.removeMessages(MSG_TIME_ZONE);
                    searchTimeZone();
                    break;
                case 6:
                    nHandler.removeMessages(6);
                    searchSDcard();
                    break;
                case 7:
                    nHandler.removeMessages(7);
                    searchFirmUpgrade();
                    break;
                case 8:
                    //获取固件升级状态[0==当前为最新版本,1==当前有新版本可升级]
                    String key = String.valueOf(msg.obj);
                    // Any other value leaves the row unchanged; the reminder is shown for 1 and is
                    // never hidden again here.
                    if(key.equals("0")){
                        ShareDevSetBinding.tvFirm.setText(getText(R.string.firmware_update_is_new));
                        ShareDevSetBinding.rlFirmUpdate.setClickable(false);
                    } else if(key.equals("1")){
                        ShareDevSetBinding.tvFirm.setText(getText(R.string.firmware_has_new));
                        ShareDevSetBinding.rlFirmUpdate.setClickable(true);
                        ShareDevSetBinding.tvFirmRemind.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }
    };

    private void searchDeviceWifi() {
        // An empty ssid means the result is not loaded; the retry posted here comes back through
        // case 1 and reruns this check.
        if (TextUtils.isEmpty(MyDeviceWifi.Instant().getResult().ssid)) {
            ShareDevSetBinding.tvConfiguration.setText(getResources().getString(R.string.loading));
            shareDevSetPresenter.searchDeviceWifi(mDeviceId);
            nHandler.sendEmptyMessageDelayed(MSG_DEVICE_WIFI, SEARCH_TIME);
        } else {
            ShareDevSetBinding.tvConfiguration.setText(MyDeviceWifi.Instant().getResult().ssid);
        }
    }

    private void searchMoveDetection() {
        // -1 is the not-loaded value that initView sets; once it changes, the number is shown as
        // it is.
        if (MyMoveInfo.Instant().getResult().sensitivity == -1) {
            ShareDevSetBinding.tvMotion.setText(getResources().getString(R.string.loading));
            shareDevSetPresenter.searchMoveInfo(mDeviceId);
            nHandler.sendEmptyMessageDelayed(MSG_MOVE_DETECTION, SEARCH_TIME);
        } else {
            move_detection = MyMoveInfo.Instant().getResult().sensitivity;
            ShareDevSetBinding.tvMotion.setText(String.valueOf(move_detection));
        }
    }

    private void searchBodySensity() {
        if (MyBodySensity.Instant().getResult().sensitivity == -1) {
            ShareDevSetBinding.tvHuman.setText(getResources().getString(R.string.loading));
            shareDevSetPresenter.searchBodySensity(mDeviceId);
            nHandler.sendEmptyMessageDelayed(MSG_BODY_SENSITY, SEARCH_TIME);
        } else {
            body_detection = MyBodySensity.Instant().getResult().sensitivity;
            // Only 4, 1 and 0 have a label; any other value leaves the text that was already
            // there, such as the loading text.
            if(body_detection == 4){
                ShareDevSetBinding.tvHuman.setText(getResources().getString(R.string.new_sec_all_detections));
            }else if(body_detection == 1){
                ShareDevSetBinding.tvHuman.setText(getResources().getString(R.string.new_sec_humanoid));
            }else if(body_detection == 0){
                ShareDevSetBinding.tvHuman.setText(getResources().getString(R.string.disable));
            }
        }
    }

    private void searchRecodeMode() {
        if (MyRecodeMode.Instant().getResult().mode == -1) {
            ShareDevSetBinding.tvRecord.setText(getResources().getString(R.string.loading));
            shareDevSetPresenter.searchRecodeMode(mDeviceId);
            nHandler.sendEmptyMessageDelayed(MSG_RECODE_MODE, SEARCH_TIME);
        } else {
            mode = MyRecodeMode.Instant().getResult().mode;
            // Only 2, 1 and 0 have a label; other values keep the earlier text.
            if (mode == 2) {
                ShareDevSetBinding.tvRecord.setText(getResources().getString(R.string.set_record_allday));
            }else if(mode == 1){
                ShareDevSetBinding.tvRecord.setText(getResources().getString(R.string.set_record_event));
            }else if (mode == 0){
                ShareDevSetBinding.tvRecord.setText(getResources().getString(R.string.disable));
            }
        }
    }

    private void searchTimeZone() {
        // Loading is judged by the zone name alone and not by nGMTDiff, which initView resets to
        // 0.
        if (TextUtils.isEmpty(MyTimeZone.Instant().getResult().szTimeZoneString)) {
            ShareDevSetBinding.tvTimeZone.setText(getResources().getString(R.string.loading));
            ShareDevSetBinding.tvTimeZoneTimes.setText(getResources().getString(R.string.loading));
            shareDevSetPresenter.searchTimeZone(mDeviceId);
            nHandler.sendEmptyMessageDelayed(MSG_TIME_ZONE, SEARCH_TIME);
        } else {
            // nGMTDiff is formatted as minutes, so 480 gives +08:00.
            String times =secondToTimeString(MyTimeZone.Instant().getResult().nGMTDiff);
            ShareDevSetBinding.tvTimeZone.setText("("+MyTimeZone.Instant().getResult().szTimeZoneString+")");
            ShareDevSetBinding.tvTimeZoneTimes.setText(times);
        }

    }

    private void searchSDcard() {
        // Both space strings must be filled before anything is parsed.
        if (TextUtils.isEmpty(MyDeviceInfo.Instant().getResult().totalSpace) || TextUtils.isEmpty(MyDeviceInfo.Instant().getResult().freeSpace)) {
            ShareDevSetBinding.tvFormat.setText(getResources().getString(R.string.loading));
            shareDevSetPresenter.searchDeviceInfo(mDeviceId);
            nHandler.sendEmptyMessageDelayed(MSG_DEVICE_INFO, SEARCH_TIME);
        } else {
            total = MyDeviceInfo.Instant().getResult().totalSpace;
            free = MyDeviceInfo.Instant().getResult().freeSpace;
            // Each string must contain a space, because the number is the text before the first
            // space: "30000" followed by a space and more text yields 30000, while a string with
            // no space makes substring throw.
            String cardTotal = total.substring(0, total.indexOf(" "));
            String cardFree = free.substring(0, free.indexOf(" "));
            Double dTotal = Double.parseDouble(cardTotal);
            Double dFree = Double.parseDouble(cardFree);
            Double dUse = dTotal - dFree;
            String totalSpace;
            String usedSpace;

            // Values up to 1200 are shown with M, and larger ones are divided by 1024 and shown
            // with G: a total of 30000 and free of 10000 give 19.53G/29.30G.
            if (dUse <= 1200) {
                usedSpace = df.format(dUse) + "M";
            } else {
                Double u = dUse / 1024;
                usedSpace = df.format(u) + "G";
            }
            if (dTotal <= 1200) {
                totalSpace = df.format(dTotal) + "M";
            } else {
                Double t = dTotal / 1024;
                totalSpace = df.format(t) + "G";
            }
            // A zero total shows the no-card text in place of the formatted pair, even though both
            // strings were built above.
            if (dTotal == 0) {
                ShareDevSetBinding.tvFormat.setText(getResources().getString(R.string.set_no_sdcark));
            } else {
                ShareDevSetBinding.tvFormat.setText(usedSpace + "/" + totalSpace);
            }
        }

    }


    /**
     * Unlike the other searches this has no loaded check: it queries, disables the row and
     * reschedules itself through case 7 every 1000 ms until onDestroy. Only a reply of 1 through
     * case 8 makes the row clickable again, until the next poll.
     */
    private void searchFirmUpgrade(){
        searchDeviceUpgrade(mDeviceId);
        ShareDevSetBinding.rlFirmUpdate.setClickable(false);
        nHandler.sendEmptyMessageDelayed(7,1000);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rl_dev_info:
                DevInfoActivity.IntoActivity(this,mDeviceId);
                break;
            case R.id.btn_dev_set_return:
                finish();
                break;
            case R.id.btn_delete_dev:
                showDelShareDevDialog();
                break;
            default:
                break;
        }
    }

    private void showDelShareDevDialog() {
        // The confirm dialog uses the dialog_del_dev layout; its buttons are wired by the private
        // findViewById(View) overload, not by Activity.findViewById(int).
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialog);
        View view = View.inflate(this, R.layout.dialog_del_dev, null);
        builder.setView(view);
        findViewById(view);

        dialog_del_share_dev = builder.setCancelable(true).create();
        dialog_del_share_dev.show();
        Window window = dialog_del_share_dev.getWindow();

        // Width and height are in pixels and are set after show().
        window.setLayout(650, 370);

    }

    private void findViewById(View view) {
        TextView dialog_tv_del_confirm = (TextView) view.findViewById(R.id.tv_del_confirm);
        TextView dialog_tv_del_cancel = (TextView) view.findViewById(R.id.tv_del_cancel);
        // Confirm sends the delete with the account values read in getIntentData and closes the
        // dialog; cancel only closes it.
        dialog_tv_del_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The progress dialog is dismissed when the delete result arrives.
                shareDevSetPresenter.deleteShareDev(mUserId,mUserPsw,mDeviceId,mToken);
                progressDialog.show();
                dialog_del_share_dev.dismiss();
            }
        });
        dialog_tv_del_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_del_share_dev.dismiss();
            }
        });
    }


    /**
     * Left empty, because the presenter is built directly in onCreate.
     */
    @Override
    public void setPresenter(ShareDevSetContract.Presenter presenter) {

    }

    /**
     * 固件升级状态
     *
     * @param deviceId
     */
    public void searchDeviceUpgrade(String deviceId) {
        // Only a reply with id 2061 is passed on: its object goes into message 8, so the firmware
        // row is updated on the handler's thread; other ids and failures are dropped.
        DeviceUtils.searchDeviceUpgrade(deviceId, new ISettingListener() {
            @Override
            public void onSuccess(int msgId, Object obj) {
                if (msgId == 2061) {
                    Message msg = new Message();
                    msg.what = 8;
                    msg.obj = obj;
                    nHandler.sendMessage(msg);
                }
            }

            @Override
            public void onFailure(String error) {

            }
        });
    }

    /**
     * 将时差转换为±hh:mm格式的字符串
     */
    public static String secondToTimeString(long time) {
        // The argument is taken as minutes: hours are abs/60 and the remainder is minutes, each
        // padded to two digits. So -330 gives -05:30 and 480 gives +08:00, and hours of 100 or
        // more print in full.
        long hour = Math.abs(time) / 60;
        long minute = Math.abs(time) % 60;
        String t=null;
        if (time>=0) {
            t = "+" + (hour < 10 ? "0" + hour :  hour) + ":" + (minute <10 ? "0" + minute : minute);
        }else {
            t = "-" + (hour < 10 ? "0" + hour :  hour) + ":" + (minute <10 ? "0" + minute : minute);
        }
        return t;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing every message stops the retry loops and the firmware poll, which would
        // otherwise keep touching the views after the activity is gone.
        nHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void deleteShareDeviceSuccess(int errinfo) {
        progressDialog.dismiss();
        // errinfo 0 counts as success and closes the screen; any other code only shows the failure
        // toast and leaves the screen open.
        if (errinfo == 0){
            ToastUtil.showToast(this,getResources().getString(R.string.delete_dev_succ));
            finish();
        } else {
            ToastUtil.showToast(this,getResources().getString(R.string.delete_dev_fail));
        }
    }
}
