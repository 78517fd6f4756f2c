/*
 * Drives the game menu through the real activity and checks where each button leads, under three
 * conditions: an activated player, nothing played today, and some or all games played today. Menu
 * buttons are clicked, the main looper is run with AppHarness.idle, and the current destination is
 * read by name. Back after each visit returns to the menu, so one activity serves a whole test.
 * Memorize is checked apart from the others, because it first shows a difficulty dialog whose
 * choice reaches the game as the "difficulty" argument. A game played today is dimmed to alpha 0.8
 * and leads to the subscription page.
 */
package com.quavetix.abc.learning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import androidx.appcompat.app.AlertDialog;
import app.lesson.SecurePrefs;
import com.quavetix.abc.learning.activities.ContainerActivity;
import com.quavetix.abc.learning.helpers.Difficulty;
import com.quavetix.abc.learning.helpers.GameType;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class GameMenuTest {
    /**
     * Paired by index with GAMES: BUTTONS[i] should open GAMES[i]. Memorize is left out because it
     * opens a dialog first.
     */
    private static final int[] BUTTONS = {R.id.btn_catch_game, R.id.btn_guess_letter, R.id.btn_make_word, R.id.btn_pictures};
    private static final String[] GAMES = {"chooseFragment", "guessGameFragment", "garraNoFragment", "picturesGameFragment"};

    private static ContainerActivity gameMenu(GameType... playedToday) {
        ContainerActivity activity = AppHarness.startScreen();
        for (GameType game : playedToday) {
            // Games are marked before the menu opens, so the menu is built with these flags
            // already set.
            SecurePrefs.markGamePlayed(game);
        }
        activity.findViewById(R.id.btn_games).performClick();
        AppHarness.idle(100);
        assertEquals("selectGameFragment", AppHarness.at(activity));
        return activity;
    }

    /** Clicks a menu button and tells where the player lands; Back then returns to the menu. */
    private static String open(ContainerActivity activity, int button) {
        activity.findViewById(button).performClick();
        AppHarness.idle(300);
        String reached = AppHarness.at(activity);
        // Going back and checking for the menu lets the callers' loops start each visit from the
        // same screen.
        activity.getOnBackPressedDispatcher().onBackPressed();
        AppHarness.idle(300);
        assertEquals("selectGameFragment", AppHarness.at(activity));
        return reached;
    }

    /** Memorize: picks items in the difficulty dialog, then OK (or Cancel); returns the game's difficulty, or null. */
    private static Object memorize(ContainerActivity activity, boolean ok, int... picks) {
        activity.findViewById(R.id.btn_memorize).performClick();
        AppHarness.idle(100);
        // The click only shows the dialog; navigation waits for the OK button.
        assertEquals("selectGameFragment", AppHarness.at(activity));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ListView list = dialog.getListView();
        for (int pick : picks) {
            // Each pick is an item click at that position; with several picks the last one
            // decides, as the MEDIUM case shows.
            list.performItemClick(list.getChildAt(pick), pick, pick);
        }
        dialog.getButton(ok ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE).performClick();
        AppHarness.idle(300);
        assertFalse(dialog.isShowing());
        if (!ok) {
            assertEquals("selectGameFragment", AppHarness.at(activity));
            return null;
        }
        assertEquals("galroVoFragment", AppHarness.at(activity));
        // Read before Back, because afterwards the current entry is the menu.
        Bundle args = AppHarness.nav(activity).getCurrentBackStackEntry().getArguments();
        activity.getOnBackPressedDispatcher().onBackPressed();
        AppHarness.idle(300);
        return args.getSerializable("difficulty");
    }

    @Test
    public void activatedPlayerOpensEveryGameAndMemorizeAfterTheDifficultyDialog() {
        ContainerActivity activity = AppHarness.startScreen();
        // Set after the start screen but before the menu opens, so the menu is built for an
        // activated player.
        SecurePrefs.activated = true;
        activity.findViewById(R.id.btn_games).performClick();
        AppHarness.idle(100);
        assertEquals(View.GONE, activity.findViewById(R.id.tv_games_info).getVisibility());
        for (int i = 0; i < BUTTONS.length; i++) {
            assertEquals(GAMES[i], open(activity, BUTTONS[i]));
        }
        // With no pick the game gets EASY, and picking item 2 gives HARD; games opened by an
        // activated player stay open to play again.
        assertEquals(Difficulty.EASY, memorize(activity, true));
        assertEquals(Difficulty.HARD, memorize(activity, true, 2));
    }

    @Test
    public void freeGameOpensAfterTheAdStepAndOnePlayedTodayOpensTheSubscriptionPageDimmed() {
        // PICTURES played: the info text shows, free buttons keep alpha 1 and the played one is
        // dimmed to 0.8.
        ContainerActivity activity = gameMenu(GameType.PICTURES);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_games_info).getVisibility());
        assertEquals(1f, activity.findViewById(R.id.btn_make_word).getAlpha(), 0f);
        assertEquals(0.8f, activity.findViewById(R.id.btn_pictures).getAlpha(), 0f);
        assertEquals("garraNoFragment", open(activity, R.id.btn_make_word));

        activity.findViewById(R.id.btn_pictures).performClick();
        AppHarness.idle(300);
        assertEquals("unboardingSubscriptionFragment", AppHarness.at(activity));
        // Reached from a played game, the page opens with tutorialEnabled false.
        assertFalse(AppHarness.nav(activity).getCurrentBackStackEntry().getArguments().getBoolean("tutorialEnabled"));
    }

    @Test
    public void eachFreeGameButtonOpensItsOwnGameAndMemorizeTakesTheDifficultyChosenLastOnce() {
        ContainerActivity activity = gameMenu();
        for (int i = 0; i < BUTTONS.length; i++) {
            assertEquals(GAMES[i], open(activity, BUTTONS[i]));
        }
        // Cancel returns null and stays on the menu, and memorize is not counted as played, since
        // the next OK opens the game.
        assertEquals(null, memorize(activity, false, 2));
        // Picks 2 then 1: item 1 wins, giving MEDIUM.
        assertEquals(Difficulty.MEDIUM, memorize(activity, true, 2, 1));
        // played now: the next tap leads to the subscription page
        assertEquals("unboardingSubscriptionFragment", open(activity, R.id.btn_memorize));
    }

    @Test
    public void everyGamePlayedTodayIsDimmedAndOpensTheSubscriptionPage() {
        // Every game is marked, including memorize, so all five buttons, dialog one included, lead
        // straight to the subscription page.
        ContainerActivity activity = gameMenu(GameType.values());
        int[] all = {R.id.btn_catch_game, R.id.btn_guess_letter, R.id.btn_make_word, R.id.btn_pictures, R.id.btn_memorize};
        for (int button : all) {
            assertEquals(0.8f, activity.findViewById(button).getAlpha(), 0f);
            assertEquals("unboardingSubscriptionFragment", open(activity, button));
        }
    }
}
