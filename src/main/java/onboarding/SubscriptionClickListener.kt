/*
 * Handles the subscription screen's clicks by the kind fixed at construction. Kind 0 leaves the
 * screen, kind 1 logs a subscription_click event and starts the one_month_gold purchase, and any
 * other kind opens the privacy link. Leaving depends on the fragment's view model: a subscribed
 * user is sent from the onboarding container to the start screen, and anyone else goes back one
 * step.
 */
package onboarding

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import com.quavetix.abc.learning.R
import com.quavetix.abc.learning.fragments.onboarding.SubscriptionFragment
import com.quavetix.abc.learning.helpers.FunnyAbcApplication
import events.EventLogger

class SubscriptionClickListener(
    val fragment: SubscriptionFragment,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // if subscribed, leave the onboarding container for the start screen, else go back
                if (fragment.viewModel.isSubscribed()) {
                    val controller = fragment.findNavController()
                    val destination = controller.currentDestination
                    // Navigating only when the current destination is the onboarding container
                    // keeps the action id matched to its source destination. Otherwise, including
                    // a null destination, a subscribed user's click does nothing.
                    if (destination?.id == R.id.onBoardingContainerFragment) {
                        // navigate to start fragment
                        val to =
                            ActionOnlyNavDirections(
                                R.id.action_onBoardingContainerFragment_to_startFragment
                            )
                        controller.navigate(to)
                    }
                } else
                    fragment.findNavController().navigateUp()
            }
            1 -> {
                // on subscribe click

                val subscription = "one_month_gold"
                // log subscription click for tracking
                val event = "subscription_click"
                EventLogger.newLogger(fragment.requireContext()).impl.logEvent(event, null)
                // Logging happens before this check, so a click with no activity is still counted.
                val activity = fragment.activity ?: return
                // start purchase flow
                val application = activity.application as FunnyAbcApplication
                application.launchPurchase(activity, subscription)
            }
            else ->
                // on open 'privacy policies' link click
                fragment.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(fragment.getString(R.string.privacy_link))
                    )
                )
        }
    }
}
