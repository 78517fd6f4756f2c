package app.billing;

import android.os.Bundle;

import com.android.billingclient.api.Purchase;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.List;

import coroutines.CoroutineLauncher;

import events.EventLogger;

import payments.AcknowledgeParams;
import payments.BillingResponse;
import payments.PurchaseUpdateCallback;

/**
 * Billing callback that acknowledges new purchases and logs success or cancel events to both
 * analytics sinks.
 */
public final class PurchasesUpdatedHandler implements PurchaseUpdateCallback {
    public final PurchaseMaster master;

    public PurchasesUpdatedHandler(PurchaseMaster purchaseMaster) {
        this.master = purchaseMaster;
    }

    @Override // payments.PurchaseUpdateCallback
    public final void onPurchasesUpdated(BillingResponse billingResult, List purchases) {
        // 0 handles the returned purchases, 1 means the user canceled
        int responseCode = billingResult.responseCode;
        if (responseCode == 0) {
            if (purchases != null) {
                // Unchecked cast: the list is assumed to hold only Purchase objects.
                for (Purchase purchase : (List<Purchase>) purchases) {
                    // acknowledge each purchase not in state 4 that isn't acknowledged yet
                    if (purchase.c.optInt("purchaseState", 1) != 4) {
                        // A missing acknowledged flag defaults to true, so such purchases are
                        // skipped, not acknowledged.
                        if (purchase.c.optBoolean("acknowledged", true)) {
                            continue;
                        } else {
                            AcknowledgeParams.Builder params = new AcknowledgeParams.Builder();
                            params.purchaseToken = purchase.a();
                            // Launched in the master's scope and not awaited; the success events
                            // below are logged before the acknowledgement completes.
                            CoroutineLauncher.launch(this.master.scope, null, null, new HandlePurchaseCoroutine(this.master, params, null), 3, null);
                            EventLogger.getLogger(this.master.context).delegate.logEvent("subscription_ok", null);
                            FirebaseAnalytics firebaseAnalytics = this.master.analytics;
                            Bundle bundle = new Bundle();
                            bundle.putString("subscription_ok", "Subscription was bought by user");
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
            EventLogger.getLogger(this.master.context).delegate.logEvent("subscription_cancel", null);
        }
    }
}
