/*
 * Feeds a RecyclerView with the device list, wrapping each DeviceListItemBean in a MainBean that
 * adds an online flag. The flag starts false and is changed only by refreshOnlineStateList.
 * Binding sets the online icons, a thumbnail read from a file path stored in SharePrefUtil under
 * the device id, and the share badge. It also wires buttons to the play, share, cloud storage and
 * recording screens. Long presses on the row root and on the play image both reach the single
 * registered long-click listener with the row's root view. mPosition and bitmap are static, so
 * every instance shares them.
 */
package com.solvitec.dobynew.main.mainHome;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.mirelia.network.CameraManager;
import com.example.mirelia.network.DeviceUtils;
import com.example.mirelia.network.entity.DeviceListItemBean;
import com.solvitec.dobynew.R;
import com.solvitec.dobynew.bean.MainBean;
import com.solvitec.dobynew.cloud.CloudActivity;
import com.solvitec.dobynew.device.play.PlayVideoActivity;
import com.solvitec.dobynew.main.mainHome.devRecord.DevRecordActivity;
import com.solvitec.dobynew.main.mainHome.devShare.DevShareActivity;
import com.solvitec.dobynew.untils.SharePrefUtil;
import com.superlog.SLog;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MainAdapter extends RecyclerView.Adapter<MainAdapter.ViewHolder> implements View.OnLongClickListener {


    private Context mContext;
    private OnRecyclerViewItemLongClickListener onRecyclerViewItemLongClickListener;
    private OnRecyclerViewItemClickListener mOnItemClickListener;
    /**
     * Position whose play image was clicked last; -1 until the first click, and shared by all
     * adapters.
     */
    public static int mPosition = -1;
    public static int mainPosition = -1;
    /**
     * Last thumbnail decoded by onBindViewHolder; each bind with a stored path overwrites it.
     */
    public static Bitmap bitmap;
    private List<MainBean> mainBeans;
    /**
     * Overwritten on every bind with that row's share flag; mIsShare is overwritten on every play
     * click.
     */
    private Boolean isShare;
    private int clientState;
    private Boolean mIsShare;


    /**
     * 长按事件接口
     */
    public interface OnRecyclerViewItemLongClickListener {
        /**
         * Receives the row's root view, not a position.
         */
        void onItemLongClick(View view);
    }


    /**
     * 接口对象
     */
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view);
    }


    /**
     * 注册点击事件
     *
     * @param listener
     */
    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }


    /**
     * 刷新在线状态list
     */
    public void refreshOnlineStateList(Bundle bundle) {
        // Rows whose device id equals clientStrId become online only when clientState is 1; any
        // other value, including a missing one (default 0), marks them offline. Without a
        // clientStrId no row matches, but the list still redraws.
        String clientStrId = bundle.getString("clientStrId");
        clientState = bundle.getInt("clientState", 0);
        //遍历
        for (int i = 0; i < mainBeans.size(); i++) {
            MainBean mainBean = mainBeans.get(i);
            DeviceListItemBean mainDeviceListItemBean = mainBean.getDeviceListItemBean();
            if (mainDeviceListItemBean != null) {
                // A row whose device id is null throws here.
                if (mainDeviceListItemBean.getDevice_id().equals(clientStrId)) {
                    if (clientState == 1) {
                        mainBean.setIsOnline(true);
                    } else {
                        mainBean.setIsOnline(false);
                    }
                }
            }
        }
        // Rebinds every row, so icons and captured listeners pick up the new flags.
        notifyDataSetChanged();
    }

    /**
     * 构造方法
     *
     * @param context
     * @param cameraItems
     */
    public MainAdapter(Context context, List<DeviceListItemBean> cameraItems) {
        // A null list gives an empty list, so getItemCount returns 0 instead of throwing.
        mContext = context;
        if (cameraItems == null) {
            mainBeans = new ArrayList<>();
        } else {
            mainBeans = covertBean(cameraItems);
        }

    }


    /**
     * 转换类型
     *
     * @param cameraItems
     * @return
     */
    List<MainBean> covertBean(List<DeviceListItemBean> cameraItems) {
        // Builds a new list each call with every device offline, so any later refresh starts from
        // all-offline states.
        List<MainBean> temp = new ArrayList<>();
        if (cameraItems == null) {
            return new ArrayList<>();
        }
        for (int i = 0; i < cameraItems.size(); i++) {
            DeviceListItemBean listItemBean = cameraItems.get(i);
            MainBean bean = new MainBean();
            bean.setDeviceListItemBean(listItemBean);
            bean.setIsOnline(false);

            temp.add(bean);
        }
        return temp;
    }


    /**
     * 更新data
     *
     * @param data
     */
    public void setData(List<DeviceListItemBean> data) {
        // Replaces the whole list, which drops the online flags set so far until the next
        // refreshOnlineStateList.
        mainBeans = covertBean(data);
        notifyDataSetChanged();
    }

    /**
     * 注册长按事件
     *
     * @param listener
     */
    public void setOnItemLongClickListener(OnRecyclerViewItemLongClickListener listener) {
        this.onRecyclerViewItemLongClickListener = listener;
    }

    @Override
    public MainAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent only
        // supplies layout parameters.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_device_list, parent, false);
        ViewHolder vh = new ViewHolder(v);
        //这是view长点击监听器
        v.setOnLongClickListener(this);
        return vh;
    }


    /**
     * 加载本地图片
     *
     * @param url
     * @return
     */
    public Bitmap getLoacalBitmap(String url) {
        try {
            // The stream is closed in the finally block whether or not decoding succeeds. A
            // missing or unreadable file throws IOException, which is printed, and the method
            // returns null.
            FileInputStream fis = new FileInputStream(url);
            BitmapFactory.Options op = new BitmapFactory.Options();
            // The bounds-only decode returns no bitmap and its sample size is never applied; the
            // bitmap returned comes from the full-size stream decode.
            op.inJustDecodeBounds = true;
            op.inSampleSize = 2;
            BitmapFactory.decodeFile(url, op);
            try {
                return BitmapFactory.decodeStream(fis);  // 把流转化为Bitmap图片
            } finally {
                fis.close();
            }

        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }


    @Override
    public void onBindViewHolder(final MainAdapter.ViewHolder holder, final int position) {
        final MainBean bean = mainBeans.get(position);
        // A null entry leaves the recycled row showing whatever it held before.
        if (bean == null) {
            return;
        }

        final boolean isOnline = bean.getIsOnline();
        // Online rows show the play icon and the wake-up dot; offline rows show the refresh icon
        // and the sleep dot.
        if (isOnline) {
            holder.mIvPause.setImageResource(R.drawable.btn_play_default);
            holder.rlWakeUp.setImageResource(R.drawable.bg_point_wakeup);
        } else {
            holder.mIvPause.setImageResource(R.drawable.bg_refresh);
            holder.rlWakeUp.setImageResource(R.drawable.bg_point_sleep);
        }
        String url = SharePrefUtil.getString(mContext, bean.getDeviceListItemBean().getDevice_id(), "");
        // An empty string, also the default when no path is stored, means no thumbnail, so the
        // placeholder shape is drawn.
        if (url.equals("")) {
            holder.mIvPlay.setBackgroundResource(R.drawable.view_shape);
        } else {
            try {
                bitmap = getLoacalBitmap(url);
                BitmapDrawable bd = new BitmapDrawable(bitmap);
                holder.mIvPlay.setBackground(bd);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }
        }


        holder.mTitleTv.setText(bean.getDeviceListItemBean().getDevice_name());
        // Shared devices show the share badge and hide the share caption and image; owned devices
        // show them. The image hidden here is the same view as the share button.
        isShare = mainBeans.get(position).getDeviceListItemBean().getShare();
        if (isShare) {
            holder.mIvIsShare.setVisibility(View.VISIBLE);
            holder.mTvShareShow.setVisibility(View.INVISIBLE);
            holder.mIvShareShow.setVisibility(View.INVISIBLE);
        } else {
            holder.mIvIsShare.setVisibility(View.GONE);
            holder.mTvShareShow.setVisibility(View.VISIBLE);
            holder.mIvShareShow.setVisibility(View.VISIBLE);
        }


        // Each click handler keeps this bind's position and online state; the row is rebound after
        // notifyDataSetChanged, which replaces them.
        holder.mIvPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIsShare = mainBeans.get(position).getDeviceListItemBean().getShare();
                Intent i = PlayVideoActivity.getIntent(mContext, mainBeans.get(position).getDeviceListItemBean(), isOnline, mIsShare);
                mContext.startActivity(i);
                mPosition = position;
            }
        });

        // Forwards the row's root view, not the play image, so both long-press paths hand the
        // listener the same view. Returning true consumes the press, so no click follows.
        holder.mIvPlay.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                View itemView = holder.itemView;
                if (onRecyclerViewItemLongClickListener != null) {
                    onRecyclerViewItemLongClickListener.onItemLongClick(itemView);
                }
                return true;
            }
        });

        // The share image and its container open the same share screen for this device id.
        holder.mIvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DevShareActivity.IntoDevShareActivity(mContext, mainBeans.get(position).getDeviceListItemBean().getDevice_id());
            }
        });
        holder.rlShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DevShareActivity.IntoDevShareActivity(mContext, mainBeans.get(position).getDeviceListItemBean().getDevice_id());
            }
        });
        holder.mIvCloud.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String id = mainBeans.get(position).getDeviceListItemBean().getDevice_id();
                byte[] functions = DeviceUtils.getFunctions(CameraManager.getCameraItem(id));
                // getIntent starts CloudActivity itself, so the returned Intent is not started again.
                CloudActivity.getIntent(mContext, id);
                SLog.e("云存储1" + id + "能力级：" + functions);
            }
        });
        holder.rlCloud.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String id = mainBeans.get(position).getDeviceListItemBean().getDevice_id();
                byte[] functions = DeviceUtils.getFunctions(CameraManager.getCameraItem(id));
                CloudActivity.getIntent(mContext, id);
                SLog.e("云存储1" + id + "能力级：" + functions);
            }
        });
        holder.mIvRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both the record image and its container open DevRecordActivity with state 0.
                int state = 0;
                Intent intent = DevRecordActivity.getIntent(mContext, mainBeans.get(position).getDeviceListItemBean(), state);
                mContext.startActivity(intent);

            }
        });
        holder.rlRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int state = 0;
                Intent intent = DevRecordActivity.getIntent(mContext, mainBeans.get(position).getDeviceListItemBean(), state);
                mContext.startActivity(intent);

            }
        });
    }


    @Override
    public boolean onLongClick(View v) {
        if (onRecyclerViewItemLongClickListener != null) {
            onRecyclerViewItemLongClickListener.onItemLongClick(v);
        }
        return true;
    }

    /**
     * Guards only a null list; a position outside the list still throws.
     */
    public DeviceListItemBean getItem(int position) {
        if (mainBeans == null) {
            return null;
        }

        return mainBeans.get(position).getDeviceListItemBean();
    }

    @Override
    public int getItemCount() {
        return mainBeans == null ? 0 : mainBeans.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so a row's id changes whenever rows move.
        return position;
    }


    // Provide a reference to the views for each data item
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView mTitleTv;
        private ImageView mIvPlay;
        private ImageView mIvIsShare;
        private TextView mTvOffline;
        private TextView mTvShareShow;
        private ImageView mIvShareShow;
        private ImageView rlWakeUp;
        private RelativeLayout rlRecord;
        private ImageView mIvRecord;
        private RelativeLayout rlShare;
        private ImageView mIvShare;
        private ImageView mIvPause;
        private RelativeLayout rlCloud;
        private ImageView mIvCloud;

        public ViewHolder(View itemView) {
            super(itemView);
            // get the reference of item view's
            mTitleTv = itemView.findViewById(R.id.item_title);
            mIvPlay = itemView.findViewById(R.id.iv_play);
            // Looks up the same id as mIvShareShow, so both fields point to one view, which is
            // both the share button and the view whose visibility the share flag controls.
            mIvShare = itemView.findViewById(R.id.iv_share_show);
            rlWakeUp = itemView.findViewById(R.id.is_wake_up);
            mIvRecord = itemView.findViewById(R.id.iv_record_show);
            mIvPause = itemView.findViewById(R.id.iv_is_online);
            mTvOffline = itemView.findViewById(R.id.tv_offline);
            mIvIsShare = itemView.findViewById(R.id.iv_video_share);
            mTvShareShow = itemView.findViewById(R.id.tv_share_show);
            mIvShareShow = itemView.findViewById(R.id.iv_share_show);
            mIvCloud = itemView.findViewById(R.id.iv_main_cloud);
            //分享、录像、云存储提示点
            rlRecord = itemView.findViewById(R.id.rl_record_show);
            rlShare = itemView.findViewById(R.id.rl_share_show);
            rlCloud = itemView.findViewById(R.id.rl_main_cloud);

        }
    }

}
