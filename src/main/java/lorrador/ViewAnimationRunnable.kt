/*
 * Runnable that performs one effect step on a view, chosen by step. The steps remove the view from
 * its ConstraintLayout parent, disable clicks, or run a short rotation swing in which each stage
 * passes the next stage as the animator's end action.
 */
package lorrador

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

class ViewAnimationRunnable(private val view: View, private val step: Int) : Runnable {

    override fun run() {
        when (step) {
            // Step 0 tolerates a detached view: a null parent means nothing is removed, whereas
            // step 1 throws when the view has no parent.
            0 ->
                (view.parent as ConstraintLayout?)?.removeView(view)
            1 ->
                (view.parent as ConstraintLayout).removeView(view)
            2 ->
                view.isClickable = false
            // Steps 3, 4 and 5 form a swing. Step 3 turns the view to 10 degrees in 100 ms, then
            // step 4 turns it to -10 degrees in 50 ms, then step 5 returns it to 0 in 50 ms.
            3 ->
                view.animate().run {
                    rotation(ROTATION_SWING_DEGREES)
                    setDuration(ROTATION_SWING_DURATION)
                    withEndAction(
                        ViewAnimationRunnable(
                            view,
                            STEP_ROTATE_BACK
                        )
                    )
                }
            4 ->
                view.animate().run {
                    rotation(-ROTATION_SWING_DEGREES)
                    setDuration(ROTATION_SWING_DURATION / 2)
                    withEndAction(
                        ViewAnimationRunnable(
                            view,
                            STEP_ROTATE_FORWARD
                        )
                    )
                }
            else ->
                view.animate().run {
                    // Every step value not listed above, including STEP_ROTATE_FORWARD, lands here
                    // and sets no end action, so the swing chain stops.
                    rotation(0f)
                    setDuration(ROTATION_SWING_DURATION / 2)
                }
        }
    }

    companion object {
        private const val ROTATION_SWING_DEGREES = 10f
        private const val ROTATION_SWING_DURATION = 100L
        /**
         * These values feed the chained runnables so that each swing stage triggers the next one.
         */
        private const val STEP_ROTATE_BACK = 4
        private const val STEP_ROTATE_FORWARD = 5
    }
}
