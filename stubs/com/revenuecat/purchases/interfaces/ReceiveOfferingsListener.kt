// Stand-in for RevenueCat's purchases SDK (com.revenuecat.purchases; not served):
// the listener that receives the offerings or an error.
package com.revenuecat.purchases.interfaces

import com.revenuecat.purchases.Offerings
import com.revenuecat.purchases.PurchasesError

interface ReceiveOfferingsListener {
    fun onReceived(offerings: Offerings)
    fun onError(error: PurchasesError)
}
