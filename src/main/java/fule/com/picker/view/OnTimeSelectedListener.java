/*
 * Callback that receives the picked time values as one int array.
 */
package fule.com.picker.view;

public interface OnTimeSelectedListener {

    void onTimeSelected(int[] timeValues);

}
