/*
 * Reacts to Play Billing purchase updates on behalf of a PurchaseMaster, using its context,
 * analytics and handlePurchase. A success code hands each new, non-pending, unacknowledged
 * purchase to the master and records a success event twice: once through EventLogger and once as a
 * Firebase "subscription" event. A cancel code records the matching cancel events the same two
 * ways. Any other response code is ignored without logging.
 */
package app.billing;

import android.os.Bundle;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.List;

import events.EventLogger;

public final class PurchasesUpdatedHandler implements PurchasesUpdatedListener {
    public final PurchaseMaster master;

    public PurchasesUpdatedHandler(PurchaseMaster purchaseMaster) {
        this.master = purchaseMaster;
    }

    @Override // com.android.billingclient.api.PurchasesUpdatedListener
    public final void onPurchasesUpdated(BillingResult billingResult, List purchases) {
        // 0 handles the returned purchases, 1 means the user canceled
        int responseCode = billingResult.getResponseCode();
        if (responseCode == 0) {
            // A null list on success is ignored; pending purchases and ones already acknowledged
            // produce no events, so a redelivered purchase that was acknowledged is not counted
            // again.
            if (purchases != null) {
                for (Purchase purchase : (List<Purchase>) purchases) {
                    // acknowledge each purchase that is not pending and isn't acknowledged yet
                    if (purchase.getPurchaseState() != Purchase.PurchaseState.PENDING) {
                        if (purchase.isAcknowledged()) {
                            continue;
                        } else {
                            // Acknowledged in the master's scope and not awaited; the success
                            // events below are logged before the acknowledgement completes.
                            this.master.handlePurchase(purchase);
                            EventLogger.newLogger(this.master.context).impl.logEvent("subscription_ok", null);
                            FirebaseAnalytics firebaseAnalytics = this.master.analytics;
                            Bundle bundle = new Bundle();
                            bundle.putString("subscription_ok", "Subscription was bought by user");
                            // The EventLogger event name and the Firebase bundle key are both
                            // subscription_ok, while the Firebase event name is the shared
                            // "subscription", told apart from cancels only by that key.
                            firebaseAnalytics.logEvent("subscription", bundle);
                        }
                    }
                }
            }
        } else if (responseCode == 1) {
            FirebaseAnalytics firebaseAnalytics2 = this.master.analytics;
            Bundle bundle2 = new Bundle();
            bundle2.putString("subscription_cancel", "Subscription was canceled by user");
            firebaseAnalytics2.logEvent("subscription", bundle2);
            EventLogger.newLogger(this.master.context).impl.logEvent("subscription_cancel", null);
        }
    }
}
