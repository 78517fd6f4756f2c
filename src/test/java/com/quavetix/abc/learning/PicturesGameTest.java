/*
 * Plays one full round of the pictures spelling game under Robolectric: it opens the game, passes
 * the two-step tap-target showcase twice, then for each of five pictures takes the word from the
 * text-to-speech shadow and checks that the tiles hold a scrambled copy of it. It then drags tiles
 * onto the shelf in word order until that picture's star lights. After the fifth star the win
 * screen must be current. The helpers always read the tiles left to right by their centres, so a
 * spelled word reflects where the tiles stand on screen, not their list order.
 */
package com.quavetix.abc.learning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.Drawable;
import android.speech.tts.TextToSpeech;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import com.getkeepsafe.taptargetview.TapTargetView;
import com.quavetix.abc.learning.activities.ContainerActivity;
import com.quavetix.abc.learning.fragments.games.pictures.PicturesGameFragment;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class PicturesGameTest {
    @Test
    public void fivePicturesNamedWithTheirLettersOpenTheWinScreen() {
        ContainerActivity activity = LetterGames.open(R.id.btn_pictures);
        assertEquals("picturesGameFragment", AppHarness.at(activity));
        AppHarness.settle(2500);
        AppHarness.idle(700);
        // The fragment is read only after the waits above, so its view model and tile list exist
        // by now.
        PicturesGameFragment game = LetterGames.shown(activity);
        // The expected word is always taken from what was last spoken, so the test needs no word
        // list of its own.
        TextToSpeech tts = game.getViewModel().textToSpeech;
        ImageView picture = activity.findViewById(R.id.iv_game_picture);
        // The first picture's slide-in starts the two-step showcase once; the hint button starts it again.
        passShowcase(activity);
        activity.findViewById(R.id.btn_showcase).performClick();
        AppHarness.idle(100);
        passShowcase(activity);
        View[] stars = LetterGames.stars(activity);
        Drawable previous = null;
        for (int p = 0; p < 5; p++) {
            String word = shadowOf(tts).getLastSpokenText();
            assertNotNull(picture.getDrawable());
            // Each round must show a different drawable object from the round before, proving the
            // picture changed.
            assertNotSame(previous, picture.getDrawable());
            previous = picture.getDrawable();
            List<ImageView> tiles = new ArrayList<>(game.wordViews);
            String shuffled = spelled(tiles);
            // The letters must match but their order must not, or the first drop could complete
            // the round by chance.
            assertNotEquals(word, shuffled);
            assertEquals(sorted(word), sorted(shuffled));
            // Only the vertical centre is used: every drop lands at mid-height of the screen, with
            // x chosen per tile.
            int[] shelf = LetterGames.screenCentre(activity.findViewById(R.id.decor_view));
            if (p == 0) {
                // The leftmost tile dropped at the left: the tiles line up in order, and the
                // shuffled word does not count.
                LetterGames.drag(byX(tiles).get(0), 1, shelf[1]);
                AppHarness.idle(800);
                List<ImageView> row = byX(tiles);
                // After the drop the row is packed from the left: the first tile starts at
                // game.dimensionScale and each next one starts where the one before ends, within
                // half a pixel; with a scale of 3 and tiles 40 wide, the starts are 3, 43, 83 and
                // so on.
                assertEquals(game.dimensionScale, row.get(0).getX(), 0.5f);
                for (int i = 1; i < row.size(); i++) {
                    assertEquals(row.get(i - 1).getX() + row.get(i - 1).getWidth(), row.get(i).getX(), 0.5f);
                }
                assertEquals(shuffled, spelled(tiles));
                // The star stays off because the row still spells the scrambled order, not the
                // word.
                assertFalse(stars[0].isSelected());
                shadowOf(tts).clearLastSpokenText();
                activity.findViewById(R.id.anchor).performClick(); // tapping the picture speaks the word
                assertEquals(word, shadowOf(tts).getLastSpokenText());
            }
            List<ImageView> left = new ArrayList<>(tiles);
            ImageView placed = null;
            for (char c : word.toCharArray()) {
                // Once the row spells the word the star is already lit, so the remaining letters
                // need no drag.
                if (stars[p].isSelected()) {
                    break; // the rest already stands in order
                }
                // Tags are compared with the char boxed as a Character; removing each match from
                // the remaining list makes a repeated letter pick the next unused tile.
                ImageView tile = left.stream().filter(t -> t.getTag().equals(c)).findFirst().get();
                left.remove(tile);
                // Each letter is dropped just right of the one placed before it, the first at the left end.
                float x = placed == null ? 1 : LetterGames.screenCentre(placed)[0] + placed.getWidth() / 4f;
                LetterGames.drag(tile, x, shelf[1]);
                AppHarness.idle(400);
                placed = tile;
            }
            assertEquals(word, spelled(tiles));
            assertTrue(stars[p].isSelected());
            // Gives the next picture time to arrive before its word is read.
            AppHarness.idle(700);
        }
        AppHarness.idle(1000);
        assertEquals("winFragment", AppHarness.at(activity));
    }

    /** Taps the showcase's first target (the picture), then its second (a letter). */
    private static void passShowcase(ContainerActivity activity) {
        for (int step = 0; step < 2; step++) {
            AppHarness.idle(1000);
            // The hint is looked for from the window's decor view down, so it is found wherever it
            // is attached in the view tree.
            TapTargetView hint = find(activity.getWindow().getDecorView());
            assertNotNull("showcase step " + step, hint);
            // The title is read through reflection from the private field "title" and must match
            // the hint string for that step.
            assertEquals(activity.getString(step == 0 ? R.string.showcase_repeat_hint : R.string.showcase_touch_hint),
                    ReflectionHelpers.getField(hint, "title").toString());
            android.graphics.Rect target = ReflectionHelpers.getField(hint, "targetBounds");
            // A down and an up at the centre of the target's bounds count as a tap on the target.
            LetterGames.touch(hint, 0, MotionEvent.ACTION_DOWN, target.centerX(), target.centerY());
            LetterGames.touch(hint, 0, MotionEvent.ACTION_UP, target.centerX(), target.centerY());
        }
        AppHarness.idle(1000);
        // After both steps no hint view may remain anywhere in the window.
        assertEquals(null, find(activity.getWindow().getDecorView()));
    }

    /**
     * Depth-first search that returns the first match in child order, or null when the tree holds
     * none.
     */
    private static TapTargetView find(View v) {
        if (v instanceof TapTargetView) {
            return (TapTargetView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TapTargetView found = find(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Sorts a copy by each tile's horizontal centre and leaves the given list unchanged.
     */
    private static List<ImageView> byX(List<ImageView> tiles) {
        List<ImageView> row = new ArrayList<>(tiles);
        row.sort(Comparator.comparingDouble(t -> t.getX() + t.getWidth() / 2f));
        return row;
    }

    /**
     * Joins the tiles' tags in left-to-right order, so the result is what the row spells now.
     */
    private static String spelled(List<ImageView> tiles) {
        StringBuilder s = new StringBuilder();
        byX(tiles).forEach(t -> s.append(t.getTag()));
        return s.toString();
    }

    /**
     * Sorting the letters makes anagrams compare equal, e.g. "cat" and "tac" both become "act".
     */
    private static String sorted(String s) {
        char[] c = s.toCharArray();
        Arrays.sort(c);
        return new String(c);
    }
}
