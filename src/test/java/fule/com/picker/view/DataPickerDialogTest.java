/*
 * Builds a DataPickerDialog over three items, starting on the second, drags its wheel to the end
 * and presses finish. The listener stores the value and position in a shared array, so the test
 * reads the choice after the click; a cancel would write cancel instead.
 */
package fule.com.picker.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import com.dorvalia.countdownlife.Fixture;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import fule.com.mydatapicker.R;

/**
 * The picker library: DataPickerDialog returns the item the user turned the wheel to.
 */
@RunWith(RobolectricTestRunner.class)
public class DataPickerDialogTest {

    @Test
    public void returnsThePickedItemToItsListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Index 0 holds the value and index 1 the position as text.
        final String[] picked = new String[2];
        DataPickerDialog dialog = new DataPickerDialog.Builder(activity)
                .setData(Arrays.asList("男", "女", "保密"))
                .setSelection(1)
                .setOnDataSelectedListener(new OnDataSelectedListener() {
                    @Override
                    public void onDataSelected(String value, int position) {
                        picked[0] = value;
                        picked[1] = String.valueOf(position);
                    }

                    @Override
                    public void onCancel() {
                        picked[0] = "cancel";
                    }
                }).create();
        dialog.show();

        // A drag of 10000 overshoots the list, so the wheel stops on the last item, 保密 at position
        // 2; finish reports it and closes the dialog.
        Fixture.drag(dialog.findViewById(R.id.loop_data), 10000);
        dialog.findViewById(R.id.tx_finish).performClick();
        assertEquals("保密", picked[0]);
        assertEquals("2", picked[1]);
        assertFalse(dialog.isShowing());
    }
}
