/*
 * Builds a bottom-anchored dialog with one scroll wheel of strings. The Builder gathers the title,
 * unit, item list, starting index and callback into one ParamsData. create() inflates the layout,
 * fills the wheel, wires the clicks and sizes the window, then hands that ParamsData, now holding
 * the wheel, to the dialog. Tapping the finish view dismisses the dialog and reports the wheel's
 * current text and index. Tapping the title dismisses it and reports a cancel. setSelection on the
 * built dialog depends on create() having stored both the params and the wheel.
 */
package fule.com.picker.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import fule.com.mydatapicker.R;
import fule.com.picker.bean.ParamsData;
import fule.com.picker.looper.LoopView;

import java.util.List;

/**
 * 描述：通用数据选择对话框
 */

public class DataPickerDialog extends Dialog {

    private void setParams(ParamsData paramsData) {
        this.params = paramsData;
    }

    /**
     * Finds the first list entry equal to currentValue and moves the wheel to that index, also
     * recording it as the initial selection. For example, with ["a","b","c"] and "c" the wheel
     * goes to index 2. A value not in the list (indexOf gives -1) or an empty list leaves the
     * wheel where it is.
     */
    public void setSelection(String currentValue) {
        if (params.getDataList().size() > 0) {
            final int pos = params.getDataList().indexOf(currentValue);
            if (pos >= 0) {
                params.setInitSelection(pos);
                params.getLoopData().setCurrentItem(params.getInitSelection());
            }
        }
    }

    /**
     * Filled only by create() through setParams, so setSelection relies on the dialog having come
     * from the Builder.
     */
    private ParamsData params;

    public DataPickerDialog(Context context, int themeResId) {
        super(context, themeResId);
    }


    public static class Builder {

        private final Context context;

        private final ParamsData params;

        public Builder(Context context) {
            this.context = context;
            params = new ParamsData();
        }

        /**
         * Reads the text of the wheel's current item through the wheel stored in params, which
         * create() sets just before returning.
         */
        private final String getCurrDataValue() {

            return params.getLoopData().getCurrentItemValue();
        }

        /**
         * Clears first and then copies, so a second call replaces the earlier list instead of
         * appending to it.
         */
        public Builder setData(List<String> data) {
            params.getDataList().clear();
            params.getDataList().addAll(data);
            return this;
        }

        public Builder setTitle(String title) {
            params.setTitle(title);
            return this;
        }

        public Builder setUnit(String unit) {
            params.setUnit(unit);
            return this;
        }

        /**
         * Takes a 0-based index, not a value; create() applies it only when the list is non-empty.
         */
        public Builder setSelection(int initSelection) {
            params.setInitSelection(initSelection);
            return this;
        }

        public Builder setOnDataSelectedListener(final OnDataSelectedListener callback) {
            params.setCallback(callback);
            return this;
        }


        public DataPickerDialog create() {

            // isShadow decides between the shadowed and the shadowless no-title theme.
            final DataPickerDialog dialog = new DataPickerDialog(context, params.isShadow() ? R.style.Theme_Light_NoTitle_Dialog : R.style.Theme_Light_NoTitle_NoShadow_Dialog);

            View view = LayoutInflater.from(context).inflate(R.layout.layout_picker_data, null);
            // The title view gets text and a click handler only when a title was given. Its click
            // acts as cancel and expects a callback to have been set.
            if (!TextUtils.isEmpty(params.getTitle())) {
                TextView txTitle = (TextView) view.findViewById(R.id.tx_title);
                txTitle.setText(params.getTitle());
                txTitle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        params.getCallback().onCancel();
                    }
                });
            }
            if (!TextUtils.isEmpty(params.getUnit())) {
                TextView txUnit = (TextView) view.findViewById(R.id.tx_unit);
                txUnit.setText(params.getUnit());
            }

            final LoopView loopData = (LoopView) view.findViewById(R.id.loop_data);
            loopData.setArrayList(params.getDataList());
            loopData.setNotLoop();
            // With an empty list no current item is set, so the starting index is ignored.
            if (params.getDataList().size() > 0) {
                loopData.setCurrentItem(params.getInitSelection());
            }


            view.findViewById(R.id.tx_finish).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // The text and the index both come from the same wheel, so they describe the
                    // same item.
                    params.getCallback().onDataSelected(getCurrDataValue(), loopData.getCurrentItem());
                }
            });


            // The window fills the width, wraps its content height, sits at the bottom with no
            // decor padding and uses the rising animation.
            Window window = dialog.getWindow();
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

            window.setAttributes(lp);
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.Animation_Bottom_Rising);
            dialog.setContentView(view);
            // isCanCancel controls both outside touches and the back key.
            dialog.setCanceledOnTouchOutside(params.isCanCancel());
            dialog.setCancelable(params.isCanCancel());
            // Stored after the wheel is built, so setSelection and getCurrDataValue can reach it
            // later.
            params.setLoopData(loopData);
            dialog.setParams(params);
            return dialog;
        }

    }


}
