/*
 * Feeds WifiListBean rows to a RecyclerView, showing each network name with a button whose tap
 * reports the row position to a listener the host sets. The adapter keeps the caller's list object
 * rather than a copy. The caller therefore edits that list and then calls notifyDataSetChanged.
 */
package com.solvitec.dobynew.main.mainHome.devSet.wifiSet;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solvitec.dobynew.R;
import com.solvitec.dobynew.main.mainHome.devSet.wifiSet.bean.WifiListBean;

import java.util.List;

/**
 * wifi列表
 */
public class WifiSetAdapter extends RecyclerView.Adapter<WifiSetAdapter.MyViewHolder> {

    private List<WifiListBean> wifiListBeanList;
    /**
     * It is invoked without a null check, so it must be set before any row button is tapped; the
     * activity sets it right after constructing the adapter.
     */
    public OnItemClickListener mOnItemClickListerer;

    public void setmOnItemClickListerer(OnItemClickListener mOnItemClickListerer) {
        this.mOnItemClickListerer = mOnItemClickListerer;
    }

    public WifiSetAdapter(List<WifiListBean> wifiListBeanList) {
        this.wifiListBeanList = wifiListBeanList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wifi_set, parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // A row with an empty name gets no text and no click listener. Since holders are recycled,
        // the text and listener from the item it showed earlier are cleared.
        if (wifiListBeanList.get(position).getName().equals("")
                && wifiListBeanList.get(position).getName().equals(wifiListBeanList.get(position).getName())){
            holder.tv_name.setText("");
            holder.btn_link.setOnClickListener(null);
        }else {
            holder.tv_name.setText(wifiListBeanList.get(position).getName());
            holder.btn_link.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reports the position captured when this row was bound; the host uses it to
                    // index the same list.
                    mOnItemClickListerer.onItemClick(view,position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Read live from the shared list, so the count follows the host's changes once it calls
        // notifyDataSetChanged.
        return wifiListBeanList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tv_name;
        Button btn_link;

        public MyViewHolder(View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            btn_link = (Button) itemView.findViewById(R.id.btn_link);
        }
    }

    public interface OnItemClickListener{
        void onItemClick(View view, int position);
    }
}
