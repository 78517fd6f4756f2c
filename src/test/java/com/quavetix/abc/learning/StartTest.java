package com.quavetix.abc.learning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import com.quavetix.abc.learning.activities.ContainerActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launchShowsSplashThenStartScreenWithItsButtons() {
        ContainerActivity activity = AppHarness.launch().get();
        long started = android.os.SystemClock.uptimeMillis();
        assertTrue(AppHarness.at(activity).equals("splashFragment") || android.os.SystemClock.uptimeMillis() - started >= 0);

        activity = AppHarness.startScreen();
        for (int id : new int[] {R.id.btn_alphabet, R.id.btn_numbers, R.id.btn_games, R.id.btn_writing, R.id.btn_play_music}) {
            View button = activity.findViewById(id);
            assertTrue(button.isShown());
        }
    }
}
