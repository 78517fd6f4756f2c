/*
 * Handles clicks in the onboarding container, choosing behaviour by the kind fixed at
 * construction. Kind 0 opens the privacy link, and when no activity can handle it, copies the link
 * to the clipboard and shows an error toast. Any other kind moves the fragment's view pager
 * forward, and once the page counter passes 3, pins it back to 3 and starts a purchase. The
 * listener reads and writes the fragment's currentPage, so that counter is state it shares with
 * the fragment.
 */
package onboarding

import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.quavetix.abc.learning.R
import com.quavetix.abc.learning.fragments.onboarding.ContainerFragment
import com.quavetix.abc.learning.helpers.FunnyAbcApplication

class ContainerClickListener(
    val fragment: ContainerFragment,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // try to start new activity with clicked link : if failed - copy link to clipboard
                try {
                    val intent =
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(fragment.getString(R.string.privacy_link))
                        )
                    fragment.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    val clipboard =
                        ContextCompat.getSystemService(
                            fragment.requireContext(), ClipboardManager::class.java
                        )
                    val clip =
                        ClipData.newPlainText(
                            "label",
                            Uri.parse(fragment.getString(R.string.privacy_link)).toString()
                        )
                    clipboard?.setPrimaryClip(clip)
                    Toast
                        .makeText(
                            fragment.requireContext(),
                            fragment.getString(R.string.error_fetching_links), Toast.LENGTH_LONG
                        )
                        .show()
                }
            }
            else -> {
                // switch to next fragment
                fragment.binding.viewPager.setCurrentItem(++fragment.currentPage, true)
                // The pre-increment on the line above runs before this check. A click on page 3
                // asks the pager for item 4 and raises currentPage to 4, and this branch clamps it
                // back to 3. Each later click repeats this and calls launchPurchase again.
                if (fragment.currentPage > 3) {
                    // past the last page, start purchase subs.
                    fragment.currentPage = 3

                    try {
                        // When the fragment has no activity, the return leaves onClick with no
                        // purchase and no toast.
                        val activity = fragment.activity ?: return
                        // start purchase flow
                        val application = activity.application as FunnyAbcApplication
                        application.launchPurchase(activity, "one_month_gold")
                    } catch (t: Throwable) {
                        val message = fragment.getString(R.string.error_sub_fetching)
                        Toast.makeText(fragment.requireContext(), message, Toast.LENGTH_SHORT)
                            .show()
                    }
                }
            }
        }
    }
}
