/*
 * When invoked, hands the writing-board action to the fragment's navigateIfAtStart.
 */
package startscreen

import com.quavetix.abc.learning.fragments.start.StartFragment

/**
 * Runs after the ad step of the writing button and opens the writing board.
 */
class RewardCallback(private val fragment: StartFragment) : () -> Unit {
    override fun invoke() {
        fragment.navigateIfAtStart(StartDirections.startGameDirections())
    }
}
