/*
 * Shows memory photos in a grid where each record sets its item's column span. Each bind decodes a
 * bitmap, from the record's file path or, when the path is null, from a drawable resource looked
 * up by name, and hands it to the photo view. Taps are reported by position. On attach to a
 * RecyclerView whose manager is a GridLayoutManager, it installs a span lookup that reads each
 * record's show-image type.
 */
package com.dorvalia.countdownlife.view.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvalia.common.util.OnMultiClickListener;
import com.dorvalia.countdownlife.R;
import com.dorvalia.countdownlife.db.bean.MemoryDetailBean;
import com.dorvalia.countdownlife.util.BitmapUtil;
import com.dorvalia.countdownlife.util.ResourceUtil;
import com.dorvalia.countdownlife.widget.ViewMemoryPhoto;

import java.util.ArrayList;
import java.util.List;

/**
 * 照片的adapter
 */
public class AdapterPhotoPast extends RecyclerView.Adapter<AdapterPhotoPast.PhotoVh> {
    private Context context;
    private List<MemoryDetailBean> dataList = new ArrayList<>();
    private IPhoto iPhoto;

    public AdapterPhotoPast(Context context) {
        this.context = context;
    }

    public void setDataList(List<MemoryDetailBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list, so callers see and can change its data; changes show only
     * after a notify.
     */
    public List<MemoryDetailBean> getDataList() {
        return dataList;
    }

    public void setIPhoto(IPhoto iPhoto) {
        this.iPhoto = iPhoto;
    }

    @NonNull
    @Override
    public PhotoVh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PhotoVh(LayoutInflater.from(context).inflate(R.layout.item_photo_past, null));
    }

    @Override
    public int getItemViewType(int position) {
        // Defers to the default, which gives every item the same view type and one layout.
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull PhotoVh holder, int position) {
        Bitmap bmp;
        // A null path selects the record's bundled default image by resource name; otherwise the
        // file is decoded each time the row binds.
        if (dataList.get(position).getImgPath() == null) {
            int id = ResourceUtil.getDrawableResourceIdByName(dataList.get(position).getDefaultImgResName());
            bmp = BitmapUtil.drawableToBitmap(context.getResources().getDrawable(id));
        } else {
            // decodeFile returns null when the file cannot be decoded, and that null goes straight
            // to setBmp.
            bmp = BitmapFactory.decodeFile(dataList.get(position).getImgPath());
        }
        holder.vPhoto.setBmp(bmp);
        holder.vPhoto.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                if (iPhoto != null) {
                    iPhoto.clickItem(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // The lookup is installed only for grid managers, and only if the manager is already set
        // when the adapter is attached.
        if (manager instanceof GridLayoutManager) {
            ((GridLayoutManager) manager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                // A span size must lie between 1 and the grid's span count. In a 3-column grid, a
                // record of type 3 fills a row and a record of type 1 takes one column.
                @Override
                public int getSpanSize(int position) {
                    // 返回占用的列数
                    return dataList.get(position).getShowImgType();
                }
            });
        }
    }

    public class PhotoVh extends RecyclerView.ViewHolder {
        private ViewMemoryPhoto vPhoto;

        public PhotoVh(@NonNull View itemView) {
            super(itemView);
            vPhoto = itemView.findViewById(R.id.vPhoto);
        }
    }

    /**
     * Implemented by the host to receive the position of a tapped photo.
     */
    public interface IPhoto {
        /**
         * 点击了某一项的操作
         *
         * @param position 点击的位置
         */
        void clickItem(int position);
    }
}
