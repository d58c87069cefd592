/*
 * Shows three scroll wheels for day, month and year as an embeddable view, keeps the chosen date
 * within optional bounds and reports it live. The setters only store values. create() must run
 * after them, because it fills the wheels, applies the starting selections, attaches the listeners
 * and stores the wheels in paramsDate, which getCurrDateValues reads. Moving the year or month
 * wheel re-clamps year and month, rebuilds the day list to the month's real length and then
 * notifies. Moving the day wheel clamps the day at the bounding dates and then notifies. Values
 * are reported as {day, month, year}.
 */
package fule.com.picker.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import fule.com.mydatapicker.R;
import fule.com.picker.DateUtil;
import fule.com.picker.bean.ParamsDate;
import fule.com.picker.looper.LoopListener;
import fule.com.picker.looper.LoopView;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * 描述：日期滚动选择
 */

public class DatePickView extends FrameLayout {
    private Context context;
    public DatePickView(Context context) {
        this(context,null);
    }

    public DatePickView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        init();
    }

    private LoopView loopDay;
    private LoopView loopMonth;
    private LoopView loopYear;

    /**
     * Static, so all instances share this range. init overwrites it on every construction with
     * DateUtil.getYear()-100 through DateUtil.getYear(), which gives 101 year items.
     */
    private static  int MIN_YEAR = 1900;

    private static  int MAX_YEAR = 2100;


    /**
     * Nullable bounds where null means no limit on that side. A day bound only takes effect when
     * the year, month and day of that same bound are all set.
     */
    private Integer minYear;
    private Integer maxYear;

    private Integer minMonth;
    private Integer maxMonth;

    private Integer minDay;
    private Integer maxDay;

    private Integer selectYear;
    private Integer selectMonth;
    private Integer selectDay;

    private ParamsDate paramsDate;

    private void init() {

        paramsDate=new ParamsDate();
        View dateView= LayoutInflater.from(context).inflate(R.layout.item_picker_date,this,true);
        loopDay = (LoopView) dateView.findViewById(R.id.loop_day);
        loopMonth = (LoopView) dateView.findViewById(R.id.loop_month);
        loopYear = (LoopView) dateView.findViewById(R.id.loop_year);


        MIN_YEAR= DateUtil.getYear()-100;
        MAX_YEAR= DateUtil.getYear();
    }

    public DatePickView setMinYear(int minYear) {
        this.minYear = minYear;
        return this;
    }

    public DatePickView setMaxYear(int maxYear) {
        this.maxYear = maxYear;
        return this;
    }

    public DatePickView setMinMonth(int minMonth) {
        this.minMonth = minMonth;
        return this;
    }

    public DatePickView setMaxMonth(int maxMonth) {
        this.maxMonth = maxMonth;
        return this;
    }

    public DatePickView setMinDay(int minDay) {
        this.minDay = minDay;
        return this;
    }

    public DatePickView setMaxDay(int maxDay) {
        this.maxDay = maxDay;
        return this;
    }

    public DatePickView setSelectYear(int selectYear) {
        this.selectYear = selectYear;
        return this;
    }

    public DatePickView setSelectMonth(int selectMonth) {
        this.selectMonth = selectMonth;
        return this;
    }

    public DatePickView setSelectDay(int selectDay) {
        this.selectDay = selectDay;
        return this;
    }

    /**
     * Parses the displayed text of the day, month and year wheels, in that order, into ints.
     */
    private final int[] getCurrDateValues() {
        return new int[]{Integer.parseInt(paramsDate.getLoopDay().getCurrentItemValue()),
                Integer.parseInt(paramsDate.getLoopMonth().getCurrentItemValue()),
                Integer.parseInt(paramsDate.getLoopYear().getCurrentItemValue())};
    }

    public DatePickView setOnDateSelectedListener(final OnDateSelectedListener callback) {
        paramsDate.setCallback(callback);
        return this;
    }


    public void create() {
        Calendar calendar = Calendar.getInstance();

        loopDay.setUnit("日");
        // The day wheel starts with the 30 items 1..30. It gets the month's true length only once
        // the year or month wheel moves. The default index is today's day minus one, because items
        // start at 1 and indexes at 0.
        loopDay.setArrayList(createRange(1, 30));
        if (null != selectDay) {
            loopDay.setCurrentItem(selectDay);
        } else {
            loopDay.setCurrentItem(calendar.get(Calendar.DAY_OF_MONTH) - 1);
        }

        // The second argument is a count, so MAX_YEAR-MIN_YEAR+1 includes both ends. The default
        // index MAX_YEAR-MIN_YEAR points at the last item, which is MAX_YEAR.
        loopYear.setArrayList(createRange(MIN_YEAR, MAX_YEAR - MIN_YEAR + 1));
        loopYear.setUnit("年");
        if (null != selectYear) {
            loopYear.setCurrentItem((selectYear - MIN_YEAR) + 1);
        } else {
            loopYear.setCurrentItem(MAX_YEAR - MIN_YEAR);
        }
        loopYear.setNotLoop();

        loopMonth.setUnit("月");
        loopMonth.setArrayList(createRange(1, 12));
        if (null != selectMonth) {
            loopMonth.setCurrentItem(selectMonth);
        } else {
            // Calendar.MONTH is 0-based, so it serves directly as the index: January is 0, which
            // shows item "1".
            loopMonth.setCurrentItem(calendar.get(Calendar.MONTH));
        }
        loopMonth.setNotLoop();

        // Used by both the year and the month wheel. At minYear, a month below minMonth moves to
        // index minMonth-1, the item minMonth; a year below minYear jumps to index
        // minYear-MIN_YEAR, the item minYear. The max side mirrors this. For example, with maxYear
        // 2020 and maxMonth 6, choosing 2020 with month 9 moves the month wheel to index 5, which
        // shows "6".
        LoopListener yearListener = new LoopListener() {
            @Override
            public void onItemSelect(int position) {
                Calendar calendar = Calendar.getInstance();
                if (null != minYear) {
                    if (Integer.parseInt(loopYear.getCurrentItemValue()) == minYear) {
                        if (null != minMonth && Integer.parseInt(loopMonth.getCurrentItemValue()) < minMonth) {
                            loopMonth.setCurrentItem(minMonth - 1);
                        }
                    } else if (Integer.parseInt(loopYear.getCurrentItemValue()) < minYear) {
                        loopYear.setCurrentItem(minYear - MIN_YEAR);
                    }
                }
                if (null != maxYear) {
                    if (Integer.parseInt(loopYear.getCurrentItemValue()) == maxYear) {
                        if (null != maxMonth && Integer.parseInt(loopMonth.getCurrentItemValue()) > maxMonth) {
                            loopMonth.setCurrentItem(maxMonth - 1);
                        }
                    } else if (Integer.parseInt(loopYear.getCurrentItemValue()) > maxYear) {
                        loopYear.setCurrentItem(maxYear - MIN_YEAR);
                    }
                }

                // roll back from the 1st to get the last day of the selected month
                calendar.set(Integer.parseInt(loopYear.getCurrentItemValue()), Integer.parseInt(loopMonth.getCurrentItemValue()) - 1, 1);
                calendar.roll(Calendar.DATE, false);

                // roll changes only the day field, so rolling back from the 1st wraps to the
                // month's last day. For example, February 2023 gives 28 and February 2024 gives
                // 29.
                int maxDay = calendar.get(Calendar.DAY_OF_MONTH);

                // Keeps the current day index but caps it at the new length. For example, index 30
                // (day 31) in a 28-day February becomes index 27, day 28.
                int currDay = loopDay.getCurrentItem();
                loopDay.setArrayList(createRange(1, maxDay));
                if (currDay >= maxDay) {
                    currDay = maxDay - 1;
                }
                loopDay.setCurrentItem(currDay);
                // The callback is optional here, so wheel movement without a listener is silent.
                if (null != paramsDate.getCallback()) {
                    paramsDate.getCallback().onDateSelected(getCurrDateValues());
                }
            }
        };

        // Clamps only when the year and month equal the bound's year and month. For example, with
        // min 2020/5/10, picking 2020/5/3 moves the wheel to index 9, which is day 10.
        LoopListener dayListener = new LoopListener() {
            @Override
            public void onItemSelect(int position) {
                if (null != minYear && null != minMonth && null != minDay) {
                    if (Integer.parseInt(loopYear.getCurrentItemValue()) == minYear
                            && Integer.parseInt(loopMonth.getCurrentItemValue()) == minMonth
                            && Integer.parseInt(loopDay.getCurrentItemValue()) < minDay) {
                        loopDay.setCurrentItem(minDay - 1);
                    }
                }

                if (null != maxYear && null != maxMonth && null != maxDay) {
                    if (Integer.parseInt(loopYear.getCurrentItemValue()) == maxYear
                            && Integer.parseInt(loopMonth.getCurrentItemValue()) == maxMonth
                            && Integer.parseInt(loopDay.getCurrentItemValue()) > maxDay) {
                        loopDay.setCurrentItem(maxDay - 1);
                    }
                }

                if (null != paramsDate.getCallback()) {
                    paramsDate.getCallback().onDateSelected(getCurrDateValues());
                }
            }
        };


        // The month wheel shares the year listener because changing the month changes the month's
        // length.
        loopYear.setListener(yearListener);
        loopMonth.setListener(yearListener);
        loopDay.setListener(dayListener);

        // Stored so getCurrDateValues can reach the wheels when a listener fires after create().
        paramsDate.setLoopYear(loopYear);
        paramsDate.setLoopMonth(loopMonth);
        paramsDate.setLoopDay(loopDay);




    }


    /**
     * Produces the strings start..start+range-1, where range is a count and not an end value. For
     * example, (1,12) gives "1" to "12". The result is a fixed-size list backed by the array.
     */
    private static List<String> createRange(int start, int range) {
        String[] str = new String[range];
        for (int i = start; i < start + range; i++) {
            str[i - start] = i + "";
        }
        return Arrays.asList(str);
    }

}
