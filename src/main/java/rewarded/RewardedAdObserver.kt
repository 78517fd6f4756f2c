/*
 * Shares one observer whose callback ignores every value it receives.
 */
package rewarded

import androidx.lifecycle.Observer

/**
 * Observer of the activity's rewarded ad. The start screen reads the ad when a button is pressed,
 * so a change needs no action here.
 */
object RewardedAdObserver {
    @JvmField
    val observer: Observer<Any?> = Observer { }
}
