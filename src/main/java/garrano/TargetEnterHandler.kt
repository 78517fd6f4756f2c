/*
 * Wraps a layout as a no-argument function that performs haptic feedback on it.
 */
package garrano

import android.view.HapticFeedbackConstants
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * Runs once per drag when a dragged key first hovers a matching grey letter: a short haptic tick.
 */
class TargetEnterHandler(private val layout: ConstraintLayout) : () -> Unit {
    override fun invoke() {
        // Has no effect when haptic feedback is turned off for the view.
        layout.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
    }
}
