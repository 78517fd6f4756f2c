/*
 * Handles the special offer screen's clicks by the kind given at construction. Kind 0 logs a
 * subscription_click event and then starts the three_month_gold purchase, and any other kind opens
 * the privacy link in a viewing activity.
 */
package onboarding

import android.content.Intent
import android.net.Uri
import android.view.View
import com.quavetix.abc.learning.R
import com.quavetix.abc.learning.fragments.onboarding.SpecialOfferFragment
import com.quavetix.abc.learning.helpers.FunnyAbcApplication
import events.EventLogger

class SpecialOfferClickListener(
    val fragment: SpecialOfferFragment,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // on subscribe click

                val subscription = "three_month_gold"
                // log subscription click for tracking
                val event = "subscription_click"
                EventLogger.newLogger(fragment.requireContext()).impl.logEvent(event, null)
                // The event is logged before this check, so a click while the fragment has no
                // activity is still counted but starts no purchase.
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
