/*
 * Dialog form of the three-wheel date picker, shown full width at the bottom of the window. The
 * Builder gathers the year range, bounds, starting selection and callback. create() builds the
 * wheels, the clamping listeners and the cancel and finish buttons, then gives the dialog a
 * ParamsDate that holds the wheels. Unlike the embeddable view, moving a wheel only clamps. The
 * callback hears only finish, which reports {day, month, year}, or cancel. MIN_YEAR and MAX_YEAR
 * are static on the dialog class, so each Builder construction and each setLimit call changes them
 * for every builder.
 */
package fule.com.picker.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import fule.com.mydatapicker.R;
import fule.com.picker.DateUtil;
import fule.com.picker.bean.ParamsDate;
import fule.com.picker.looper.LoopListener;
import fule.com.picker.looper.LoopView;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class DatePickerDialog extends Dialog {

    private void setParamsDate(ParamsDate paramsDate) {
        this.paramsDate = paramsDate;
    }

    /**
     * Filled only by create() through setParamsDate.
     */
    private ParamsDate paramsDate;

    public DatePickerDialog(Context context, int themeResId) {
        super(context, themeResId);
        init();
    }

    private void init() {



    }

    /**
     * The ends of the year wheel's list, shared by every Builder. The Builder constructor resets
     * them to DateUtil.getYear()-100 and DateUtil.getYear(). Because of that reset,
     * setLimitMinYear and setLimitMaxYear must be called after new Builder and before create().
     */
    private static int MIN_YEAR = 1900;

    private static int MAX_YEAR = 2100;

    public static class Builder {

        private final Context context;

        private final ParamsDate paramsDate;

        /**
         * Nullable bounds where null means unbounded. They clamp the selection on scroll but do
         * not shorten the year list.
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


        public Builder(Context context) {
            this.context = context;
            paramsDate = new ParamsDate();
            MIN_YEAR= DateUtil.getYear()-100;
            MAX_YEAR= DateUtil.getYear();
        }

        /**
         * Sets the last year actually listed on the wheel. setMaxYear, by contrast, only snaps the
         * selection back.
         */
        public Builder setLimitMaxYear(int max) {
            MAX_YEAR = max;
            return this;
        }

        public Builder setLimitMinYear(int min) {
            MIN_YEAR = min;
            return this;
        }

        public Builder setMinYear(int minYear) {
            this.minYear = minYear;
            return this;
        }

        public Builder setMaxYear(int maxYear) {
            this.maxYear = maxYear;
            return this;
        }

        public Builder setMinMonth(int minMonth) {
            this.minMonth = minMonth;
            return this;
        }

        public Builder setMaxMonth(int maxMonth) {
            this.maxMonth = maxMonth;
            return this;
        }

        public Builder setMinDay(int minDay) {
            this.minDay = minDay;
            return this;
        }

        public Builder setMaxDay(int maxDay) {
            this.maxDay = maxDay;
            return this;
        }

        public Builder setSelectYear(int selectYear) {
            this.selectYear = selectYear;
            return this;
        }

        public Builder setSelectMonth(int selectMonth) {
            this.selectMonth = selectMonth;
            return this;
        }

        public Builder setSelectDay(int selectDay) {
            this.selectDay = selectDay;
            return this;
        }

        /**
         * Reads the day, month and year wheels in that order as ints, through the wheels stored by
         * create().
         */
        private final int[] getCurrDateValues() {
            return new int[]{Integer.parseInt(paramsDate.getLoopDay().getCurrentItemValue()),
                    Integer.parseInt(paramsDate.getLoopMonth().getCurrentItemValue()),
                    Integer.parseInt(paramsDate.getLoopYear().getCurrentItemValue())};
        }

        public Builder setOnDateSelectedListener(final OnDateSelectedListener callback) {
            paramsDate.setCallback(callback);
            return this;
        }

        public DatePickerDialog create() {
            final DatePickerDialog dialog = new DatePickerDialog(context, paramsDate.isShadow() ? R.style.Theme_Light_NoTitle_Dialog : R.style.Theme_Light_NoTitle_NoShadow_Dialog);

            View view = LayoutInflater.from(context).inflate(R.layout.layout_picker_date, null);
            // Dismisses first and then calls onCancel, so a callback must have been set.
            view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    paramsDate.getCallback().onCancel();
                }
            });

            Calendar calendar = Calendar.getInstance();

            final LoopView loopDay = (LoopView) view.findViewById(R.id.loop_day);
            // Holds 30 day items until the year or month wheel moves. The default index is today's
            // day minus one.
            loopDay.setArrayList(createRange(1, 30));
            if (null != selectDay) {
                loopDay.setCurrentItem(selectDay);
            } else {
                loopDay.setCurrentItem(calendar.get(Calendar.DAY_OF_MONTH) - 1);
            }

            final LoopView loopYear = (LoopView) view.findViewById(R.id.loop_year);
            // Lists MIN_YEAR through MAX_YEAR inclusive. For example, limits 1990 and 2000 give 11
            // items, and the default index 10 shows "2000".
            loopYear.setArrayList(createRange(MIN_YEAR, MAX_YEAR - MIN_YEAR + 1));
            if (null != selectYear) {
                loopYear.setCurrentItem((selectYear - MIN_YEAR) + 1);
            } else {
                loopYear.setCurrentItem(MAX_YEAR - MIN_YEAR);
            }
            loopYear.setNotLoop();

            final LoopView loopMonth = (LoopView) view.findViewById(R.id.loop_month);
            loopMonth.setArrayList(createRange(1, 12));
            if (null != selectMonth) {
                loopMonth.setCurrentItem(selectMonth);
            } else {
                loopMonth.setCurrentItem(calendar.get(Calendar.MONTH));
            }
            loopMonth.setNotLoop();
            // Shared by the year and month wheels. It snaps the year back inside minYear..maxYear,
            // and at a boundary year it snaps the month to minMonth or maxMonth, at index month-1.
            // It then rebuilds the day list.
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
                    // Rolling DATE back from the 1st wraps within the same month. For example,
                    // February 2024 gives 29 and April gives 30.
                    calendar.roll(Calendar.DATE, false);

                    int maxDay = calendar.get(Calendar.DAY_OF_MONTH);

                    // Caps the kept day index at the new length, so day 31 becomes day 30 when
                    // moving to April.
                    int currDay = loopDay.getCurrentItem();
                    loopDay.setArrayList(createRange(1, maxDay));
                    if (currDay >= maxDay) {
                        currDay = maxDay - 1;
                    }
                    loopDay.setCurrentItem(currDay);
                }
            };

            // Clamps only on the exact bounding year and month, and only when all three parts of
            // that bound are set. For example, with max 2020/6/15, picking 2020/6/20 moves the
            // wheel to index 14, which is day 15.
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

                }
            };
            

            loopYear.setListener(yearListener);
            loopMonth.setListener(yearListener);
            loopDay.setListener(dayListener);

            // Dismisses and then reports {day, month, year} read from the wheels, which are stored
            // in paramsDate by the time any click can happen.
            view.findViewById(R.id.tx_finish).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    paramsDate.getCallback().onDateSelected(getCurrDateValues());
                }
            });

            // Full width, content height, bottom gravity, no decor padding and the rising
            // animation.
            Window window = dialog.getWindow();
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

            window.setAttributes(lp);
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.Animation_Bottom_Rising);
            dialog.setContentView(view);
            // One flag governs both outside touches and the back key.
            dialog.setCanceledOnTouchOutside(paramsDate.isCanCancel());
            dialog.setCancelable(paramsDate.isCanCancel());
            paramsDate.setLoopYear(loopYear);
            paramsDate.setLoopMonth(loopMonth);
            paramsDate.setLoopDay(loopDay);
            dialog.setParamsDate(paramsDate);
            return dialog;
        }


        /**
         * Builds strings from start up to start+range-1; range is a count, so (1,12) gives "1" to
         * "12".
         */
        private static List<String> createRange(int start, int range) {
            String[] str = new String[range];
            for (int i = start; i < start + range; i++) {
                str[i - start] = i + "";
            }
            return Arrays.asList(str);
        }
    }


}
