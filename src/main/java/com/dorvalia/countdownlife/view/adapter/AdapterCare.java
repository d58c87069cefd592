/*
 * Binds care records to rows showing a coloured name prefix with an estimated remaining
 * percentage, a battery widget filled to the same fraction, and the years, months and days left
 * until the expected date. The fraction comes from the expected life in years times 365 and
 * TimeUtil's breakdown of the time since birth. The countdown comes from TimeUtil comparing now
 * with the expected date. Row taps go to an optional listener by position.
 */
package com.dorvalia.countdownlife.view.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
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
import com.dorvalia.countdownlife.widget.ViewBattery;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 关怀的adapter
 */
public class AdapterCare extends RecyclerView.Adapter<AdapterCare.CareVH> {
    private Context context;
    private List<CareBean> dataList = new ArrayList<>();
    private ICare iCare;

    public AdapterCare(Context context) {
        this.context = context;
    }

    public void setDataList(List<CareBean> dataList) {
        // A null list is ignored; the previous data stays and no refresh happens.
        if (dataList == null) {
            return;
        }
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    public void setICare(ICare iCare) {
        this.iCare = iCare;
    }

    @NonNull
    @Override
    public CareVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CareVH(LayoutInflater.from(context).inflate(R.layout.item_care, null));
    }

    @Override
    public void onBindViewHolder(@NonNull CareVH holder, int position) {
        // The trailing comma is part of the prefix, so it is coloured too.
        String careTip = dataList.get(position).getCName() + ",";
        String leftValue = getLeftValue(dataList.get(position), holder.vBattery);
        // If getLeftValue failed it returns null, and string concatenation then appends the text
        // "null".
        SpannableStringBuilder builder = new SpannableStringBuilder(careTip + leftValue);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.green_dark));
        // The colour covers only the name and comma, from 0 to careTip.length();
        // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge from taking the colour.
        builder.setSpan(foregroundColorSpan, 0, careTip.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.tvBattery.setText(builder);

        Date date = TimeUtil.getExpectDate(dataList.get(position).getBirthday(), dataList.get(position).getExpectedLife());
        // Only indexes 0, 1 and 3 of the result are shown, as years, months and days; index 2 is
        // not used here.
        String[] distance = TimeUtil.getTimeDistance(new Date(), date);
        holder.tvYear.setText(distance[0]);
        holder.tvMonth.setText(distance[1]);
        holder.tvDay.setText(distance[3]);

        holder.rlAll.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                if (iCare != null) {
                    iCare.clickItem(position);
                }
            }
        });
    }

    /**
     * 获得电量值
     *
     * @return 剩余百分比文字，出错时为null
     */
    private String getLeftValue(CareBean careBean, ViewBattery viewBattery) {
        String left = null;
        // Example: expected life "80" gives 80 * 365 = 29200 (int multiplication, then widened to
        // double). If element 0 of the breakdown of elapsed seconds is 10220, the result is 1 -
        // 10220 / 29200 = 0.65 and the text ends in 65%. left stays null if parsing the life or
        // the birthday throws.
        try {
            // 预期的天数
            double exp = Integer.parseInt(careBean.getExpectedLife()) * 365;
            // 现存的电量
            double result = 1 - TimeUtil.getDayCountDownArray((System.currentTimeMillis() - TimeUtil.getDay(careBean.getBirthday(), "yyyy-MM-dd").getTime()) / 1000L)[0] / exp;
            // 格式化
            left = "预计剩余" + new DecimalFormat("0").format(result * 100) + "%";
            // The battery is set only when everything before it succeeded, and it uses the same
            // fraction as the text; on failure the widget is left as it was.
            viewBattery.setInnerColor(context.getResources().getColor(R.color.main_text_color))
                    .setValuePercent(result).build();
        } catch (Exception e) {
            // Exceptions are logged and swallowed so one bad record does not stop the row from
            // binding.
            e.printStackTrace();
        }
        return left;
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public class CareVH extends RecyclerView.ViewHolder {
        private TextView tvBattery, tvYear, tvMonth, tvDay;
        private RelativeLayout rlAll;
        private ViewBattery vBattery;

        public CareVH(@NonNull View itemView) {
            super(itemView);
            tvBattery = itemView.findViewById(R.id.tvBattery);
            tvYear = itemView.findViewById(R.id.tvYear);
            tvMonth = itemView.findViewById(R.id.tvMonth);
            tvDay = itemView.findViewById(R.id.tvDay);
            rlAll = itemView.findViewById(R.id.rlAll);
            vBattery = itemView.findViewById(R.id.vBattery);
        }
    }

    public interface ICare {
        /**
         * 点击了某一项的操作
         *
         * @param position 点击的位置
         */
        void clickItem(int position);
    }
}
