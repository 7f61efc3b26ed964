/*
 * Hosts a four-tab bottom bar whose selection swaps fragments into one container, and checks a
 * server for a newer app version each time the activity starts. onCreate loads the fragments
 * first, then initView registers the selection listener before adding the tabs, so selecting the
 * first added tab already runs through it. checkNewAPP reads the installed version, fetches the
 * server's version on a worker thread and compares the two. checkUpdateState then updates the red
 * dot on tab 3 on the UI thread and may show the update dialog. The steps share the static flags
 * in SharePreData and DeviceTypeData and the "IS_SHOW_NEW_APP" preference, where 1 suppresses the
 * dialog until a check resets it to 0.
 */
package com.solvitec.dobynew.main.mainHome;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.tabs.TabLayout;
import com.solvitec.dobynew.R;
import com.solvitec.dobynew.databinding.ActivityMainBinding;
import com.solvitec.dobynew.main.DataGenerator;
import com.solvitec.dobynew.untils.DeviceTypeData;
import com.solvitec.dobynew.untils.SharePreData;
import com.mirelia.master.http.HttpUtils;
import com.superlog.SLog;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class MainActivity extends AppCompatActivity {

    private ActivityMainBinding mainBinding;
    /**
     * Fragments in tab order; onTabItemSelected reads indices 0 to 3, so the array needs at least
     * four entries.
     */
    private Fragment[] mFragmensts;
    private ImageView icon;
    private TabLayout mTabLayout;
    /**
     * versionName of the installed package, refreshed by getVersion before every check; it keeps
     * its old value, or null, if the lookup fails.
     */
    private String APPVERSION;
    private TextView tv_tab_title;

    public static void intoActivity(Context context) {
        context.startActivity(new Intent(context, MainActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // Must run before initView, because adding the first tab selects it and the listener then
        // reads this array.
        mFragmensts = DataGenerator.getFragments("TabLayout Tab");
        initView();

    }

    private void initView() {
        mTabLayout = findViewById(R.id.bottom_tab_layout);
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Swaps the fragment first, then restyles the tabs.
                onTabItemSelected(tab.getPosition());
                // Restyles every tab: the selected one gets its pressed icon and black text, the
                // rest get the normal icon and gray text, so DataGenerator.mTabResPressed and
                // mTabRes need one entry per tab.
                for (int i = 0; i < mTabLayout.getTabCount(); i++) {
                    View view = mTabLayout.getTabAt(i).getCustomView();
                    icon = view.findViewById(R.id.tab_content_image);
                    TextView txt_title = view.findViewById(R.id.tab_content_text);

                    if (i == tab.getPosition()) {
                        icon.setImageResource(DataGenerator.mTabResPressed[i]);
                        txt_title.setTextColor(getResources().getColor(android.R.color.black));
                    } else {
                        icon.setImageResource(DataGenerator.mTabRes[i]);
                        txt_title.setTextColor(getResources().getColor(android.R.color.darker_gray));
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });


        //添加Tab
        for (int i = 0; i < 4; i++) {
            // Each custom view must contain tab_content_image, tab_content_text and img_dot, which
            // the listener and checkUpdateState look up later.
            mTabLayout.addTab(mTabLayout.newTab().setCustomView(DataGenerator.getTabView(MainActivity.this, i)));
        }

    }


    /**
     * Only positions 0 to 3 pick a fragment; any other position leaves it null and the container
     * is not touched. replace removes whatever fragment home_container held, and commit runs
     * asynchronously.
     */
    private void onTabItemSelected(int position) {
        Fragment fragment = null;
        switch (position) {
            case 0:
                fragment = mFragmensts[0];
                break;
            case 1:
                fragment = mFragmensts[1];
                break;
            case 2:
                fragment = mFragmensts[2];
                break;
            case 3:
                fragment = mFragmensts[3];
                break;
        }
        if (fragment != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.home_container, fragment).commit();

        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every onStart, so coming back to this activity checks again.
        checkNewAPP();//检查版本更新
        SLog.e("onStart-----------------");

    }


    public void checkNewAPP() {
        // Runs on the calling thread before the worker starts, so APPVERSION is set before the
        // comparison.
        getVersion();
        //检查服务器上最新版本信息
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The request runs on a worker thread because Android rejects network calls on the
                // main thread.
                HttpClient httpclient = new DefaultHttpClient();
                HttpGet httpget = new HttpGet(HttpUtils.serverUrl("http://www.updates.example/api/home/app/16"));
                try {
                    // Registers an https scheme on port 443 with the default SSL socket factory,
                    // so an https address from serverUrl can also be executed.
                    httpclient.getConnectionManager().getSchemeRegistry()
                            .register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));

                    HttpResponse response = httpclient.execute(httpget);// 执行HTTP请求并得到响应结果
                    // Any status other than 200 ends the check silently and changes nothing.
                    if (response.getStatusLine().getStatusCode() == 200) {
                        //得到请求数据
                        String version = EntityUtils.toString(response.getEntity(), "utf-8").trim();
                        SLog.e("获取到的版本号为：" + version);
                        if (!version.isEmpty()) {
                            // The trimmed body must split into three parts, for example "1.2.10" or
                            // "1.2.3"; anything else is ignored and no state changes.
                            String[] str = version.split("[.]");
                            SLog.e("字符串长度为：" + str.length);
                            if (str.length == 3) {
                                // Server version comes first, so a result of 1 means the server is
                                // newer; for example, "1.2.10" against an installed "1.2.9" gives
                                // 1. A null APPVERSION or a non-numeric part throws here, and the
                                // catch below ends the check.
                                int ver = compareVersion(version, APPVERSION);
                                SLog.e("比对结果为：" + ver);
                                // Only the -1 case, where the installed version is newer, hides
                                // the dot and resets the preference; the 0 case changes just the
                                // flag and leaves the dot and preference as they were.
                                if (ver == -1) {
                                    //无更新
                                    checkUpdateState(false);
                                    SharePreData.IS_NEW = false;
                                } else if (ver == 0) {
                                    SharePreData.IS_NEW = false;
                                    //无更新
                                } else {
                                    // Stores the new version string that showUpdateDialog puts in
                                    // its message.
                                    SharePreData.IS_NEW = true;
                                    DeviceTypeData.NEWVERSION = version;
                                    //有新版本
                                    checkUpdateState(true);

                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // Network, parsing and comparison failures all end here, with no update state
                    // written.
                    e.printStackTrace();
                }
            }
        }).start();
    }


    /**
     * Called from the worker thread, so every view change is posted through runOnUiThread; the
     * extra thread only does that posting. The flag is stored first, off the UI thread.
     */
    private void checkUpdateState(boolean b) {
        DeviceTypeData.ISNEWVERSION = b;
        if (b) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            //添加更新提示
                            View moreTabView = mTabLayout.getTabAt(3).getCustomView();
                            ImageView mTab = moreTabView.findViewById(R.id.img_dot);
                            mTab.setImageResource(DataGenerator.mTab[0]);
                            mTab.setVisibility(View.VISIBLE);
                            SharedPreferences spf = getApplicationContext().getSharedPreferences("NEW_APP_VERSION", MODE_PRIVATE);
                            //判断是否显示更新提示
                            int isShow = spf.getInt("IS_SHOW_NEW_APP", 0);
                            showThereIsNeedUpdateApp(isShow);
                        }
                    });
                }
            }).start();
        } else {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            //设置更新提示不显示
                            View moreTabView = mTabLayout.getTabAt(3).getCustomView();
                            ImageView mTab = moreTabView.findViewById(R.id.img_dot);
                            mTab.setVisibility(View.INVISIBLE);
                            SharedPreferences spf = getApplicationContext().getSharedPreferences("NEW_APP_VERSION", MODE_PRIVATE);
                            SharedPreferences.Editor editor = spf.edit();
                            // Resetting to 0 means the dialog appears again the next time a newer
                            // version is found.
                            editor.putInt("IS_SHOW_NEW_APP", 0);
                            editor.commit();
                        }
                    });
                }
            }).start();
        }
    }

    private void showThereIsNeedUpdateApp(int show) {
        // Any value other than 0 keeps the dot but shows no dialog.
        if (show == 0) {
            showUpdateDialog();
        }
    }

    /**
     * Kept in a field so the button handlers and the guard in showUpdateDialog reach the dialog
     * that is currently shown.
     */
    private AlertDialog dialog_updata;

    private void showUpdateDialog() {
        // One dialog at a time, as onStart checks again, and none once the activity is finishing.
        if (isFinishing() || dialog_updata != null && dialog_updata.isShowing()) {
            return;
        }
        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(this, R.style.AlertDialog);
        View view = View.inflate(this, R.layout.dialog_new_version, null);
        alertDialog.setView(view);
        Button btn_go_update = view.findViewById(R.id.btn_go_update);
        Button btn_cancel_update = view.findViewById(R.id.btn_cancel_update);
        TextView mTv = view.findViewById(R.id.tv_show_update_msg);
        // The message wraps the new version in two string resources, for example "<a> 1.3.0 <b>".
        mTv.setText(getResources().getString(R.string.app_update_to_a) + " " + DeviceTypeData.NEWVERSION + " " + getResources().getString(R.string.app_update_to_b));

        // Not cancelable, so only the two buttons close it.
        dialog_updata = alertDialog.setCancelable(false).create();
        dialog_updata.show();
        btn_go_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Writes no preference, so the dialog appears again on the next onStart while the
                // server stays newer.
                dialog_updata.cancel();

                Intent intent = new Intent();
                // ACTION_VIEW on the UPDATE_WEB address lets the system choose the app that opens
                // it.
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse(SharePreData.UPDATE_WEB);
                intent.setData(content_url);
                startActivity(intent);
            }
        });
        //取消安装包更新提示
        btn_cancel_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPreferences spf = getApplicationContext().getSharedPreferences("NEW_APP_VERSION", MODE_PRIVATE);
                SharedPreferences.Editor editor = spf.edit();
                // Stores 1 so later starts show only the dot and no dialog.
                editor.putInt("IS_SHOW_NEW_APP", 1);
                editor.commit();


                dialog_updata.cancel();
            }
        });


    }


    private void getVersion() {
        //获取手机上安装的APP版本
        PackageManager packageManager = getApplicationContext().getPackageManager();
        PackageInfo packageInfo;
        try {
            packageInfo = packageManager.getPackageInfo(getApplicationContext().getPackageName(), 0);
            APPVERSION = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

    }

    /**
     * Compares dot-separated numeric segments from left to right, and equal strings return 0 at
     * once. Every segment must parse as an int, or a NumberFormatException is thrown.
     */
    private int compareVersion(String version1, String version2) {
        //比较版本：1.0.0
        /*
         * 如果version1>version2返回1,
         * 如果version1=version2返回0,
         * 如果version1<version2返回-1
         */
        if (version1.equals(version2)) {
            return 0;
        }
        String[] version1Array = version1.split("\\.");
        String[] version2Array = version2.split("\\.");
        int index = 0;
        int minLen = Math.min(version1Array.length, version2Array.length);
        int diff = 0;
        while (index < minLen) {
            // Compares segments as numbers, not text, so "10" is greater than "9": "1.2.10"
            // against "1.2.9" gives a diff of 1 at index 2.
            diff = Integer.parseInt(version1Array[index]) - Integer.parseInt(version2Array[index]);
            if (diff != 0) {
                break;
            }
            index++;
        }
        if (diff == 0) {
            //比较后发现后面更长的还是有值
            //两次for循环判断是因为两个版本号的段数可能不同，如【1.1.0.0】与【1.1.0】
            for (int i = index; i < version1Array.length; i++) {
                if (Integer.parseInt(version1Array[i]) > 0) {
                    return 1;
                }
            }
            for (int i = index; i < version2Array.length; i++) {
                if (Integer.parseInt(version2Array[i]) > 0) {
                    return -1;
                }
            }
            return 0;
        } else {//比较初始位就决定了大小
            if (diff > 0) {
                return 1;
            } else {
                return -1;
            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        SLog.e("onResumeonResumeonResumeonResumeonResume");
    }
}
