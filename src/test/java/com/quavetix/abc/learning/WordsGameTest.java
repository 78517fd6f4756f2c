/*
 * Tests the make-a-word game (GarraNoFragment) under Robolectric. In the first test, each of five
 * rounds must show grey tiles in words_game_field spelling a word from words.txt that differs from
 * the last. Dragging the key with each tile's tag onto it must clear the tile's filter and return
 * the key home; the round's star and spoken word are checked, and the win screen follows. The
 * second test checks that a reused fragment lights its own star after back navigation. The third
 * drives TargetFinder on a hand-built row.
 */
package com.quavetix.abc.learning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import com.quavetix.abc.learning.activities.ContainerActivity;
import com.quavetix.abc.learning.fragments.games.garrano.GarraNoFragment;
import garrano.GarraNoViewModel;
import garrano.TargetFinder;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WordsGameTest {
    @Test
    public void fiveWordsMadeOnTheGreyLettersOpenTheWinScreen() throws IOException {
        ContainerActivity activity = LetterGames.open(R.id.btn_make_word);
        assertEquals("garraNoFragment", AppHarness.at(activity));
        AppHarness.settle(2000);
        GarraNoFragment game = LetterGames.shown(activity);
        ViewGroup field = activity.findViewById(R.id.words_game_field);
        ViewGroup root = game.binding.root;
        List<String> words;
        try (InputStream in = activity.getAssets().open("words.txt")) {
            // A Scanner with the \A delimiter returns the whole asset as one token, and splitting
            // on whitespace gives the word list; an empty words.txt would make next() throw
            // NoSuchElementException.
            words = Arrays.asList(new Scanner(in, "UTF-8").useDelimiter("\\A").next().split("\\s+"));
        }
        View[] stars = LetterGames.stars(activity);
        String previous = "";
        for (int w = 0; w < 5; w++) {
            StringBuilder word = new StringBuilder();
            // The word is the tiles' tags joined in child order, so each tile's tag is its letter.
            for (int i = 0; i < field.getChildCount(); i++) {
                word.append(field.getChildAt(i).getTag());
                assertNotNull(((ImageView) field.getChildAt(i)).getColorFilter()); // grey until filled
            }
            // The same word twice in a row fails even when it is listed, so every round must bring
            // a new word.
            assertTrue(word + " from words.txt", words.contains(word.toString()) && !word.toString().equals(previous));
            previous = word.toString();
            int n = field.getChildCount();
            for (int i = 0; i < n; i++) {
                // Checked before every drag, so the star may light only after the round's last
                // letter lands.
                assertFalse(stars[w].isSelected());
                ImageView tile = (ImageView) field.getChildAt(i);
                // key always returns the first child with that tag, so a repeated letter is
                // dragged by the same key; the home-position asserts show it is back in place
                // before its next use.
                View key = key(root, tile.getTag());
                float homeX = key.getX();
                float homeY = key.getY();
                // The two values are passed to LetterGames.drag as the x and y of the drop point.
                int[] c = LetterGames.screenCentre(tile);
                LetterGames.drag(key, c[0], c[1]);
                // Polls at most 60 times with idle(20) between, 1200 in all, so a slow fill still
                // passes while a tile that never fills fails the assert below.
                for (int t = 0; t < 60 && tile.getColorFilter() != null; t++) {
                    AppHarness.idle(20);
                }
                assertNull(tile.getColorFilter());
                // A 0.5 px tolerance on both axes: the key must be back where it started once its
                // letter is placed.
                assertEquals(homeX, key.getX(), 0.5f);
                assertEquals(homeY, key.getY(), 0.5f);
            }
            assertTrue(stars[w].isSelected());
            // The TTS shadow's last spoken text must be this round's word, which previous now
            // holds.
            assertEquals(previous, shadowOf(game.getViewModel().getTts()).getLastSpokenText());
            AppHarness.idle(600);
        }
        AppHarness.idle(1000);
        assertEquals("winFragment", AppHarness.at(activity));
    }

    @Test
    public void aScreenBuiltAgainOnTheWayBackLightsItsOwnStars() {
        ContainerActivity activity = LetterGames.open(R.id.btn_make_word);
        AppHarness.settle(2000);
        GarraNoFragment game = LetterGames.shown(activity);
        AppHarness.nav(activity).navigate(R.id.action_global_specialOfferFragment);
        AppHarness.idle(400);
        activity.onBackPressed();
        AppHarness.settle(2000);
        assertSame(game, LetterGames.shown(activity));
        // Iterates over a copy, so the loop is unaffected if filling a tile changes getTiles.
        for (View tile : new ArrayList<>(game.getViewModel().getTiles())) {
            int[] c = LetterGames.screenCentre(tile);
            LetterGames.drag(key(game.binding.root, tile.getTag()), c[0], c[1]);
            AppHarness.idle(1000);
        }
        assertTrue(activity.findViewById(R.id.star1).isSelected());
    }

    @Test
    public void aKeyFindsOnlyAGreyLetterWithItsTagUnderItsCentre() {
        Activity screen = Robolectric.setupActivity(Activity.class);
        GarraNoViewModel viewModel = new GarraNoViewModel(screen);
        FrameLayout row = new FrameLayout(screen);
        screen.setContentView(row);
        View p1 = tile(row, 'p', 0);
        View p2 = tile(row, 'p', 40);
        View l = tile(row, 'l', 80);
        // Lets layout run so the tiles have positions before any screen location is read.
        AppHarness.idle(100);
        int[] at = new int[2];
        // Screen position of the row's top-left corner; every probe point below is an offset from
        // it.
        row.getLocationOnScreen(at);
        viewModel.getTiles().addAll(Arrays.asList(p1, p2, l));
        TargetFinder finder = new TargetFinder(viewModel);
        assertSame(p2, finder.invoke(at[0] + 60f, at[1] + 20f, "p"));
        assertSame(p1, finder.invoke(at[0] + 20f, at[1] + 20f, "p"));
        assertNull(finder.invoke(at[0] + 60f, at[1] + 20f, "l"));
        assertNull(finder.invoke(at[0] + 60f, at[1] + 60f, "p"));
        viewModel.getTiles().remove(p2); // a filled letter takes no more keys
        // The point that found p2 before now finds nothing, since only tiles still in getTiles are
        // searched.
        assertNull(finder.invoke(at[0] + 60f, at[1] + 20f, "p"));
        viewModel.setDragOffsetY(at[1] + 30f); // the game layout's top sits 30 px below the row's
        // The asserts show the finder adds the drag offset to y. A y of at[1] + 20 becomes 2·at[1]
        // + 50, at least 50 px into the row and below the 40 px tiles. A y of -10 becomes at[1] +
        // 20, inside l at x offset 100.
        assertNull(finder.invoke(at[0] + 100f, at[1] + 20f, "l"));
        assertSame(l, finder.invoke(at[0] + 100f, -10f, "l"));
    }

    /**
     * The tag is a boxed Character while the finder is queried with a String, yet the asserts
     * expect matches, so the finder does not compare tags with equals alone.
     */
    private static View tile(FrameLayout row, char tag, int left) {
        View v = new View(row.getContext());
        v.setTag(tag);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(40, 40);
        params.leftMargin = left;
        row.addView(v, params);
        return v;
    }

    /**
     * Returns the first direct child of root whose tag equals the given one; a null tag throws
     * NullPointerException, and a missing key fails the test with AssertionError.
     */
    private static View key(ViewGroup root, Object tag) {
        for (int i = 0; i < root.getChildCount(); i++) {
            if (tag.equals(root.getChildAt(i).getTag())) {
                return root.getChildAt(i);
            }
        }
        throw new AssertionError("no key " + tag);
    }
}
