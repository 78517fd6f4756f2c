/*
 * Defines the tapped right item's sound, its flight to a star and its vibration; the two callbacks
 * tie the end of the flight to the game state.
 */
package gameobjects

import android.media.SoundPool
import android.os.Vibrator
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import app.lesson.SecurePrefs
import app.win.effects.EffectBase

/**
 * The item to catch. A tap stops its rise and sends it to (targetX, targetY), the star now being
 * filled; on arrival the stars advance (onArrive), the score goes up (onScore) and the item goes.
 */
class RightItem(private val onArrive: () -> Unit, private val onScore: () -> Unit) : EffectBase() {
    /**
     * Must be set before the tap; left at 0, 0, the item flies to the parent's top-left corner.
     */
    @JvmField
    var targetX = 0f

    @JvmField
    var targetY = 0f

    override fun playSound(soundPool: SoundPool) {
        // Plays sound id 1 of the pool once, with both volumes taken from SecurePrefs.speedFactor.
        soundPool.play(1, SecurePrefs.speedFactor, SecurePrefs.speedFactor, 0, 0, 1f)
    }

    override fun animateOut(view: View) {
        // Cancelling drops the rise's end action, which would remove the view on the way.
        view.animate().cancel()
        view.animate()
            .x(targetX)
            .y(targetY)
            .setInterpolator(AccelerateInterpolator())
            .setDuration(FLY_DURATION)
            .withEndAction {
                // The stars advance before the score changes. The view is removed last, and only
                // if it still has a parent.
                onArrive()
                onScore()
                (view.parent as ViewGroup?)?.removeView(view)
            }
    }

    override fun vibratePattern(vibrator: Vibrator) {
        vibrator.vibrate(longArrayOf(0, 60), -1)
    }

    companion object {
        /**
         * Half a second of flight, speeding up on the way to the star.
         */
        private const val FLY_DURATION = 500L
    }
}
