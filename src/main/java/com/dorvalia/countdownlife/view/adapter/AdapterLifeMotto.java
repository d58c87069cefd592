/*
 * Shows motto strings, one text view per row, in StringUtil's custom font. Taps on that text are
 * forwarded with the row position to an optional listener.
 */
package com.dorvalia.countdownlife.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvalia.common.util.OnMultiClickListener;
import com.dorvalia.countdownlife.R;
import com.dorvalia.countdownlife.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 格言的adapter
 */
public class AdapterLifeMotto extends RecyclerView.Adapter<AdapterLifeMotto.MottoVH> {
    private Context context;
    private List<String> dataList = new ArrayList<>();
    private IMotto iMotto;

    public AdapterLifeMotto(Context context) {
        this.context = context;
    }

    public void setDataList(List<String> dataList) {
        // Keeps the caller's list itself, not a copy, and refreshes every row.
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    public void setIMotto(IMotto iMotto) {
        this.iMotto = iMotto;
    }

    @NonNull
    @Override
    public MottoVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MottoVH(LayoutInflater.from(context).inflate(R.layout.item_life_motto, null));
    }

    @Override
    public void onBindViewHolder(@NonNull MottoVH holder, int position) {
        // The font is set on every bind because holders are reused across positions.
        StringUtil.changeFont(holder.tvMotto);
        holder.tvMotto.setText(dataList.get(position));
        // The listener sits on the text view itself and reads iMotto at tap time, so a listener
        // set after binding still receives taps.
        holder.tvMotto.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                if (iMotto != null) {
                    iMotto.clickItem(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public class MottoVH extends RecyclerView.ViewHolder {
        private TextView tvMotto;

        public MottoVH(@NonNull View itemView) {
            super(itemView);
            tvMotto = itemView.findViewById(R.id.tvMotto);
        }
    }

    /**
     * Implemented by the host to react to a tapped motto at the given position.
     */
    public interface IMotto {
        /**
         * 点击了某一项的操作
         *
         * @param position 点击的位置
         */
        void clickItem(int position);
    }
}
