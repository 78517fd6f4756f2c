/*
 * A coroutine body that starts an asynchronous Play Billing SKU details query on the master's
 * billing client, using params built from the captured builder, and returns Unit at once without
 * waiting for the answer. The result arrives later in a SkuDetailsHandler bound to the same
 * master, which stores the list on it, so skuDetailsList may not yet be set when this coroutine
 * finishes.
 */
package app.billing;

import com.android.billingclient.api.SkuDetailsParams;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/* compiled from: PurchaseMaster.kt */
@DebugMetadata(c = "com.example.abc.learning.billing.PurchaseMaster$querySkuDetails$2", f = "PurchaseMaster.kt", l = {}, m = "invokeSuspend")
public final class QuerySkuDetailsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PurchaseMaster master;
    public final SkuDetailsParams.Builder builder;

    public QuerySkuDetailsCoroutine(PurchaseMaster purchaseMaster, SkuDetailsParams.Builder builder, Continuation<? super QuerySkuDetailsCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.master = purchaseMaster;
        this.builder = builder;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Each start gets a fresh instance sharing the same master and builder, with the new
        // continuation attached.
        return (Continuation<Unit>) (Continuation) new QuerySkuDetailsCoroutine(this.master, this.builder, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.master.billingClient.querySkuDetailsAsync(this.builder.build(), new SkuDetailsHandler(this.master));
        return Unit.INSTANCE;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return ((QuerySkuDetailsCoroutine) (Continuation) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
