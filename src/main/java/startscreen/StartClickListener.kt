/*
 * Dispatches start screen clicks by the kind fixed at construction. Kinds 0 to 3 navigate through
 * the fragment's navigateIfAtStart to the letters, numbers, game selection and special offer
 * screens, kind 4 starts a game, kind 5 toggles music, and any other kind starts the
 * one_month_gold purchase. Starting a game needs activation in SecurePrefs; otherwise a rewarded
 * ad is shown first, either through the container view model's showAd with a RewardCallback or
 * through an already loaded rewarded ad. The music toggle keeps the icon, the SecurePrefs flag,
 * the stored preference and playback in step.
 */
package startscreen

import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.navigation.ActionOnlyNavDirections
import app.lesson.SecurePrefs
import com.quavetix.abc.learning.R
import com.quavetix.abc.learning.activities.ContainerActivity
import com.quavetix.abc.learning.fragments.start.StartFragment
import com.quavetix.abc.learning.helpers.FunnyAbcApplication
import com.quavetix.abc.learning.helpers.LearningSymbols

class StartClickListener(
    val fragment: StartFragment,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // open 'letters' fragment
                val directions = StartDirections.SymbolsDirections(null)
                // Both symbol branches build the same directions and differ only in the
                // symbolsType argument put into its map before navigating.
                directions.argumentMap.put("symbolsType", LearningSymbols.LETTERS)
                fragment.navigateIfAtStart(directions)
            }
            1 -> {
                // open 'numbers' fragment
                val directions = StartDirections.SymbolsDirections(null)
                directions.argumentMap.put("symbolsType", LearningSymbols.NUMBERS)
                fragment.navigateIfAtStart(directions)
            }
            2 -> {
                // open 'select game' fragment
                fragment.navigateIfAtStart(
                    ActionOnlyNavDirections(R.id.action_startFragment_to_selectGameFragment)
                )
            }
            3 -> {
                // open 'special offer' fragment
                fragment.navigateIfAtStart(
                    ActionOnlyNavDirections(R.id.action_global_specialOfferFragment)
                )
            }
            4 -> {
                // unless activated, an ad has to be watched first
                if (!SecurePrefs.activated) {
                    val application = fragment.activity?.application as FunnyAbcApplication
                    // Which ad path runs depends on defaultsLoaded. While it is false, the view
                    // model's showAd shows the ad with a RewardCallback for this fragment; once it
                    // is true, the already loaded rewardedAd is shown directly.
                    if (!application.defaultsLoaded) {
                        val activity = fragment.activity as ContainerActivity
                        activity.viewModel.showAd(activity, callback = RewardCallback(fragment))
                    } else {
                        val containerActivity =
                            fragment.activity as ContainerActivity
                        // if the rewarded ad is not loaded, show a toast
                        val viewModel = containerActivity.viewModel
                        val context = fragment.activity as ContainerActivity
                        val rewardedAd = viewModel.rewardedAd.value
                        // A null rewardedAd means no ad is ready, so this click only shows a toast
                        // asking the user to watch an ad and does not navigate.
                        if (rewardedAd != null) {
                            // pause sound
                            viewModel.pauseSound()
                            // show rewarded ad
                            rewardedAd.show(context, fragment)
                        } else {
                            Toast
                                .makeText(
                                    context, context
                                        .getString(R.string.toast_message_need_watch_ad),
                                    Toast.LENGTH_SHORT
                                )
                                .show()
                        }
                    }
                } else {
                    // user is activated: navigate directly
                    fragment.navigateIfAtStart(StartDirections.startGameDirections())
                }
            }
            5 -> {
                // toggle music / no music
                // update the icon and the stored preference
                (view as ImageView).setImageDrawable(
                    ContextCompat.getDrawable(
                        fragment.requireContext(),
                        if (SecurePrefs.musicOn) R.drawable.ic_no_music else R.drawable.ic_music
                    )
                )
                SecurePrefs.musicOn = !SecurePrefs.musicOn
                // The flipped value is written under the music key with apply, which saves the
                // change asynchronously.
                SecurePrefs.preferences.edit().putBoolean("music", SecurePrefs.musicOn).apply()
                // on music on - play music, else stop it
                val containerActivity = fragment.activity as ContainerActivity?
                if (SecurePrefs.musicOn) {
                    // play sound
                    containerActivity?.viewModel?.playSound()
                } else {
                    // pause sound
                    containerActivity?.viewModel?.pauseSound()
                }
            }
            else -> {
                val activity = fragment.activity ?: return
                // start purchase flow
                val application = activity.application as FunnyAbcApplication
                application.launchPurchase(activity, "one_month_gold")
            }
        }
    }
}
