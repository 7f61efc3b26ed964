/*
 * RecyclerView adapter that draws each event row from the list it shares with
 * RequestEventListActivity, without copying it. Rows are grouped by day, and each shows a
 * thumbnail, a time and a label chosen by event type. The activity appends to the shared list and
 * notifies this adapter; removeItem deletes from it and tells the activity when the list becomes
 * empty. Long presses on either the row root or its detail area are forwarded, as the row's item
 * view, to one listener that the activity uses to find the position. Taps open a large-image
 * dialog or DevRecordActivity for the event's time.
 */
package com.solvitec.dobynew.main.mainMessage.requestEventList;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.solvitec.dobynew.R;
import com.solvitec.dobynew.bean.EventItemBean;
import com.solvitec.dobynew.main.mainHome.devRecord.DevRecordActivity;
import com.solvitec.dobynew.untils.GlideRoundTransform;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.List;

/**
 * Implements OnLongClickListener itself so that one instance serves as the long-press handler for
 * every row root view.
 */
public class RequsetEventListAdapter extends RecyclerView.Adapter<RequsetEventListAdapter.ViewHolder> implements View.OnLongClickListener {
    private RequestEventListActivity mContext;
    private List<EventItemBean.EventListBean> mList;
    private OnRecyclerViewItemLongClickListener onRecyclerViewItemLongClickListener;


    public static class ViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout mLlLine, mRlDate, mRlLine,rlShowReply,mDeleteMsg;
        private TextView mDate, mType,mTime;
        private ImageView mIvPlay;
        private ImageView mIvLowBattery;
        private LinearLayout mLlAllMsg;
        private RelativeLayout mRlMessageDetail;

        public ViewHolder(View view) {
            super(view);
            mLlLine = (RelativeLayout)view.findViewById(R.id.ll_line);
            mDate = (TextView) view.findViewById(R.id.tv_date);
            mType = (TextView) view.findViewById(R.id.tv_event_type);
            mTime = (TextView) view.findViewById(R.id.tv_event_time);
            mIvPlay = (ImageView) view.findViewById(R.id.iv_play);
            rlShowReply = (RelativeLayout) view.findViewById(R.id.rl_show_replay);
            mLlAllMsg = (LinearLayout)view.findViewById(R.id.ll_all_message);
            mRlMessageDetail = (RelativeLayout) view.findViewById(R.id.rl_message_detail);
            mIvLowBattery = (ImageView) view.findViewById(R.id.iv_event_remind);
        }
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show up
     * here after a notify.
     */
    public RequsetEventListAdapter(RequestEventListActivity context, List<EventItemBean.EventListBean> list) {
        mContext = context;
        mList = list;
    }

    public void setOnItemLongClickListener(OnRecyclerViewItemLongClickListener listener) {
        this.onRecyclerViewItemLongClickListener = listener;
    }


