/*
 * Checks the exit screen's three ways out: the exit button only finishes it, while its back button
 * and the system back both start the main screen and then finish.
 */
package com.lg.spiderAR.man.wallpaperHD.spideractivities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.lg.spiderAR.man.wallpaperHD.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SpiderExitActivityTest {

    @Test
    public void exitFinishesWhileBackAndItsButtonReturnToTheMainScreen() {
        SpiderExitActivity exit = Robolectric.buildActivity(SpiderExitActivity.class).setup().get();
        exit.findViewById(R.id.btn_exit).performClick();
        assertTrue(exit.isFinishing());
        // No activity is started, so the exit button leaves without returning to the main screen.
        assertNull(shadowOf(exit).getNextStartedActivity());

        // A fresh activity is built on each pass because the previous one is already finishing;
        // pass 0 uses the back button and pass 1 the system back.
        for (int i = 0; i < 2; i++) {
            exit = Robolectric.buildActivity(SpiderExitActivity.class).setup().get();
            if (i == 0) {
                exit.findViewById(R.id.btn_back).performClick();
            } else {
                exit.onBackPressed();
            }
            assertEquals(SpiderMainActivity.class.getName(), shadowOf(exit).getNextStartedActivity().getComponent().getClassName());
            assertTrue(exit.isFinishing());
        }
    }
}
