/*
 * A one-argument Kotlin function object, shared through a static instance, that receives
 * RevenueCat PurchaserInfo and writes debug logs: the number of active subscriptions, then "Has
 * subscription" when the entitlement keyed one_month_gold is present and active.
 */
package app.billing;

import android.util.Log;

import com.revenuecat.purchases.EntitlementInfo;
import com.revenuecat.purchases.PurchaserInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PurchaserInfoLogger extends Lambda implements Function1 {
    public static final PurchaserInfoLogger instance = new PurchaserInfoLogger();

    public PurchaserInfoLogger() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        logPurchaserInfo((PurchaserInfo) obj);
        return Unit.INSTANCE;
    }

    public final void logPurchaserInfo(PurchaserInfo purchaserInfo) {
        boolean hasSubscription;
        Log.d("Purchases", String.valueOf(purchaserInfo.getActiveSubscriptions().size()));
        EntitlementInfo entitlementInfo = purchaserInfo.getEntitlements().get("one_month_gold");
        // A missing entitlement counts the same as an inactive one, so only a present, active
        // entry logs the message.
        if (entitlementInfo == null || !entitlementInfo.isActive()) {
            hasSubscription = false;
        } else {
            hasSubscription = true;
        }
        if (hasSubscription) {
            Log.d("Purchases", "Has subscription");
        }
    }
}
