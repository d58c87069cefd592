/*
 * Binds care records to birthday rows showing each name and birth date, and reports row taps by
 * position to an optional listener. setDataList replaces the whole list, and setting the listener
 * also refreshes every row.
 */
package com.dorvalia.countdownlife.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvalia.common.util.OnMultiClickListener;
import com.dorvalia.countdownlife.R;
import com.dorvalia.countdownlife.db.bean.CareBean;
import com.dorvalia.countdownlife.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 关怀-生辰模块
 */
public class AdapterBirthday extends RecyclerView.Adapter<AdapterBirthday.BVH> {
    private Context context;
    /**
     * Starts empty so getItemCount works before data arrives; setDataList keeps the caller's list
     * itself, not a copy.
     */
    private List<CareBean> dataList = new ArrayList<>();
    private ICare iCare;

    public AdapterBirthday(Context context) {
        this.context = context;
    }

    public void setDataList(List<CareBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    public void setICare(ICare iCare) {
        this.iCare = iCare;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With a null parent, the layout_ attributes on the item layout's root are not applied.
        return new BVH(LayoutInflater.from(context).inflate(R.layout.item_birthday, null));
    }

    @Override
    public void onBindViewHolder(@NonNull BVH holder, int position) {
        holder.tvName.setText(dataList.get(position).getCName());
        // Round-trips the stored birthday string through a date, parsing and formatting with the
        // same yyyy-MM-dd pattern.
        holder.tvBirthday.setText(TimeUtil.getDay(TimeUtil.getDay(dataList.get(position).getBirthday(), "yyyy-MM-dd"), "yyyy-MM-dd"));
        // A new listener is set on every bind and captures that bind's position; iCare is read at
        // tap time, so a listener set later still receives taps.
        holder.rlAll.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                if (iCare != null) {
                    iCare.clickItem(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public class BVH extends RecyclerView.ViewHolder {
        private RelativeLayout rlAll;
        private TextView tvName, tvBirthday;

        public BVH(@NonNull View itemView) {
            super(itemView);
            rlAll = itemView.findViewById(R.id.rlAll);
            tvName = itemView.findViewById(R.id.tvName);
            tvBirthday = itemView.findViewById(R.id.tvBirthday);
        }
    }


    /**
     * Implemented by the host to receive the position of a tapped row.
     */
    public interface ICare {
        void clickItem(int position);
    }
}
