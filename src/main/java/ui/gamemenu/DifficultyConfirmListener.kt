package ui.gamemenu

import android.content.DialogInterface
import androidx.navigation.fragment.findNavController
import app.lesson.SecurePrefs
import com.quavetix.abc.learning.R
import com.quavetix.abc.learning.activities.ContainerActivity
import com.quavetix.abc.learning.fragments.games.SelectGameFragment
import util.collections.GuessGameViewModel

/**
 * Confirms the selected difficulty. While the game menu is the current destination and the
 * user is not subscribed, shows an ad and then starts the game.
 */
class DifficultyConfirmListener(
    private val fragment: SelectGameFragment,
    private val difficulty: GuessGameViewModel.Difficulty
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        with(fragment) {
            // Only while the menu is still the current destination and the user is not subscribed;
            // otherwise the click does nothing and this listener starts no game itself.
            findNavController().currentDestination?.takeIf {
                it.id == R.id.selectGameFragment && !SecurePrefs.isSubscribed
            }?.let {
                (activity as ContainerActivity).viewModel.showAd(
                    activity as ContainerActivity,
                    listener = StartGameAfterAd(fragment, difficulty)
                )
            }
        }
    }
}
