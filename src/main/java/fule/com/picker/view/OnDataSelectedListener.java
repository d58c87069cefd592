/*
 * Callback for the list picker: the chosen text and its index, or a cancel.
 */
package fule.com.picker.view;

public interface OnDataSelectedListener {

    void onDataSelected(String value, int position);

    void onCancel();
}
