/*
 * Callback for the date pickers: {day, month, year}, or a cancel.
 */
package fule.com.picker.view;

public interface OnDateSelectedListener {

    void onDateSelected(int[] dateValues);

    void onCancel();
}
