/*
 * Checks launch and the start screen's own controls. These cover settings loaded at launch, the
 * ready state, and music that follows the activity's lifecycle and survives recreation. They also
 * cover ads starting only for unpaid launches, the volume slider and music button writing their
 * values to SecurePrefs, and the special-offer button and promo-code dialog. The tests share
 * process-wide state, so freshAds resets the ads singleton before the tests that read it.
 * reopenStart rebuilds the start screen by going to the games menu and back, so its controls read
 * the stored values again.
 */
package com.quavetix.abc.learning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import app.ads.AdsManager;
import app.billing.SkuDetailsHandler;
import app.lesson.SecurePrefs;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.quavetix.abc.learning.activities.ContainerActivity;
import com.quavetix.abc.learning.helpers.FunnyAbcApplication;
import config.RequestConfiguration;
import java.time.LocalDate;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/** A1-A3: launch, splash and the start screen's own controls. */
@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {

    /** The ads stand-in is a process-wide singleton: put it back to "never started" for this test. */
    private static AdsManager freshAds() {
        AdsManager ads = AdsManager.getInstance();
        // Clearing the flags and installing a configuration whose child-directed tag is -1 means
        // any other value read later was set by this launch.
        ads.initializing = false;
        ads.initialized = false;
        ads.service = null;
        ads.requestConfiguration = new RequestConfiguration(-1, -1, null, null);
        return ads;
    }

    @Test
    public void launchLoadsSettingsPostsReadyPlaysMusicWithTheActivityAndStartsAds() throws Exception {
        AdsManager ads = freshAds();
        ActivityController<ContainerActivity> controller = AppHarness.launch();
        AppHarness.idle(100);
        ContainerActivity activity = controller.get();
        FunnyAbcApplication application = (FunnyAbcApplication) activity.getApplication();

        // The launch must store today's epoch-day count under "last_visit".
        long today = LocalDate.now().toEpochDay();
        assertEquals(today, SecurePrefs.preferences.getLong("last_visit", 0));
        // Launching also marks the pictures game as played.
        assertTrue(SecurePrefs.preferences.getBoolean("game_pictures_played", false));
        assertEquals(Boolean.TRUE, application.getReadyState().getValue());

        assertTrue(activity.getViewModel().getPlayer().isPlaying());
        // Pausing stops the music and resuming starts it again.
        controller.pause();
        assertFalse(activity.getViewModel().getPlayer().isPlaying());
        controller.resume();
        assertTrue(activity.getViewModel().getPlayer().isPlaying());
        // A configuration change keeps the prepared player: no music error, and the music goes on.
        shadowOf(activity.getViewModel().getPlayer()).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        int toasts = ShadowToast.shownToastCount();
        controller.recreate();
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertTrue(controller.get().getViewModel().getPlayer().isPlaying());

        assertTrue(ads.initializing);
        // A tag of 1 shows that the unpaid launch asked for child-directed treatment.
        assertEquals(1, ads.requestConfiguration.getTagForChildDirectedTreatment());
    }

    @Test
    public void activatedLaunchesFadeTheSplashInAndNeverShowOnboardingNorAds() {
        AdsManager ads = freshAds();
        SecurePrefs.activated = true;
        // Every one of 40 fresh launches must show the same fade, stay on the start screen and
        // hide the time-left group.
        for (int i = 0; i < 40; i++) {
            AppHarness.registerMedia();
            ActivityController<ContainerActivity> controller =
                    Robolectric.buildActivity(ContainerActivity.class).create().start().postCreate(null).resume();
            View splash = controller.get().findViewById(R.id.img_splash);
            // The splash is fully transparent before the activity becomes visible and fully opaque
            // 1600 ms after.
            assertEquals(0f, splash.getAlpha(), 0.01f);
            controller.visible();
            AppHarness.idle(1600);
            assertEquals(1f, splash.getAlpha(), 0.01f);
            assertEquals("startFragment", AppHarness.at(controller.get()));
            assertEquals(View.GONE, controller.get().findViewById(R.id.group_time_left).getVisibility());
            controller.pause().stop().destroy();
        }
        // Activated launches never start the ads, so the configuration keeps its -1 tag.
        assertFalse(ads.initializing);
        assertEquals(-1, ads.requestConfiguration.getTagForChildDirectedTreatment());
    }

    @Test
    public void sliderStoresTheVolumeAndMusicButtonTogglesMusic() {
        ContainerActivity activity = AppHarness.startScreen();
        SeekBar seekBar = activity.findViewById(R.id.seek_bar);
        float y = seekBar.getHeight() / 2f;
        LessonTest.touch(seekBar, MotionEvent.ACTION_DOWN, seekBar.getPaddingLeft() + 1, y);
        // Aims at 30% of the track between the paddings, e.g. width 1000 with paddings of 50 gives
        // 50 + 900 × 0.3 = 320; the check accepts a window from 21 to 39 around that.
        float x = seekBar.getPaddingLeft() + (seekBar.getWidth() - seekBar.getPaddingLeft() - seekBar.getPaddingRight()) * 0.3f;
        LessonTest.touch(seekBar, MotionEvent.ACTION_MOVE, x, y);
        LessonTest.touch(seekBar, MotionEvent.ACTION_UP, x, y);
        int progress = seekBar.getProgress();
        assertTrue(progress > 20 && progress < 40);
        // One position is stored four ways: as a fraction under "volume", raw under
        // "volume_input", and in SecurePrefs.speedFactor and counter; progress 30 gives 0.3, 30,
        // 0.3 and 30.
        assertEquals(progress / 100f, SecurePrefs.preferences.getFloat("volume", -1f), 0.001f);
        assertEquals(progress, SecurePrefs.preferences.getInt("volume_input", -1));
        assertEquals(progress / 100f, SecurePrefs.speedFactor, 0.001f);
        assertEquals(progress, SecurePrefs.counter);

        ImageView music = activity.findViewById(R.id.btn_play_music);
        assertTrue(activity.getViewModel().getPlayer().isPlaying());
        music.performClick();
        // The icon is checked by the resource it was created from.
        assertEquals(R.drawable.ic_no_music, shadowOf(music.getDrawable()).getCreatedFromResId());
        assertFalse(SecurePrefs.preferences.getBoolean("music", true));
        assertFalse(activity.getViewModel().getPlayer().isPlaying());
        music.performClick();
        assertEquals(R.drawable.ic_music, shadowOf(music.getDrawable()).getCreatedFromResId());
        // A second tap stores music as on again and restarts the player.
        assertTrue(SecurePrefs.preferences.getBoolean("music", false));
        assertTrue(activity.getViewModel().getPlayer().isPlaying());

        // Back on the start screen, its slider shows the stored position.
        reopenStart(activity);
        seekBar = activity.findViewById(R.id.seek_bar);
        assertEquals(progress, seekBar.getProgress());
        // A touch that leaves the thumb where it is keeps the stored volume.
        x = seekBar.getPaddingLeft() + (seekBar.getWidth() - seekBar.getPaddingLeft() - seekBar.getPaddingRight()) * progress / 100f;
        LessonTest.touch(seekBar, MotionEvent.ACTION_DOWN, x, y);
        LessonTest.touch(seekBar, MotionEvent.ACTION_UP, x, y);
        assertEquals(progress, seekBar.getProgress());
        assertEquals(progress, SecurePrefs.preferences.getInt("volume_input", -1));
    }

    @Test
    public void specialOfferButtonFollowsConfigurationAndPromoCodeOpensItsDialog() throws Exception {
        ContainerActivity activity = AppHarness.startScreen();
        FunnyAbcApplication application = (FunnyAbcApplication) activity.getApplication();
        // The offer button stays hidden while the app is not configured.
        assertEquals(View.GONE, activity.findViewById(R.id.btn_special_offer).getVisibility());
        application.setConfigured(true);
        reopenStart(activity);
        View offer = activity.findViewById(R.id.btn_special_offer);
        // After configuration the rebuilt start screen shows the offer button.
        assertEquals(View.VISIBLE, offer.getVisibility());
        offer.performClick();
        AppHarness.idle(500);
        assertEquals("specialFragment", AppHarness.at(activity));
        activity.onBackPressed();
        AppHarness.idle(500);
        // Once activated, the offer button is hidden even though the app is configured.
        SecurePrefs.activated = true;
        reopenStart(activity);
        assertEquals(View.GONE, activity.findViewById(R.id.btn_special_offer).getVisibility());

        // No price known yet: the code is taken and cleared, but no dialog opens.
        activity.getViewModel().getPromoCode().setValue("KIDS50");
        AppHarness.idle(100);
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("", activity.getViewModel().getPromoCode().getValue());

        SkuDetails sku = new SkuDetails("{\"productId\":\"one_month_gold\",\"type\":\"subs\",\"price\":\"$1.99\"}");
        // Passing product details through the handler makes a price known, so the next code opens
        // the dialog.
        new SkuDetailsHandler(application.purchaseMaster)
                .onSkuDetailsResponse(BillingResult.newBuilder().setResponseCode(0).build(), Collections.singletonList(sku));
        activity.getViewModel().getPromoCode().setValue("KIDS50");
        AppHarness.idle(100);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog shows the code it was opened for, and the view model's code is cleared again.
        assertEquals("KIDS50", ((TextView) dialog.findViewById(R.id.tv_dialog_code_code)).getText().toString());
        assertEquals("", activity.getViewModel().getPromoCode().getValue());
        dialog.dismiss();
        // With the dialog record reset, a null read below proves an empty code opens no new
        // dialog.
        ShadowDialog.reset();
        activity.getViewModel().getPromoCode().setValue("");
        AppHarness.idle(100);
        assertNull(ShadowDialog.getLatestDialog());
    }

    /** Leaves the start screen for the game menu and comes back, so the start screen is built again. */
    private static void reopenStart(ContainerActivity activity) {
        // Going to the games menu and pressing back makes the start screen's fragment be built
        // again, so its views read stored state anew.
        activity.findViewById(R.id.btn_games).performClick();
        AppHarness.idle(500);
        activity.onBackPressed();
        AppHarness.idle(500);
        assertEquals("startFragment", AppHarness.at(activity));
    }
}
