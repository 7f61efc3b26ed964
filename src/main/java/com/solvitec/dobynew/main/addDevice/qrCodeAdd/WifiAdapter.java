/*
 * Shows each WifiListBean name as a row with a button, and the button reports the row's position
 * to a listener set by the owner. The adapter keeps the caller's list, so the owner edits that
 * list and calls notifyDataSetChanged to refresh the rows.
 */
package com.solvitec.dobynew.main.addDevice.qrCodeAdd;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solvitec.dobynew.R;
import com.solvitec.dobynew.main.mainHome.devSet.wifiSet.bean.WifiListBean;

import java.util.List;

public class WifiAdapter extends RecyclerView.Adapter<WifiAdapter.MyViewHolder> {

    private List<WifiListBean> wifiListBeanList;
    /**
     * Called directly from every row button, so it must be set before any row is clicked.
     */
    public WifiAdapter.OnItemClickListener mOnItemClickListerer;

    public void setmOnItemClickListerer(WifiAdapter.OnItemClickListener mOnItemClickListerer) {
        this.mOnItemClickListerer = mOnItemClickListerer;
    }

    /**
     * Stores the given list without copying it, so the row count and contents follow later changes
     * to that list.
     */
    public WifiAdapter(List<WifiListBean> wifiListBeanList) {
        this.wifiListBeanList = wifiListBeanList;
    }

    @Override
    public WifiAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wifi_set, parent, false);
        return new WifiAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final WifiAdapter.MyViewHolder holder, final int position) {
        // Rows with an empty name get no text or listener. Because the holder is recycled, the
        // text and click action of an earlier row are cleared here.
        if (wifiListBeanList.get(position).getName().equals("")) {
            holder.tv_name.setText("");
            holder.btn_link.setOnClickListener(null);

        } else {
            if (wifiListBeanList.get(position).getName().equals(wifiListBeanList.get(position).getName())) {
                holder.tv_name.setText(wifiListBeanList.get(position).getName());
                //监听
                holder.btn_link.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mOnItemClickListerer.onItemClick(view, position);
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        return wifiListBeanList.size();
    }

    /**
     * Caches the name text and the button so that binding does not look them up again.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;
        Button btn_link;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            btn_link = (Button) itemView.findViewById(R.id.btn_link);
        }
    }

    /**
     * position is the row's index in the list given to the adapter.
     */
    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

}
