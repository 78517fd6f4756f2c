/*
 * Supplies the celebration feedback for a win: a sound, an exit animation that spins and shrinks a
 * view before removing it, and a short vibration. Each override works on its own and takes the
 * object it acts on as its argument.
 */
package app.win.effects

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.media.SoundPool
import android.os.Vibrator
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import app.lesson.SecurePrefs

class CelebrationEffect : EffectBase() {
    override fun playSound(soundPool: SoundPool) {
        // Plays sound ID 2 once at normal rate (loop 0, rate 1f) with priority 0, using
        // SecurePrefs.speedFactor as both the left and right volume.
        soundPool.play(2, SecurePrefs.speedFactor, SecurePrefs.speedFactor, 0, 0, 1f)
    }

    /**
     * The view's parent must be a ConstraintLayout, since the end listener casts it to that type
     * to remove the view.
     */
    override fun animateOut(view: View) {
        // Animates to an absolute 720 degrees, which is two full turns from a start of 0, while
        // both scales shrink to 0 over the same 400 ms linear run.
        val rotationAnim =
            ObjectAnimator.ofFloat(view, "rotation", 720f)

        val animationList = ArrayList<Animator>().apply {
            add(rotationAnim)
            add(ObjectAnimator.ofFloat(view, "scaleX", 0f))
            add(ObjectAnimator.ofFloat(view, "scaleY", 0f))
        }

        val anim = AnimatorSet()
        anim.interpolator = LinearInterpolator()
        anim.duration = 400L
        anim.playTogether(animationList)
        anim.start()

        // Removes the view from its layout once it has spun away
        anim.addListener(object : Animator.AnimatorListener {
            override fun onAnimationEnd(animation: Animator) {
                (view.parent as ConstraintLayout).removeView(view)
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
            }
        })
    }

    override fun vibratePattern(vibrator: Vibrator) {
        // Vibrator reads the array as alternating off and on times in ms, starting with a delay;
        // the zero-length pauses make this one 160 ms buzz, and -1 plays it once without
        // repeating.
        val pattern = longArrayOf(
            0,
            40, 0,
            40, 0,
            80
        )
        vibrator.vibrate(pattern, -1)
    }
}
