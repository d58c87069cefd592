/*
 * Holds the settings of one time picker: the hour and minute LoopViews and the selection listener.
 * shadow and canCancel start true and have no setters in this class.
 */
package fule.com.picker.bean;

import fule.com.picker.looper.LoopView;
import fule.com.picker.view.OnTimeSelectedListener;

/**
 * What a TimePickerDialog holds: its hour and minute wheels, its listener and its window flags.
 */
public class ParamsTime {

    private boolean shadow = true;
    private boolean canCancel = true;
    /**
     * Both wheels start null until their setters are called.
     */
    private LoopView loopHour;
    private LoopView loopMin;
    private OnTimeSelectedListener callback;

    public boolean isShadow() {
        return shadow;
    }

    public boolean isCanCancel() {
        return canCancel;
    }

    public LoopView getLoopHour() {
        return loopHour;
    }

    public void setLoopHour(LoopView loopHour) {
        this.loopHour = loopHour;
    }

    public LoopView getLoopMin() {
        return loopMin;
    }

    public void setLoopMin(LoopView loopMin) {
        this.loopMin = loopMin;
    }

    /**
     * Null until setCallback is called.
     */
    public OnTimeSelectedListener getCallback() {
        return callback;
    }

    public void setCallback(OnTimeSelectedListener callback) {
        this.callback = callback;
    }
}
