/*
 * Drives the lesson screens end to end under Robolectric: openLesson walks from the start screen
 * through the language dialog into a lesson and waits for its places, drop drags the movable image
 * onto the current place through its touch listener, and playToWin repeats drops until the win
 * screen. After each drop, the sound recorded by the pool is checked against the place's own
 * sound. The AssetSoundPool shadow makes descriptor-based SoundPool loads traceable to asset
 * paths, so the path soundOf derives can be looked up among recorded playbacks. Between steps the
 * tests call AppHarness.idle or settle with a duration, and until polls for conditions that depend
 * on background work.
 */
package com.quavetix.abc.learning;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.SoundPool;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import androidx.appcompat.app.AlertDialog;
import androidx.navigation.fragment.NavHostFragment;
import app.lesson.SwipeTouchListener;
import app.symbols.SymbolInfo;
import com.getkeepsafe.taptargetview.TapTargetView;
import com.quavetix.abc.learning.activities.ContainerActivity;
import com.quavetix.abc.learning.fragments.alphabet.AlphabetFragment;
import com.quavetix.abc.learning.helpers.Language;
import com.quavetix.abc.learning.helpers.LearningSymbols;
import com.quavetix.abc.learning.helpers.SymbolsOrder;
import com.quavetix.abc.learning.model.LearningMode;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSoundPool;

