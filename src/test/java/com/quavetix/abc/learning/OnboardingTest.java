/*
 * Opens the onboarding pager by navigating away from the splash screen directly, then pages
 * through it with its next button. The tests check the page index, the button label and the links
 * box, and the toast when the last page cannot start a purchase. They also cover the privacy
 * link's fallback from browser to clipboard and the subscription page embedded as the last page.
 * onboarding builds and resumes the activity and calls visible only after navigating, which
 * attaches the window that the isShown checks need. next clicks and waits 600 for the page change.
 */
package com.quavetix.abc.learning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.viewpager2.widget.ViewPager2;
import com.quavetix.abc.learning.activities.ContainerActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {
    /** Launches and, while the splash is shown, takes the splash's own onboarding action. */
    static ContainerActivity onboarding() {
        AppHarness.registerMedia();
        ActivityController<ContainerActivity> controller =
                Robolectric.buildActivity(ContainerActivity.class).create().start().resume();
        ContainerActivity activity = controller.get();
        assertEquals("splashFragment", AppHarness.at(activity));
        // Navigation is triggered while the splash is still the current destination, using the
        // splash's own action, rather than waiting for the splash to move on.
        AppHarness.nav(activity).navigate(R.id.action_splashFragment_to_onBoardingContainerFragment);
        controller.visible();
        AppHarness.idle(300);
        assertEquals("onBoardingContainerFragment", AppHarness.at(activity));
        return activity;
    }

    static void next(ContainerActivity activity) {
        activity.findViewById(R.id.btn_onboarding_next).performClick();
        AppHarness.idle(600);
    }

    @Test
    public void pagerWalksThroughThePagesAndTheLastOneStartsThePurchase() {
        ContainerActivity activity = onboarding();
        ViewPager2 pager = activity.findViewById(R.id.vp_onboarding);
        TextView button = activity.findViewById(R.id.btn_onboarding_next);
        View links = activity.findViewById(R.id.ll_unboarding_links_box);
        // Four pages: the loop checks the first three, and the last one is checked after it.
        assertEquals(4, pager.getAdapter().getItemCount());
        for (int page = 0; page < 3; page++) {
            assertEquals(page, pager.getCurrentItem());
            assertEquals("Next", button.getText().toString());
            assertEquals(View.GONE, links.getVisibility());
            next(activity);
        }
        assertEquals(3, pager.getCurrentItem());
        assertEquals("Subscribe", button.getText().toString());
        assertTrue(links.isShown());
        // No toast exists yet, so the toast checked later can only come from the final click.
        assertNull(ShadowToast.getLatestToast());

        next(activity);
        // The pager stays on the last page, and the purchase attempt ends in a toast instead of
        // navigation.
        assertEquals(3, pager.getCurrentItem());
        assertEquals("Subscriptions are not available", ShadowToast.getTextOfLatestToast());
        assertEquals("onBoardingContainerFragment", AppHarness.at(activity));
    }

    @Test
    public void privacyLinkOpensABrowserOrCopiesTheLink() {
        ContainerActivity activity = onboarding();
        View links = activity.findViewById(R.id.ll_unboarding_links_box);
        links.performClick();
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://example.com/privacy", browser.getDataString());
        assertNull(ShadowToast.getLatestToast());

        // No app can open the link: it is copied and a toast says so.
        shadowOf(activity.getApplication()).checkActivities(true);
        // With activity checking on, Robolectric makes startActivity throw
        // ActivityNotFoundException for an unresolved intent; this click then records no intent
        // and copies the link instead.
        links.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("Link copied to clipboard", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://example.com/privacy", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void subscriptionPageInsideOnboardingHidesGoldAndLinksAndContinuesToTheStartScreen() {
        ContainerActivity activity = onboarding();
        // Three clicks reach the last page, which hosts the subscription page.
        for (int page = 0; page < 3; page++) {
            next(activity);
        }
        TextView price = activity.findViewById(R.id.sub_month_cost);
        assertTrue(price.isShown());
        assertEquals("Then $6.49 per month, renews automatically", price.getText().toString());
        // Inside onboarding, the gold button and the links are GONE, unlike on the page opened
        // from the game menu.
        assertEquals(View.GONE, activity.findViewById(R.id.btn_sub_gold).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_unboarding_links).getVisibility());

        // Continue on the embedded page leads to the start screen.
        activity.findViewById(R.id.btn_continue).performClick();
        AppHarness.idle(300);
        assertEquals("startFragment", AppHarness.at(activity));
        assertTrue(activity.findViewById(R.id.btn_alphabet).isShown());
    }
}
