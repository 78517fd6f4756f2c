/*
 * A one-argument Kotlin function object that logs a RevenueCat PurchasesError message at error
 * level under the "Purchases" tag; the shared static instance can be passed wherever an error
 * callback is expected.
 */
package app.billing;

import android.util.Log;

import com.revenuecat.purchases.PurchasesError;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PurchaseErrorLogger extends Lambda implements Function1 {
    public static final PurchaseErrorLogger instance = new PurchaseErrorLogger();

    public PurchaseErrorLogger() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        logError((PurchasesError) obj);
        return Unit.INSTANCE;
    }

    public final void logError(PurchasesError purchasesError) {
        Log.e("Purchases", purchasesError.getMessage());
    }
}
