/*
 * Holds the settings of one date picker: the year, month and day LoopViews, the selection
 * listener, and two flags. shadow and canCancel start true and have no setters in this class, so
 * they keep that value.
 */
package fule.com.picker.bean;

import fule.com.picker.looper.LoopView;
import fule.com.picker.view.OnDateSelectedListener;

/**
 * What a DatePickerDialog or a DatePickView holds: its year, month and day wheels, its listener and its window flags.
 */
public class ParamsDate {

    private boolean shadow = true;
    private boolean canCancel = true;
    /**
     * Each wheel starts null until its setter is called, so readers must expect null before setup.
     */
    private LoopView loopYear;
    private LoopView loopMonth;
    private LoopView loopDay;
    private OnDateSelectedListener callback;

    public boolean isShadow() {
        return shadow;
    }

    public boolean isCanCancel() {
        return canCancel;
    }

    public LoopView getLoopYear() {
        return loopYear;
    }

    public void setLoopYear(LoopView loopYear) {
        this.loopYear = loopYear;
    }

    public LoopView getLoopMonth() {
        return loopMonth;
    }

    public void setLoopMonth(LoopView loopMonth) {
        this.loopMonth = loopMonth;
    }

    public LoopView getLoopDay() {
        return loopDay;
    }

    public void setLoopDay(LoopView loopDay) {
        this.loopDay = loopDay;
    }

    /**
     * Null until setCallback is called.
     */
    public OnDateSelectedListener getCallback() {
        return callback;
    }

    public void setCallback(OnDateSelectedListener callback) {
        this.callback = callback;
    }
}
