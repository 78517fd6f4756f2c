/*
 * Logs RevenueCat offerings results to Logcat under the "Purchases" tag: the error message on
 * failure, and on success the offering count followed by one debug line per entry.
 */
package app.billing;

import android.util.Log;

import com.revenuecat.purchases.Offering;
import com.revenuecat.purchases.Offerings;
import com.revenuecat.purchases.PurchasesError;
import com.revenuecat.purchases.interfaces.ReceiveOfferingsListener;

import java.util.Iterator;
import java.util.Map;

public final class OfferingsLogger implements ReceiveOfferingsListener {
    @Override // com.revenuecat.purchases.interfaces.ReceiveOfferingsListener
    public void onError(PurchasesError purchasesError) {
        Log.e("Purchases", purchasesError.getMessage());
    }

    @Override // com.revenuecat.purchases.interfaces.ReceiveOfferingsListener
    public void onReceived(Offerings offerings) {
        Log.d("Purchases", String.valueOf(offerings.getAll().size()));
        // Each line pairs the map key with the offering's own identifier, so a key and identifier
        // both equal to default would log "default default".
        Iterator it = offerings.getAll().entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            String str = (String) entry.getKey();
            Log.d("Purchases", str + " " + ((Offering) entry.getValue()).getIdentifier());
        }
    }
}
