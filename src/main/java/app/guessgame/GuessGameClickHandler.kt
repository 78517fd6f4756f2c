/*
 * Handles taps on answer buttons: kind 0 marks the correct choice, and any other value marks a
 * wrong one. A correct tap locks the tapped view and the action button, shrinks all six option
 * buttons over 200 ms, and launches the follow-up in the view model's scope. A wrong tap shakes
 * the tapped view and vibrates.
 */
package app.guessgame

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.os.Vibrator
import android.view.View
import androidx.lifecycle.viewModelScope
import com.quavetix.abc.learning.fragments.games.guess.GuessGameFragment
import kotlinx.coroutines.launch

class GuessGameClickHandler(private val fragment: GuessGameFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> { // correct
                val binding = fragment.binding
                val viewModel = fragment.viewModel
                // Clickability goes off before the coroutine starts, so a second tap during its
                // 200 ms delay cannot count the answer twice.
                binding.actionButton.isClickable = false
                v.isClickable = false
                binding.optionButton3.animate().scaleX(0f).scaleY(0f).setDuration(200).start()
                binding.optionButton6.animate().scaleX(0f).scaleY(0f).setDuration(200).start()
                binding.optionButton5.animate().scaleX(0f).scaleY(0f).setDuration(200).start()
                binding.optionButton2.animate().scaleX(0f).scaleY(0f).setDuration(200).start()
                binding.optionButton1.animate().scaleX(0f).scaleY(0f).setDuration(200).start()
                binding.optionButton4.animate().scaleX(0f).scaleY(0f).setDuration(200).start()
                viewModel.viewModelScope.launch {
                    ClickCorrectSymbolCoroutine(viewModel)
                }
            }
            else -> { // incorrect
                // Shake: 0 to 100 px and back, and repeatCount 3 with REVERSE gives four 75 ms
                // runs, ending at 0 after 300 ms.
                val animation = ObjectAnimator.ofFloat(v, "translationX", 100f)
                animation.duration = 75
                animation.repeatCount = 3
                animation.repeatMode = ValueAnimator.REVERSE
                // The vibration pattern has zero gaps between three 75 ms buzzes, so they run as
                // one 225 ms pulse, and -1 means no repeat.
                animation.start()
                (fragment.requireContext().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator)
                    .vibrate(longArrayOf(0, 75, 0, 75, 0, 75), -1)
            }
        }
    }
}
