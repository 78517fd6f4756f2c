/*
 * Click listener for the game menu whose behaviour is fixed by the action code given at
 * construction. The two select actions map the clicked button's id to a navigation directions
 * object, and memorize opens the difficulty dialog instead. The open actions check a per-game
 * SecurePrefs flag. When it is set they show an ad with a game-specific listener, or for memorize
 * the dialog. Otherwise they navigate to the withTutorial destination with the tutorial turned
 * off. All navigation goes through navigateSafely on the fragment.
 */
package ui.gamemenu

import android.view.View
import app.lesson.SecurePrefs
import com.quavetix.abc.learning.R
import com.quavetix.abc.learning.activities.ContainerActivity
import com.quavetix.abc.learning.fragments.games.SelectGameFragment

/**
 * Navigates to the proper game destination based on which menu item was selected.
 */
class GameMenuClickListener(
    private val fragment: SelectGameFragment,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        with(fragment) {
            // Because action never changes, one listener instance always takes the same branch,
            // and view.id matters only for the two select actions.
            when (action) {
                ACTION_SELECT_GAME -> navigateSafely(
                    when (view.id) {
                        // A matching id yields the directions passed to navigateSafely, and ids
                        // outside this list return without navigating.
                        R.id.btn_catch_game -> GameDirections.toLorraDor()
                        R.id.btn_pictures -> GameDirections.toPictures()
                        R.id.btn_guess_letter -> GameDirections.toGuessLetter()
                        R.id.btn_make_word -> GameDirections.toMakeWord()
                        R.id.btn_memorize -> {
                            showDifficultyDialog()
                            // The return leaves onClick before navigateSafely runs, because the
                            // dialog replaces navigation and the when has no directions to supply.
                            return
                        }
                        else -> return
                    }
                )

                ACTION_SELECT_GAME_SECONDARY -> navigateSafely(
                    when (view.id) {
                        // Same id mapping as ACTION_SELECT_GAME, so both action codes lead to the
                        // same destinations.
                        R.id.btn_catch_game -> GameDirections.toLorraDor()
                        R.id.btn_pictures -> GameDirections.toPictures()
                        R.id.btn_guess_letter -> GameDirections.toGuessLetter()
                        R.id.btn_make_word -> GameDirections.toMakeWord()
                        R.id.btn_memorize -> {
                            showDifficultyDialog()
                            return
                        }
                        else -> return
                    }
                )

                // While gameWordsPlayed is set (still free today), an ad is shown and
                // OpenMakeWordAction runs as its listener; otherwise the subscription page is
                // opened with tutorialEnabled = false.
                ACTION_OPEN_WORDS -> {
                    if (SecurePrefs.gameWordsPlayed) {
                        (activity as ContainerActivity).viewModel.showAd(
                            activity as ContainerActivity,
                            listener = OpenMakeWordAction(fragment)
                        )
                    } else
                        navigateSafely(
                            GameDirections.withTutorial().apply { tutorialEnabled = false }
                        )
                }

                ACTION_OPEN_GUESS -> {
                    // Follows the same pattern as the words branch, using gameGuessPlayed and
                    // OpenGuessAction as the ad listener.
                    if (SecurePrefs.gameGuessPlayed) {
                        (activity as ContainerActivity).viewModel.showAd(
                            activity as ContainerActivity,
                            listener = OpenGuessAction(fragment)
                        )
                    } else
                        navigateSafely(
                            GameDirections.withTutorial().apply { tutorialEnabled = false }
                        )
                }

                // Unlike the other games, memorize shows no ad here while free and goes straight
                // to the difficulty dialog.
                ACTION_OPEN_MEMORIZE -> {
                    if (SecurePrefs.gameMemorizePlayed)
                        showDifficultyDialog()
                    else
                        navigateSafely(
                            GameDirections.withTutorial().apply { tutorialEnabled = false }
                        )
                }

                ACTION_OPEN_PICTURES -> {
                    // Pictures follows the same flag-then-ad pattern with gamePicturesPlayed and
                    // OpenPicturesAction.
                    if (SecurePrefs.gamePicturesPlayed)
                        (activity as ContainerActivity).viewModel.showAd(
                            activity as ContainerActivity,
                            listener = OpenPicturesAction(fragment)
                        )
                    else
                        navigateSafely(
                            GameDirections.withTutorial().apply { tutorialEnabled = false }
                        )
                }

                // any other action opens the catch game
                else -> {
                    // Reached by every action code outside 0 to 5. gameCatchPlayed chooses between
                    // the ad with OpenLorraDorAction and the withTutorial destination.
                    if (SecurePrefs.gameCatchPlayed)
                        (activity as ContainerActivity).viewModel.showAd(
                            activity as ContainerActivity,
                            listener = OpenLorraDorAction(fragment)
                        )
                    else {
                        // Every branch whose flag is unset navigates to this same withTutorial
                        // destination with tutorialEnabled off, whichever game was picked.
                        navigateSafely(
                            GameDirections.withTutorial().apply {
                                tutorialEnabled = false
                            }
                        )
                    }
                }
            }
        }
    }

    /**
     * Action codes for the constructor's action parameter. No constant exists for the catch game,
     * which is reached through the else branch instead.
     */
    companion object {

        internal const val ACTION_SELECT_GAME = 0
        internal const val ACTION_SELECT_GAME_SECONDARY = 1
        internal const val ACTION_OPEN_WORDS = 2
        internal const val ACTION_OPEN_MEMORIZE = 3
        internal const val ACTION_OPEN_GUESS = 4
        internal const val ACTION_OPEN_PICTURES = 5

    }
}