    @NonNull
    @Override
    public RequsetEventListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_device_event_list, parent,
                false);
        final RequsetEventListAdapter.ViewHolder holder = new RequsetEventListAdapter.ViewHolder(view);

        // A long press on the row root goes to onLongClick below.
        view.setOnLongClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final RequsetEventListAdapter.ViewHolder holder, int position) {
        // create_time is read by position: characters 0 to 4 are the year, 0 to 10 the day, 5 to
        // 10 the month-day, and the part from the first space is the time. A string shorter than
        // 10 characters or with no space makes these substring calls throw.
        final EventItemBean.EventListBean eventBean = mList.get(position);       //获取数据
        if (eventBean == null) return;
        // The day header is hidden when this row falls on the same day as the row above; the first
        // row always shows it.
        if (isSameDay(position)){           //没有年月日，hideview,根据时间判断
            holder.mLlLine.setVisibility(View.GONE);
        }else {
            holder.mLlLine.setVisibility(View.VISIBLE);
        }
        String date = eventBean.getCreate_time();
        // Within the current year, the year is dropped and only the month-day part is kept.
        if (isNowYear(position)){       //是否同一年
            date = date.substring(5,10);
        }
        holder.mDate.setText(date);
        // The time is taken from the first space inclusive, so the shown text starts with a space.
        String time = eventBean.getCreate_time().substring(eventBean.getCreate_time().indexOf(" "));
        holder.mTime.setText(time);
        // Re-enabled on every bind because holders are recycled and type 2 rows disable it.
        holder.mRlMessageDetail.setEnabled(true);
        // Types 10 and 4 share the reminder icon and the replay button and differ only in their
        // label.
        if(eventBean.getEvent_type()==10){
            holder.mIvLowBattery.setBackgroundResource(R.drawable.iv_remind_event);
            holder.mType.setText(mContext.getResources().getString(R.string.message_body_event));
            holder.rlShowReply.setVisibility(View.VISIBLE);
        }else if(eventBean.getEvent_type()== 4){
            holder.mIvLowBattery.setBackgroundResource(R.drawable.iv_remind_event);
            holder.mType.setText(mContext.getResources().getString(R.string.message_pir_event));
            holder.rlShowReply.setVisibility(View.VISIBLE);
        }else if(eventBean.getEvent_type() ==2){
            holder.mIvLowBattery.setBackgroundResource(R.drawable.bg_low_battery);
            holder.mRlMessageDetail.setEnabled(false);
            // An event_parameter of 15 shows the battery label followed by 15%.
            holder.mType.setText(mContext.getResources().getString(R.string.only_battery)+eventBean.getEvent_parameter()+"%");
            holder.rlShowReply.setVisibility(View.GONE);
        }

        // Empties Glide's memory cache on every bind, so images come from the disk cache (ALL
        // strategy) or the network.
        Glide.get(mContext).clearMemory();
        ImageView mIvPlay = new WeakReference<>(holder.mIvPlay).get();
        if (mIvPlay != null) {
            // Center-crops and then rounds the corners with radius 10. The placeholder shows until
            // the image arrives, and thumbnail(0.1f) first loads a preview at a tenth of the size.
            Glide.with(mContext).load(eventBean.getFile_path1()).transform(
                    new BitmapTransformation[]{new CenterCrop(mContext), new GlideRoundTransform(mContext, 10)})
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.event_default)
                    .dontAnimate()
                    .crossFade().thumbnail(0.1f)
                    .into(holder.mIvPlay);
        }

        // Opens a dialog with the large image, and tapping that image closes it. Type 2 rows have
        // this view disabled, so they do not open it.
        holder.mRlMessageDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final AlertDialog.Builder builder = new AlertDialog.Builder(mContext,R.style.AlertDialog);
                final View view = View.inflate(mContext, R.layout.dialog_big_img, null);
                builder.setView(view);
                ImageView bigImg = (ImageView) view.findViewById(R.id.iv_big_img);
                final AlertDialog dialog_init = builder.setCancelable(true).create();
                dialog_init.show();
                Glide.with(mContext).load(eventBean.getFile_path1()).transform(
                        new BitmapTransformation[]{new CenterCrop(mContext), new GlideRoundTransform(mContext, 10)})
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .dontAnimate()
                        .crossFade()
                        .into(bigImg);
                bigImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog_init.dismiss();
                    }
                });
            }
        });

        holder.rlShowReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the static device ID and this event's create time, which opens recordings
                // for the screen's device at the event's moment.
                Intent intent = DevRecordActivity.getIntent(mContext,RequestEventListActivity.mDeviceID,eventBean.getCreate_time(),1);
                mContext.startActivity(intent);
            }
        });

        //事件单条删除
        holder.mRlMessageDetail.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
               View view = holder.itemView;
                if (onRecyclerViewItemLongClickListener != null) {
                    onRecyclerViewItemLongClickListener.onItemLongClick(view);
                }
                return true;
            }
        });


    }

    //判断是否今年
    private boolean isNowYear(int position) {
        String  thisYear = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
        String pastYear = mList.get(position).getCreate_time().substring(0,4);
        if (thisYear.equals(pastYear)){
            return true;
        }else{
            return false;
        }
    }

    //判断是否同一天
    private boolean isSameDay(int position) {
       if (position >0){
           EventItemBean.EventListBean eventListBeanOne = mList.get(position - 1);
           EventItemBean.EventListBean eventListBeanTwo = mList.get(position);
           String timeOne = eventListBeanOne.getCreate_time().substring(0,10);
           String timeTwo = eventListBeanTwo.getCreate_time().substring(0,10);
           if (timeOne.equals(timeTwo)){
               return true;
           }else {
               return false;
           }
       }else {
           return false;
       }
    }


    @Override
    public boolean onLongClick(View v) {
        if (onRecyclerViewItemLongClickListener != null) {
            onRecyclerViewItemLongClickListener.onItemLongClick(v);
        }
        return true;
    }

    //事件长按
    public interface OnRecyclerViewItemLongClickListener {
        void onItemLongClick(View view);
    }

    /**
     * The position must be within the list. The range notify rebinds the following rows so their
     * positions and day headers update, since each header depends on the row above it.
     */
    public void removeItem(int position) {
        mList.remove(position);
        notifyItemRemoved(position);//推荐使用
        notifyItemRangeChanged(position,getItemCount());//如果需要移除点太多，建议使用
        if(mList.size() == 0){
            mContext.noData();
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mList == null ? 0 : mList.size();
    }

}
