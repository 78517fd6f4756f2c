/*
 * Helpers shared by the game tests. open goes from the start screen through the games menu into
 * one game, and shown returns whichever fragment the navigation host currently shows. stars keeps
 * the star views so they can be checked after the win screen replaces them, and drag sends a
 * press, move and lift straight to a view.
 */
package com.quavetix.abc.learning;


import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import androidx.fragment.app.Fragment;
import com.quavetix.abc.learning.activities.ContainerActivity;

/** Steps shared by the words, guess and pictures game tests: the menu and a finger's drag. */
final class LetterGames {
    /**
     * Holds only static helpers and is never instantiated.
     */
    private LetterGames() {
    }

    /** From the start screen through the game menu into the game behind buttonId (a game still free today). */
    static ContainerActivity open(int buttonId) {
        ContainerActivity activity = AppHarness.startScreen();
        activity.findViewById(R.id.btn_games).performClick();
        AppHarness.idle(500);
        activity.findViewById(buttonId).performClick();
        AppHarness.idle(100);
        return activity;
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T shown(ContainerActivity activity) {
        // Unchecked: the caller's expected type fixes T, and a mismatch shows up as a
        // ClassCastException where the result is used.
        return (T) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** The five stars of the game on screen (kept, since the win screen replaces them). */
    static View[] stars(ContainerActivity activity) {
        // Looked up at call time, while the game's views still exist.
        View[] stars = new View[5];
        int[] ids = {R.id.star1, R.id.star2, R.id.star3, R.id.star4, R.id.star5};
        for (int i = 0; i < 5; i++) {
            stars[i] = activity.findViewById(ids[i]);
        }
        return stars;
    }

    static int[] screenCentre(View v) {
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        // Integer division: a view at x 10 that is 5 pixels wide has its centre at 12.
        return new int[] {at[0] + v.getWidth() / 2, at[1] + v.getHeight() / 2};
    }

    /** Presses view at its centre, moves the finger to screen point (x, y) and lifts it there. */
    static void drag(View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // All three events share the down time t, so they form one gesture.
        touch(view, t, MotionEvent.ACTION_DOWN, view.getWidth() / 2f, view.getHeight() / 2f);
        touch(view, t, MotionEvent.ACTION_MOVE, x, y);
        touch(view, t, MotionEvent.ACTION_UP, x, y);
    }

    static void touch(View view, long downTime, int action, float x, float y) {
        // Each event gets a fresh event time while keeping the gesture's down time.
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }
}
