/*
 * Holds the settings of one data picker: a list of choices, the index first selected, title, unit,
 * the LoopView that shows them and the selection listener. shadow and canCancel start true and
 * have no setters in this class, so they keep that value.
 */
package fule.com.picker.bean;

import fule.com.picker.looper.LoopView;
import fule.com.picker.view.OnDataSelectedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * What a DataPickerDialog holds: its own list of choices, the initial index, title, unit, wheel,
 * listener and window flags.
 */
public class ParamsData {

    private boolean shadow = true;
    private boolean canCancel = true;
    /**
     * Created once and final; callers fill it through getDataList rather than replacing it.
     */
    private final List<String> dataList = new ArrayList<>();
    private int initSelection;
    private String title;
    private String unit;
    private LoopView loopData;
    private OnDataSelectedListener callback;

    public boolean isShadow() {
        return shadow;
    }

    public boolean isCanCancel() {
        return canCancel;
    }

    /**
     * Returns the held list itself, so adding to the result changes this object's choices.
     */
    public List<String> getDataList() {
        return dataList;
    }

    public int getInitSelection() {
        return initSelection;
    }

    /**
     * No range check here; the index is stored as given.
     */
    public void setInitSelection(int initSelection) {
        this.initSelection = initSelection;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public LoopView getLoopData() {
        return loopData;
    }

    /**
     * The wheel is kept so the selected value can be read from it later.
     */
    public void setLoopData(LoopView loopData) {
        this.loopData = loopData;
    }

    public OnDataSelectedListener getCallback() {
        return callback;
    }

    public void setCallback(OnDataSelectedListener callback) {
        this.callback = callback;
    }
}
