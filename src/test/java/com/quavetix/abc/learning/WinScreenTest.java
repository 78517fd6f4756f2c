/*
 * Checks the win screen that a numbers lesson ends on. The celebration animation must load and
 * advance. The ad slot must show NativeAdLoader's placeholder texts with only the headline, body
 * and call to action visible. The close button must lead to the start screen with no
 * alphabetFragment entry left on the back stack. A second test sets SecurePrefs.activated and
 * expects the ad slot to be GONE. LessonTest's sound pool shadow applies to every test in the
 * class.
 */
package com.quavetix.abc.learning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertThrows;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;
import androidx.navigation.fragment.NavHostFragment;
import app.lesson.SecurePrefs;
import com.quavetix.abc.learning.activities.ContainerActivity;
import com.quavetix.abc.learning.fragments.win.WinFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A13: the win screen after a numbers lesson. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = LessonTest.AssetSoundPool.class)
public class WinScreenTest {

    /**
     * Opens the numbers lesson through LessonTest and makes ten drops; the win destination is
     * asserted right after, so the lesson must be finished by the tenth drop.
     */
    private static WinFragment winAfterALesson() {
        ContainerActivity activity = LessonTest.openLesson(R.id.btn_numbers, 0, DialogInterface.BUTTON_POSITIVE);
        for (int i = 0; i < 10; i++) {
            LessonTest.drop(activity);
        }
        assertEquals("winFragment", AppHarness.at(activity));
        // The win fragment sits in the nav host's child fragment manager as its primary navigation
        // fragment; the cast below throws ClassCastException if another fragment is shown there.
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host);
        return (WinFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /**
     * Reads the text of one ad asset view; an id that is not a TextView fails with
     * ClassCastException.
     */
    private static String text(View ad, int id) {
        return ((TextView) ad.findViewById(id)).getText().toString();
    }

    @Test
    public void winScreenCelebratesShowsTheAdAndClosesBackToTheStartScreen() {
        WinFragment win = winAfterALesson();
        ContainerActivity activity = (ContainerActivity) win.requireActivity();
        // The celebration loads and plays (Robolectric caps its endless repeat, so it is seen to have moved on).
        LessonTest.until(() -> win.binding.animationView.getComposition() != null);
        AppHarness.idle(100);
        assertTrue(win.binding.animationView.getFrame() > 0);

        View ad = win.binding.ad;
        assertEquals(View.VISIBLE, ad.getVisibility());
        // These are the headline, body and call to action that NativeAdLoader's PlaceholderSource
        // returns.
        assertEquals("Advertisement", text(ad, R.id.ad_headline));
        assertEquals("Ads are not connected in this build.", text(ad, R.id.ad_body));
        assertEquals("OK", text(ad, R.id.ad_call_to_action));
        for (int id : new int[] {R.id.ad_body, R.id.ad_call_to_action}) {
            assertEquals(View.VISIBLE, ad.findViewById(id).getVisibility());
        }
        // Price, store, advertiser and stars are INVISIBLE, so they keep their layout space, while
        // the icon alone is GONE and takes none.
        for (int id : new int[] {R.id.ad_price, R.id.ad_store, R.id.ad_advertiser, R.id.ad_stars}) {
            assertEquals(View.INVISIBLE, ad.findViewById(id).getVisibility());
        }
        assertEquals(View.GONE, ad.findViewById(R.id.ad_app_icon).getVisibility());

        win.binding.btnWinClose.performClick();
        AppHarness.idle(500);
        assertEquals("startFragment", AppHarness.at(activity));
        // NavController.getBackStackEntry throws IllegalArgumentException when no entry with that
        // id is on the back stack, so this proves alphabetFragment was popped rather than left
        // under the start screen.
        assertThrows(IllegalArgumentException.class, () -> AppHarness.nav(activity).getBackStackEntry(R.id.alphabetFragment));
    }

    @Test
    public void activatedWinScreenHasNoAd() {
        // The static flag is set before winAfterALesson runs, so it is already true when the win
        // screen appears.
        SecurePrefs.activated = true;
        assertEquals(View.GONE, winAfterALesson().binding.ad.getVisibility());
    }
}
