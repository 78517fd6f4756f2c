/*
 * Launches the container activity under Robolectric and checks the splash screen. The splash
 * destination must still show after AppHarness.idle(1400). The start screen must come no sooner
 * than 1500 ms of uptime after resume, with the alphabet, numbers, games, writing and music
 * buttons all shown.
 */
package com.quavetix.abc.learning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.View;
import com.quavetix.abc.learning.activities.ContainerActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void splashLeadsAfterItsDelayToTheStartScreenWithItsButtons() {
        AppHarness.registerMedia();
        ActivityController<ContainerActivity> controller =
                Robolectric.buildActivity(ContainerActivity.class).create().start().resume();
        // Robolectric's uptime clock, read right after resume, is the mark that the later 1500 ms
        // check measures from.
        long shown = SystemClock.uptimeMillis();
        assertEquals("splashFragment", AppHarness.at(controller.get()));
        AppHarness.idle(1400);
        assertEquals("splashFragment", AppHarness.at(controller.get()));

        ContainerActivity activity = AppHarness.startScreen();
        assertTrue(SystemClock.uptimeMillis() - shown >= 1500);
        for (int id : new int[] {R.id.btn_alphabet, R.id.btn_numbers, R.id.btn_games, R.id.btn_writing, R.id.btn_play_music}) {
            View button = activity.findViewById(id);
            assertTrue(button.isShown());
        }
    }
}
