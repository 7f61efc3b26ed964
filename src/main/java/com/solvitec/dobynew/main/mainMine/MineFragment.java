/*
 * Builds the account tab from stored preferences and the package info, sends taps on its rows to
 * other screens, and runs the logout sequence. The version dot is set again in every onResume from
 * the static DeviceTypeData.ISNEWVERSION flag, so it follows the update check each time the tab
 * comes back. The same flag decides whether tapping the version row opens the download page.
 * Logout tells the push servers, stores the login status, opens the login screen and closes every
 * tracked activity.
 */
package com.solvitec.dobynew.main.mainMine;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.solvitec.dobynew.R;
import com.solvitec.dobynew.login.LoginActivity;
import com.solvitec.dobynew.main.mainMine.cloudOrder.CloudOrderActivity;
import com.solvitec.dobynew.main.mainMine.modifyDevPsw.ModifyDevPswActivity;
import com.solvitec.dobynew.push.ThirdPartyPushServiceInitiator;
import com.solvitec.dobynew.untils.AppManager;
import com.solvitec.dobynew.untils.DeviceTypeData;
import com.solvitec.dobynew.untils.LogoutUntil;
import com.solvitec.dobynew.untils.SharePreData;
import com.solvitec.dobynew.untils.SharePrefUtil;
import com.superlog.SLog;

/**
 * Tab 4: the account, changing its password, the cloud orders, the app version (with a dot when
 * a newer one exists) and logging out.
 */
public class MineFragment extends Fragment implements View.OnClickListener {
    private String mFrom;
    private ImageView ivVersionDot;

    /**
     * The origin goes into the arguments bundle under "from", so it outlives the fragment being
     * recreated; onCreate reads it back.
     */
    public static Fragment newInstance(String from) {
        Fragment fragment = new MineFragment();
        Bundle bundle = new Bundle();
        bundle.putString("from", from);
        fragment.setArguments(bundle);
        return fragment;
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
        View view = inflater.inflate(R.layout.mine_fragment_layout, container, false);
        TextView tvAccount = view.findViewById(R.id.tv_mine_account);
        // Shows the saved username, or an empty text when none is stored.
        tvAccount.setText(SharePrefUtil.getString(getContext(), SharePreData.USERNAME, ""));
        TextView tvVersion = view.findViewById(R.id.tv_app_version);
        // If the package cannot be found, the error is logged and the version text keeps its
        // layout value.
        try {
            tvVersion.setText(getContext().getPackageManager()
                    .getPackageInfo(getContext().getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            SLog.e("version: " + e.getMessage());
        }
        ivVersionDot = view.findViewById(R.id.iv_version_dot);
        view.findViewById(R.id.rl_modify_psw).setOnClickListener(this);
        view.findViewById(R.id.rl_cloud_order).setOnClickListener(this);
        view.findViewById(R.id.rl_app_version).setOnClickListener(this);
        Button btnLogout = view.findViewById(R.id.btn_logout);
        btnLogout.setOnClickListener(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // ivVersionDot is set in onCreateView, which runs before onResume. INVISIBLE rather than
        // GONE keeps the row's layout the same whether or not the dot shows.
        ivVersionDot.setVisibility(DeviceTypeData.ISNEWVERSION ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_modify_psw:
                ModifyDevPswActivity.intoActivity(getContext());
                break;
            case R.id.rl_cloud_order:
                CloudOrderActivity.intoCloudOrderActivity(getContext());
                break;
            case R.id.rl_app_version:
                // A newer version opens the download page, as the update dialog does.
                if (DeviceTypeData.ISNEWVERSION) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(SharePreData.UPDATE_WEB)));
                }
                break;
            case R.id.btn_logout:
                // The push servers are told first, using the list this call has just reloaded.
                // Then the token is handled for that same mPushIpList, LOGINSTATUS becomes 1, and
                // login is started. The new login activity is created only after this handler
                // returns, so finishAllActivities does not close it.
                LogoutUntil.LoginOut();
                ThirdPartyPushServiceInitiator.dealThirdPushToken(LogoutUntil.mPushIpList, 1);
                SharePrefUtil.putInt(getContext(), SharePreData.LOGINSTATUS, 1);
                LoginActivity.intoActivity(getContext());
                AppManager.get().finishAllActivities();
                break;
            default:
                break;
        }
    }
}
