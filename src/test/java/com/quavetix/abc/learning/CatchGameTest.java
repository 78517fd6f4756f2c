/*
 * Drives the catch game through the real activity: the choose screen's symbol and flag controls, a
 * full round from the first rising item to the win screen, and the view model's item factory.
 * Frames are paused and fed at a fixed 16 ms pace, so every wait is a bounded loop of idle calls.
 * An @After hook undoes the frame setup.
 */
package com.quavetix.abc.learning;

import static com.quavetix.abc.learning.AppHarness.at;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.Choreographer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import app.choose.ChooseViewModel;
import app.win.effects.CelebrationEffect;
import app.win.effects.EffectBase;
import com.quavetix.abc.learning.activities.ContainerActivity;
import com.quavetix.abc.learning.fragments.games.lorrador.choose.ChooseFragment;
import com.quavetix.abc.learning.fragments.games.lorrador.game.CatchFragment;
import com.quavetix.abc.learning.helpers.GameObjectType;
import com.quavetix.abc.learning.helpers.SymbolsSet;
import gameobjects.Flyer;
import gameobjects.RightItem;
import java.time.Duration;
import java.util.HashSet;
import java.util.Set;
import lorrador.CatchFragmentArgs;
import lorrador.LorraDorViewModel;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class CatchGameTest {
    static Fragment current(ContainerActivity a) {
        // The screen on show is the nav host's primary navigation fragment, found through its
        // child fragment manager.
        NavHostFragment host = (NavHostFragment) a.getSupportFragmentManager().findFragmentById(R.id.nav_host);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    static void tap(ContainerActivity a, int id) {
        // performClick returns false when the view has no click listener, so a dead button fails
        // here rather than later.
        assertTrue(a.findViewById(id).performClick());
        idle(100);
    }

    /**
     * Start screen, music off, game menu. Host's part: Robolectric's looping MediaPlayer doubles
     * its pending events every lap, so the long games run without music; and frames come at the
     * clock's pace (16 ms), instead of each frame moving the clock, which never lets idle() end
     * while the game keeps animating.
     */
    static ContainerActivity menu() {
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        ContainerActivity a = AppHarness.startScreen();
        tap(a, R.id.btn_play_music);
        tap(a, R.id.btn_games);
        assertEquals("selectGameFragment", at(a));
        return a;
    }

    /** Game menu -> catch: the choose screen with its symbols loaded. */
    static ChooseViewModel openChoose(ContainerActivity a) {
        tap(a, R.id.btn_catch_game);
        assertEquals("chooseFragment", at(a));
        ChooseViewModel vm = ((ChooseFragment) current(a)).getViewModel();
        // Symbols load in the background, so this waits up to 80 rounds of about 250 ms until one
        // is selected.
        for (int i = 0; i < 80 && vm.selectedSymbol.getValue() == null; i++) {
            AppHarness.settle(250);
        }
        return vm;
    }

    static char selected(ChooseViewModel vm) {
        // Throws NullPointerException if nothing is selected yet, so call it only after
        // openChoose.
        return vm.selectedSymbol.getValue().character;
    }

    static void assertShown(ContainerActivity a, ChooseViewModel vm) {
        // Compares by identity, not equality: the image view must show the very drawable the view
        // model selected.
        assertSame(vm.selectedSymbol.getValue().drawable, ((ImageView) a.findViewById(R.id.img_choose)).getDrawable());
    }

    static void assertFlags(ContainerActivity a, int big) {
        for (int id : new int[] {R.id.btn_eng, R.id.btn_esp, R.id.btn_rus}) {
            View flag = a.findViewById(id);
            // Only the chosen flag is enlarged, by 1.3 on both axes, and the others stay at 1.
            float scale = id == big ? 1.3f : 1f;
            assertEquals(scale, flag.getScaleX(), 0.001f);
            assertEquals(scale, flag.getScaleY(), 0.001f);
        }
    }

    /**
     * AppHarness.idle in 16 ms steps. Host's part: paused frames share one vsync time among the
     * thread's display receivers, so one of them can lose its vsync and wait for ever; the main
     * Choreographer is asked again then.
     */
    static void idle(long millis) {
        for (long t = 0; t < millis; t += 16) {
            // The last step is shortened so the total is exactly millis: 100 ms is six 16 ms steps
            // and one of 4 ms.
            AppHarness.idle(Math.min(16, millis - t));
            Choreographer choreographer = Choreographer.getInstance();
            // No vsync pending while a frame is flagged as scheduled means the request was lost,
            // so it is asked for again.
            if (ShadowChoreographer.getNextVsyncTimeNanos() == 0
                    && (boolean) ReflectionHelpers.getField(choreographer, "mFrameScheduled")) {
                ReflectionHelpers.callInstanceMethod(choreographer, "scheduleVsyncLocked");
            }
        }
    }

    /**
     * Paused frames leave Choreographer waiting for a vsync that the next test's reset drops; it is
     * freed here, so that later tests get their frames.
     */
    @After
    public void resumeFrames() {
        ShadowChoreographer.setPaused(false);
        ReflectionHelpers.setField(Choreographer.getInstance(), "mFrameScheduled", false);
    }

    static ImageView image(View item) {
        return item.findViewById(R.id.img_catch_item);
    }

    @Test
    public void catchGameFromTheMenuLightsAStarPerRightItemAndTheFifthOpensTheWinScreen() {
        ContainerActivity a = menu();
        ChooseViewModel choose = openChoose(a);
        assertEquals('a', selected(choose));
        assertShown(a, choose);
        tap(a, R.id.fab_choose_forward);
        tap(a, R.id.fab_choose_forward);
        assertEquals('c', selected(choose));
        assertShown(a, choose);
        tap(a, R.id.btn_choose_start);
        assertEquals("lorraDorFragment", at(a));
        CatchFragment game = (CatchFragment) current(a);
        CatchFragmentArgs args = CatchFragmentArgs.fromBundle(game.requireArguments());
        // The choice reaches the game as a string argument, together with the set the choose
        // screen had, English by default.
        assertEquals("c", args.getSymbolChar());
        assertEquals(SymbolsSet.ENGLISH, args.getSymbolSet());
        LorraDorViewModel vm = game.getViewModel();
        ViewGroup field = a.findViewById(R.id.game_field);

        // The first item rises from below the field and, untapped, is removed at the top.
        View first = null;
        // Waits up to 40 rounds of 100 ms (4 s) for the first item to appear in the field.
        for (int t = 0; t < 40 && first == null; t++) {
            idle(100);
            first = field.getChildCount() > 0 ? field.getChildAt(0) : null;
        }
        assertNotNull("no item spawned", first);
        float start = first.getTranslationY();
        // Waits up to 3 s for the first decrease of translationY, which means upward movement.
        for (int k = 0; k < 30 && first.getTranslationY() >= start; k++) {
            idle(100);
        }
        assertTrue("the item rises", first.getTranslationY() < start);
        // Ten seconds with no tap lets the item reach the top, where it is detached from the
        // field.
        idle(10000);
        assertNull(first.getParent());

        Set<View> tapped = new HashSet<>();
        View last = null;
        // Scans up to 400 rounds of 250 ms (100 s) of game time for five distinct right items,
        // told apart by the identity of their drawable.
        for (int t = 0; t < 400 && tapped.size() < 5; t++) {
            idle(250);
            for (int i = 0; i < field.getChildCount() && tapped.size() < 5; i++) {
                View item = field.getChildAt(i);
                // Skips wrong items and any right item already tapped, since tapped.add returns
                // false for a repeat.
                if (image(item).getDrawable() != vm.rightDrawable || !tapped.add(item)) {
                    continue;
                }
                assertTrue(item.performClick());
                last = item;
                // The tap removes the click listener, so a second tap on the same item cannot
                // score again.
                assertFalse("feedback is given once", item.hasOnClickListeners());
                // The item flies off and is detached within 3 s; the wait stops early after the
                // fifth tap, when the game heads for the win screen.
                for (int k = 0; k < 30 && item.getParent() != null && tapped.size() < 5; k++) {
                    idle(100);
                }
                if (tapped.size() < 5) {
                    assertNull(item.getParent());
                    ImageView star = game.stars.get(tapped.size() - 1);
                    // After tap n the item ends at the centre of star n - 1: the star's x plus
                    // half its measured width, rounded down by integer division.
                    assertEquals("flew to its star", star.getX() + star.getMeasuredWidth() / 2, item.getX(), 0.5f);
                    idle(100);
                    for (int s = 0; s < 5; s++) {
                        // Exactly the first tapped.size() stars are selected: with 3 taps, stars 0
                        // to 2 are on and stars 3 and 4 are off.
                        assertEquals("star " + s, s < tapped.size(), game.stars.get(s).isSelected());
                    }
                }
            }
        }
        assertEquals(5, tapped.size());
        idle(1500);
        // The message carries the score and the last item's state to explain a failure.
        assertEquals("score " + vm.score.getValue() + ", last item " + last.getParent() + " " + last.getTranslationY(), "winFragment", at(a));
        // finishType is stored as an enum and read back through String.valueOf, so the enum's name
        // is what gets compared.
        assertEquals("GAME", String.valueOf(AppHarness.nav(a).getCurrentBackStackEntry().getArguments().get("finishType")));
        // The finished game is popped: back leads to the choose screen.
        a.onBackPressed();
        idle(100);
        assertEquals("chooseFragment", at(a));
    }

    @Test
    public void chooseScreenWrapsAroundAndSwitchesSetsWithTheChosenFlagEnlarged() {
        ContainerActivity a = menu();
        ChooseViewModel choose = openChoose(a);
        // Back from the first letter wraps to the last, and forward from the last wraps to the
        // first.
        tap(a, R.id.fab_choose_back);
        assertEquals('z', selected(choose));
        assertShown(a, choose);
        tap(a, R.id.fab_choose_forward);
        assertEquals('a', selected(choose));

        tap(a, R.id.btn_esp);
        assertFlags(a, R.id.btn_esp);
        assertEquals(SymbolsSet.SPANISH, choose.symbolSet);
        StringBuilder letters = new StringBuilder();
        // 27 forward taps walk the whole Spanish set, with ñ after n, and end back on a.
        for (int i = 0; i < 27; i++) {
            letters.append(selected(choose));
            tap(a, R.id.fab_choose_forward);
        }
        assertEquals("abcdefghijklmnñopqrstuvwxyz", letters.toString());
        assertEquals('a', selected(choose));
        tap(a, R.id.fab_choose_back);
        assertEquals('z', selected(choose));
        assertShown(a, choose);

        tap(a, R.id.btn_rus);
        assertFlags(a, R.id.btn_rus);
        // Changing the set resets the selection to its first letter, here the Cyrillic а.
        assertEquals('а', selected(choose));
        assertShown(a, choose);
        tap(a, R.id.fab_choose_back);
        assertEquals('я', selected(choose));
        tap(a, R.id.fab_choose_forward);
        assertEquals('а', selected(choose));

        tap(a, R.id.btn_eng);
        assertFlags(a, R.id.btn_eng);
        assertEquals('a', selected(choose));
        assertEquals(SymbolsSet.ENGLISH, choose.symbolSet);
        assertShown(a, choose);
    }

    @Test
    public void createItemGivesEachTypeItsKindAndPicture() {
        ContainerActivity a = menu();
        ChooseViewModel choose = openChoose(a);
        tap(a, R.id.btn_esp);
        // ñ is index 14 of the Spanish set, so 14 forward taps from a reach it.
        for (int i = 0; i < 14; i++) {
            tap(a, R.id.fab_choose_forward);
        }
        assertEquals('ñ', selected(choose));
        tap(a, R.id.btn_choose_start);
        CatchFragment game = (CatchFragment) current(a);
        LorraDorViewModel vm = game.getViewModel();
        // The chosen letter is the right item; the 26 other Spanish letters are the wrong ones.
        assertNotNull(vm.rightDrawable);
        // 26 is the 27 Spanish letters less the chosen one.
        assertEquals(26, vm.wrongDrawables.size());
        assertFalse(vm.wrongDrawables.contains(vm.rightDrawable));

        EffectBase right = vm.createItem(GameObjectType.RIGHT);
        assertTrue(right instanceof RightItem);
        assertSame(vm.rightDrawable, right.drawable);
        ImageView star = game.stars.get(0);
        // The right item aims at the first star: x at the star's centre, and y half the star's
        // height above its top.
        assertEquals(star.getX() + star.getMeasuredWidth() / 2, ((RightItem) right).targetX, 0.5f);
        assertEquals(star.getY() - star.getMeasuredHeight() / 2, ((RightItem) right).targetY, 0.5f);
        EffectBase wrong = vm.createItem(GameObjectType.WRONG);
        // A wrong item is a CelebrationEffect holding one of the wrong pictures.
        assertTrue(wrong instanceof CelebrationEffect);
        assertTrue(vm.wrongDrawables.contains(wrong.drawable));
        // Each flyer type returns the same shared object on every call, with its drawable taken
        // from the view model.
        assertSame(Flyer.Plane.INSTANCE, vm.createItem(GameObjectType.PLANE));
        assertSame(vm.planeDrawable, Flyer.Plane.INSTANCE.drawable);
        assertSame(Flyer.Rocket.INSTANCE, vm.createItem(GameObjectType.ROCKET));
        assertSame(vm.rocketDrawable, Flyer.Rocket.INSTANCE.drawable);
        assertSame(Flyer.Ufo.INSTANCE, vm.createItem(GameObjectType.UFO));
        assertSame(vm.ufoDrawable, Flyer.Ufo.INSTANCE.drawable);
        assertNotNull(vm.planeDrawable);
        // The three flyer pictures are distinct objects.
        assertTrue(vm.planeDrawable != vm.rocketDrawable && vm.rocketDrawable != vm.ufoDrawable);
    }
}
