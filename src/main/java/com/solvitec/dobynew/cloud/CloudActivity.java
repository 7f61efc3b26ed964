/*
 * Shows a device's cloud-recording screen. The device ID comes from the launching Intent and the
 * credentials from shared preferences; init then checks a capability bit in the device's function
 * bytes and queries the service status from a background thread. If that bit is unset, only the
 * not-supported panel is shown. If the status list has entries, the screen lists dates with
 * recordings, marks them on the CustomCalendar and lists today's clips, and each clip opens
 * LocalPlayActivity. Otherwise it loads products whose buy buttons submit an order and, while
 * isChina is false, open CloudPayActivity; for device types "1" or "2" it also starts a repeating
 * wake-up loop through mHandler that onDestroy stops.
 */
package com.solvitec.dobynew.cloud;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.example.mirelia.network.ByteUtils;
import com.example.mirelia.network.CameraManager;
import com.example.mirelia.network.DeviceUtils;
import com.example.mirelia.network.DeviceWakeUpTask;
import com.example.mirelia.network.entity.ISettingListener;
import com.mirelia.master.http.OnConnListener;
import com.solvitec.dobynew.R;
import com.solvitec.dobynew.base.LsvtApplication;
import com.solvitec.dobynew.cloud.cloudServiceStatus.CloudServiceStatusActivity;
import com.solvitec.dobynew.databinding.ActivityCloudBinding;
import com.solvitec.dobynew.untils.DateUtils;
import com.solvitec.dobynew.untils.SharePreData;
import com.solvitec.dobynew.untils.SharePrefUtil;
import com.superlog.SLog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CloudActivity extends Activity {
    /**
     * Products filled by requestProductList and read by position in CloudAdapter; onNewIntent
     * empties it before init runs again, so a second load does not append onto the first.
     */
    private List<CloudBean> cloud_list = new ArrayList<>();
    /**
     * Bound in initView; initData marks recorded dates on it and handles its day and arrow clicks.
     */
    private CustomCalendar cal;
    private String mDeviceID;
    private String userId;
    private String userPwd;
    private String userToken;
    /**
     * Function bytes of the camera; init reads index 5 for cloud support, and a null value makes
     * init return with only the progress bar shown.
     */
    private byte[] functions;
    /**
     * Set only when the service is not opened and the device type is "1" or "2"; onDestroy uses it
     * to stop the wake-up loop and the doorbell.
     */
    private boolean isLowIPC;
    /**
     * Only ever assigned false, in init; submitCloudOrder opens the payment screen only while it
     * is false.
     */
    private boolean isChina;
    /**
     * Order ID from a successful submitCloudOrder, handed to CloudPayActivity by pullPayPal.
     */
    private String mOrder_id;
    private ActivityCloudBinding activityCloudBinding;

    /**
     * @param deviceID 设备ID
     */
    public static Intent getIntent(Context context, String deviceID) {
        // Starts this activity as a side effect and returns the same Intent, carrying the device
        // ID under SharePreData.DEVICEID.
        Intent intent = new Intent(context, CloudActivity.class);
        intent.putExtra(SharePreData.DEVICEID, deviceID);
        context.startActivity(intent);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cloud);
        activityCloudBinding = DataBindingUtil.setContentView(this, R.layout.activity_cloud);
        SLog.e("云存储2");
        // Order matters: getIntentData sets mDeviceID and functions, and initView binds cal,
        // before init can reach initData, which uses cal.
        getIntentData();
        initView();
        init();
    }


    /**
     * 获取intent传递过来的数据
     */
    private void getIntentData() {
        //获取传递过来的设备id
        Intent intent = getIntent();
        // With no Intent, the device ID, credentials and functions all stay null, and init then
        // returns early because functions is null.
        if (intent == null) {
            return;
        }
        mDeviceID = intent.getStringExtra(SharePreData.DEVICEID);
        SLog.e("mDeviceID------------" + mDeviceID);
        // Saves the device ID under CLOUD_ID in shared preferences.
        SharePrefUtil.putString(this, SharePreData.CLOUD_ID, mDeviceID);
        // Each credential defaults to an empty string when nothing is stored.
        userId = SharePrefUtil.getString(this, SharePreData.USERID, "");
        userPwd = SharePrefUtil.getString(this, SharePreData.USERPWD, "");
        userToken = SharePrefUtil.getString(this, SharePreData.USERTOKEN, "");
        //获取设备支持的功能列表
        functions = DeviceUtils.getFunctions(CameraManager.getCameraItem(mDeviceID));
        //获取当前设备的云存储开关状态
        DeviceUtils.getOpenStorageState(mDeviceID, new ISettingListener() {
            @Override
            public void onSuccess(int cmd, Object value) {
                // The value is cast to Byte and only logged; it does not decide which panel is
                // shown.
                SLog.e("获取云存储开关--------" + ((Byte) value).byteValue());
            }

            @Override
            public void onFailure(String error) {

            }
        });

    }


    private void init() {
        // The progress bar is shown first and hidden on each outcome below; when functions is null
        // it stays visible.
        activityCloudBinding.llProgressbar.setVisibility(View.VISIBLE);
        if (functions == null) {
            return;
        }
        //判断是否支持云存储功能；functions[5]的第0位为1表示支持
        final byte can_cloud = ByteUtils.getByteArray(functions[5])[0];
        // The status request is made from a new thread; the unsupported branch switches back with
        // runOnUiThread before changing visibility.
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (can_cloud == 1) { //为1 支持 获取下云存储状态，判断是否开通云存储
                    //1. 先获取云存储状态
                    LsvtApplication.masterRequest.msQueryCloudServiceStatue(userId, userPwd, userToken, mDeviceID
                            , new OnConnListener() {
                                @Override
                                public void onSuccess(String response) {
                                    try {

                                        JSONObject jsonObject = new JSONObject(response);
                                        // Only the size of the list array matters: non-empty means
                                        // the service is open. A missing list key throws
                                        // JSONException, which hides the progress bar without
                                        // choosing a panel.
                                        int length = jsonObject.getJSONArray("list").length();
                                        if (length > 0) {  //支持云存储 && 开通云存储
                                            activityCloudBinding.llNotSupportCloud.setVisibility(View.GONE);
                                            activityCloudBinding.llSupportCloudNotOpen.setVisibility(View.GONE);
                                            activityCloudBinding.llOpenCloud.setVisibility(View.VISIBLE);
                                            // Today's clips fill llCloudVideoItem, while the date
                                            // query fills llCloudDateList and the calendar.
                                            queryToDayCloud();
                                            queryCloudDate();
                                            activityCloudBinding.llProgressbar.setVisibility(View.GONE);
                                        } else {  //支持云存储 && 没有开通云存储
                                            activityCloudBinding.llNotSupportCloud.setVisibility(View.GONE);
                                            activityCloudBinding.llSupportCloudNotOpen.setVisibility(View.VISIBLE);
                                            activityCloudBinding.llOpenCloud.setVisibility(View.GONE);
                                            String deviceType = DeviceUtils.getCamera(mDeviceID).getDeviceType();
                                            if (deviceType.equals("1") || deviceType.equals("2")) {//低功耗设备主动通知设备 唤醒设备
                                                isLowIPC = true;
                                                DeviceUtils.startDoorBell(mDeviceID);
                                                // Message 123 starts the mHandler loop, which runs
                                                // DeviceWakeUpTask every 1500 ms until onDestroy
                                                // removes it.
                                                mHandler.sendEmptyMessage(123);
                                            }

                                            isChina = false;
                                            // Asks for page 1 with page size 1 from enterprise 5;
                                            // each product returned is rendered by CloudAdapter.
                                            requestProductList(5, 1, 1);
                                            activityCloudBinding.llProgressbar.setVisibility(View.GONE);
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        activityCloudBinding.llProgressbar.setVisibility(View.GONE);
                                    }
                                }

                                @Override
                                public void onFailure(int id, String error) {
                                    activityCloudBinding.llProgressbar.setVisibility(View.GONE);
                                }

                                @Override
                                public void onStart() {

                                }

                                @Override
                                public void onFinish() {

                                }
                            });
                } else {  // 不支持
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            activityCloudBinding.llNotSupportCloud.setVisibility(View.VISIBLE);
                            activityCloudBinding.llSupportCloudNotOpen.setVisibility(View.GONE);
                            activityCloudBinding.llOpenCloud.setVisibility(View.GONE);
                            activityCloudBinding.llProgressbar.setVisibility(View.GONE);
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * 查询当天记录录像
     */
    private void queryToDayCloud() {
        //得到时间数组：0：开始时间，1：结束时间
        String[] split = localTime2UTC(getStringDateShort());
        // localTime2UTC gives the UTC text of today's local 00:00:00 and 23:59:59; in UTC+8, a day
        // D gives D-1 16:00:00 and D 15:59:59. Only page 1 of up to 200 clips is requested.
        if (split.length == 2) {
            queryCloudVideo(split[0], split[1], 1, 200);
        }
    }

    /**
     * 当前日期
     */
    public static String getStringDateShort() {
        // Formats the current time in the default time zone as yyyy-MM-dd, the form localTime2UTC
        // takes.
        Date currentTime = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        String dateString = formatter.format(currentTime);
        return dateString;
    }

    private void initView() {
        // Looked up with findViewById rather than through the binding; it must be set before
        // initData runs.
        this.cal = ((CustomCalendar) findViewById(R.id.cal));
        //跳转到云服务状态页面
        activityCloudBinding.ivCloudDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CloudServiceStatusActivity.getIntent(CloudActivity.this, mDeviceID);
            }
        });

        activityCloudBinding.btnCloudReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 获取有录像的日期列表
     */
    public void queryCloudDate() {
        // Credentials are read again from preferences here, shadowing the fields of the same
        // names.
        String userId = SharePrefUtil.getString(this, SharePreData.USERID, "");
        String userPwd = SharePrefUtil.getString(this, SharePreData.USERPWD, "");
        String userToken = SharePrefUtil.getString(this, SharePreData.USERTOKEN, "");
        //获取当前时区 -->获取时间差 单位毫秒
        int rawOffset = TimeZone.getDefault().getRawOffset();
        // Integer division keeps whole hours only, so UTC+5:30 (19800000 ms) becomes 5; the raw
        // offset also leaves out daylight saving.
        int offset = rawOffset / (3600 * 1000);

        String enterprise_id = "YOUR_ENTERPRISE_ID";
        LsvtApplication.masterRequest.msQueryDateOfCloudRecord(enterprise_id, userId, userPwd, userToken,
                mDeviceID, offset, new OnConnListener() {
            @Override
            public void onSuccess(String response) {
                SLog.e("queryCloudDate-->  response:" + response);
                // The clear and the adds below are both posted to the same layout, so old date
                // rows are removed before new ones appear.
                ListReAll(activityCloudBinding.llCloudDateList);
                //展示日期列表
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray jArray = jsonObject.getJSONArray("list");
                    List<RecordedDate> listProject = new ArrayList<>();
                    // Each entry is parsed as yyyy-MM-dd; an unparsable entry is printed and
                    // skipped while the rest still load.
                    for (int i = 0; i < jArray.length(); i++) {
                        final String dateStr = jArray.getString(i);
                        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                        try {
                            Date date = dateFormat.parse(dateStr);
                            Calendar cal = Calendar.getInstance();
                            cal.setTime(date);
                            // Calendar.MONTH counts from zero, so one is added: January is stored
                            // as 1.
                            listProject.add(new RecordedDate(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DAY_OF_MONTH)));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (listProject.size() > 0) {
                        for (int i = 0; i < listProject.size(); i++) {
                            RecordedDate tab = listProject.get(i);
                            // Built without zero padding, so month 3 day 5 reads Y-3-5 rather than
                            // Y-03-05; this text is sent to CloudVideoActivity as DATE.
                            final String dateStr = tab.year + "-" + tab.month + "-" + tab.day;
                            ListAdd(activityCloudBinding.llCloudDateList, TextV(dateStr, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    //监听事情 -->跳转页面到回放界面
                                    Intent intent = new Intent(CloudActivity.this, CloudVideoActivity.class);
                                    intent.putExtra("DEVID", mDeviceID);
                                    intent.putExtra("DATE", dateStr);
                                    startActivity(intent);
                                }
                            }));
                        }
                        // The calendar is marked only when at least one date parsed.
                        initData(listProject);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int id, String error) {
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
     * Marks the given dates on the current month of cal and installs its click handling; the same
     * list is passed again on every month change.
     */
    public void initData(final List<RecordedDate> datas) {
        cal.setRenwu(CustomCalendar.getMonthStr(new Date()), datas);
        this.cal.setOnClickListener(new CustomCalendar.onClickListener() {
            @Override
            public void onDayClick(int playType, String date, RecordedDate bean) {
                // Removes the previous clip rows before querying the tapped day.
                ListReAll(activityCloudBinding.llCloudVideoItem);
                // A label in the form Y年M月D日 becomes Y-M-D: 年 and 月 turn into dashes, 日 into a
                // space that trim drops.
                String start_Time = date.replace('年', '-').replace('月', '-').replace('日',
                        ' ').trim();
                String[] split = localTime2UTC(start_Time);
                if (split.length == 2) {
                    queryCloudVideo(split[0], split[1], 1, 200);
                }
            }

            @Override
            public void onLeftRowClick() {
                final List<RecordedDate> idk = datas;
                new Thread() {
                    public void run() {
                        try {
                            // Waits 200 ms off the UI thread, then changes the month on the UI
                            // thread; an interrupt during the wait skips the change.
                            Thread.sleep(200L);
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    cal.monthChange(-1, idk);
                                }
                            });
                            return;
                        } catch (Exception e) {
                        }
                    }
                }.start();
            }

            @Override
            public void onRightRowClick() {
                final List<RecordedDate> idk = datas;
                new Thread() {
                    public void run() {
                        try {
                            // Same delay as onLeftRowClick, moving one month forward instead of
                            // back.
                            Thread.sleep(200L);
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    cal.monthChange(1, idk);
                                }
                            });
                            return;
                        } catch (Exception e) {
                        }
                    }
                }.start();
            }

            @Override
            public void onTitleClick(String s, Date date) {
            }

            @Override
            public void onWeekClick(int id, String str) {
            }
        });
    }

    /**
     * 根据设备ID,开始时间，结束时间，当前页，每页条数，选择历史录像存储时间段进行查询
     *
     * @param start_time  开始时间
     * @param end_time    结束时间
     * @param page        当前页
     * @param page_size   每页的数目
     */
    private void queryCloudVideo(String start_time, String end_time, int page, int page_size) {
        // Credentials are re-read from preferences on each call.
        String uId = SharePrefUtil.getString(this, SharePreData.USERID, "");
        String pwd = SharePrefUtil.getString(this, SharePreData.USERPWD, "");
        String token = SharePrefUtil.getString(this, SharePreData.USERTOKEN, "");
        SLog.e("queryCloudVideo and startTime = " + start_time + "; endTime = " + end_time + ";");
        LsvtApplication.masterRequest.msQueryCloudVideo(uId, pwd, mDeviceID, start_time, end_time, page,
                page_size, token, new OnConnListener() {
            @Override
            public void onSuccess(String response) {
                SLog.e("queryCloudVideo--> response:" + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray jsonArray = jsonObject.getJSONArray("file_list");
                    if (jsonArray.length() > 0) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObj = jsonArray.getJSONObject(i);
                            String create_time = jsonObj.getString("create_time");
                            final String path = jsonObj.getString("path");
                            // Each row shows create_time converted by DateUtils.UTC2Local, after a
                            // leading newline.
                            String str = "\n视频时间：" + DateUtils.UTC2Local(create_time);
                            final String info = str;
                            // Rows are posted to llCloudVideoItem and added in list order; earlier
                            // rows are removed only where ListReAll runs first, as in onDayClick,
                            // not in queryToDayCloud.
                            activityCloudBinding.llCloudVideoItem.post(new Runnable() {
                                @Override
                                public void run() {
                                    TextView bts = new TextView(CloudActivity.this);
                                    bts.setText(info);
                                    bts.setPadding(0, 16, 0, 0);
                                    bts.setTextColor(Color.RED);
                                    bts.setTextSize(25);
                                    bts.setOnClickListener(new View.OnClickListener() {

                                        @Override
                                        public void onClick(View v) {
                                            Toast.makeText(CloudActivity.this, "播放视频", Toast.LENGTH_SHORT).show();
                                            Intent intent = new Intent(CloudActivity.this, LocalPlayActivity.class);
                                            // The clip's path from file_list is passed as URI to
                                            // LocalPlayActivity.
                                            intent.putExtra("URI", path);
                                            startActivity(intent);
                                        }
                                    });
                                    activityCloudBinding.llCloudVideoItem.addView(bts);
                                }
                            });
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int id, String error) {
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
     * 时间转换函数
     *
     * @param str_day 日期 yyyy-MM-dd
     * @return 当天开始与结束的UTC时间
     */
    private String[] localTime2UTC(String str_day) {

        //获取当前时区 -->获取时间差 单位毫秒
        TimeZone timeZone = TimeZone.getDefault();

        try {
            //yyyy-MM-dd HH:mm:ss 格式
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            //开始时间
            String start_day = str_day + " 00:00:00";
            // parse reads the text as local time, so getTime is the instant of local midnight;
            // subtracting that instant's offset and formatting again in local time gives the UTC
            // wall-clock text, e.g. 00:00:00 in UTC+8 becomes 16:00:00 of the previous day.
            long time2 = formatter.parse(start_day).getTime();
            time2 = time2 - timeZone.getOffset(time2);            //减去时间差--单位毫秒
            start_day = formatter.format(time2);  //转化回str

            //结束时间
            String end_day = str_day + " 23:59:59";
            long time3 = formatter.parse(end_day).getTime();
            // The offset is taken at the end instant, so on a day when daylight saving changes,
            // each end uses its own offset.
            time3 = time3 - timeZone.getOffset(time3);            //减去时间差--单位毫秒
            end_day = formatter.format(time3);    //转化回str

            return new String[]{start_day, end_day};
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns null when either parse fails.
        return null;
    }

    /**
     * One recorded day with a one-based month, built in queryCloudDate and passed to
     * CustomCalendar.
     */
    class RecordedDate {
        int year;
        int month;
        int day;

        public RecordedDate(int year, int month, int day) {
            this.year = year;
            this.month = month;
            this.day = day;
        }
    }


    private void requestProductList(int enterprise_id, int page, int page_size) {
        LsvtApplication.masterRequest.msRequestProductList(enterprise_id, page, page_size, new OnConnListener() {
            @Override
            public void onSuccess(String response) {
                SLog.e("requestProductList-->  response:" + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Every product field is required; a missing key throws JSONException, which
                    // ends the loop and keeps the products added before it.
                    JSONArray jsonArray = jsonObject.getJSONArray("product_list");
                    if (jsonArray.length() > 0) {
                        JSONObject jsonObject1;
                        for (int i = 0; i < jsonArray.length(); i++) {
                            jsonObject1 = jsonArray.getJSONObject(i);
                            int product_id = jsonObject1.getInt("product_id");
                            String name = jsonObject1.getString("name");
                            String detail = jsonObject1.getString("detail");
                            int currency = jsonObject1.getInt("currency");
                            int save_day = jsonObject1.getInt("save_day");
                            int valid_month = jsonObject1.getInt("valid_month");
                            String price = jsonObject1.getString("price");
                            // Appends to cloud_list, so repeated calls pile up entries unless
                            // onNewIntent has cleared it.
                            cloud_list.add(new CloudBean(product_id, name, detail, currency, save_day, valid_month, price));
                            // A fresh adapter over cloud_list is set after each add, so the last
                            // one set shows every product read.
                            CloudAdapter adapter = new CloudAdapter();
                            activityCloudBinding.cloudLv.setAdapter(adapter);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int id, String error) {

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
     * Renders cloud_list as item_cloud rows; getItem and getItemId return fixed null and 0, so
     * rows are reached only by position.
     */
    class CloudAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return cloud_list.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            View view1;
            // Reuses the recycled row when one is given, otherwise inflates item_cloud.
            if (view == null) {
                view1 = View.inflate(CloudActivity.this, R.layout.item_cloud, null);
            } else {
                view1 = view;
            }
            final CloudBean cloudBean = cloud_list.get(position);
            final int currency = cloudBean.getCurrency();
            String detail = cloudBean.getDetail();
            String name = cloudBean.getName();
            String price = cloudBean.getPrice();
            final int product_id = cloudBean.getProduct_id();
            int save_day = cloudBean.getSave_day();
            int valid_month = cloudBean.getValid_month();

            TextView id = (TextView) view1.findViewById(R.id.cloud_product_id);
            TextView cname = (TextView) view1.findViewById(R.id.cloud_name);
            TextView cprice = (TextView) view1.findViewById(R.id.cloud_price);
            TextView cdetail = (TextView) view1.findViewById(R.id.cloud_detail);
            TextView csave_day = (TextView) view1.findViewById(R.id.cloud_save_day);
            TextView cvalid_month = (TextView) view1.findViewById(R.id.cloud_valid_month);
            TextView ccurrency = (TextView) view1.findViewById(R.id.cloud_rmb_dollar);
            Button btn_buy = (Button) view1.findViewById(R.id.btn_buy);

            // Numbers are joined with an empty string so setText gets text and does not take the
            // int as a resource ID.
            id.setText(product_id + "");
            cname.setText(name);
            cdetail.setText(detail + "");
            cprice.setText(price);
            csave_day.setText(save_day + "");
            cvalid_month.setText(valid_month + "");
            // Currency 0 shows 人民币; any other value shows 美元.
            ccurrency.setText(currency == 0 ? "人民币" : "美元");
            // The listener is replaced on every bind, so a recycled row buys the product it now
            // shows.
            btn_buy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    submitCloudOrder(product_id);
                }
            });
            return view1;
        }
    }

    /**
     * 创建订单
     *
     * @param product_id 产品ID
     */
    private void submitCloudOrder(int product_id) {
        String userId = SharePrefUtil.getString(this, SharePreData.USERID, "");
        String userPwd = SharePrefUtil.getString(this, SharePreData.USERPWD, "");
        String userToken = SharePrefUtil.getString(this, SharePreData.USERTOKEN, "");
        String enterprise_id = "YOUR_ENTERPRISE_ID";
        LsvtApplication.masterRequest.msSubmitCloudOrder(enterprise_id, product_id, mDeviceID, userId, userPwd, userToken,
                new OnConnListener() {
                    @Override
                    public void onSuccess(String response) {
                        SLog.e("submitCloudOrder-->  response:" + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int errcode = jsonObject.getInt("errcode");
                            // errcode 0 means success; any other code is shown with errinfo in a
                            // centered toast.
                            if (errcode == 0) {
                                // Kept in mOrder_id so pullPayPal can pass it on.
                                mOrder_id = jsonObject.getString("order_id");
                                if (!isChina) {  //是海外
                                    pullPayPal();
                                }
                            } else {
                                String errinfo = jsonObject.getString("errinfo");
                                Toast toast = Toast.makeText(CloudActivity.this, "订单创建失败 \nerrCode：" + errcode + "\nerrInfo：" + errinfo, Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                            }
                        } catch (Exception e) {
                            // Any parse failure, including a missing order_id or errinfo, is only
                            // printed.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int id, String error) {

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
     * Opens CloudPayActivity with the order ID from mOrder_id and commodity fields read from a
     * newly constructed CloudBean.
     */
    public void pullPayPal() {
        Intent intent = new Intent(CloudActivity.this, CloudPayActivity.class);

        intent.putExtra("commodityDescription", new CloudBean().getDetail());
        intent.putExtra("commodityName", new CloudBean().getName());
        intent.putExtra("commodityPrice", new CloudBean().getPrice());
        intent.putExtra("mOrder_id", mOrder_id);
        startActivity(intent);
    }

    /**
     * Builds a clickable red row at 20 sp text with 30 px top padding for the date list.
     */
    public TextView TextV (String D, View.OnClickListener LISten) {
        TextView Tv = new TextView(this);
        Tv.setText(D);
        Tv.setPadding(0,30,0,0);
        Tv.setTextColor(Color.RED);
        Tv.setTextSize(20);
        Tv.setOnClickListener(LISten);
        return Tv;
    }

    /**
     * Posts the add to the layout's queue, so it runs on the UI thread after anything posted to it
     * earlier.
     */
    public void ListAdd(final LinearLayout LL, final TextView TS) {
        LL.post(new Runnable() {
            @Override
            public void run() {
                LL.addView(TS);
            }
        });
    }

    /**
     * Posts removal of all children; like ListAdd, it keeps its order against other posts to the
     * same layout.
     */
    public void ListReAll(final LinearLayout LL) {
        LL.post(new Runnable() {
            @Override
            public void run() {
                LL.removeAllViews();
            }
        });
    }

    /**
     * Each 123 message removes any pending 123, runs DeviceWakeUpTask for the device and schedules
     * the next one in 1500 ms, so after a message is handled only one stays queued.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            removeMessages(123);
            //开始循环调用
            DeviceWakeUpTask.getInstance().execute(mDeviceID);
            mHandler.sendEmptyMessageDelayed(123, 1500);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only low-power devices started the loop, so only they need the messages removed and the
        // doorbell stopped.
        if (isLowIPC) {
            Log.i("itl-f", "是低功耗设备停止");
            mHandler.removeMessages(123);
            DeviceUtils.stopDoorBell(mDeviceID);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        cloud_list.clear();
        // extras_cloud of 1 reruns init; any other value only empties the product list.
        int extrasCloud = intent.getIntExtra("extras_cloud", 0);
        if (extrasCloud == 1) {
            init();
        }
    }

}
