/*
 * Plays the memorize card game through its real views. openMemorize goes from the game menu
 * through the difficulty dialog and completes the speech engine's initialisation by hand. cards
 * collects the card views by their Character tag, and turn taps one face-down card and lets the
 * flip run. The tests check that a mismatch turns back, that matched pairs are spoken and hidden,
 * that the last pair leads to the win screen, that field size and rows follow the difficulty, and
 * that a rebuilt screen shuts its earlier speech engine down. CatchGameTest and AppHarness supply
 * the menu start, clock advancing and current-destination lookup.
 */
package com.quavetix.abc.learning;

import static com.quavetix.abc.learning.AppHarness.at;
import static com.quavetix.abc.learning.CatchGameTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import app.lesson.SecurePrefs;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.helper.widget.Flow;
import com.quavetix.abc.learning.activities.ContainerActivity;
import com.quavetix.abc.learning.fragments.games.galrovo.GalroVoFragment;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MemorizeGameTest {
    @After
    public void resumeFrames() {
        // Reuses CatchGameTest's teardown so that whatever it restores after a test is restored
        // here too.
        new CatchGameTest().resumeFrames();
    }

    /** Game menu -> memorize -> difficulty item -> OK; the host initialises the speech engine. */
    static GalroVoFragment openMemorize(ContainerActivity a, int difficulty) {
        assertTrue(a.findViewById(R.id.btn_memorize).performClick());
        idle(100);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = dialog.getListView();
        // Clicking the adapter's view for the row selects that difficulty; the index serves as
        // position and id alike.
        list.performItemClick(list.getAdapter().getView(difficulty, null, list), difficulty, difficulty);
        assertTrue(dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick());
        idle(100);
        assertEquals("galroVoFragment", at(a));
        GalroVoFragment game = (GalroVoFragment) CatchGameTest.current(a);
        // The shadowed engine's init listener is invoked by hand with SUCCESS; settle(800) then
        // lets the field lay out before cards are read.
        shadowOf(game.getViewModel().textToSpeech).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        AppHarness.settle(800);
        return game;
    }

    static List<ImageView> cards(ContainerActivity a) {
        // The cards are the Flow helper's siblings that carry a Character tag; other children of
        // the same parent are skipped.
        ViewGroup root = (ViewGroup) a.findViewById(R.id.equals_game_flow).getParent();
        List<ImageView> cards = new ArrayList<>();
        for (int i = 0; i < root.getChildCount(); i++) {
            if (root.getChildAt(i).getTag() instanceof Character) {
                cards.add((ImageView) root.getChildAt(i));
            }
        }
        return cards;
    }

    static void turn(ImageView card) {
        // isSelected marks a face-up card, so tapping a selected, disabled or unclickable card
        // fails this precondition.
        assertTrue("a face-down card takes taps", card.isClickable() && card.isEnabled() && !card.isSelected());
        card.performClick();
        idle(1000);
    }

    static int rows(List<ImageView> cards) {
        // Rows are counted as distinct top positions: for example, 12 cards three per row have 4
        // different tops.
        Set<Integer> tops = new HashSet<>();
        for (View card : cards) {
            tops.add(card.getTop());
        }
        return tops.size();
    }

    @Test
    public void memorizeGameRemovesEqualPairsTurnsBackOthersAndEndsOnTheWinScreen() {
        ContainerActivity a = CatchGameTest.menu();
        GalroVoFragment game = openMemorize(a, 1);
        List<ImageView> cards = cards(a);
        assertEquals(16, cards.size());
        assertEquals(16, ((Flow) a.findViewById(R.id.equals_game_flow)).getReferencedIds().length);
        Map<Character, List<ImageView>> pairs = new LinkedHashMap<>();
        for (ImageView card : cards) {
            assertFalse(card.isSelected());
            // LinkedHashMap keeps first-seen order, so list.get(0) and list.get(1) below are
            // groups of two different letters.
            pairs.computeIfAbsent((Character) card.getTag(), k -> new ArrayList<>()).add(card);
        }
        assertEquals(8, pairs.size());
        List<List<ImageView>> list = new ArrayList<>(pairs.values());

        // Two cards with different letters make a mismatch.
        ImageView one = list.get(0).get(0);
        ImageView other = list.get(1).get(0);
        turn(one);
        assertTrue("the first card shows its letter", one.isSelected());
        turn(other);
        // The extra wait lets both cards turn back; currentIndex stays 0 because nothing matched.
        idle(2000);
        assertFalse(one.isSelected());
        assertFalse(other.isSelected());
        assertEquals(0, (int) game.getViewModel().currentIndex.getValue());

        // score follows currentIndex, which grows by 2 per matched pair; the eighth pair brings it
        // to 16 and ends the game, so the per-pair checks skip that last pair.
        int score = 0;
        for (List<ImageView> pair : list) {
            assertEquals(2, pair.size());
            turn(pair.get(0));
            turn(pair.get(1));
            idle(500);
            score += 2;
            if (score < 16) {
                assertEquals(score, (int) game.getViewModel().currentIndex.getValue());
                assertEquals(String.valueOf(pair.get(0).getTag()), shadowOf(game.getViewModel().textToSpeech).getLastSpokenText());
                for (ImageView card : pair) {
                    assertFalse(card.isEnabled());
                    // A matched card ends disabled and scaled to 0 horizontally.
                    assertEquals(0f, card.getScaleX(), 0.001f);
                }
            }
        }
        // More time lets the navigation to the win screen happen.
        idle(600);
        assertEquals("winFragment", at(a));
        assertEquals("FINISH", String.valueOf(AppHarness.nav(a).getCurrentBackStackEntry().getArguments().get("finishType")));
    }

    @Test
    public void aRebuiltScreenShutsItsEarlierSpeechEngineDown() {
        ContainerActivity a = CatchGameTest.menu();
        GalroVoFragment game = openMemorize(a, 0);
        // The first engine is kept so it can be checked after the screen is rebuilt.
        TextToSpeech first = game.getViewModel().textToSpeech;
        // Leaving for the offer screen and coming back rebuilds the game screen; the view model's
        // engine afterwards is a different, live one.
        AppHarness.nav(a).navigate(R.id.action_global_specialOfferFragment);
        idle(400);
        a.onBackPressed();
        idle(400);
        assertEquals("galroVoFragment", at(a));
        assertTrue(shadowOf(first).isShutdown());
        assertFalse(shadowOf(game.getViewModel().textToSpeech).isShutdown());
    }

    @Test
    public void fieldSizeFollowsTheDifficulty() {
        ContainerActivity a = CatchGameTest.menu();
        int[] counts = {12, 16, 20};
        // Stepping by 2 runs only difficulties 0 and 2, with 12 and 20 cards; 16 is covered by the
        // first test.
        for (int difficulty = 0; difficulty < 3; difficulty += 2) {
            GalroVoFragment game = openMemorize(a, difficulty);
            List<ImageView> cards = cards(a);
            assertEquals(counts[difficulty], cards.size());
            assertEquals(counts[difficulty], game.questionCount);
            Set<Object> letters = new HashSet<>();
            for (View card : cards) {
                letters.add(card.getTag());
            }
            // Each letter appears on exactly two cards, so 12 cards carry 6 letters.
            assertEquals(counts[difficulty] / 2, letters.size());
            // Easy lays the cards out three per row; the others keep the layout's four.
            assertEquals(counts[difficulty] / (difficulty == 0 ? 3 : 4), rows(cards));
            // The free game of the day is used up: the second round is played as an activated user.
            SecurePrefs.activated = true;
            // Back returns to the game menu, where the next round's openMemorize begins.
            a.onBackPressed();
            idle(200);
            assertEquals("selectGameFragment", at(a));
        }
    }
}