/** A4 and A5: a lesson chosen in the dialog, played by dragging each symbol onto its place, up to the win screen. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = LessonTest.AssetSoundPool.class)
public class LessonTest {

    /** The host's part: SoundPool.load(AssetFileDescriptor) gets a distinct id per asset, remembered by path. */
    @Implements(SoundPool.class)
    public static class AssetSoundPool extends ShadowSoundPool {
        /**
         * Maps an asset's start offset to its path; two descriptors opened for the same asset
         * share an offset while different assets do not. Filled once, on the first load, and
         * static, so every pool instance in the JVM shares it.
         */
        private static final Map<Long, String> PATHS = new HashMap<>();

        /**
         * Turns a descriptor load into a path load by looking up the descriptor's offset in PATHS,
         * so ShadowSoundPool records playbacks under the asset path; an offset not in the map
         * passes a null path on.
         */
        @Implementation
        protected int load(AssetFileDescriptor afd, int priority) throws IOException {
            // Indexing is lazy: the first descriptor load walks the whole sounds tree, and later
            // loads only read the map.
            if (PATHS.isEmpty()) {
                index(RuntimeEnvironment.getApplication(), "sounds");
            }
            return load(PATHS.get(afd.getStartOffset()), priority);
        }

        /**
         * Walks an asset directory recursively: names ending in .mp3 are opened to record their
         * offset, and every other name is treated as a folder and descended into, so
         * sounds/letters/eng/a.mp3 is reached through sounds, sounds/letters and
         * sounds/letters/eng.
         */
        private static void index(Context context, String dir) throws IOException {
            for (String name : context.getAssets().list(dir)) {
                String path = dir + "/" + name;
                if (name.endsWith(".mp3")) {
                    // try-with-resources closes each descriptor; only its offset is kept.
                    try (AssetFileDescriptor fd = context.getAssets().openFd(path)) {
                        PATHS.put(fd.getStartOffset(), path);
                    }
                } else {
                    index(context, path);
                }
            }
        }
    }

    /** Start screen, then a lesson button, a language in the dialog and Order or Random. */
    static ContainerActivity openLesson(int button, int language, int which) {
        ContainerActivity activity = AppHarness.startScreen();
        activity.findViewById(button).performClick();
        AppHarness.idle(100);
        // The lesson button opens the language dialog, which is picked up here as the most
        // recently shown dialog.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = dialog.getListView();
        // The alphabet dialog offers 3 languages and the numbers dialog 9;
        // numbersInTheLastLanguage selects index 8, the last.
        assertEquals(button == R.id.btn_alphabet ? 3 : 9, list.getAdapter().getCount());
        // The item index is passed as both position and id.
        list.performItemClick(null, language, language);
        // which is BUTTON_POSITIVE or BUTTON_NEGATIVE; the tests' asserts pair positive with ORDER
        // and negative with RANDOM.
        dialog.getButton(which).performClick();
        AppHarness.idle(100);
        // The places are filled in later, so this waits until at least one exists; a further idle
        // follows before the activity is returned.
        until(() -> !lesson(activity).getViewModel().getSymbolViews().isEmpty());
        AppHarness.idle(100);
        return activity;
    }

    /** Runs the main looper until background work has made the condition true (at most 30 s). */
    static void until(java.util.function.BooleanSupplier condition) {
        // Polls up to 600 times with a 50 ms settle between checks; 600 × 50 ms gives the 30 s
        // bound.
        for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
            AppHarness.settle(50);
        }
        // Re-checking after the loop makes a condition that is still false fail the test instead
        // of returning silently.
        assertTrue(condition.getAsBoolean());
    }

    /**
     * The lesson is the primary navigation fragment of the NavHostFragment in nav_host; the cast
     * fails if another destination is shown.
     */
    static AlphabetFragment lesson(ContainerActivity activity) {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host);
        return (AlphabetFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Drags the moving symbol onto its place and lets it land; returns the place it was dropped on. */
    static ImageView drop(ContainerActivity activity) {
        // The target is read before the drag, because a drop can move the live data on to the next
        // place.
        ImageView place = lesson(activity).getViewModel().getSymbolLiveData().getValue();
        ImageView movable = activity.findViewById(R.id.image_movable);
        // The listener is fetched only to read its offsetY, which is added to the target's Y.
        SwipeTouchListener listener = (SwipeTouchListener) shadowOf(movable).getOnTouchListener();
        // The finger goes down at the movable image's centre, in its own coordinates.
        float downX = movable.getWidth() / 2f;
        float downY = movable.getHeight() / 2f;
        // Place centre minus half the movable's size gives where the movable's left edge must sit,
        // and adding downX returns to the finger's point; a place at x 100, width 60, with a
        // movable of width 40 gives 100 + 30 - 20 + 20 = 130.
        float toX = place.getX() + place.getWidth() / 2f - movable.getWidth() / 2f + downX;
        // Same arithmetic as X, plus listener.offsetY.
        float toY = place.getY() + place.getHeight() / 2f - movable.getHeight() / 2f + downY + listener.offsetY;
        touch(movable, MotionEvent.ACTION_DOWN, downX, downY);
        touch(movable, MotionEvent.ACTION_MOVE, toX, toY);
        touch(movable, MotionEvent.ACTION_MOVE, toX, toY);
        touch(movable, MotionEvent.ACTION_UP, toX, toY);
        // 1200 ms of idling lets the landing and whatever follows it run before the caller goes
        // on.
        AppHarness.idle(1200);
        return place;
    }

    /**
     * Down time and event time are both now; the event is recycled after dispatch and must not be
     * touched afterwards.
     */
    static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** The asset path of the sound that belongs to a place, found by the place's position in the set. */
    private static String soundOf(AlphabetFragment fragment, View place) {
        // The container holds other children before the places, so the places are taken to be its
        // last symbols.size() children.
        ViewGroup container = fragment.getBindingAlphabet().container;
        List<SymbolInfo> symbols = fragment.getViewModel().getSetOfSymbols().getSymbols();
        // first is the index of the first place: 28 children and 26 symbols give 2, so child 2
        // maps to symbols[0].
        int first = container.getChildCount() - symbols.size();
        // The sound folder ends with a slash, as in sounds/numbers/ita/, so joining it to
        // soundName yields the asset path.
        return fragment.getViewModel().getSetOfSymbols().getSoundFolder()
                + symbols.get(container.indexOfChild(place) - first).soundName;
    }

    /** Plays the whole lesson; every drop must sound the dropped place's own sound. */
    private static void playToWin(ContainerActivity activity, int count) {
        AlphabetFragment fragment = lesson(activity);
        // The pool is shadowed by AssetSoundPool through @Config, so the extracted shadow holds
        // playbacks keyed by asset path.
        ShadowSoundPool sounds = Shadow.extract(fragment.getViewModel().soundPool);
        for (int i = 0; i < count; i++) {
            // Checked before every drop, so a win screen reached too early fails on the next turn.
            assertEquals("alphabetFragment", AppHarness.at(activity));
            ImageView place = drop(activity);
            // Exactly one playback per place's path: a place that sounds another's sound, or is
            // dropped twice, gives 0 or 2.
            assertEquals(1, sounds.getPathPlaybacks(soundOf(fragment, place)).size());
        }
        assertEquals("winFragment", AppHarness.at(activity));
    }

    /** Taps the showcase's current target, as a finger on the circle around it would. */
    private static void tapTarget(ContainerActivity activity, View target) {
        // The showcase is taken to be the decor view's last child, the most recently added
        // overlay; the instanceof check fails the test otherwise.
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View showcase = decor.getChildAt(decor.getChildCount() - 1);
        assertTrue(showcase instanceof TapTargetView);
        int[] at = new int[2];
        int[] origin = new int[2];
        // Subtracting the two screen positions puts the touch at the target's centre in the
        // showcase's own coordinates.
        target.getLocationOnScreen(at);
        showcase.getLocationOnScreen(origin);
        touch(showcase, MotionEvent.ACTION_DOWN,
                at[0] - origin[0] + target.getWidth() / 2f, at[1] - origin[1] + target.getHeight() / 2f);
        // The showcase gets an ACTION_DOWN at that point and then performClick; no ACTION_UP is
        // dispatched.
        showcase.performClick();
        AppHarness.idle(1000);
    }

    /** Whether every opaque pixel the view draws is the places' grey; it must draw some. */
    private static boolean drawnGrey(View view) {
        // Draws into a new bitmap of the view's current size; a view with zero width or height
        // makes createBitmap throw, so the view must already be laid out.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        int opaque = 0;
        int grey = 0;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                int pixel = bitmap.getPixel(x, y);
                // Opaque pixels and pixels exactly equal to Color.LTGRAY are counted separately;
                // LTGRAY is itself opaque, so grey can never exceed opaque.
                opaque += Color.alpha(pixel) == 255 ? 1 : 0;
                grey += pixel == Color.LTGRAY ? 1 : 0;
            }
        }
        // Requiring some opaque pixel stops a blank view from counting as grey.
        assertTrue(opaque > 0);
        // One opaque pixel of any other colour, an anti-aliased edge for example, makes the result
        // false.
        return grey == opaque;
    }

    /**
     * NATIVE graphics mode makes the drawing in drawnGrey produce real pixels.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void englishLettersInOrderShowTheHintsThenSoundVibrateAndReachTheWinScreen() {
        // Index 0 with the positive button gives English in order, as the next asserts confirm.
        ContainerActivity activity = openLesson(R.id.btn_alphabet, 0, DialogInterface.BUTTON_POSITIVE);
        AlphabetFragment fragment = lesson(activity);
        LearningMode mode = fragment.getArgs().getMode();
        assertEquals(LearningSymbols.LETTERS, mode.getSymbols());
        assertEquals(Language.ENGLISH, mode.getLanguage());
        assertEquals(SymbolsOrder.ORDER, mode.getOrder());
        assertEquals(26, fragment.getViewModel().getSymbolViews().size());
        // The current place is drawn entirely in grey, while the movable image is not.
        assertTrue(drawnGrey(fragment.getViewModel().getSymbolLiveData().getValue()));
        assertFalse(drawnGrey(activity.findViewById(R.id.image_movable)));

        View hint = activity.findViewById(R.id.btn_showcase_alphabet);
        // While the showcase runs, the hint button is hidden at alpha 0; the showcase steps
        // through the movable image and then the current place, and after the second tap the
        // button is back at alpha 1.
        hint.performClick();
        AppHarness.idle(1000);
        assertEquals(0f, hint.getAlpha(), 0.01f);
        tapTarget(activity, activity.findViewById(R.id.image_movable));
        tapTarget(activity, fragment.getViewModel().getSymbolLiveData().getValue());
        assertEquals(1f, hint.getAlpha(), 0.01f);

        // In order, the first place is the letter a.
        ImageView first = drop(activity);
        assertEquals("sounds/letters/eng/a.mp3", soundOf(fragment, first));
        assertEquals(1, ((ShadowSoundPool) Shadow.extract(fragment.getViewModel().soundPool))
                .getPathPlaybacks("sounds/letters/eng/a.mp3").size());
        // The dropped place has no colour filter afterwards.
        assertNull(first.getColorFilter());
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        // Vibration arrives later, so this waits for a pattern: no delay, then 100 ms.
        until(() -> shadowOf(vibrator).getPattern() != null);
        assertArrayEquals(new long[] {0, 100}, shadowOf(vibrator).getPattern());
        // 25 more drops complete the 26 letters.
        playToWin(activity, 25);
    }

    /** Random order: every place still sounds its own letter, so the shuffle keeps images and sounds paired. */
    @Test
    public void russianLettersInRandomOrderKeepEachPlaceWithItsSoundToTheWinScreen() {
        // Index 1 with the negative button gives Russian in random order.
        ContainerActivity activity = openLesson(R.id.btn_alphabet, 1, DialogInterface.BUTTON_NEGATIVE);
        AlphabetFragment fragment = lesson(activity);
        assertEquals(Language.RUSSIAN, fragment.getArgs().getMode().getLanguage());
        assertEquals(SymbolsOrder.RANDOM, fragment.getArgs().getMode().getOrder());
        assertEquals(33, fragment.getViewModel().getSymbolViews().size());
        // All 33 places are dropped, and each must sound its own letter even though the order is
        // shuffled.
        playToWin(activity, 33);
    }

    @Test
    public void numbersInTheLastLanguageReachTheWinScreen() {
        // The numbers dialog lists 9 languages; index 8, the last, is Italian.
        ContainerActivity activity = openLesson(R.id.btn_numbers, 8, DialogInterface.BUTTON_POSITIVE);
        AlphabetFragment fragment = lesson(activity);
        assertEquals(LearningSymbols.NUMBERS, fragment.getArgs().getMode().getSymbols());
        assertEquals(Language.ITALIAN, fragment.getArgs().getMode().getLanguage());
        assertEquals("sounds/numbers/ita/", fragment.getViewModel().getSetOfSymbols().getSoundFolder());
        // 10 drops, one per number.
        playToWin(activity, 10);
    }
}
