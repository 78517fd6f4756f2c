package app.billing;

import java.util.List;

import payments.BillingResponse;
import payments.SkuDetailsCallback;

public final class SkuDetailsHandler implements SkuDetailsCallback {
    public final PurchaseMaster master;

    public SkuDetailsHandler(PurchaseMaster purchaseMaster) {
        this.master = purchaseMaster;
    }

    @Override // payments.SkuDetailsCallback
    public final void onSkuDetailsResponse(BillingResponse billingResult, List list) {
        // A null list leaves the previous skuDetailsList in place rather than clearing it.
        if (list != null) {
            this.master.skuDetailsList = list;
        }
    }
}
