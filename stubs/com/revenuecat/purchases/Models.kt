// Stand-in for RevenueCat's purchases SDK data types (com.revenuecat.purchases; not served),
// holding only what the app reads.
package com.revenuecat.purchases

class Offerings(val all: Map<String, Offering>)

class Offering(val identifier: String)

class PurchasesError(val message: String)

class PurchaserInfo(
    val activeSubscriptions: Set<String>,
    val entitlements: EntitlementInfos
)

class EntitlementInfos(private val all: Map<String, EntitlementInfo>) {
    operator fun get(identifier: String): EntitlementInfo? = all[identifier]
}

class EntitlementInfo(val identifier: String, val isActive: Boolean)
