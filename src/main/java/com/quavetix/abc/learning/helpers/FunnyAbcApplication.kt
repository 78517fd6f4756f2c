/*
 * Sets up purchasing, remote configuration and stored preferences when the process starts, and
 * starts a purchase flow for a chosen product id. onCreate configures Purchases, builds the
 * PurchaseMaster, then starts a remote config fetch whose completion sets configured and posts
 * true to readyState. SecurePrefs is initialized after that fetch is started.
 */
package com.quavetix.abc.learning.helpers

import android.app.Activity
import android.app.Application
import android.util.Log
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import app.billing.PurchaseMaster
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.SkuDetails
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.quavetix.abc.learning.R
import com.revenuecat.purchases.Purchases
import app.lesson.SecurePrefs
import app.dispatch.DispatchListener

class FunnyAbcApplication: Application() {

    /**
     * Set only in onCreate, so launchPurchase and skuDetails throw
     * UninitializedPropertyAccessException if called before it.
     */
    lateinit var purchaseMaster: PurchaseMaster
    lateinit var mFirebaseRemoteConfig: FirebaseRemoteConfig
    val readyState = MutableLiveData(SecurePrefs.activated)
    var configured = false
    var defaultsLoaded = false

    fun launchPurchase(activity: Activity, sku:String) {
        // An empty details list shows an error toast.
        if (purchaseMaster.skuDetailsList.isNotEmpty()) {
            // A non-empty list without this id returns silently; for example, sku "x" with only
            // "y" fetched launches nothing and shows nothing.
            val flowParams = purchaseMaster.skuDetailsList.firstOrNull { it.sku == sku }?.let {
                BillingFlowParams.newBuilder().setSkuDetails(it).build()
            } ?: return
            purchaseMaster.billingClient.launchBillingFlow(activity, flowParams)
        } else {
            Toast.makeText(activity, purchaseMaster.context.getString(R.string.error_sub_fetching), Toast.LENGTH_LONG).show()
        }
    }

    val skuDetails: List<SkuDetails>
        get() = purchaseMaster.skuDetailsList

    override fun onCreate() {
        super.onCreate()

        Purchases.debugLogsEnabled = true
        Purchases.configure(this, getString(R.string.revenueCatApiKey))
        purchaseMaster = PurchaseMaster(this)

        val remoteConfig: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        this.mFirebaseRemoteConfig = remoteConfig

        // Fetches within 3600 seconds, one hour, of the last one reuse cached values.
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(3600)
            .build()
        remoteConfig.setConfigSettingsAsync(configSettings)

        // These XML defaults apply until fetched values are activated.
        remoteConfig.setDefaultsAsync(R.xml.remote_parameters)

        remoteConfig.fetchAndActivate()
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    val updated = task.result
                    Log.d("Remote config", "Config params updated: $updated")
                    configured = true
                } else {
                    Log.e("Remote config", "Config params updated failed")
                    configured = false
                }
                // Runs on both success and failure, so anything waiting on readyState is released
                // even when the fetch fails; postValue queues the update to the main thread.
                readyState.postValue(true)
            }
            // Registered after the one above, so on success the special_offer value decides configured.
            .addOnCompleteListener(DispatchListener(this))

        try {
            SecurePrefs.init(this)
        } catch (e:Exception) {
            // Stored settings could not be read; reset them and initialize again
            val sharedPreferences = getSharedPreferences("settings", MODE_PRIVATE)
            sharedPreferences.edit().clear().apply()
            // If this second call also throws, the exception is not caught and leaves onCreate.
            SecurePrefs.init(this)
        }

    }

    companion object {
        const val unsetValue: Int = 0

    }
}
