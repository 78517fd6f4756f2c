/*
 * When invoked after the ad step, hands the guess-game action to the fragment's navigateSafely.
 */
package ui.gamemenu

import com.quavetix.abc.learning.fragments.games.SelectGameFragment

/**
 * Runs after the ad step and opens the guess game.
 */
class OpenGuessAction(private val fragment: SelectGameFragment) : () -> Unit {
    override fun invoke() {
        fragment.navigateSafely(GameDirections.toGuessLetter())
    }
}
