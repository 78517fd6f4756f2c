/*
 * Plays five rounds of the guess-the-letter game and checks that five found letters lead to the
 * win screen. A SoundPool shadow numbers each loaded sound and records every play, so the test
 * knows the sound last heard. It finds that sound's letter by its asset offset and each shown
 * option's letter by comparing pixels with the letter images. In round 0 it also checks a wrong
 * tap (vibration, no star), a replay of the same sound, and that a second tap during the options'
 * shrink gives no second answer. LOADED and PLAYED are static, so the test clears them before it
 * starts.
 */
package com.quavetix.abc.learning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.media.SoundPool;
import android.os.Looper;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import app.lesson.SecurePrefs;
import com.quavetix.abc.learning.activities.ContainerActivity;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSoundPool;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = GuessGameTest.CountingSoundPool.class)
public class GuessGameTest {
    /**
     * The six option images; each round is expected to show six different letters.
     */
    private static final int[] OPTIONS = {R.id.iv_letter_one, R.id.iv_letter_two, R.id.iv_letter_three,
        R.id.iv_letter_four, R.id.iv_letter_five, R.id.iv_letter_six};

    /** Host's part: a sound loaded from an asset gets the next id (Robolectric gives 0); plays are recorded. */
    @Implements(SoundPool.class)
    public static class CountingSoundPool extends ShadowSoundPool {
        /**
         * Static, so it is shared by every pool and outlives a test; the test clears it first.
         */
        static final Map<Integer, Long> LOADED = new HashMap<>(); // id -> asset offset
        static final List<float[]> PLAYED = new ArrayList<>(); // {id, left volume}
        /**
         * Per pool instance, starting at 0.
         */
        private int next;

        @Implementation
        protected int load(AssetFileDescriptor afd, int priority) {
            // Pre-increment makes the first id 1, so no loaded sound gets id 0.
            LOADED.put(++next, afd.getStartOffset());
            return next;
        }

        @Override
        @Implementation
        protected int _play(int id, float left, float right, int priority, int loop, float rate, int playerIId) {
            // Recorded before calling the shadow's own _play, whose result is then returned.
            PLAYED.add(new float[] {id, left});
            return super._play(id, left, right, priority, loop, rate, playerIId);
        }
    }

    @Test
    public void fiveLettersFoundBySoundOpenTheWinScreen() throws IOException {
        CountingSoundPool.LOADED.clear();
        CountingSoundPool.PLAYED.clear();
        ContainerActivity activity = LetterGames.open(R.id.btn_guess_letter);
        // Set once the game is open, before the settle below plays the first sound.
        SecurePrefs.speedFactor = 0.4f; // the volume stored by the start screen's slider
        assertEquals("guessGameFragment", AppHarness.at(activity));
        // Waits for the game to start and play its first letter sound.
        AppHarness.settle(2500);
        AppHarness.idle(1500);
        View[] stars = LetterGames.stars(activity);
        Set<Character> heard = new HashSet<>();
        for (int round = 0; round < 5; round++) {
            // The last recorded play is the sound of the letter to find in this round.
            float[] played = CountingSoundPool.PLAYED.get(CountingSoundPool.PLAYED.size() - 1);
            char letter = soundLetter(activity, (int) played[0]);
            // The left volume equals the 0.4 stored above.
            assertEquals(0.4f, played[1], 0.001f);
            assertTrue(heard.add(letter)); // a found letter does not come back
            View right = null;
            Set<Character> shown = new HashSet<>();
            for (int id : OPTIONS) {
                View option = activity.findViewById(id);
                char c = imageLetter(activity, option);
                shown.add(c);
                if (c == letter) {
                    right = option;
                }
            }
            // Six distinct letters shown; right is the option whose letter matches the sound, and
            // the clicks below need it to be found.
            assertEquals(6, shown.size());
            if (round == 0) {
                // Picks a wrong option: the first one, unless it is the right one, then the
                // second.
                View wrong = activity.findViewById(OPTIONS[0]) == right ? activity.findViewById(OPTIONS[1]) : activity.findViewById(OPTIONS[0]);
                wrong.performClick();
                Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
                assertTrue(shadowOf(vibrator).isVibrating());
                AppHarness.idle(400);
                // A wrong answer lights no star.
                assertFalse(stars[0].isSelected());
                View replay = activity.findViewById(R.id.ib_play_sound);
                int plays = CountingSoundPool.PLAYED.size();
                // The replay button is pressed with raw touch events; exactly one more play is
                // expected, with the same sound id and volume.
                LetterGames.touch(replay, 0, MotionEvent.ACTION_DOWN, 5, 5);
                LetterGames.touch(replay, 0, MotionEvent.ACTION_UP, 5, 5);
                assertEquals(plays + 1, CountingSoundPool.PLAYED.size());
                float[] again = CountingSoundPool.PLAYED.get(plays);
                assertEquals(played[0], again[0], 0f);
                assertEquals(0.4f, again[1], 0.001f);
            }
            if (round == 0) { // a second tap while the options shrink counts no second answer
                View replay = activity.findViewById(R.id.ib_play_sound);
                for (int tap = 0; tap < 2; tap++) {
                    LetterGames.touch(right, 0, MotionEvent.ACTION_DOWN, 5, 5);
                    LetterGames.touch(right, 0, MotionEvent.ACTION_UP, 5, 5);
                    // Runs main-looper tasks one at a time until the replay button stops being
                    // clickable, at most 10, so the second tap lands while the options shrink.
                    for (int task = 0; task < 10 && replay.isClickable(); task++) {
                        shadowOf(Looper.getMainLooper()).runOneTask();
                    }
                }
            } else {
                // Rounds 1 to 4 answer with a single click.
                right.performClick();
            }
            AppHarness.idle(300);
            assertTrue(stars[round].isSelected());
            // Only this round's star is lit; round 4 has no next star, and the && skips the
            // lookup.
            assertFalse(round < 4 && stars[round + 1].isSelected());
            AppHarness.idle(400);
        }
        // After the fifth star, time passes and the win screen opens.
        AppHarness.idle(1000);
        assertEquals("winFragment", AppHarness.at(activity));
    }

    /**
     * Opens a–z under sounds/letters/eng/ and returns the letter whose start offset the shadow
     * recorded for this sound id; no match fails the test.
     */
    private static char soundLetter(ContainerActivity activity, int id) throws IOException {
        long offset = CountingSoundPool.LOADED.get(id);
        for (char c = 'a'; c <= 'z'; c++) {
            try (AssetFileDescriptor fd = activity.getAssets().openFd("sounds/letters/eng/" + c + ".mp3")) {
                if (fd.getStartOffset() == offset) {
                    return c;
                }
            }
        }
        throw new AssertionError("sound " + id + " is no letter's");
    }

    /**
     * Decodes each a–z image under images/eng/ and returns the first that matches the shown bitmap
     * pixel for pixel; no match fails the test.
     */
    private static char imageLetter(ContainerActivity activity, View option) throws IOException {
        Bitmap shown = ((BitmapDrawable) ((android.widget.ImageView) option).getDrawable()).getBitmap();
        for (char c = 'a'; c <= 'z'; c++) {
            try (InputStream in = activity.getAssets().open("images/eng/" + c + ".png")) {
                if (BitmapFactory.decodeStream(in).sameAs(shown)) {
                    return c;
                }
            }
        }
        throw new AssertionError("image is no letter's");
    }
}
