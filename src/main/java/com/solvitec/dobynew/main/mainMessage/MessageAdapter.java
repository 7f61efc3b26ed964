/*
 * Binds a list of device entries to RecyclerView rows that show each device's name and id. Tapping
 * a row opens the request event list screen for that device. The list passed to the constructor is
 * kept as given and read again on every bind and every click. getItemCount treats a null list as
 * empty. ViewHolder looks up the three row views once, when each row is created.
 */
package com.solvitec.dobynew.main.mainMessage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.mirelia.network.entity.DeviceListItemBean;
import com.solvitec.dobynew.R;
import com.solvitec.dobynew.main.mainMessage.requestEventList.RequestEventListActivity;
import com.superlog.SLog;

import java.util.List;

public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.ViewHolder> {

    private List<DeviceListItemBean> mList;
    private Context mContext;
    private DeviceListItemBean itemBean;

    public MessageAdapter(Context mContext, List<DeviceListItemBean> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @NonNull
    @Override
    public MessageAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull MessageAdapter.ViewHolder holder, final int position) {
        // A null entry returns before any view is touched, so the row keeps whatever text and
        // click listener it had from earlier binding.
        itemBean = mList.get(position);
        if (itemBean == null) {
            return;
        }
        holder.mLlMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SLog.e("position-------------" + position);
                // The click reads the entry again by the bound position. It passes that entry's
                // device id, its push server ip and the constant 1 to the event list screen.
                RequestEventListActivity.IntoRequsetEventListActivity(mContext, mList.get(position).getDevice_id(), mList.get(position).getPushserver_ip(), 1);
            }
        });
        holder.mTypeName.setText(itemBean.getDevice_name());
        holder.mTypeId.setText(itemBean.getDevice_id());
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so the RecyclerView draws nothing instead of failing on
        // size().
        return mList == null ? 0 : mList.size();
    }

    /**
     * Holds the name text, the id text and the clickable row container from item_message. They are
     * found once per created row, so binding does not search the view tree again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView mTypeName;
        private TextView mTypeId;
        private LinearLayout mLlMessage;

        public ViewHolder(View itemView) {
            super(itemView);
            mTypeName = (TextView) itemView.findViewById(R.id.tv_dev_name);
            mTypeId = (TextView) itemView.findViewById(R.id.tv_dev_id);
            mLlMessage = (LinearLayout) itemView.findViewById(R.id.ll_dev_message);
        }
    }

}
