/*
 * Builds a QR image from a fresh random number, the ssid, the password and the stored user id, and
 * keeps the screen awake while it is shown. Next disables itself and asks the shared
 * SoundWaveAddPresenter to find the device that reported that random number and add it under
 * mDevName. The presenter answers through onAddSuccess, which opens the success screen, and
 * onFinish, which closes this one. The screen is pushed on the StackManager so the success screen
 * can close it.
 */
package com.solvitec.dobynew.main.addDevice.qrCodeAdd;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;

import com.example.mirelia.network.QrCodeHelper;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.solvitec.dobynew.R;
import com.solvitec.dobynew.base.BaseActivity;
import com.solvitec.dobynew.databinding.ActivityQrcodeBinding;
import com.solvitec.dobynew.main.addDevice.AddSucccessActivity;
import com.solvitec.dobynew.main.addDevice.soundWaveAdd.SoundWaveAddContract;
import com.solvitec.dobynew.main.addDevice.soundWaveAdd.SoundWaveAddPresenter;
import com.solvitec.dobynew.untils.SharePreData;
import com.solvitec.dobynew.untils.SharePrefUtil;
import com.solvitec.dobynew.untils.StackManager;

import java.security.SecureRandom;

/**
 * QR-code add: shows the Wi-Fi to the camera as a QR image holding the same four fields the
 * sound wave plays (a six-digit random, ssid, password, user id). Once the camera has read it
 * (Next), the server is asked which device reported that random, and that device is added, as the
 * sound-wave add does.
 */
public class QrCodeActivity extends BaseActivity implements SoundWaveAddContract.View {

    /**
     * Width and height in pixels of the generated QR bitmap.
     */
    private static final int QR_SIZE = 500;

    private ActivityQrcodeBinding qrcodeBinding;
    private SoundWaveAddContract.Presenter presenter;
    private String mDevName;
    /**
     * Six-digit number drawn once per screen. It is put into the code and also used later to look
     * the device up, so both must use the same value.
     */
    private String mRandom;

    public static void IntoQrCodeActivity(Context context, String devName, String ssid, String psw) {
        Intent intent = new Intent(context, QrCodeActivity.class);
        intent.putExtra(SharePreData.DEVICENAME, devName);
        intent.putExtra(SharePreData.SSID, ssid);
        intent.putExtra(SharePreData.PSW, psw);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        qrcodeBinding = DataBindingUtil.setContentView(this, R.layout.activity_qrcode);
        // Keeps the display on so the camera can keep reading the code.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        StackManager.getStackManager().pushActivity(this);
        // The presenter gets this activity as its view and calls back into onAddSuccess and
        // onFinish.
        presenter = new SoundWaveAddPresenter(this, this);

        Intent intent = getIntent();
        mDevName = intent.getStringExtra(SharePreData.DEVICENAME);
        String ssid = intent.getStringExtra(SharePreData.SSID);
        String psw = intent.getStringExtra(SharePreData.PSW);
        // nextInt(900000) gives 0 to 899999, so the result is always between 100000 and 999999,
        // which is six digits.
        mRandom = String.valueOf(100000 + new SecureRandom().nextInt(900000));
        // An empty user id is used if none is stored.
        String text = QrCodeHelper.joinFields(mRandom, ssid, psw, SharePrefUtil.getString(this, SharePreData.USERID, ""));
        qrcodeBinding.ivQrCode.setImageBitmap(QrCodeHelper.createQrBitmap(text, QR_SIZE, ErrorCorrectionLevel.L));

        qrcodeBinding.btnStartQrCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled for the rest of the screen's life, so only one lookup runs per random
                // number.
                qrcodeBinding.btnStartQrCode.setEnabled(false);
                qrcodeBinding.btnStartQrCode.setText(getResources().getString(R.string.loading));
                presenter.startQrConfig(mRandom, mDevName);
            }
        });
        qrcodeBinding.btnReturnQrCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onAddSuccess() {
        // Opens the success screen on top. That screen later closes this one through the
        // StackManager.
        AddSucccessActivity.IntoAddSucccessActivity(this);
    }

    @Override
    public void onFinish() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the presenter stop any pending work once the screen is gone.
        presenter.onDestory();
    }

    @Override
    public void setPresenter(SoundWaveAddContract.Presenter presenter) {

    }
}
