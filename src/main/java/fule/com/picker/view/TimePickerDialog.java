/*
 * Builds a dialog pinned to the bottom of the screen with two non-cyclic wheels, one for hours
 * 00–23 and one for minutes 00–59, starting at 12:30. The Builder stores the listener in a
 * ParamsTime object. create() inflates the layout, sets up the wheels and the window, then stores
 * the wheels in that same ParamsTime. Tapping the finish view closes the dialog and passes the
 * current hour and minute, as ints, to the listener. setCurrentHour and setCurrentMin use the
 * wheel fields that create() assigns, so they must be called after create().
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
import fule.com.picker.bean.ParamsTime;
import fule.com.picker.looper.LoopView;

import java.util.Arrays;
import java.util.List;

public class TimePickerDialog extends Dialog
{

    private ParamsTime params;

    public TimePickerDialog(final Context context, final int theme)
    {
        super(context, theme);
    }

    private void setParams(ParamsTime params)
    {
        this.params = params;
    }

    public static class Builder
    {

        private final Context context;

        private final ParamsTime params;

        private LoopView loopHour;

        private LoopView loopMin;

        public Builder(final Context context)
        {
            this.context = context;
            this.params = new ParamsTime();
        }

        /**
         * Reads the wheels through params rather than the builder fields, so it relies on create()
         * having stored them there; parseInt turns a padded value such as "07" into 7, giving
         * {hour, minute}.
         */
        private final int[] getCurrTimeValues() {
            return new int[] {
                    Integer.parseInt(this.params.getLoopHour().getCurrentItemValue()),
                    Integer.parseInt(this.params.getLoopMin().getCurrentItemValue())};
        }


        public TimePickerDialog create() {


            // The theme is picked from isShadow: the shadow dialog theme when true, otherwise the
            // no-shadow variant.
            final TimePickerDialog dialog = new TimePickerDialog(this.context,
                    params.isShadow() ? R.style.Theme_Light_NoTitle_Dialog
                            : R.style.Theme_Light_NoTitle_NoShadow_Dialog);
            final View view = LayoutInflater.from(this.context).inflate(
                    R.layout.layout_picker_time, null);

            this.loopHour = (LoopView) view.findViewById(R.id.loop_hour);
            this.loopHour.setCyclic(false);
            this.loopHour.setArrayList(buildNumberList(0, 24));
            // The lists start at 0, so an item's index equals its value: index 12 shows "12" and
            // index 30 on the minute wheel shows "30".
            this.loopHour.setCurrentItem(12);

            this.loopMin = (LoopView) view.findViewById(R.id.loop_min);
            this.loopMin.setCyclic(false);
            this.loopMin.setArrayList(buildNumberList(0, 60));
            this.loopMin.setCurrentItem(30);

            view.findViewById(R.id.tx_finish).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // The listener registered through setOnTimeSelectedListener receives the wheel
                    // values read at the moment of the tap.
                    params.getCallback().onTimeSelected(getCurrTimeValues());
                }
            });

            final Window window = dialog.getWindow();
            // With no decor padding and a MATCH_PARENT width, the content spans the full screen
            // width along the bottom edge.
            window.getDecorView().setPadding(0, 0, 0, 0);
            final WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
            wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(wlp);
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.Animation_Bottom_Rising);
            dialog.setContentView(view);

            // One flag controls both outside-touch and back-key cancellation.
            dialog.setCanceledOnTouchOutside(this.params.isCanCancel());
            dialog.setCancelable(this.params.isCanCancel());

            params.setLoopHour(loopHour);
            params.setLoopMin(loopMin);

            dialog.setParams(this.params);
            return dialog;
        }

        public TimePickerDialog.Builder setOnTimeSelectedListener(
                final OnTimeSelectedListener listener)
        {
            this.params.setCallback(listener);
            return this;
        }

        public void setCurrentHour(int hour){
            this.loopHour.setCurrentItem(hour);
        }

        public void setCurrentMin(int min){
            this.loopMin.setCurrentItem(min);
        }

        // Zero-padded numbers from start to start + count - 1
        private static List<String> buildNumberList(int start, int count) {
            // For start 0 and count 24 this gives "00" through "23"; subtracting start keeps the
            // array index zero-based for any start.
            String[] val = new String[count];
            for (int i = start; i < start + count; i++) {
                val[i - start] = (i < 10 ? "0" + i : i + "");
            }
            return Arrays.asList(val);
        }
    }
}
