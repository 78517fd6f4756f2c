/*
 * Builds the game menu's navigation actions: argument-free ones for four games, one carrying the
 * difficulty, and a mutable one for the subscription page.
 */
package ui.gamemenu

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.quavetix.abc.learning.R
import com.quavetix.abc.learning.helpers.Difficulty

/**
 * Navigation actions that leave the game menu.
 */
object GameDirections {

    /**
     * The catch game starts with the screen where its symbol is chosen.
     */
    @JvmStatic
    fun toLorraDor(): NavDirections = ActionOnlyNavDirections(R.id.action_selectGameFragment_to_chooseFragment)

    /**
     * Like the catch game, the remaining game actions carry no arguments.
     */
    @JvmStatic
    fun toPictures(): NavDirections = ActionOnlyNavDirections(R.id.action_selectGameFragment_to_picturesGameFragment)

    @JvmStatic
    fun toGuessLetter(): NavDirections = ActionOnlyNavDirections(R.id.action_selectGameFragment_to_guessGameFragment)

    @JvmStatic
    fun toMakeWord(): NavDirections = ActionOnlyNavDirections(R.id.action_selectGameFragment_to_garraNoFragment)

    /**
     * The memorize game with the chosen difficulty.
     */
    @JvmStatic
    fun toMemorize(difficulty: Difficulty): NavDirections =
        object : NavDirections {
            override fun getActionId(): Int = R.id.action_selectGameFragment_to_galroVoFragment
            // Rebuilt on each read from the difficulty captured when toMemorize ran, stored as a
            // Serializable; every toMemorize call returns a new object.
            override fun getArguments(): Bundle = Bundle().apply { putSerializable("difficulty", difficulty) }
        }

    /**
     * The subscription page, opened for a game already played today.
     */
    @JvmStatic
    fun withTutorial(): SubscriptionDirections = SubscriptionDirections()

    /**
     * Game menu to the subscription page. [tutorialEnabled] is true only when the page is shown
     * inside the onboarding.
     */
    class SubscriptionDirections : NavDirections {
        // Starts true, and false must be set before getArguments, which reads the field on every
        // call; withTutorial returns a new instance each time.
        var tutorialEnabled: Boolean = true

        override fun getActionId(): Int = R.id.unboardingSubscriptionFragment

        override fun getArguments(): Bundle = Bundle().apply { putBoolean("tutorialEnabled", tutorialEnabled) }
    }
}
