/*
 * Runs the writing board through the real activity and checks the view model's line reading on
 * hand-placed views. Each drag is three synthetic touch events, and speech is read back from
 * Robolectric's text-to-speech shadow. The line tests use bare tagged views whose position and
 * height alone decide the text.
 */
package com.quavetix.abc.learning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.speech.tts.TextToSpeech;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import app.blackboard.BlackboardViewModel;
import app.lesson.SecurePrefs;
import com.quavetix.abc.learning.helpers.FunnyAbcApplication;
import com.quavetix.abc.learning.activities.ContainerActivity;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BlackboardTest {
    /** The views on the board whose tag is a letter: keyboard keys and copies alike. */
    private static List<View> letters(ViewGroup board) {
        List<View> found = new ArrayList<>();
        for (int i = 0; i < board.getChildCount(); i++) {
            if (board.getChildAt(i).getTag() instanceof Character) {
                found.add(board.getChildAt(i));
            }
        }
        return found;
    }

    private static View key(ViewGroup board, char c) {
        for (View v : letters(board)) {
            // Returns the first match in child order; copies come after the keys, so this reaches
            // the keyboard key.
            if (v.getTag().equals(c)) {
                return v;
            }
        }
        throw new AssertionError("no key " + c);
    }

    /** A finger presses the view, moves so its top-left lands at (x, y) and lifts. */
    private static void drag(View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // Points 5 px inside the top-left corner, first on the view and then at the target; DOWN
        // uses the first pair, MOVE and UP the second.
        float[] at = {view.getX() + 5, view.getY() + 5, x + 5, y + 5};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 3; i++) {
            int p = i == 0 ? 0 : 2;
            MotionEvent e = MotionEvent.obtain(t, t + i * 50, actions[i], at[p], at[p + 1], 0);
            e.setLocation(5, 5);
            view.dispatchTouchEvent(e);
            e.recycle();
        }
        // Gives the board 600 ms of virtual time to react before anything is checked.
        AppHarness.idle(600);
    }

    private static String speak(ViewGroup board) {
        board.findViewById(R.id.btn_play_sound).performClick();
        // Null when no speech engine exists yet, else the last text it was asked to speak.
        return ShadowTextToSpeech.getLastTextToSpeechInstance() == null ? null
                : shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText();
    }

    @Test
    public void writingBoardCopiesLettersSpeaksTheirWordsTrashesAndClears() {
        ContainerActivity activity = AppHarness.startScreen();
        activity.findViewById(R.id.btn_writing).performClick();
        AppHarness.idle(100);
        assertEquals("blackboardFragment", AppHarness.at(activity));
        ViewGroup board = (ViewGroup) activity.findViewById(R.id.english_keyboard_flow).getParent();
        // Keys load off the main thread, so this waits up to 100 rounds of about 200 ms.
        for (int i = 0; i < 100 && letters(board).isEmpty(); i++) {
            AppHarness.settle(200);
        }
        List<View> keys = letters(board);
        assertEquals(26, keys.size());
        assertTrue(((ImageView) keys.get(0)).getDrawable() != null);
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        // Fires the success callback by hand so the board treats speech as ready.
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals("empty field", speak(board));

        // "hi" on the upper line, "ok" below it, written out of order
        drag(key(board, 'i'), 90, 60);
        // Each drag from the keyboard keeps the key and adds a copy: 26 + 4 = 30 below.
        drag(key(board, 'h'), 40, 62);
        drag(key(board, 'k'), 90, 150);
        drag(key(board, 'o'), 40, 150);
        assertEquals(30, letters(board).size());
        // a key lifted less than its height slides back and copies nothing
        View keyZ = key(board, 'z');
        float zY = keyZ.getY();
        drag(keyZ, keyZ.getX(), zY - 20);
        assertEquals(30, letters(board).size());
        assertEquals(zY, keyZ.getY(), 0.5f);
        assertTrue(key(board, 'h').getY() > 200);
        // i and h lie 2 px apart in y and form one line read left to right, and k and o share y
        // 150; every line ends in a space.
        assertEquals("hi ok ", speak(board));

        // a copy dropped off the trash box stays where it is dropped
        drag(letters(board).get(28), 0, 150);
        assertEquals("hi ko ", speak(board));
        View trash = board.findViewById(R.id.trashBox);
        View copyO = letters(board).get(29);
        drag(copyO, trash.getX(), trash.getY());
        assertEquals(29, letters(board).size());
        assertEquals("hi k ", speak(board));

        board.findViewById(R.id.btn_write_clear).performClick();
        // Clearing drops the three remaining copies and keeps all 26 keys.
        assertEquals(26, letters(board).size());
        assertEquals("empty field", speak(board));

        activity.getOnBackPressedDispatcher().onBackPressed();
        AppHarness.idle(100);
        assertEquals("startFragment", AppHarness.at(activity));
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").stream().anyMatch(l -> l.msg.contains("canvas_spend_time")));
    }

    /**
     * With defaults loaded and no activation, the press only shows the need-an-ad toast; setting
     * the static activation flag lets the same press reach the board.
     */
    @Test
    public void writingSkipsTheAdWhenActivatedAndAsksForOneOnceDefaultsAreLoaded() {
        ContainerActivity activity = AppHarness.startScreen();
        ((FunnyAbcApplication) activity.getApplication()).setDefaultsLoaded(true);
        activity.findViewById(R.id.btn_writing).performClick();
        AppHarness.idle(100);
        assertEquals("startFragment", AppHarness.at(activity));
        assertEquals(activity.getString(R.string.toast_message_need_watch_ad), ShadowToast.getTextOfLatestToast());

        SecurePrefs.activated = true;
        activity.findViewById(R.id.btn_writing).performClick();
        AppHarness.idle(100);
        assertEquals("blackboardFragment", AppHarness.at(activity));
    }

    private static View letter(char tag, float x, float y, int height) {
        // Laid out at the origin, so setX and setY place it exactly at x and y.
        View view = new View(RuntimeEnvironment.getApplication());
        view.layout(0, 0, 40, height);
        view.setX(x);
        view.setY(y);
        view.setTag(tag);
        return view;
    }

    private static String read(View... views) {
        BlackboardViewModel model = new BlackboardViewModel(RuntimeEnvironment.getApplication());
        model.appendWordsRecursively(Arrays.asList(views));
        return model.typedText.toString();
    }

    /**
     * h at (40,100) has the smallest x + y, 140, so it anchors the first line, and o is left to
     * stand alone.
     */
    @Test
    public void aLineIsTheLettersWithinHalfTheirOwnHeightOfTheTopLeftLetter() {
        // 29 below joins, 30 (exactly half) starts a new line; a tall letter joins from farther away
        assertEquals("hi o ", read(letter('i', 90, 129, 60), letter('o', 40, 130, 60), letter('h', 40, 100, 60)));
        // b is 40 px below a, under half its own 100 px height, so it joins; c, also 40 px below,
        // would need less than 10.
        assertEquals("ab c ", read(letter('a', 0, 0, 20), letter('b', 50, 40, 100), letter('c', 100, 40, 20)));
        assertEquals("", read());
    }

    /**
     * A height of 20 gives a limit of 10 px: q is exactly 10 px off u, and p is 10 px off q, so no
     * two join.
     */
    @Test
    public void linesStartAtTheSmallestXPlusYAndTiesKeepTheEarlierLetter() {
        // u (10,50) and q (20,40) tie at 60 and beat p (40,30) at 70; each stands on its own line
        assertEquals("u q p ", read(letter('u', 10, 50, 20), letter('q', 20, 40, 20), letter('p', 40, 30, 20)));
        // Listing q first flips the tie, and only the first two letters swap.
        assertEquals("q u p ", read(letter('q', 20, 40, 20), letter('u', 10, 50, 20), letter('p', 40, 30, 20)));
    }
}
