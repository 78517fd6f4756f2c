/*
 * Receives the Play Billing SKU details response and stores its list on the PurchaseMaster.
 */
package app.billing;

import java.util.List;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetailsResponseListener;

public final class SkuDetailsHandler implements SkuDetailsResponseListener {
    public final PurchaseMaster master;

    public SkuDetailsHandler(PurchaseMaster purchaseMaster) {
        this.master = purchaseMaster;
    }

    @Override // com.android.billingclient.api.SkuDetailsResponseListener
    public final void onSkuDetailsResponse(BillingResult billingResult, List list) {
        // A null list keeps the previous value; the response code is not checked, so any non-null
        // list replaces it.
        if (list != null) {
            this.master.skuDetailsList = list;
        }
    }
}
