/*
 * When invoked, builds the memorize action from the difficulty captured at construction and hands
 * it to the fragment's navigateSafely.
 */
package ui.gamemenu

import com.quavetix.abc.learning.fragments.games.SelectGameFragment
import com.quavetix.abc.learning.helpers.Difficulty

/**
 * Runs after the ad step and opens the memorize game with the chosen difficulty.
 */
class StartGameAfterAd(
    private val fragment: SelectGameFragment,
    private val difficulty: Difficulty
) : () -> Unit {
    override fun invoke() {
        fragment.navigateSafely(GameDirections.toMemorize(difficulty))
    }
}
