/*
 * Base class for an item in the catch game. Subclasses supply its sound, exit animation and
 * vibration, while play and vibrate forward to animateOut and vibratePattern. drawable stays null
 * until it is assigned.
 */
package app.win.effects

import android.graphics.drawable.Drawable
import android.media.SoundPool
import android.os.Vibrator
import android.view.View

/**
 * A thing of the catch game: its picture, and what a tap on it does (animation, vibration and
 * sound). The view model sets drawable when it hands the item out.
 */
abstract class EffectBase {
    @JvmField
    var drawable: Drawable? = null

    abstract fun playSound(soundPool: SoundPool)

    abstract fun animateOut(view: View)

    abstract fun vibratePattern(vibrator: Vibrator)

    fun play(view: View) = animateOut(view)

    fun vibrate(vibrator: Vibrator) = vibratePattern(vibrator)
}
