/*
 * Shows a list of drawable resource ids as cover thumbnails and highlights the one at
 * choosePosition. The first item gets a wider leading margin than the rest. A tap records the
 * position and notifies ICover but does not rebind any row, so the highlight moves on screen only
 * when setChoosePosition or setDataList triggers a refresh.
 */
package com.dorvalia.countdownlife.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvalia.common.util.ImageLoader;
import com.dorvalia.common.widght.roundimage.RoundedImageView;
import com.dorvalia.countdownlife.R;

import java.util.ArrayList;
import java.util.List;

public class AdapterTodoCover extends RecyclerView.Adapter<AdapterTodoCover.CoverVH> {
    private Context context;
    private List<Integer> dataList = new ArrayList<>();

    /**
     * Starts at 0, so the first cover is highlighted until a caller chooses another.
     */
    private int choosePosition;

    public AdapterTodoCover(Context context) {
        this.context = context;
    }

    private ICover iCover;

    public void setICover(ICover iCover) {
        this.iCover = iCover;
    }

    public void setDataList(List<Integer> dataList) {
        this.dataList = dataList;

        notifyDataSetChanged();
    }

    @Override
    public CoverVH onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new CoverVH(LayoutInflater.from(context).inflate(R.layout.item_todo_cover, null, false));
    }

    @Override
    public void onBindViewHolder(CoverVH vh, final int position) {
        // Selection state is set on every bind because holders are recycled.
        if (choosePosition == position) {
            vh.rlCover.setSelected(true);
        } else {
            vh.rlCover.setSelected(false);
        }

        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) vh.rlCover.getLayoutParams();
        // Position 0 gets the x100 leading margin and every later item gets x30.
        if (position == 0) {
            lp.setMargins((int) context.getResources().getDimension(R.dimen.x100), 0, 0, 0);
        } else {
            lp.setMargins((int) context.getResources().getDimension(R.dimen.x30), 0, 0, 0);
        }

        // Each list entry is a drawable resource id handed directly to ImageLoader.
        ImageLoader.load(dataList.get(position), vh.ivCover);

        vh.rlCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the field is updated here; the highlighted row keeps its old look until the
                // next rebind.
                choosePosition = position;

                if (iCover != null) {
                    iCover.clickItem(position);
                }
            }
        });
    }

    /**
     * Rebinds all rows so that the previously and newly chosen covers both refresh.
     */
    public void setChoosePosition(int choosePosition) {
        this.choosePosition = choosePosition;

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public class CoverVH extends RecyclerView.ViewHolder {
        private RelativeLayout rlCover;
        private RoundedImageView ivCover;

        public CoverVH(View view) {
            super(view);
            rlCover = view.findViewById(R.id.rlCover);
            ivCover = view.findViewById(R.id.ivCover);
        }
    }

    public interface ICover {
        void clickItem(int position);
    }
}
