// Stand-in for RevenueCat's purchases SDK (com.revenuecat.purchases; not served).
// There is no RevenueCat server here, so it always answers "unpaid": no offerings, no active
// subscriptions, no entitlements. It never reports a purchase.
package com.revenuecat.purchases

import android.content.Context
import android.util.Log
import com.revenuecat.purchases.interfaces.ReceiveOfferingsListener

class Purchases private constructor() {

    fun syncPurchases() {
        if (debugLogsEnabled) Log.d(TAG, "syncPurchases: nothing to sync")
    }

    fun getOfferings(listener: ReceiveOfferingsListener) {
        listener.onReceived(Offerings(emptyMap()))
    }

    companion object {
        private const val TAG = "Purchases"
        private var instance: Purchases? = null

        @JvmStatic
        var debugLogsEnabled: Boolean = false

        @JvmStatic
        val sharedInstance: Purchases
            get() = instance ?: throw UninitializedPropertyAccessException(
                "There is no singleton instance. Make sure you configure Purchases before trying to get the default instance."
            )

        @JvmStatic
        fun configure(context: Context, apiKey: String): Purchases {
            val purchases = Purchases()
            instance = purchases
            if (debugLogsEnabled) Log.d(TAG, "Configured (stand-in, no server)")
            return purchases
        }
    }
}

/**
 * Answers the purchaser info: no subscription, no entitlement. The callbacks' results are ignored
 * (typed Any? so that the app's Java Function1 loggers fit).
 */
fun Purchases.getPurchaserInfoWith(
    onError: (PurchasesError) -> Any?,
    onSuccess: (PurchaserInfo) -> Any?
) {
    onSuccess(PurchaserInfo(emptySet(), EntitlementInfos(emptyMap())))
}
