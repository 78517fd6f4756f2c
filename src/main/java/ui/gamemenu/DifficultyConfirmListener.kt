package ui.gamemenu

import android.content.DialogInterface
import androidx.navigation.fragment.findNavController
import com.quavetix.abc.learning.R
import com.quavetix.abc.learning.activities.ContainerActivity
import com.quavetix.abc.learning.fragments.games.SelectGameFragment
import com.quavetix.abc.learning.helpers.Difficulty
import kotlin.jvm.internal.Ref

/**
 * Confirms the selected difficulty. While the game menu is the current destination, shows an ad
 * (skipped for activated users) and then starts the game.
 */
class DifficultyConfirmListener(
    private val fragment: SelectGameFragment,
    private val difficulty: Ref.ObjectRef<Difficulty>
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        with(fragment) {
            // Only while the menu is still the current destination; otherwise the click does
            // nothing. The difficulty is read now, so it is the one last selected in the list.
            findNavController().currentDestination?.takeIf {
                it.id == R.id.selectGameFragment
            }?.let {
                (activity as ContainerActivity).viewModel.showAd(
                    activity as ContainerActivity,
                    listener = StartGameAfterAd(fragment, difficulty.element)
                )
            }
        }
    }
}
