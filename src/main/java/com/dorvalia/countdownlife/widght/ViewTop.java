/*
 * Builds the top header view: it inflates its layout into itself, shifts the banner left, pads the
 * status-bar area, then fills in today's date and the user's avatar. The constructors store the
 * context before calling initView, which runs initDate and initHead in order. The date texts are
 * set once at construction and never refreshed. Avatar clicks go to whatever ImageClickListener
 * was last passed to setIViewTop.
 */
package com.dorvalia.countdownlife.widght;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import lib.shared.common.util.DateUtil;
import lib.shared.common.util.ImageUtil;
import lib.shared.common.util.OnSingleClickListener;
import lib.shared.common.util.statusbar.StatusBarUtil;
import lib.shared.base.tools.Base64Util;
import lib.shared.base.tools.SolarDateUtil;
import lib.shared.base.tools.calendar.LunarCalendar;
import lib.shared.base.tools.calendar.model.LunarDate;

import com.dorvalia.common.widght.roundimage.RoundedImageView;
import com.dorvalia.countdownlife.R;
import com.dorvalia.countdownlife.db.bean.UserBean;

import java.util.Date;

public class ViewTop extends FrameLayout {
    //banner布局
    public RelativeLayout bannerLayout;
    //头像
    public RoundedImageView avatarView;
    //日期
    public TextView dateText;
    //农历
    public TextView lunarText;
    //星期
    public TextView weekText;
    //状态栏布局
    public RelativeLayout statusBarLayout;

    public Context context;

    /**
     * Null until setIViewTop is called; the avatar click handler reads this field at click time,
     * so a listener set after construction still takes effect.
     */
    public ImageClickListener viewListener;

    public interface ImageClickListener {
        void onImageClick(ImageView view);
    }

    public ViewTop(@NonNull Context context) {
        this(context, null);
    }

    public ViewTop(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The context must be stored before initView, because inflation and the status-bar height
        // lookup both read it.
        this.context = context;
        initView();
    }

    public ViewTop(@NonNull Context context, @Nullable AttributeSet attrs,
                   int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    public void setIViewTop(ImageClickListener listener) {
        this.viewListener = listener;
    }

    /**
     * 初始化视图
     */
    public void initView() {
        // With attachToRoot true, inflate returns this FrameLayout itself, so the lookups below
        // search the inflated children.
        View view = LayoutInflater.from(context).
                inflate(R.layout.view_layout_top, this, true);
        bannerLayout = (RelativeLayout) view.findViewById(R.id.rl_banner);
        avatarView = (RoundedImageView) view.findViewById(R.id.image_view);
        dateText = (TextView) view.findViewById(R.id.text_view_date);
        lunarText = (TextView) view.findViewById(R.id.text_view_day);
        weekText = (TextView) view.findViewById(R.id.text_view_week);
        statusBarLayout = (RelativeLayout) view.findViewById(R.id.rl_status_bar);
        //banner布局
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)
                bannerLayout.getLayoutParams();
        int margin = (int) getResources().getDimension(R.dimen.banner_margin);
        // The negative left margin pulls the banner banner_margin pixels past the parent's left
        // edge.
        layoutParams.setMargins(-margin, 0, 0, 0);
        bannerLayout.setLayoutParams(layoutParams);
        //适应状态栏
        statusBarLayout.setPadding(0, StatusBarUtil.getStatusBarHeight(context), 0, 0);
        initDate();
        initHead();
    }

    /**
     * 初始化日期
     */
    public final void initDate() {
        String week = DateUtil.getWeekText();
        // The unpadded pattern yields, for example, "3月5日" for March 5.
        String normal = DateUtil.formatDate(new Date(),
                "M月d日");
        LunarDate lunar = LunarCalendar.solarToLunar(SolarDateUtil.fromDate(DateUtil.getCurrentDate()));
        int year = lunar.lunarYear;
        int month = lunar.lunarMonth;
        int day = lunar.lunarDay;
        // The month is appended as a bare int, so lunar month 8 gives yearName(year) + "8月" +
        // dayName(day).
        String lunarStr = LunarCalendar.yearName(year) + month + "月" +
                LunarDate.dayName(day);
        lunarText.setText(lunarStr);
        weekText.setText(week);
        dateText.setText(normal);
    }

    /**
     * 初始化头像
     */
    public final void initHead() {
        UserBean bean = UserBean.getUserBean();
        if (bean != null) {
            String headStr = bean.getHead64();
            // A null or empty string skips decoding entirely, leaving whatever image the layout
            // supplies.
            if (headStr != null && !"".equals(headStr)) {
                try {
                    Bitmap head = Base64Util.decodeToBitmap(headStr);
                    ImageUtil.showImage(head, avatarView);
                } catch (Exception ignored) {
                }
            }
        }
        // The click handler is attached whether or not an avatar was loaded, and it does nothing
        // while viewListener is null.
        avatarView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (viewListener != null) {
                    viewListener.onImageClick(avatarView);
                }
            }
        });
    }

}
