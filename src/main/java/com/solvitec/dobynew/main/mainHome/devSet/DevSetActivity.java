/*
 * Shows and changes one device's settings. onCreate wakes the device and resets every shared
 * result singleton to a "not known" placeholder. Each search method then shows a known value or
 * shows loading, asks the presenter or DeviceUtils, and posts a delayed message to try again in
 * SEARCH_TIME ms. nHandler runs those retries on the main thread, one pending message per kind.
 * onPause and onDestroy drop them all, and onResume starts every search again, which also picks up
 * values the sub-screens left in the singletons.
 */
package com.solvitec.dobynew.main.mainHome.devSet;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.example.mirelia.network.DeviceUtils;
import com.example.mirelia.network.DeviceWakeUpTask;
import com.example.mirelia.network.entity.ISettingListener;
import com.example.mirelia.network.entity.MyBodySensity;
import com.example.mirelia.network.entity.MyDeviceInfo;
import com.example.mirelia.network.entity.MyDeviceWifi;
import com.example.mirelia.network.entity.MyMoveInfo;
import com.example.mirelia.network.entity.MyRecodeMode;
import com.example.mirelia.network.entity.MyTimeZone;
import com.example.mirelia.network.entity.MyToneSettings;
import com.solvitec.dobynew.R;
import com.solvitec.dobynew.databinding.ActivityDevSetBinding;
import com.solvitec.dobynew.device.play.PlayVideoActivity;
import com.solvitec.dobynew.main.mainHome.devSet.ShareDevSet.ShareDevSetActivity;
import com.solvitec.dobynew.main.mainHome.devSet.devHuman.DevHumanActivity;
import com.solvitec.dobynew.main.mainHome.devSet.devLedLightSet.DevLedLightActivity;
import com.solvitec.dobynew.main.mainHome.devSet.devLightSet.DevLightSetActivity;
import com.solvitec.dobynew.main.mainHome.devSet.devMotion.DevMotionActivity;
import com.solvitec.dobynew.main.mainHome.devSet.devNameSet.DevNameSetActivity;
import com.solvitec.dobynew.main.mainHome.devSet.devRecodeMode.DevRecodeModeActivity;
import com.solvitec.dobynew.main.mainHome.devSet.devTimeZone.DevTimeZoneActivity;
import com.solvitec.dobynew.main.mainHome.devSet.devinfo.DevInfoActivity;
import com.solvitec.dobynew.main.mainHome.devSet.firmUpgrade.FirmUpgradeActivity;
import com.solvitec.dobynew.main.mainHome.devSet.sdCard.SdCardActivity;
import com.solvitec.dobynew.main.mainHome.devSet.videoUpturn.VideoUpturnActivity;
import com.solvitec.dobynew.main.mainHome.devSet.wifiSet.WifiSetActivity;
import com.solvitec.dobynew.untils.SharePreData;
import com.solvitec.dobynew.untils.SharePrefUtil;
import com.solvitec.dobynew.untils.ToastUtil;

import java.text.DecimalFormat;

/**
 * Settings screen for a device the user owns, the twin of ShareDevSetActivity. Each value shows
 * "loading" and is fetched again every SEARCH_TIME ms until its shared singleton holds a value;
 * each row leads to the screen that changes it.
 */
public class DevSetActivity extends Activity implements View.OnClickListener, DevSetContract.View {

    /**
     * The name just given in DevNameSetActivity, shown when this screen comes back.
     */
    public static String DEVNEWNAME;

    /**
     * Message kinds for nHandler. Each retry kind re-runs its matching search method, and
     * MSG_FIRM_STATE carries the firmware answer.
     */
    private static final int MSG_DEVICE_WIFI = 1;
    private static final int MSG_MOVE_DETECTION = 2;
    private static final int MSG_BODY_SENSITY = 3;
    private static final int MSG_RECODE_MODE = 4;
    private static final int MSG_TIME_ZONE = 5;
    private static final int MSG_DEVICE_INFO = 6;
    private static final int MSG_FIRM_UPGRADE = 7;
    private static final int MSG_FIRM_STATE = 8;
    private static final int MSG_TONE = 9;
    /**
     * Retry interval in milliseconds for every poll.
     */
    private static final int SEARCH_TIME = 1000;

