/*
 * A header bar that, when constructed, shows the year, today's month and day in M月d日 form, the
 * matching lunar date and the stored user's avatar. The avatar comes from the UserBean as Base64
 * data. Taps on the avatar are reported to an IViewTop listener set by the host. The lunar line
 * can later be replaced through setContent.
 */
package com.dorvalia.countdownlife.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorvalia.common.util.ImageLoader;
import com.dorvalia.common.util.OnMultiClickListener;
import com.dorvalia.common.widght.roundimage.RoundedImageView;
import com.dorvalia.countdownlife.R;
import com.dorvalia.countdownlife.db.bean.UserBean;
import com.dorvalia.countdownlife.util.BitmapUtil;
import com.dorvalia.countdownlife.util.StatusBarUtil;
import com.dorvalia.countdownlife.util.TimeUtil;
import com.dorvalia.countdownlife.util.calendar.LunarSolarConverter;
import com.dorvalia.countdownlife.util.calendar.data.Lunar;

import java.util.Date;

public class ViewTop extends FrameLayout {
    private Context context;
    private RoundedImageView ivHead;
    private RelativeLayout rlHead;
    private TextView tvYearLunar, tvYear, tvDate;
    private RelativeLayout rlTopApp;
    /**
     * Optional; avatar taps are dropped while this is null.
     */
    private IViewTop iViewTop;

    public void setIViewTop(IViewTop iViewTop) {
        this.iViewTop = iViewTop;
    }

    public ViewTop(@NonNull Context context) {
        this(context, null);
    }

    public ViewTop(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public ViewTop(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    public void init() {
        View inflate = LayoutInflater.from(context).inflate(R.layout.view_top_common, this, true);
        rlHead = inflate.findViewById(R.id.rlHead);
        ivHead = inflate.findViewById(R.id.ivHead);
        tvDate = inflate.findViewById(R.id.tvDate);
        tvYearLunar = inflate.findViewById(R.id.tvYearLunar);
        tvYear = inflate.findViewById(R.id.tvYear);
        rlTopApp = inflate.findViewById(R.id.rlTopApp);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlHead.getLayoutParams();
        // A negative left margin of x50 pulls the avatar row left, past the left edge of its
        // parent.
        layoutParams.setMargins(-(int) getResources().getDimension(R.dimen.x50), 0, 0, 0);
        rlHead.setLayoutParams(layoutParams);
        // Top padding equal to the status bar height keeps the content below the status bar.
        rlTopApp.setPadding(0, StatusBarUtil.getStatusBarHeight(context), 0, 0);

        // Both run inside init and read the current date and user data at that moment. Nothing in
        // this class refreshes them later.
        initDate();
        initHead();
    }

    private void initHead() {
        UserBean userBean = UserBean.getUserBean();
        if (null != userBean) {
            String head64 = userBean.getHead64();
            // A null or empty Base64 string leaves the image as the layout defines it. Decode or
            // load failures are swallowed and have the same effect.
            if (head64 != null && !"".equals(head64)) {
                try {
                    ImageLoader.load(BitmapUtil.base64ToBitmap(head64), ivHead);
                } catch (Exception ignore) {
                }
            }
        }

        // The tap passes the avatar view itself to the host.
        ivHead.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (null != iViewTop) {
                    iViewTop.clickHead(ivHead);
                }
            }
        });
    }

    private void initDate() {
        String year = TimeUtil.getYear();
        String time = TimeUtil.getDay(new Date(), "M月d日");

        String solarDate = TimeUtil.getDay();

        // The solar date string from TimeUtil is turned back into a date object before it is
        // converted to the lunar calendar.
        Lunar lunar = LunarSolarConverter.SolarToLunar(TimeUtil.getSolarDate(solarDate));

        int lunarYear = lunar.lunarYear;
        int lunarMonth = lunar.lunarMonth;
        int lunarDay = lunar.lunarDay;

        // Joins the gan-zhi year name, the numeric lunar month followed by 月, and the Chinese day
        // name.
        String dateLunar = LunarSolarConverter.lunarYearToGanZhi(lunarYear) + lunarMonth + "月" + Lunar.getChinaDayString(lunarDay);
        tvYearLunar.setText(dateLunar);
        tvYear.setText(year);
        tvDate.setText(time);
    }

    public ViewTop setContent(String string) {
        // Overwrites the lunar line and returns this so calls can be chained.
        tvYearLunar.setText(string);
        return this;
    }

    public interface IViewTop {
        void clickHead(ImageView iv);
    }
}
