/*
 * Keeps one MediaPlayer for background music that outlives activity recreation, plus flags and
 * LiveData for the start screen and the ad steps. playSound and pauseSound act only when the
 * player's state allows it, and they swallow IllegalStateException. restoreVolume resets the
 * level, and onCleared releases the player, after which nothing may use it. showAd never shows
 * anything: it calls callback, then listener, in that order, while loadAds and the pacing hooks do
 * nothing.
 */
package ads.interstitial

import android.app.Activity
import android.media.AudioAttributes
import android.media.MediaPlayer
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.lesson.SecurePrefs
import com.google.android.gms.ads.rewarded.RewardedAd
import com.quavetix.abc.learning.activities.ContainerActivity

/**
 * Activity-scoped state for the background music and the ad steps. The ads stand-in serves no
 * interstitial or rewarded ad, so every ad step runs its after-ad action at once.
 */
class InterstitialViewModel : ViewModel() {

    // Background music; ContainerActivity sets its source and prepares it.
    val player = MediaPlayer()

    // Set once the player is prepared, so a recreated activity does not set its source again.
    var musicPrepared = false

    /**
     * Built once here for game usage and music content; nothing in this class applies it to the
     * player.
     */
    val audioAttributes: AudioAttributes = AudioAttributes.Builder()
        .setUsage(AudioAttributes.USAGE_GAME)
        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
        .build()

    // Set once the start screen has started the music.
    var ready = false

    // The loaded rewarded ad, or null while none is loaded.
    val rewardedAd = MutableLiveData<RewardedAd?>(null)

    // A promo code to show on the start screen; "" resets it.
    val promoCode = MutableLiveData<String>()

    // Set to null once the ready state has arrived.
    var initialState: Int? = ContainerActivity.INITIAL_STATE

    fun playSound() {
        try {
            // Starts only when the music setting is on and the track is not already playing, so
            // repeated calls do not restart it. isPlaying can itself throw on an unusable player,
            // and the catch covers that too.
            if (SecurePrefs.musicOn && !player.isPlaying) player.start()
        } catch (e: IllegalStateException) {
            // The player was not prepared (music failed to load).
        }
    }

    fun pauseSound() {
        try {
            if (player.isPlaying) player.pause()
        } catch (e: IllegalStateException) {
            // The player was not prepared (music failed to load).
        }
    }

    // Back to the volume ContainerActivity sets.
    fun restoreVolume() {
        // A fixed linear gain of 0.075 on each channel, on MediaPlayer's 0.0 to 1.0 scale.
        player.setVolume(0.075f, 0.075f)
    }

    // Loads the interstitial and rewarded ads; the stand-in has none to load.
    fun loadAds(activity: Activity) {
    }

    /**
     * Shows an interstitial, then runs [callback] and [listener]. With no ad to show (activated
     * user or the stand-in), both run at once.
     */
    fun showAd(
        activity: Activity,
        flag: Boolean = false,
        callback: (() -> Unit)? = null,
        listener: (() -> Unit)? = null
    ) {
        // Either lambda may be null and is then skipped. activity and flag are never read.
        callback?.invoke()
        listener?.invoke()
    }

    // Screen-opened hooks for the interstitial pacing; nothing to count with no ads.
    fun onFragmentCreated() {}

    fun onGamesOpened() {}

    fun onBlackboardOpened() {}

    fun onGameOpened() {}

    fun prepare() {}

    override fun onCleared() {
        // Frees the native player; after release any call on it throws IllegalStateException, so
        // no owner may touch player once the ViewModel is cleared.
        player.release()
    }
}
