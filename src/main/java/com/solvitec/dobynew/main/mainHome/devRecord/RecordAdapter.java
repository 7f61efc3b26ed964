/*
 * Shows a list of file items as RecyclerView rows, each inflated from the record item layout
 * through data binding. onCreateViewHolder wraps each binding in a RecordViewHolder.
 * onBindViewHolder fills in a date header on the first row only, a start time and a zero-padded
 * duration. Row clicks are passed on, by position, to the listener last given to
 * setOnItemClickListener. The list given to the constructor is kept as the live data source.
 */
package com.solvitec.dobynew.main.mainHome.devRecord;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.example.mirelia.network.entity.FileItem;
import com.solvitec.dobynew.R;
import com.solvitec.dobynew.databinding.ItemRecordBinding;

import java.util.List;

public class RecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    Context context;
    private ItemRecordBinding binding;
    List<FileItem> cloudRecordInfos;

    public static class RecordViewHolder extends RecyclerView.ViewHolder{
        private ItemRecordBinding binding;
        public RecordViewHolder(final ItemRecordBinding binding){
            super(binding.getRoot());
            this.binding = binding;
        }

        public ItemRecordBinding getBinding(){
            return binding;
        }

    }

    public RecordAdapter(Context context, List<FileItem> cloudRecordInfos) {
        super();
        this.context = context;
        this.cloudRecordInfos = cloudRecordInfos;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false leaves attaching the row to the RecyclerView itself.
        ItemRecordBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_record, parent, false);
        return new RecordViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Bind is only reached for positions below getItemCount, so a null list never gets here.
        final FileItem fileItem = cloudRecordInfos.get(position);
        if(holder instanceof RecordAdapter.RecordViewHolder){
            // only the first item shows the date header
            if(position == 0){
                ((RecordViewHolder) holder).getBinding().tvSdDate.setVisibility(View.VISIBLE);
                ((RecordViewHolder) holder).getBinding().tvSdDate.setText(fileItem.getYear()+"/"+fileItem.getMonth()+"/"+fileItem.getDay());
            }
            else{
                ((RecordViewHolder) holder).getBinding().tvSdDate.setVisibility(View.GONE);
            }
            ((RecordViewHolder) holder).getBinding().tvTime.setText(fileItem.getHour()+":"+fileItem.getMinute());

            // Duration is divided by 1000 as milliseconds. For example, 3723500 becomes 3723
            // seconds, which is 1 hour with 123 left over. That gives 2 minutes and 3 seconds,
            // shown as 01:02:03.
            int video_seconds = (int) (fileItem.getDuration()/1000);
            int hours = video_seconds / 3600;
            int remainder = video_seconds % 3600;
            int minutes = remainder / 60;
            int seconds = remainder % 60;
            // Only values below 10 get a leading zero, so 100 or more hours print three digits.
            String time_hour = (hours < 10) ? "0"+hours : ""+hours;
            String time_minute =  (minutes < 10) ? "0"+minutes : ""+minutes;
            String time_second =  (seconds < 10) ? "0"+seconds : ""+seconds;
            String time = time_hour+":"+time_minute+":"+time_second;
            ((RecordAdapter.RecordViewHolder) holder).getBinding().tvShowVideoDuration.setText(time);

            ((RecordAdapter.RecordViewHolder) holder).getBinding().rlSdBody.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // No listener set means clicks are silently ignored.
                    if(onItemClickListener != null){
                        // The position is the one captured at bind time, not re-read when the
                        // click happens.
                        onItemClickListener.onItemClick(position);
                    }
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of a NullPointerException.
        return cloudRecordInfos != null ? cloudRecordInfos.size() : 0;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    OnItemClickListener onItemClickListener;

    /**
     * Setting this replaces any earlier listener, and passing null turns click forwarding off.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }
}
