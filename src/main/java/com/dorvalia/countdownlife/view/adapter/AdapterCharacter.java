/*
 * Binds personality entries to rows that load an image through ImageLoader and show a title and a
 * description in custom fonts. Taps are reported by position to an optional listener. Margins
 * alternate with position parity, so neighbouring items carry their horizontal gap on opposite
 * sides.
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

import com.dorvalia.common.util.ImageLoader;
import com.dorvalia.common.util.OnMultiClickListener;
import com.dorvalia.common.widght.roundimage.RoundedImageView;
import com.dorvalia.countdownlife.R;
import com.dorvalia.countdownlife.db.bean.CharacterBean;
import com.dorvalia.countdownlife.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 性格列表的adapter
 */
public class AdapterCharacter extends RecyclerView.Adapter<AdapterCharacter.CharacterVH> {
    private Context context;
    private List<CharacterBean> dataList = new ArrayList<>();
    private ICharacter iCharacter;

    public AdapterCharacter(Context context) {
        this.context = context;
    }

    public void setDataList(List<CharacterBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    public void setICharacter(ICharacter iCharacter) {
        this.iCharacter = iCharacter;
    }

    @NonNull
    @Override
    public CharacterVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CharacterVH(LayoutInflater.from(context).inflate(R.layout.item_character, null));
    }

    @Override
    public void onBindViewHolder(@NonNull CharacterVH holder, int position) {
        // Fonts are reapplied on every bind. The title names a bold font file, while the content
        // uses StringUtil's one-argument variant.
        StringUtil.changeFont(holder.tvTitle, "font_song_bold.otf");
        StringUtil.changeFont(holder.tvContent);

        // Whatever getImg returns is passed straight to ImageLoader as the source for the rounded
        // image view.
        ImageLoader.load(dataList.get(position).getImg(), holder.ivBg);
        holder.tvTitle.setText(dataList.get(position).getTitle());
        holder.tvContent.setText(dataList.get(position).getDesc());

        holder.rlAll.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                if (iCharacter != null) {
                    iCharacter.clickItem(position);
                }
            }
        });
        // The cast requires rlAll's parent in item_character to be a RelativeLayout; any other
        // parent type throws ClassCastException.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.rlAll.getLayoutParams();
        // Odd positions (1, 3, …) get the x15 gap on the left, and even positions on the right;
        // both get an x30 top margin. For example, position 4 gets (0, x30, x15, 0).
        if (position % 2 == 1) {
            layoutParams.setMargins((int) context.getResources().getDimension(R.dimen.x15), (int) context.getResources().getDimension(R.dimen.x30), 0, 0);
        } else {
            layoutParams.setMargins(0, (int) context.getResources().getDimension(R.dimen.x30), (int) context.getResources().getDimension(R.dimen.x15), 0);
        }
        // Both branches set all four sides, so a recycled holder keeps no margin from its previous
        // position.
        holder.rlAll.setLayoutParams(layoutParams);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public class CharacterVH extends RecyclerView.ViewHolder {
        private RoundedImageView ivBg;
        private TextView tvTitle, tvContent;
        private RelativeLayout rlAll;

        public CharacterVH(@NonNull View itemView) {
            super(itemView);
            ivBg = itemView.findViewById(R.id.ivBg);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvContent = itemView.findViewById(R.id.tvContent);
            rlAll = itemView.findViewById(R.id.rlAll);
        }
    }

    public interface ICharacter {
        /**
         * 点击了某一项的操作
         *
         * @param position 点击的位置
         */
        void clickItem(int position);
    }
}
