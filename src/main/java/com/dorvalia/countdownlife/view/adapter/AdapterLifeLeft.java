/*
 * Draws totalCount equal square cells, showing the first passCount as unselected and the rest as
 * selected. Cell size is computed once from the screen width, so 24 cells and 23 gaps fit across
 * one row. setCount replaces both counts and redraws.
 */
package com.dorvalia.countdownlife.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvalia.countdownlife.MyApplication;
import com.dorvalia.countdownlife.R;

/**
 * 剩余人生格子的adapter
 */
public class AdapterLifeLeft extends RecyclerView.Adapter<AdapterLifeLeft.LifeVH> {
    private Context context;
    /**
     * Zero until setCount is called, so the grid starts empty.
     */
    private int totalCount;
    private int passCount;
    private int itemWidth;

    public AdapterLifeLeft(Context context) {
        // Example: with a 1080 px screen, x70 of 70 px and x5 of 5 px, the width is (1080 - 70 -
        // 115) / 24 = 37.29, truncated to 37 px.
        this.context = context;
        // 格子宽度 = (屏幕宽度 - 边距 - 间隔 * 23) / 每行24格
        itemWidth = (int) ((MyApplication.getScreenWidth() - context.getResources().getDimension(R.dimen.x70)
                - context.getResources().getDimension(R.dimen.x5) * 23.0F) / 24.0F);
    }

    public void setCount(int totalCount, int passCount) {
        this.totalCount = totalCount;
        this.passCount = passCount;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public LifeVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LifeVH(LayoutInflater.from(context).inflate(R.layout.item_life_left, null));
    }

    @Override
    public void onBindViewHolder(@NonNull LifeVH holder, int position) {
        // 调整宽度
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.vSpan.getLayoutParams();
        // Width and height both take itemWidth, making each cell square whatever the item XML
        // says.
        layoutParams.width = itemWidth;
        layoutParams.height = itemWidth;
        holder.vSpan.setLayoutParams(layoutParams);
        // 已过去的格子不选中
        if (position - passCount < 0) {
            // The test is the same as position < passCount; with passCount 3, positions 0 to 2 are
            // unselected and position 3 onward is selected.
            holder.vSpan.setSelected(false);
        } else {
            holder.vSpan.setSelected(true);
        }
    }

    @Override
    public int getItemCount() {
        return totalCount;
    }

    public class LifeVH extends RecyclerView.ViewHolder {
        private View vSpan;

        public LifeVH(@NonNull View itemView) {
            super(itemView);
            vSpan = itemView.findViewById(R.id.vSpan);
        }
    }
}