    private DevSetContract.Presenter devSetPresenter;
    private ActivityDevSetBinding devSetBinding;

    private String mDeviceId;
    private String mDevName;
    private String mUserId;
    private String mUserPsw;
    private String mToken;
    /**
     * 2061's answer: "0" up to date, "1" a newer firmware; null until it arrives.
     */
    private String mFirmState;

    private AlertDialog dialog_del_dev;
    private ProgressDialog progressDialog;
    /**
     * Always two decimals and at least one whole digit, so 0.5 gives "0.50".
     */
    private DecimalFormat df = new DecimalFormat("######0.00");

    public static void IntoDevSetActivity(Context context, String DEVICEID, String DEVICENAME) {
        Intent intent = new Intent(context, DevSetActivity.class);
        intent.putExtra(SharePreData.DEVICEID, DEVICEID);
        intent.putExtra(SharePreData.DEVICENAME, DEVICENAME);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        devSetBinding = DataBindingUtil.setContentView(this, R.layout.activity_dev_set);
        devSetPresenter = new DevSetPresenter(this, this);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.loading));

        Intent intent = getIntent();
        mDeviceId = intent.getStringExtra(SharePreData.DEVICEID);
        mDevName = intent.getStringExtra(SharePreData.DEVICENAME);
        // Nothing can be fetched without an id. return skips the set-up that would use it.
        if (TextUtils.isEmpty(mDeviceId)) {
            finish();
            return;
        }
        mUserId = SharePrefUtil.getString(this, SharePreData.USERID, "");
        mUserPsw = SharePrefUtil.getString(this, SharePreData.USERPWD, "");
        mToken = SharePrefUtil.getString(this, SharePreData.USERTOKEN, "");
        // Cleared so a name set while this screen was last open is not shown for this device.
        DEVNEWNAME = null;

        // Sent before the polls start, so the device is being woken as the first queries go out.
        DeviceWakeUpTask.getInstance().execute(mDeviceId);
        initView();
    }

    private void initView() {
        // Placeholders, so the polls below fetch this device's values rather than another's.
        MyDeviceWifi.Instant().setResult("");
        // -1 is the "not known" value the search methods poll on. Time zone and device info use
        // empty strings instead.
        MyRecodeMode.Instant().setResult(-1, "");
        MyMoveInfo.Instant().setResult(-1, "");
        MyBodySensity.Instant().setResult(-1, "");
        MyTimeZone.Instant().setResult(0, "");
        MyDeviceInfo.Instant().setResult("", "", "", "", "", "");
        MyToneSettings.Instant().setResult(-1, "");

        devSetBinding.tvDevNameGo.setText(mDevName);
        devSetBinding.btnDevSetReturn.setOnClickListener(this);
        devSetBinding.btnDeleteDev.setOnClickListener(this);
        devSetBinding.rlDevSafeSet.setOnClickListener(this);
        devSetBinding.rlDevName.setOnClickListener(this);
        devSetBinding.rlDevInfo.setOnClickListener(this);
        devSetBinding.rlDevNoteVoice.setOnClickListener(this);
        devSetBinding.rlDevConfiguration.setOnClickListener(this);
        devSetBinding.rlMotionDetection.setOnClickListener(this);
        devSetBinding.rlTimeSet.setOnClickListener(this);
        devSetBinding.rlTimeZoneSet.setOnClickListener(this);
        devSetBinding.rlFirmUpdate.setOnClickListener(this);
        devSetBinding.rlSd.setOnClickListener(this);
        devSetBinding.rlUpturn.setOnClickListener(this);
        devSetBinding.rlLight.setOnClickListener(this);
        devSetBinding.ivLightDev.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only non-null once DevNameSetActivity has set a new name.
        if (DEVNEWNAME != null) {
            mDevName = DEVNEWNAME;
            devSetBinding.tvDevNameGo.setText(mDevName);
        }
        // The setting screens leave their new values in the same singletons, so these show them
        // on return, or fetch again what is still unknown. The ssid was cleared in initView, so
        // searchDeviceWifi asks the presenter at least once, which hands it the id that deleteDev
        // needs.
        searchDeviceWifi();
        searchMoveDetection();
        searchBodySensity();
        searchRecodeMode();
        searchTimeZone();
        searchSDcard();
        searchFirmUpgrade();
        searchTone();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops all polling while the screen is hidden. onResume restarts whatever is still
        // unknown.
        nHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Created on the main thread, so messages posted from the firmware listener are handled on the
     * main thread and can touch views.
     */
    Handler nHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_DEVICE_WIFI:
                    // Drops any duplicate of this kind, so the search below leaves only the one
                    // new delayed message.
                    nHandler.removeMessages(MSG_DEVICE_WIFI);
                    searchDeviceWifi();
                    break;
                case MSG_MOVE_DETECTION:
                    nHandler.removeMessages(MSG_MOVE_DETECTION);
                    searchMoveDetection();
                    break;
                case MSG_BODY_SENSITY:
                    nHandler.removeMessages(MSG_BODY_SENSITY);
                    searchBodySensity();
                    break;
                case MSG_RECODE_MODE:
                    nHandler.removeMessages(MSG_RECODE_MODE);
                    searchRecodeMode();
                    break;
                case MSG_TIME_ZONE:
                    nHandler.removeMessages(MSG_TIME_ZONE);
                    searchTimeZone();
                    break;
                case MSG_DEVICE_INFO:
                    nHandler.removeMessages(MSG_DEVICE_INFO);
                    searchSDcard();
                    break;
                case MSG_FIRM_UPGRADE:
                    nHandler.removeMessages(MSG_FIRM_UPGRADE);
                    searchFirmUpgrade();
                    break;
                case MSG_FIRM_STATE:
                    //获取固件升级状态[0==当前为最新版本,1==当前有新版本可升级]
                    mFirmState = String.valueOf(msg.obj);
                    // No removeMessages here: searchFirmUpgrade clears the pending
                    // MSG_FIRM_UPGRADE itself once a state is known.
                    searchFirmUpgrade();
                    break;
                case MSG_TONE:
                    nHandler.removeMessages(MSG_TONE);
                    searchTone();
                    break;
            }
        }
    };

    private void searchDeviceWifi() {
        // An empty ssid means not yet known, so the screen keeps asking every second until the
        // singleton is filled.
        if (TextUtils.isEmpty(MyDeviceWifi.Instant().getResult().ssid)) {
            devSetBinding.tvConfiguration.setText(getResources().getString(R.string.loading));
            devSetPresenter.searchDeviceWifi(mDeviceId);
            nHandler.sendEmptyMessageDelayed(MSG_DEVICE_WIFI, SEARCH_TIME);
        } else {
            devSetBinding.tvConfiguration.setText(MyDeviceWifi.Instant().getResult().ssid);
        }
    }

    private void searchMoveDetection() {
        int sensitivity = MyMoveInfo.Instant().getResult().sensitivity;
        // Values other than -1 and 0 to 3 leave the label as it was.
        if (sensitivity == -1) {
            devSetBinding.tvMotion.setText(getResources().getString(R.string.loading));
            devSetPresenter.searchMoveInfo(mDeviceId);
            nHandler.sendEmptyMessageDelayed(MSG_MOVE_DETECTION, SEARCH_TIME);
        } else if (sensitivity == 3) {
            devSetBinding.tvMotion.setText(getResources().getString(R.string.motion_high));
        } else if (sensitivity == 2) {
            devSetBinding.tvMotion.setText(getResources().getString(R.string.motion_mid));
        } else if (sensitivity == 1) {
            devSetBinding.tvMotion.setText(getResources().getString(R.string.motion_low));
        } else if (sensitivity == 0) {
            devSetBinding.tvMotion.setText(getResources().getString(R.string.disable));
        }
    }

    private void searchBodySensity() {
        int body_detection = MyBodySensity.Instant().getResult().sensitivity;
        // Only 4, 1 and 0 have labels. Any other known value leaves the text unchanged and stops
        // polling.
        if (body_detection == -1) {
            devSetBinding.tvDevSafeSetGo.setText(getResources().getString(R.string.loading));
            devSetPresenter.searchBodySensity(mDeviceId);
            nHandler.sendEmptyMessageDelayed(MSG_BODY_SENSITY, SEARCH_TIME);
        } else if (body_detection == 4) {
            devSetBinding.tvDevSafeSetGo.setText(getResources().getString(R.string.new_sec_all_detections));
        } else if (body_detection == 1) {
            devSetBinding.tvDevSafeSetGo.setText(getResources().getString(R.string.new_sec_humanoid));
        } else if (body_detection == 0) {
            devSetBinding.tvDevSafeSetGo.setText(getResources().getString(R.string.disable));
        }
    }

    private void searchRecodeMode() {
        int mode = MyRecodeMode.Instant().getResult().mode;
        // Modes 2, 1 and 0 are labelled. Any other known value stops polling without changing the
        // text.
        if (mode == -1) {
            devSetBinding.tvTime.setText(getResources().getString(R.string.loading));
            devSetPresenter.searchRecodeMode(mDeviceId);
            nHandler.sendEmptyMessageDelayed(MSG_RECODE_MODE, SEARCH_TIME);
        } else if (mode == 2) {
            devSetBinding.tvTime.setText(getResources().getString(R.string.set_record_allday));
        } else if (mode == 1) {
            devSetBinding.tvTime.setText(getResources().getString(R.string.set_record_event));
        } else if (mode == 0) {
            devSetBinding.tvTime.setText(getResources().getString(R.string.disable));
        }
    }

    private void searchTimeZone() {
        // The time-zone name decides when the value is known. The GMT offset is shown only
        // alongside it.
        if (TextUtils.isEmpty(MyTimeZone.Instant().getResult().szTimeZoneString)) {
            devSetBinding.tvTimeZone.setText(getResources().getString(R.string.loading));
            devSetBinding.tvTimeZoneTimes.setText("");
            devSetPresenter.searchTimeZone(mDeviceId);
            nHandler.sendEmptyMessageDelayed(MSG_TIME_ZONE, SEARCH_TIME);
        } else {
            devSetBinding.tvTimeZone.setText("(" + MyTimeZone.Instant().getResult().szTimeZoneString + ")");
            devSetBinding.tvTimeZoneTimes.setText(ShareDevSetActivity.secondToTimeString(MyTimeZone.Instant().getResult().nGMTDiff));
        }
    }

    private void searchSDcard() {
        String total = MyDeviceInfo.Instant().getResult().totalSpace;
        String free = MyDeviceInfo.Instant().getResult().freeSpace;
        // Both sizes must be known before anything is parsed.
        if (TextUtils.isEmpty(total) || TextUtils.isEmpty(free)) {
            devSetBinding.tvFormat.setText(getResources().getString(R.string.loading));
            devSetPresenter.searchDeviceInfo(mDeviceId);
            nHandler.sendEmptyMessageDelayed(MSG_DEVICE_INFO, SEARCH_TIME);
        } else {
            // Sizes come as "<MB> MB" (2001).
            double dTotal = Double.parseDouble(total.substring(0, total.indexOf(" ")));
            // Used space is total minus free. "29000 MB" and "9000 MB" give 20000, shown as
            // "19.53G/28.32G".
            double dUse = dTotal - Double.parseDouble(free.substring(0, free.indexOf(" ")));
            // A total of zero is shown as "no card" instead of sizes.
            if (dTotal == 0) {
                devSetBinding.tvFormat.setText(getResources().getString(R.string.set_no_sdcark));
            } else {
                devSetBinding.tvFormat.setText(formatSize(dUse) + "/" + formatSize(dTotal));
            }
        }
    }

    /**
     * Megabytes up to 1200 as "M", more as "G", e.g. 30000 gives "29.30G".
     */
    private String formatSize(double mb) {
        return mb <= 1200 ? df.format(mb) + "M" : df.format(mb / 1024) + "G";
    }

    /**
     * The firmware row leads to FirmUpgradeActivity only while the device reports a newer
     * firmware.
     */
    private void searchFirmUpgrade() {
        // Each second with no answer sends another query, until MSG_FIRM_STATE fills mFirmState.
        if (mFirmState == null) {
            devSetBinding.rlFirmUpdate.setClickable(false);
            devSetBinding.tvFirm.setText(getResources().getString(R.string.loading));
            DeviceUtils.searchDeviceUpgrade(mDeviceId, new ISettingListener() {
                @Override
                public void onSuccess(int msgId, Object obj) {
                    // Other message ids reaching this listener are ignored. onFailure also does
                    // nothing, so the poll just asks again.
                    if (msgId == 2061) {
                        Message msg = new Message();
                        msg.what = MSG_FIRM_STATE;
                        msg.obj = obj;
                        nHandler.sendMessage(msg);
                    }
                }

                @Override
                public void onFailure(String error) {

                }
            });
            nHandler.sendEmptyMessageDelayed(MSG_FIRM_UPGRADE, SEARCH_TIME);
        } else if (mFirmState.equals("1")) {
            nHandler.removeMessages(MSG_FIRM_UPGRADE);
            devSetBinding.tvFirm.setText(getText(R.string.firmware_has_new));
            devSetBinding.tvFirmRemind.setVisibility(View.VISIBLE);
            devSetBinding.rlFirmUpdate.setClickable(true);
        } else {
            nHandler.removeMessages(MSG_FIRM_UPGRADE);
            devSetBinding.tvFirm.setText(getText(R.string.firmware_update_is_new));
            devSetBinding.tvFirmRemind.setVisibility(View.GONE);
            devSetBinding.rlFirmUpdate.setClickable(false);
        }
    }

    /**
     * Prompt tone (2126 → MyToneSettings): 0 is off, any other value on.
     */
    private void searchTone() {
        int tone = MyToneSettings.Instant().getResult().tone;
        // -1 means unknown. After a toggle, switchTone sets it back to -1 so the device's new
        // value is fetched here.
        if (tone == -1) {
            devSetBinding.tvNoteVoice.setText(getResources().getString(R.string.loading));
            devSetPresenter.getTone(mDeviceId);
            nHandler.sendEmptyMessageDelayed(MSG_TONE, SEARCH_TIME);
        } else {
            devSetBinding.tvNoteVoice.setText(getResources().getString(tone == 0 ? R.string.disable : R.string.enable));
        }
    }

    private void switchTone() {
        int tone = MyToneSettings.Instant().getResult().tone;
        // A tap before the tone is known does nothing, since there is no current value to flip.
        if (tone == -1) {
            return;
        }
        // Flips between 0 and 1, so any non-zero tone turns it off. The local value is then marked
        // unknown and fetched again.
        devSetPresenter.setTone(mDeviceId, tone == 0 ? 1 : 0);
        MyToneSettings.Instant().setResult(-1, "");
        searchTone();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_dev_set_return:
                finish();
                break;
            case R.id.btn_delete_dev:
                showDelDevDialog();
                break;
            case R.id.rl_dev_safe_set:
                // An unknown -1 is passed as 0. Math.max keeps known values from 0 up unchanged.
                DevHumanActivity.IntoDevHumanActivity(this, mDeviceId, Math.max(MyBodySensity.Instant().getResult().sensitivity, 0));
                break;
            case R.id.rl_dev_name:
                DevNameSetActivity.IntoDevNameSetActivity(this, mDeviceId);
                break;
            case R.id.rl_dev_info:
                DevInfoActivity.IntoActivity(this, mDeviceId);
                break;
            case R.id.rl_dev_note_voice:
                switchTone();
                break;
            case R.id.rl_dev_configuration:
                // The Wi-Fi, time-zone and firmware screens do not read their value back, so it is
                // asked again on return.
                MyDeviceWifi.Instant().setResult("");
                WifiSetActivity.IntoWifiSetActivity(this, mDeviceId);
                break;
            case R.id.rl_motion_detection:
                int sensitivity = MyMoveInfo.Instant().getResult().sensitivity;
                // DevMotionActivity marks the level from these labels.
                String moveSensity = sensitivity == 3 ? "高" : sensitivity == 2 ? "中" : sensitivity == 1 ? "低" : "禁用";
                DevMotionActivity.IntoDevMotionActivity(this, mDeviceId, moveSensity);
                break;
            case R.id.rl_time_set:
                DevRecodeModeActivity.IntoDevRecodeModeActivity(this, mDeviceId, Math.max(MyRecodeMode.Instant().getResult().mode, 0));
                break;
            case R.id.rl_time_zone_set:
                // Cleared before opening, so the zone is fetched again on return.
                MyTimeZone.Instant().setResult(0, "");
                DevTimeZoneActivity.IntoDevTimeZoneActivity(this, mDeviceId);
                break;
            case R.id.rl_firm_update:
                // Null makes the firmware state be asked again when this screen resumes.
                mFirmState = null;
                FirmUpgradeActivity.IntoFirmUpgradeActivity(this, mDeviceId);
                break;
            case R.id.rl_sd:
                SdCardActivity.IntoSdCardActivity(this, mDeviceId);
                break;
            case R.id.rl_upturn:
                startActivity(VideoUpturnActivity.getIntent(this, mDeviceId));
                break;
            case R.id.rl_light:
                DevLightSetActivity.IntoDevLightSetActivity(this, mDeviceId);
                break;
            case R.id.iv_light_dev:
                DevLedLightActivity.IntoDevLedLightActivity(this, mDeviceId);
                break;
            default:
                break;
        }
    }

    private void showDelDevDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialog);
        View view = View.inflate(this, R.layout.dialog_del_dev, null);
        builder.setView(view);
        dialog_del_dev = builder.setCancelable(true).create();
        view.findViewById(R.id.tv_del_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog stays open until deleteDeviceSuccess reports back.
                devSetPresenter.deleteDev(mUserId, mUserPsw, mDeviceId, mToken);
                progressDialog.show();
                dialog_del_dev.dismiss();
            }
        });
        view.findViewById(R.id.tv_del_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_del_dev.dismiss();
            }
        });
        dialog_del_dev.show();
    }

    @Override
    public void setPresenter(DevSetContract.Presenter presenter) {

    }

    @Override
    public void deleteDeviceSuccess(int errinfo) {
        progressDialog.dismiss();
        // 0 means deleted. Any other code keeps the screen open with a failure toast.
        if (errinfo == 0) {
            ToastUtil.showToast(this, getResources().getString(R.string.delete_dev_succ));
            // The live view this screen came from closes too when it resumes.
            PlayVideoActivity.isDelete = 1;
            finish();
        } else {
            ToastUtil.showToast(this, getResources().getString(R.string.delete_dev_fail));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any retries still pending so none run after the screen is gone.
        nHandler.removeCallbacksAndMessages(null);
    }
}
