/*
 * Boots the container activity under Robolectric and advances the main looper's clock by hand, so
 * tests choose how much virtual time passes. Launching installs the media stub first. settle mixes
 * virtual time with real sleeps for work on other threads, and startScreen retries launches until
 * the start screen shows.
 */
package com.quavetix.abc.learning;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import com.quavetix.abc.learning.activities.ContainerActivity;
import java.time.Duration;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Starts the app as Android does (the manifest's application first) and drives its main looper. */
public final class AppHarness {
    private AppHarness() {
    }

    /** The host's part of media playback: every data source the app sets is an hour-long clip (a looping one-second clip piles up playback events). */
    public static void registerMedia() {
        // Duration 3 600 000 ms and no preparation delay, whatever the source.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3_600_000, 0));
    }

    public static ActivityController<ContainerActivity> launch() {
        registerMedia();
        return Robolectric.buildActivity(ContainerActivity.class).setup();
    }

    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Waits for background work (IO/Default dispatchers) while the main looper keeps running. */
    public static void settle(long millis) {
        // Wall-clock deadline: each round gives the looper 50 ms of virtual time and other threads
        // 20 ms of real time.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            idle(50);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        // One last step runs the tasks posted by work that finished during the final sleep.
        idle(50);
    }

    public static NavController nav(ContainerActivity activity) {
        return Navigation.findNavController(activity, R.id.nav_host);
    }

    public static int destination(ContainerActivity activity) {
        return nav(activity).getCurrentDestination().getId();
    }

    /** The current destination's resource name, for readable assertions. */
    public static String at(ContainerActivity activity) {
        return activity.getResources().getResourceEntryName(destination(activity));
    }

    /** Launches until the splash leads to the start screen (about one launch in ten shows onboarding). */
    public static ContainerActivity startScreen() {
        for (int i = 0; i < 30; i++) {
            ActivityController<ContainerActivity> controller = launch();
            // 1600 ms of virtual time lets the splash finish before the destination is checked.
            idle(1600);
            if (destination(controller.get()) == R.id.startFragment) {
                return controller.get();
            }
            // Destroys the failed launch before the next try, so it is not left running.
            controller.pause().stop().destroy();
        }
        throw new AssertionError("the splash never led to the start screen");
    }
}
