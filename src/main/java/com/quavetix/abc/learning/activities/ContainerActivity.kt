/*
 * Sets up the nav host layout, prepares looping background music through an activity-scoped
 * InterstitialViewModel and, unless SecurePrefs.activated is set, starts the ads service and
 * applies a child-directed request configuration before loading ads. The player lives in the view
 * model, so the musicPrepared flag lets a recreated activity skip preparing it again. Ad startup
 * runs under the AdsManager lock and is gated by its initializing and initialized flags. onPause
 * and onResume pause and resume the music, and the application's readyState is observed with a
 * DispatchListener bound to this activity's lifecycle.
 */
package com.quavetix.abc.learning.activities

import android.os.Bundle
import android.os.RemoteException
import android.view.LayoutInflater
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.ViewModelLazy
import app.ads.AdapterCreator
import app.ads.AdsInitializer
import app.ads.AdsManager
import app.ads.AdsRequestParcel
import app.ads.AdsSettings
import app.ads.FeatureFlags
import app.ads.testDeviceList
import app.dispatch.DispatchListener
import app.lesson.SecurePrefs
import app.util.AdsLog
import com.quavetix.abc.learning.R
import com.quavetix.abc.learning.helpers.FunnyAbcApplication
import ads.interstitial.InterstitialViewModel
import com.google.android.gms.dynamic.ObjectWrapper
import config.RequestConfiguration
import androidx.appcompat.app.AppCompatActivity

class ContainerActivity : AppCompatActivity() {

    /**
     * Scoped to this activity's ViewModelStore, so the view model and its player survive
     * configuration changes; it is created on first access through viewModel.
     */
    private val viewModelDelegate: Lazy<InterstitialViewModel> = ViewModelLazy(
            viewModelClass = InterstitialViewModel::class,
            storeProducer = {viewModelStore},
            factoryProducer = {getDefaultViewModelProviderFactory()
            })

    companion object {
        const val INITIAL_STATE = 0
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        // Inflated with no parent, then checked by hand so a layout lacking nav_host fails at once
        // with the resource name in the message.
        val view = LayoutInflater.from(this).inflate(R.layout.activity_container, null, false)
        val navHost = view.findViewById<FragmentContainerView>(R.id.nav_host)
        if(navHost == null) {
            val missingId: String = view.getResources().getResourceName(R.id.nav_host)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
        setContentView(view as ConstraintLayout)

        // The descriptor is opened even when the player is already prepared, and it is closed
        // below in every case.
        val fileDescriptor = assets.openFd("sounds/music.mp3")
        viewModel.apply {
            try {
                // The player kept from before a configuration change is already prepared.
                if (musicPrepared) return@apply
                player.setDataSource(fileDescriptor.fileDescriptor, fileDescriptor.startOffset, fileDescriptor.length)
                player.setAudioAttributes(audioAttributes)
                // Both stereo channels get the same low gain of 0.075 on the 0.0 to 1.0 scale.
                player.setVolume(0.075f, 0.075f)
                player.isLooping = true
                // prepare is synchronous and blocks onCreate until the player is ready.
                // musicPrepared is set only after it returns, so a failure leaves the flag false
                // and a later create tries again.
                player.prepare()
                musicPrepared = true
            } catch (t: Throwable) {
                // Every Throwable is caught here, so the activity still starts without music and
                // only shows a toast.
                println("Невозможно загрузить музыку")
               Toast.makeText(this@ContainerActivity, getString(R.string.toast_message_error_music_load), Toast.LENGTH_SHORT).show()
            }
        }
        // The player holds its own copy of the descriptor.
        fileDescriptor.close()

        // Ads are set up only while SecurePrefs.activated is false.
        if(!SecurePrefs.activated) {
            // One-time start of the ads SDK
            val settingManager = AdsManager.getInstance()
            synchronized(settingManager.lock) {
                // Only a caller that finds both flags false enters. initializing is set before any
                // work and is not reset in this block, so a start that throws RemoteException is
                // not retried from here.
                if (!settingManager.initializing && !settingManager.initialized) {
                    settingManager.initializing = true
                    try {
                        if (AdsInitializer.instance == null) {
                            AdsInitializer.instance = AdsInitializer()
                        }
                        AdsInitializer.instance.initialize(this, null)
                        settingManager.ensureService(this)
                        settingManager.service.setAdapterCreator(AdapterCreator())
                        settingManager.service.initialize()
                        settingManager.service.start(null, ObjectWrapper.wrap(null))
                        val currentConfiguration = settingManager.requestConfiguration
                        // The stored configuration is sent to the new service only when its
                        // child-directed tag is not -1.
                        if (currentConfiguration.tagForChildDirectedTreatment != -1) {
                            try {
                                settingManager.service.setRequestConfiguration(AdsRequestParcel(currentConfiguration))
                            } catch (e: RemoteException) {
                                AdsLog.error("Unable to set request configuration parcel.", e)
                            }
                        }
                        FeatureFlags.initialize(this)
                        val flag = FeatureFlags.initializationFlag
                        // A fallback initialization status is stored only when the feature flag is
                        // off and the SDK version string does not end in "0".
                        if (!AdsSettings.instance.flags.get(flag) && !settingManager.versionString().endsWith("0")) {
                            AdsLog.info("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.")
                            settingManager.initializationStatus = AdsInitializer(settingManager)
                        }
                    } catch (e: RemoteException) {
                        AdsLog.warn("MobileAdsSettingManager initialization failed", e)
                    }
                }
            }

            // Child-directed requests with the test device
            val testDeviceIds: MutableList<String> = ArrayList(testDeviceList("A5745B53536029852DEF3118CC91D368"))
            // Child-directed tag 1, -1 for the second field, null for the third, plus the test
            // device list.
            val configuration = RequestConfiguration(1, -1, null, testDeviceIds)
            val configurationManager = AdsManager.getInstance()
            synchronized(configurationManager.lock) {
                val previousConfiguration = configurationManager.requestConfiguration
                configurationManager.requestConfiguration = configuration
                val service = configurationManager.service
                // The service is updated only if it exists and the previous tag was not already 1.
                // For example, a stored tag of -1 is replaced by 1 and pushed, while a second
                // create finds tag 1 and skips the call.
                if (service != null && previousConfiguration.tagForChildDirectedTreatment != 1) {
                    try {
                        service.setRequestConfiguration(AdsRequestParcel(configuration))
                    } catch (e: RemoteException) {
                        AdsLog.error("Unable to set request configuration parcel.", e)
                    }
                }
            }
            // Ads are requested only after the SDK start and the configuration above.
            viewModel.loadAds(this)
        }

        val application = getApplication() as FunnyAbcApplication
        // The observer is removed when this activity is destroyed.
        application.readyState.observe(this, DispatchListener(this))
    }

    override fun onPause() {
        super.onPause()
        // Playback follows the activity's visibility: it pauses here and resumes in onResume.
        viewModel.pauseSound()
    }

    override fun onResume() {
        super.onResume()
        viewModel.playSound()
    }

    /**
     * Reading this property creates the view model on first use, so onCreate must not touch it
     * before super.onCreate.
     */
    val viewModel: InterstitialViewModel
        get() = viewModelDelegate.value
}
