/*
 * Connects to Google Play Billing as soon as it is built. Once setup reports OK, it asks for the
 * user's existing subscriptions and for the details of five subscription products, and hands each
 * answer to its own handler object. handlePurchase turns a completed purchase into unlocked
 * content: it acknowledges the purchase, syncs with RevenueCat, sets the activation and game flags
 * in SecurePrefs and in their stored preferences, and then posts true to the application's
 * readyState. postValue is used because that work runs on a Default-dispatcher scope tied to job.
 * The context must be the FunnyAbcApplication instance, or the final cast fails.
 */
package app.billing

import android.content.Context
import app.lesson.SecurePrefs
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.google.firebase.analytics.FirebaseAnalytics
import com.quavetix.abc.learning.helpers.FunnyAbcApplication
import com.revenuecat.purchases.Purchases
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.dispatch.DispatchListener

class PurchaseMaster(@JvmField val context: Context) {
    private val job = Job()
    @JvmField val analytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(context)
    @JvmField var skuDetailsList: List<SkuDetails> = listOf()
    private val purchaseListener = PurchasesUpdatedHandler(this)
    /**
     * Purchase updates go to purchaseListener; enablePendingPurchases lets the client accept
     * purchases that complete later.
     */
    @JvmField var billingClient: BillingClient = BillingClient.newBuilder(context)
        .setListener(purchaseListener)
        .enablePendingPurchases()
        .build()
    /**
     * Uses the Default dispatcher, so everything launched here runs off the main thread.
     */
    @JvmField val scope = CoroutineScope(Dispatchers.Default + job)

    init {
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingServiceDisconnected() {}
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                // When setup fails, nothing is queried.
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    billingClient.queryPurchasesAsync(BillingClient.SkuType.SUBS, DispatchListener(this@PurchaseMaster))
                    scope.launch {
                        val queryItemType = BillingClient.SkuType.SUBS
                        // These product ids are all requested with the SUBS type.
                        val subs = arrayListOf(
                            "one_month_sub",
                            "three_month_sub",
                            "one_year_sub",
                            "one_month_gold",
                            "three_month_gold"
                        )
                        val skuDetailParams = SkuDetailsParams.newBuilder()
                        skuDetailParams.setSkusList(subs)
                        skuDetailParams.setType(queryItemType)
                        withContext(Dispatchers.IO) {
                            // SkuDetailsHandler stores the list when billing answers.
                            billingClient.querySkuDetailsAsync(skuDetailParams.build(), SkuDetailsHandler(this@PurchaseMaster))
                        }
                    }
                }
            }
        })
    }

    fun handlePurchase(purchase: Purchase) {
        // Pending or unspecified purchases return here and unlock nothing.
        if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) return
        val params = AcknowledgePurchaseParams.newBuilder()
            .setPurchaseToken(purchase.purchaseToken)
        scope.launch {
            // The acknowledgement is asynchronous, and the steps below don't wait for its
            // callback.
            billingClient.acknowledgePurchase(params.build()) { }
            Purchases.sharedInstance.syncPurchases()
            // Each flag is set both in memory and under its preferences key, so the running
            // session and later launches see the same state.
            SecurePrefs.activated = true
            SecurePrefs.preferences.edit().putBoolean("activation", true).apply()
            // A purchase frees every game (true = not yet played today)
            SecurePrefs.gameCatchPlayed = true
            SecurePrefs.gameMemorizePlayed = true
            SecurePrefs.gameWordsPlayed = true
            SecurePrefs.gameGuessPlayed = true
            SecurePrefs.gamePicturesPlayed = true
            val edit = SecurePrefs.preferences.edit()
            edit.putBoolean("game_catch_played", true)
            edit.putBoolean("game_memorize_played", true)
            edit.putBoolean("game_words_played", true)
            edit.putBoolean("game_guess_played", true)
            edit.putBoolean("game_pictures_played", true).apply()
            (context as FunnyAbcApplication).readyState.postValue(true)
        }
    }
}
