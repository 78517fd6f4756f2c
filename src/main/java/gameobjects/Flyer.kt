/*
 * Gives the three flyers one shared sound, exit animation and vibration. Plane, Rocket and Ufo are
 * single instances that add nothing of their own.
 */
package gameobjects

import android.media.SoundPool
import android.os.Vibrator
import android.view.View
import app.lesson.SecurePrefs
import app.win.effects.EffectBase
import lorrador.ViewAnimationRunnable

/**
 * The plane, rocket and UFO that fly through the catch game. They count for nothing: a tap sends
 * them off the top of the field fast.
 */
sealed class Flyer : EffectBase() {
    override fun playSound(soundPool: SoundPool) {
        // Plays sound id 3 of the pool once at normal rate, with both channel volumes taken from
        // SecurePrefs.speedFactor.
        soundPool.play(3, SecurePrefs.speedFactor, SecurePrefs.speedFactor, 0, 0, 1f)
    }

    override fun animateOut(view: View) {
        view.animate().cancel()
        // Moves the view's top to twice its height above the parent's top, fully out of sight,
        // over 300 ms.
        view.animate()
            .y(-2f * view.height)
            .setDuration(FLY_AWAY_DURATION)
            .withEndAction(ViewAnimationRunnable(view, 0))
    }

    override fun vibratePattern(vibrator: Vibrator) {
        // Starts at once, buzzes for 20 ms and does not repeat.
        vibrator.vibrate(longArrayOf(0, 20), -1)
    }

    object Plane : Flyer()

    object Rocket : Flyer()

    object Ufo : Flyer()

    companion object {
        private const val FLY_AWAY_DURATION = 300L
    }
}
