/*
 * Binds each shared-account entry to a row showing its remark name and account name, with a delete
 * icon. The adapter keeps the caller's list reference. onBindViewHolder stores the row position as
 * the icon's tag. The click listener, set once per holder, reports code -55 with that position to
 * the listener registered through setOnItemClickListener.
 */
package com.solvitec.dobynew.main.mainHome.devShare;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solvitec.dobynew.R;
import com.solvitec.dobynew.bean.RShareDeviceBean;

import java.util.List;

public class DevShareAdapter extends RecyclerView.Adapter<DevShareAdapter.ViewHolder> {

    private Context mContext;
    private List<RShareDeviceBean.SharedDeviceListBean> mList;
    /**
     * Holds the most recently bound item; each bind overwrites it.
     */
    private RShareDeviceBean.SharedDeviceListBean shareBean;

    public DevShareAdapter(Context context, List<RShareDeviceBean.SharedDeviceListBean> list) {

        mContext = context;
        mList = list;
    }

    public void setOnItemClickListener(onItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    /**
     * Must be set before a delete icon can be tapped, since the click handler calls it without
     * checking.
     */
    private onItemClick onItemClick;

    public interface onItemClick {
        void onItemClick(int id, View view, int tag);
    }

    @Override
    public DevShareAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //创建出View，设置View的属性
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_share_list, parent, false);
        final ViewHolder viewHolder = new ViewHolder(view);

        //设置监听，-55 表示删除按钮
        viewHolder.mShareDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick.onItemClick(-55, v, (Integer) v.getTag());
            }
        });


        return viewHolder;
    }

    @Override
    public void onBindViewHolder(DevShareAdapter.ViewHolder holder, int position) {
        shareBean = mList.get(position);
        // A null entry skips binding, so the row keeps the texts and tag its holder last had.
        if (shareBean == null) {
            return;
        }
        //备注名称
        holder.mRemarks.setText(shareBean.getRef_name());
        //分享账户
        holder.mShareAccount.setText(shareBean.getUser_name());

        // Boxed as an Integer so the click handler can cast it back.
        holder.mShareDel.setTag(position);

    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows.
        return mList == null ? 0 : mList.size();
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView mRemarks;
        private TextView mNumber;
        private TextView mShareAccount;
        private ImageView mShareDel;

        public ViewHolder(View view) {
            super(view);
            mRemarks = (TextView) view.findViewById(R.id.tv_share_list_name);
            mShareAccount = (TextView) view.findViewById(R.id.tv_share_list_account);
            mShareDel = (ImageView) view.findViewById(R.id.iv_share_del);

        }

    }

}
