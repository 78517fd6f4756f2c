/*
 * Checks purchase handling by calling the app's billing callbacks directly instead of going
 * through a billing connection. PurchasesUpdatedHandler and DispatchListener are built over the
 * application's purchase master and fed hand-made Purchase JSON and response codes. Each test then
 * checks the static SecurePrefs activation flag and its stored copy, the game-played flags, the
 * ready state and the start screen's controls. Because activation is static, process-wide state,
 * an after-test hook puts the flag back.
 */
package com.quavetix.abc.learning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import app.billing.PurchasesUpdatedHandler;
import app.dispatch.DispatchListener;
import app.lesson.SecurePrefs;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.quavetix.abc.learning.activities.ContainerActivity;
import com.quavetix.abc.learning.helpers.FunnyAbcApplication;
import com.quavetix.abc.learning.helpers.GameType;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {
    private final FunnyAbcApplication app = (FunnyAbcApplication) RuntimeEnvironment.getApplication();

    @After
    public void unpaid() {
        // SecurePrefs.activated is static, so without this an activation would carry into later
        // tests in the same process.
        SecurePrefs.activated = false;
    }

    static Purchase purchase(String fields) throws Exception {
        // The fields string is spliced in right after the token, so it must be empty or start with
        // a comma, e.g. ",\"purchaseState\":1".
        return new Purchase("{\"productId\":\"one_month_gold\",\"purchaseToken\":\"token\"" + fields + "}", "sig");
    }

    static BillingResult result(int code) {
        return BillingResult.newBuilder().setResponseCode(code).build();
    }

    /** What billing would report to the client's listener. */
    void feed(int code, Purchase... purchases) {
        // Each call builds a fresh handler and then waits 300 ms so the work the handler posts has
        // run before the asserts.
        new PurchasesUpdatedHandler(app.getPurchaseMaster()).onPurchasesUpdated(result(code), Arrays.asList(purchases));
        AppHarness.settle(300);
    }

    void assertActivated(boolean activated) {
        assertEquals(activated, SecurePrefs.activated);
        // The default is the opposite of the expected value, so a missing "activation" key fails
        // instead of passing by chance.
        assertEquals(activated, SecurePrefs.preferences.getBoolean("activation", !activated));
    }

    @Test
    public void aPurchaseActivatesTheAppFreesTheGamesAndDropsTheOfferAndTheAdStep() throws Exception {
        AppHarness.idle(10); // the offline fetch completes first
        app.setConfigured(true);
        ContainerActivity activity = AppHarness.startScreen();
        SecurePrefs.markGamePlayed(GameType.WORDS);
        // Before paying, the time-left group and the special-offer button are both shown.
        assertTrue(activity.findViewById(R.id.group_time_left).getVisibility() == View.VISIBLE);
        assertTrue(activity.findViewById(R.id.btn_special_offer).isShown());
        // Setting the ready state to false first means the TRUE read later can only come from the
        // purchase.
        app.getReadyState().setValue(false);

        // Response code 0 with a purchased, unacknowledged purchase is the case that activates.
        feed(0, purchase(",\"purchaseState\":1,\"acknowledged\":false"));
        assertActivated(true);
        // Activation keeps the words game marked as played, both in memory and in the stored
        // preference.
        assertTrue(SecurePrefs.gameWordsPlayed);
        assertTrue(SecurePrefs.preferences.getBoolean("game_words_played", false));
        assertEquals(Boolean.TRUE, app.getReadyState().getValue());

        activity = AppHarness.startScreen();
        assertEquals(View.GONE, activity.findViewById(R.id.group_time_left).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.btn_special_offer).getVisibility());
        // Once activated, the make-word button leads straight to garraNoFragment.
        OfferAndSubscriptionTest.click(activity, R.id.btn_games);
        OfferAndSubscriptionTest.click(activity, R.id.btn_make_word);
        assertEquals("garraNoFragment", AppHarness.at(activity));
    }

    @Test
    public void pendingAcknowledgedAndCanceledPurchasesActivateNothing() throws Exception {
        AppHarness.startScreen();
        // With code 0, a pending purchase (state 4), an already acknowledged one and one without
        // an acknowledged field all leave activation off.
        feed(0, purchase(",\"purchaseState\":4,\"acknowledged\":false"),
                purchase(",\"purchaseState\":1,\"acknowledged\":true"),
                purchase(",\"purchaseState\":1"));
        // Codes 1 (user cancelled) and 6 (error) are ignored even for a purchased, unacknowledged
        // purchase.
        feed(1, purchase(",\"purchaseState\":1,\"acknowledged\":false"));
        feed(6, purchase(",\"purchaseState\":1,\"acknowledged\":false"));
        assertFalse(SecurePrefs.activated);
        assertFalse(SecurePrefs.preferences.getBoolean("activation", false));
    }

    @Test
    public void launchPurchaseWithAListButNoMatchingSkuDoesNothing() throws Exception {
        ContainerActivity activity = AppHarness.startScreen();
        // The list is not empty but holds only a different product id, so launching one_month_gold
        // finds no match and must not even show a toast.
        app.getPurchaseMaster().skuDetailsList = Collections.singletonList(
                new SkuDetails("{\"productId\":\"one_year_sub\",\"type\":\"subs\",\"price\":\"$20\"}"));
        app.launchPurchase(activity, "one_month_gold");
        AppHarness.idle(100);
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void restoreActivatesForPurchasesAndClearsActivationForNone() throws Exception {
        AppHarness.startScreen();
        SecurePrefs.markGamePlayed(GameType.GUESS);
        DispatchListener restore = new DispatchListener(app.getPurchaseMaster());
        List<Purchase> none = Collections.emptyList();
        app.getReadyState().setValue(false);

        // A restored purchase with no state fields still activates the app.
        restore.onQueryPurchasesResponse(result(0), Arrays.asList(purchase("")));
        AppHarness.idle(10);
        assertActivated(true);
        assertTrue(SecurePrefs.gameGuessPlayed);
        assertEquals(Boolean.TRUE, app.getReadyState().getValue());

        // The guess game is marked again so the clearing below can be seen.
        SecurePrefs.markGamePlayed(GameType.GUESS);
        // An empty restore result clears activation and the guess-played flag, and sets the ready
        // state to false.
        restore.onQueryPurchasesResponse(result(0), none);
        AppHarness.idle(10);
        assertActivated(false);
        assertFalse(SecurePrefs.gameGuessPlayed);
        assertEquals(Boolean.FALSE, app.getReadyState().getValue());
        // Offerings and purchaser info are logged after each restore (stand-in: none of either).
        long logged = ShadowLog.getLogsForTag("Purchases").stream().filter(l -> l.msg.equals("0")).count();
        assertEquals(4, logged);
    }
}
