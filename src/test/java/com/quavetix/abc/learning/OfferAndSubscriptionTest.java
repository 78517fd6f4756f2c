/*
 * Walks from the start screen to the subscription page and the special-offer page, clicking views
 * by id and checking the destination reached, the prices shown and the VIEW intents for the store
 * and terms links. view searches only the current destination's own view, not the whole activity.
 * click then advances the clock 400 so navigation settles, and assertOpens takes the next intent
 * the activity started.
 */
package com.quavetix.abc.learning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import app.lesson.SecurePrefs;
import com.quavetix.abc.learning.activities.ContainerActivity;
import com.quavetix.abc.learning.helpers.FunnyAbcApplication;
import com.quavetix.abc.learning.helpers.GameType;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OfferAndSubscriptionTest {
    /** A view of the current destination's own screen. */
    static <T extends View> T view(ContainerActivity activity, int id) {
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host);
        // The primary navigation fragment of the host's child manager is the destination on
        // screen; requireView throws if its view does not exist.
        return host.getChildFragmentManager().getPrimaryNavigationFragment().requireView().findViewById(id);
    }

    static void click(ContainerActivity activity, int id) {
        view(activity, id).performClick();
        AppHarness.idle(400);
    }

    static void assertOpens(ContainerActivity activity, String url) {
        // getNextStartedActivity removes the intent it returns, so successive calls check started
        // activities in order.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(url, intent.getDataString());
    }

    @Test
    public void subscriptionPageFromTheGameMenuGoesBackOpensTheOfferAndTheTerms() {
        ContainerActivity activity = AppHarness.startScreen();
        // Once the words game is marked as played, the make-word button leads to the subscription
        // page rather than the game.
        SecurePrefs.markGamePlayed(GameType.WORDS);
        click(activity, R.id.btn_games);
        assertEquals("selectGameFragment", AppHarness.at(activity));
        click(activity, R.id.btn_make_word);
        assertEquals("unboardingSubscriptionFragment", AppHarness.at(activity));
        assertEquals("Then $6.49 per month, renews automatically",
                ((TextView) view(activity, R.id.sub_month_cost)).getText().toString());
        assertTrue(view(activity, R.id.btn_sub_gold).isShown());
        assertTrue(view(activity, R.id.ll_unboarding_links).isShown());

        click(activity, R.id.ll_unboarding_links);
        assertOpens(activity, "https://example.com/terms");
        // Continue returns to the game menu, from where the page can be opened again.
        click(activity, R.id.btn_continue);
        assertEquals("selectGameFragment", AppHarness.at(activity));

        click(activity, R.id.btn_make_word);
        // On the second visit, the gold button leads on to the special-offer page.
        click(activity, R.id.btn_sub_gold);
        assertEquals("specialFragment", AppHarness.at(activity));
    }

    @Test
    public void specialOfferFromTheStartScreenShowsThePriceAndOpensTheStoreAndTheTerms() {
        FunnyAbcApplication app = (FunnyAbcApplication) RuntimeEnvironment.getApplication();
        AppHarness.idle(10); // the offline fetch completes first
        // Marking the application configured after the fetch makes the start screen show the
        // special-offer button, which is checked next.
        app.setConfigured(true);
        ContainerActivity activity = AppHarness.startScreen();
        assertTrue(view(activity, R.id.btn_special_offer).isShown());
        click(activity, R.id.btn_special_offer);
        assertEquals("specialFragment", AppHarness.at(activity));
        assertEquals("Only $14.50 for three months",
                ((TextView) view(activity, R.id.tv_special_info)).getText().toString());

        // The quarter button opens the store's subscription page as a VIEW intent.
        click(activity, R.id.btn_sub_quarter);
        assertOpens(activity, "https://play.google.com/store/account/subscriptions");
        click(activity, R.id.tv_unboarding_terms_of_use);
        assertOpens(activity, "https://example.com/terms");
    }
}
