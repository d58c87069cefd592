/*
 * Opens FetchADActivity with no ad to show and expects it to finish by itself shortly after setup.
 */
package com.dorvalia.countdownlife.view.activity;

import static org.junit.Assert.assertTrue;

import com.dorvalia.countdownlife.Fixture;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * FetchADActivity finishes when the ad reports none.
 */
@RunWith(RobolectricTestRunner.class)
public class FetchADActivityTest {

    @Test
    public void finishesWithoutAd() {
        FetchADActivity activity = Robolectric.buildActivity(FetchADActivity.class).setup().get();
        // The finish comes after setup, so the check waits on a short idle first.
        Fixture.idle(100);
        assertTrue(activity.isFinishing());
    }
}
