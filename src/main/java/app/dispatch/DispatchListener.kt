/*
 * Routes many unrelated callbacks through one class: an HTTP upload, cursor reads, store work,
 * LiveData observers, Play Services task continuations, and billing and Remote Config results. The
 * integer kind, fixed by the constructor overload, selects the branch inside each overridden
 * method. Each branch casts target back to the type its constructor received, and most also cast
 * the incoming argument. So an instance must be registered only with the callback its kind was
 * built for. Branches write their results into the target, into app-wide objects such as
 * SecurePrefs, or into the value returned to the next stage of a Task chain.
 */
package app.dispatch

import alphabet.AlphabetFragmentDirections
import android.app.Activity
import android.content.Context
import android.database.Cursor
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import app.adpayload.AdPayload
import app.billing.OfferingsLogger
import app.billing.PurchaseErrorLogger
import app.billing.PurchaseMaster
import app.billing.PurchaserInfoLogger
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.google.android.datatransport.cct.internal.LogResponse
import startscreen.StartClickListener
import com.android.billingclient.api.SkuDetails
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.quavetix.abc.learning.R
import com.quavetix.abc.learning.activities.ContainerActivity
import com.quavetix.abc.learning.fragments.alphabet.AlphabetFragment
import com.quavetix.abc.learning.fragments.blackboard.BlackboardFragment
import com.quavetix.abc.learning.fragments.games.lorrador.choose.ChooseFragment
import com.quavetix.abc.learning.fragments.games.galrovo.GalroVoFragment
import com.quavetix.abc.learning.fragments.games.pictures.PicturesGameFragment
import com.quavetix.abc.learning.fragments.start.StartFragment
import com.quavetix.abc.learning.fragments.win.WinFragment
import com.quavetix.abc.learning.helpers.FinishType
import com.quavetix.abc.learning.helpers.FunnyAbcApplication
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.getPurchaserInfoWith
import crashlytics.NativeSessionHandler
import crashlytics.NativeSessionManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.encoders.EncodingException
import events.EventLogger
import filestore.ReportFileStore
import filestore.SessionFileFilter
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.HashSet
import java.util.concurrent.CountDownLatch
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.blackboard.DraggableLetterTouchListener
import app.blackboard.HitTestAnimator
import app.blackboard.CreateLetterNoOp
import app.galrovo.EqualsWinNavigationCoroutine
import app.pictures.navigateToWinContinuation
import persistence.EventStore
import persistence.StoreOperation
import reports.ReportingCoordinator
import reports.SessionReport
import scheduling.WorkSetup
import app.lesson.SecurePrefs
import app.symbols.Symbol
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import app.symbols.Symbol as SymbolData
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.NavHostFragment
import androidx.viewbinding.ViewBindings
import com.google.android.datatransport.runtime.logging.Logging
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

/**
 * One listener class for many callbacks; [kind] is set by the constructor used
 * and picks the branch that handles [target].
 */
class DispatchListener private constructor(
    @JvmField val kind: Int,
    @JvmField val target: Any,
) : SynchronizationGuard.CriticalSection<Any?>, EventStore.Query, Deferred.DeferredHandler<Any?>,
    Continuation<Any?, Any?>, SuccessContinuation<Any?, Any?>, Observer<Any?>,
    com.google.android.datatransport.runtime.retries.Function<Any?, Any?, Throwable>,
    OnCompleteListener<Boolean>, PurchasesResponseListener, AdPayload.OnLoadedListener {

    /**
     * Kind 0 and the map of kind 5 are served by apply, 1 and 2 by execute, 6 by handle, 7 and 8
     * by then(task), 9 by then(value), 11 by onQueryPurchasesResponse, 19 by onComplete, and 10
     * and 12 to 17 by onChanged.
     */
    constructor(operation: StoreOperation) : this(1, operation)

    constructor(fetchResponse: ConfigFetchHandler.FetchResponse) : this(9, fetchResponse)

    constructor(activity: ContainerActivity) : this(10, activity)

    constructor(fragment: AlphabetFragment) : this(12, fragment)

    constructor(fragment: BlackboardFragment) : this(13, fragment)

    constructor(fragment: ChooseFragment) : this(14, fragment)

    constructor(fragment: GalroVoFragment) : this(15, fragment)

    constructor(fragment: PicturesGameFragment) : this(16, fragment)

    constructor(fragment: StartFragment) : this(17, fragment)

    constructor(fragment: WinFragment) : this(18, fragment)

    constructor(application: FunnyAbcApplication) : this(19, application)

    constructor(purchaseMaster: PurchaseMaster) : this(11, purchaseMaster)

    constructor(metadata: Map<*, *>) : this(5, metadata)

    constructor(latch: CountDownLatch) : this(8, latch)

    constructor(holder: NativeSessionManager) : this(6, holder)

    constructor(coordinator: ReportingCoordinator) : this(7, coordinator)

    constructor(backend: CctTransportBackend) : this(0, backend)

    constructor(initializer: WorkSetup) : this(2, initializer)

    /**
     * Kind 0 uploads one encoded request and turns the HTTP outcome into an HttpResponse. Any
     * other kind reads a cursor into the map it was built with.
     */
    override fun apply(input: Any?): Any? {
        when (kind) {
            0 -> {
                val backend = target as CctTransportBackend
                val request = input as CctTransportBackend.HttpRequest
                Logging.d("CctTransportBackend", "Making request to: %s", request.url)
                // openConnection does not contact the server yet, so every property below must be
                // set before the output stream is opened.
                val connection = request.url.openConnection() as HttpURLConnection
                // The connect timeout is fixed at 30000 ms (30 s), while the read timeout comes
                // from the backend.
                connection.connectTimeout = 30000
                connection.readTimeout = backend.readTimeout
                connection.doOutput = true
                // Redirects are not followed automatically, so 301, 302 and 307 reach the status
                // check below and are returned with their Location.
                connection.instanceFollowRedirects = false
                connection.requestMethod = "POST"
                connection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.0.0"))
                // The body is gzip-compressed below, so Content-Encoding must say so.
                // Accept-Encoding lets the server compress its reply, which is undone further down
                // when the reply header says gzip.
                connection.setRequestProperty("Content-Encoding", "gzip")
                connection.setRequestProperty("Content-Type", "application/json")
                connection.setRequestProperty("Accept-Encoding", "gzip")
                val apiKey = request.apiKey
                // The API key header is sent only when the request carries one.
                if (apiKey != null) {
                    connection.setRequestProperty("X-Goog-Api-Key", apiKey)
                }
                try {
                    // The nested use blocks close the gzip stream first, finishing the compressed
                    // body, and only then the connection's output stream.
                    connection.outputStream.use { outputStream ->
                        GZIPOutputStream(outputStream).use { stream ->
                            val writer = BufferedWriter(OutputStreamWriter(stream))
                            backend.dataEncoder.encode(request.requestBody, writer)
                        }
                    }
                } catch (error: ConnectException) {
                    // ConnectException and UnknownHostException are subclasses of IOException, so
                    // they must be caught before it. Connection failures map to 500 and other
                    // write or encoding failures map to 400; all of these return without reading a
                    // reply.
                    Logging.e("CctTransportBackend", "Couldn't open connection, returning with 500", error)
                    return CctTransportBackend.HttpResponse(500, null, 0L)
                } catch (error: UnknownHostException) {
                    Logging.e("CctTransportBackend", "Couldn't open connection, returning with 500", error)
                    return CctTransportBackend.HttpResponse(500, null, 0L)
                } catch (error: EncodingException) {
                    Logging.e("CctTransportBackend", "Couldn't encode request, returning with 400", error)
                    return CctTransportBackend.HttpResponse(400, null, 0L)
                } catch (error: IOException) {
                    Logging.e("CctTransportBackend", "Couldn't encode request, returning with 400", error)
                    return CctTransportBackend.HttpResponse(400, null, 0L)
                }
                // Reading responseCode completes the exchange. For example, a 404 returns
                // HttpResponse(404, null, 0), while a 200 goes on to parse the body.
                val responseCode = connection.responseCode
                Logging.i("CctTransportBackend", "Status Code: " + responseCode)
                Logging.i("CctTransportBackend", "Content-Type: " + connection.getHeaderField("Content-Type"))
                Logging.i(
                    "CctTransportBackend",
                    "Content-Encoding: " + connection.getHeaderField("Content-Encoding")
                )
                // 301, 302 and 307 skip this block and fall through to the redirect return; any
                // other code except 200 returns with no body read.
                if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
                    if (responseCode != 200) {
                        return CctTransportBackend.HttpResponse(responseCode, null, 0L)
                    }
                    // Only a reply marked gzip is wrapped for decompression; otherwise the raw
                    // stream is parsed as JSON directly.
                    connection.inputStream.use { inputStream ->
                        val stream: InputStream =
                            if ("gzip" == connection.getHeaderField("Content-Encoding")) {
                                GZIPInputStream(inputStream)
                            } else {
                                inputStream
                            }
                        stream.use {
                            // The parsed LogResponse supplies nextRequestWaitMillis as the wait
                            // before the next request. Returning from inside both use blocks
                            // closes the streams first.
                            val nextRequestMillis =
                                LogResponse.fromJson(BufferedReader(InputStreamReader(it))).nextRequestWaitMillis
                            return CctTransportBackend.HttpResponse(responseCode, null, nextRequestMillis)
                        }
                    }
                }
                // Redirects carry the new address in the Location header.
                val location = connection.getHeaderField("Location")
                return CctTransportBackend.HttpResponse(responseCode, URL(location), 0L)
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val metadataByContext = target as MutableMap<Long, MutableSet<EventStore.Entry>>
                val tokenCursor = input as Cursor
                // Reads from the cursor's current position to its end; column 0 is the context id
                // and columns 1 and 2 form an Entry. Rows (5, a, b) and (5, c, d) give key 5 a set
                // holding both entries, and getOrPut creates a fresh set the first time an id
                // appears.
                while (tokenCursor.moveToNext()) {
                    val contextId = tokenCursor.getLong(0)
                    val entries = metadataByContext.getOrPut(contextId, { HashSet() })
                    entries.add(EventStore.Entry(tokenCursor.getString(1), tokenCursor.getString(2)))
                }
                return null
            }
        }
    }

    /**
     * Kind 6: called once the deferred component becomes available. The provider's value is cast
     * to NativeSessionHandler and stored in the manager's delegate.
     */
    override fun handle(provider: Provider<Any?>) {
        val holder = target as NativeSessionManager
        // Level 3 is Log.DEBUG, so the availability message is written only when debug logging is
        // enabled for this tag.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null)
        }
        holder.delegate.set(provider.get() as NativeSessionHandler)
    }

    /**
     * Runs as a SynchronizationGuard critical section. Kind 1 returns whatever the StoreOperation
     * produces, and the fallback (WorkSetup, kind 2) schedules work and returns null.
     */
    override fun execute(): Any? {
        when (kind) {
            1 -> return (target as StoreOperation).perform()
            else -> {
                val initializer = target as WorkSetup
                // Each context the event store reports as active is handed to the scheduler with 1
                // as the second argument; an empty result schedules nothing.
                for (context in initializer.eventStore.loadActiveContexts()) {
                    initializer.scheduler.schedule(context, 1)
                }
                return null
            }
        }
    }

    /**
     * The value's type depends on kind: Boolean for 10 and 12, View for 13, Symbol for 14, Int for
     * 15 and 16, and String for the StartFragment fallback.
     */
    override fun onChanged(value: Any?) {
        when (kind) {
            10 -> {
                val activity = target as ContainerActivity
                val redirected = value as Boolean
                // Only true clears the pending initial state; false leaves it unchanged.
                if (redirected)
                    activity.viewModel.initialState = null
            }
            12 -> {
                val host = target as AlphabetFragment
                val out = value as Boolean
                if (out) {
                    // Builds the end-of-level event name from the current mode; for example,
                    // language X and a type named Y give lvl_X_Y_end.
                    val eventName = "lvl_" +
                            host.args.mode.language +
                            "_" +
                            host.args.mode.type.name + "_end"
                    // Analytics failures are logged and swallowed. Navigation sits in finally, so
                    // the win screen opens even if logging throws.
                    try {
                        val firebaseAnalytics = host.mFirebaseAnalytics
                        firebaseAnalytics.logEvent(eventName, null)
                        EventLogger.newLogger(host.requireContext()).logEvent(eventName)
                    } catch (error: Throwable) {
                        Log.e("Analytics_error", error.message ?: "Unknown error")
                    } finally {
                        // The destination always receives FinishType.ALPHABET_ENG, whatever the
                        // mode's language.
                        NavHostFragment.findNavController(host).navigate(
                            AlphabetFragmentDirections.actionToWinFragment(
                                FinishType.ALPHABET_ENG
                            )
                        )
                    }
                }
            }
            13 -> {
                val frag = target as BlackboardFragment
                val hovering = value as View?
                if (hovering != null) {
                    // A null value is ignored. A non-null view is made draggable over the English
                    // keyboard flow before it is added to the root layout, so it responds to touch
                    // as soon as it appears.
                    val keyboardFlow = frag.bindingWrite.englishKeyboardFlow as Flow
                    hovering.setOnTouchListener(
                        DraggableLetterTouchListener(
                            keyboardFlow,
                            frag.windowTop,
                            false, CreateLetterNoOp.INSTANCE, HitTestAnimator(frag), 0
                        )
                    )
                    (frag.bindingWrite.root as ConstraintLayout).addView(
                        hovering
                    )
                }
            }
            14 -> {
                val frag = target as ChooseFragment
                val inputSymbolData = value as SymbolData
                // Each emitted symbol replaces the shown image with its drawable.
                frag.bindingChoose.imgChoose.setImageDrawable(
                    inputSymbolData.drawable
                )
            }
            15 -> {
                val frag = target as GalroVoFragment
                val nullableChecked = value as Int?
                if (nullableChecked != null && nullableChecked == frag.questionCount) {
                    // The game ends only when the observed count equals questionCount; null or any
                    // other count does nothing. Both analytics calls share one try, so if the
                    // first throws the second is skipped, and navigation still follows.
                    try {
                        FirebaseAnalytics.getInstance(frag.requireContext())
                            .logEvent("MEMORIZE_GAME_ENDED", null)
                        EventLogger.newLogger(frag.requireContext()).impl
                            .logEvent("MEMORIZE_GAME_ENDED", null)
                    } catch (error: Throwable) {
                        Log.e(
                            "Analytics_error",
                            error.message ?: "Unknown error"
                        )
                    }
                    // Navigation is launched in the view model's scope on the main thread, so it
                    // is bound to the view model's lifetime rather than to this callback.
                    val viewModel = frag.getViewModel()
                    val navController = NavHostFragment.findNavController(frag)
                    viewModel.viewModelScope.launch(
                        Dispatchers.Main
                    ) { EqualsWinNavigationCoroutine(navController) }
                }
            }
            16 -> {
                val frag = target as PicturesGameFragment
                val outState = value as Int
                // Values 0 to 4 pick one of five star views; for example, 2 selects the third
                // star. Anything outside that range selects nothing.
                if (outState in 0..4) {
                    val image = frag.starViews[outState]
                    image.isSelected = true
                }
                // A value of 4 both lights the fifth star and ends the game, using the same
                // log-then-navigate sequence as kind 15.
                if (outState == 4) {
                    try {
                        FirebaseAnalytics.getInstance(frag.requireContext())
                            .logEvent("PICTURES_GAME_ENDED", null)
                        EventLogger.newLogger(frag.requireContext()).impl
                            .logEvent("PICTURES_GAME_ENDED", null)
                    } catch (error: Throwable) {
                        Log.e(
                            "Analytics_error",
                            error.message ?: "Unknown error"
                        )
                    }
                    val viewModel = frag.viewModel
                    val navController = NavHostFragment.findNavController(frag)
                    viewModel.viewModelScope.launch(
                        Dispatchers.Main
                    ) { viewModel.navigateToWinContinuation(navController) }
                }
            }
            else -> {
                val frag = target as StartFragment
                // A null or empty code is ignored. This lets the empty value posted at the end of
                // this branch pass through without reopening the dialog.
                val code = value as String?
                if (!code.isNullOrEmpty()) {
                    val context: Context = frag.requireContext()
                    val dialog: AlertDialog = MaterialAlertDialogBuilder(context).create()
                    // The dialog layout is inflated without a parent, so it is attached only
                    // through setView below.
                    val dview = LayoutInflater.from(frag.requireContext())
                        .inflate(R.layout.dialog_promocode, null, false)

                    // Each required child must be present before the dialog content is used.
                    var missingId = R.id.btn_dialog_code_activate
                    // missingId is advanced before each lookup, so when a lookup fails it names
                    // that view. The checks stop at the first absent child, and the exception
                    // below reports its resource name.
                    val activateButton = ViewBindings.findChildViewById<View>(dview, R.id.btn_dialog_code_activate) as Button?
                    if (activateButton != null) {
                        missingId = R.id.tv_dialog_code_code
                        val codeView = ViewBindings.findChildViewById<View>(dview, R.id.tv_dialog_code_code) as TextView?
                        if (codeView != null) {
                            missingId = R.id.tv_dialog_code_title
                            if ((ViewBindings.findChildViewById<View>(dview, R.id.tv_dialog_code_title) as TextView?) != null) {
                                missingId = R.id.tv_limited_offer
                                if ((ViewBindings.findChildViewById<View>(dview, R.id.tv_limited_offer) as TextView?) != null) {
                                    missingId = R.id.tv_sub_details
                                    if ((ViewBindings.findChildViewById<View>(dview, R.id.tv_sub_details) as TextView?) != null) {
                                        val layout = dview as ConstraintLayout
                                        // The promo code is shown in its text view, and the
                                        // activate button is wired to StartClickListener with 6 as
                                        // its second argument.
                                        codeView.text = code
                                        activateButton.setOnClickListener(
                                            StartClickListener(frag, 6)
                                        )

                                        // The first loaded SkuDetails gates the dialog. With no
                                        // activity or an empty list, details stays null and the
                                        // dialog is never shown.
                                        var details: SkuDetails? = null
                                        val activity: Activity? = frag.activity
                                        if (activity != null) {
                                            val application = activity.application
                                            details = (application as FunnyAbcApplication).skuDetails.firstOrNull()
                                        }

                                        dialog.setView(layout)
                                        if (details != null) {
                                            dialog.show()
                                        }

                                        // promoCode is reset to an empty string whether or not the
                                        // dialog was shown, so the same code is not handled again
                                        // when observed later.
                                        val containerViewModel =
                                            (frag.activity as ContainerActivity).viewModel
                                        containerViewModel.promoCode.postValue("")
                                        return
                                    }
                                }
                            }
                        }
                    }
                    // Reached only when one of the five required children is absent from the
                    // inflated layout.
                    throw NullPointerException(
                        "Missing required view with ID: " + dview.resources.getResourceName(missingId)
                    )
                }
            }
        }
    }

    /**
     * Kind 7 deletes a report's files after a successful enqueue and returns whether the enqueue
     * succeeded. The fallback (kind 8) only releases its latch.
     */
    override fun then(task: Task<Any?>): Any? {
        when (kind) {
            7 -> {
                val crashlyticsController = target as ReportingCoordinator
                val successful = task.isSuccessful
                var enqueued = false
                if (successful) {
                    val report = task.result as SessionReport
                    val message = "Crashlytics report successfully enqueued to DataTransport: " + report.sessionId
                    if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                        Log.d("FirebaseCrashlytics", message, null)
                    }
                    // Once the report is enqueued, every file matching the session id is deleted
                    // from the reports, priority reports and native reports directories. The
                    // result of each delete is not checked.
                    val fileStore = crashlyticsController.reportStore
                    val sessionId = report.sessionId
                    val filter = SessionFileFilter(sessionId)
                    @Suppress("UNCHECKED_CAST")
                    val sessionFiles = ReportFileStore.combine(
                        ReportFileStore.listFiles(fileStore.reportsDir, filter),
                        ReportFileStore.listFiles(fileStore.priorityReportsDir, filter),
                        ReportFileStore.listFiles(fileStore.nativeReportsDir, filter)
                    ) as List<File>
                    for (sessionFile in sessionFiles) {
                        sessionFile.delete()
                    }
                    enqueued = true
                } else {
                    Log.w(
                        "FirebaseCrashlytics",
                        "Crashlytics report could not be enqueued to DataTransport",
                        task.exception
                    )
                }
                // Returns true only after a successful enqueue and cleanup. A failed task is
                // logged with its exception and yields false, leaving the files in place.
                return enqueued
            }
            else -> {
                val countDownLatch = target as CountDownLatch
                // The latch is counted down whatever the task's outcome, so a waiting thread is
                // released on failure as well as success.
                countDownLatch.countDown()
                return null
            }
        }
    }

    /**
     * Kind 9 ignores the incoming value and returns an already completed task holding the stored
     * fetch response, so the chain continues with it.
     */
    override fun then(value: Any?): Task<Any?> {
        val fetchResponse = target as ConfigFetchHandler.FetchResponse
        return Tasks.forResult(fetchResponse)
    }

    override fun onQueryPurchasesResponse(
        billingResult: BillingResult,
        list: MutableList<Purchase>
    ) {
        // Kind 11: the billing result is not examined, and any non-empty purchase list counts as
        // an active subscription.
        val vm = target as PurchaseMaster
        val hasSubscription = !list.isEmpty()
        // The activation flag is set in memory and saved to preferences on every call, so an empty
        // list turns it off in both places.
        SecurePrefs.activated = hasSubscription
        val prefs = SecurePrefs.preferences
        prefs.edit()
            .putBoolean(
                "activation",
                hasSubscription
            )
            .apply()
        // A subscriber gets every game flag set (free to play), in memory and in preferences. An
        // empty list leaves those flags as they were.
        if (hasSubscription) {
            SecurePrefs.gameCatchPlayed = true
            SecurePrefs.gameMemorizePlayed = true
            SecurePrefs.gameWordsPlayed = true
            SecurePrefs.gameGuessPlayed = true
            SecurePrefs.gamePicturesPlayed = true

            val editor = SecurePrefs.preferences.edit()
            editor.putBoolean("game_catch_played", true)
            editor.putBoolean("game_memorize_played", true)
            editor.putBoolean("game_words_played", true)
            editor.putBoolean("game_guess_played", true)
            editor.putBoolean("game_pictures_played", true).apply()
        }
        // readyState is posted true when purchases exist and false when none do. postValue may be
        // called from any thread and delivers the value on the main thread.
        if (list.isEmpty()) {
            val application = vm.context as FunnyAbcApplication
            application.readyState.postValue(false)
        } else {
            val application = vm.context as FunnyAbcApplication
            application.readyState.postValue(true)
        }

        // After local state is updated, offerings and purchaser info are requested from
        // RevenueCat; results and errors go to the logger objects passed in.
        Purchases.sharedInstance.getOfferings(OfferingsLogger())
        Purchases.sharedInstance.getPurchaserInfoWith(
            PurchaseErrorLogger.instance,
            PurchaserInfoLogger.instance
        )
    }

    /**
     * Kind 19 runs when the Remote Config task completes. On failure nothing is read, and the
     * application's flags keep their earlier values.
     */
    override fun onComplete(task: Task<Boolean>) {
        val vm = target as FunnyAbcApplication
        if (task.isSuccessful) {
            try {
                // The variant string is read, but its value is discarded.
                vm.mFirebaseRemoteConfig.getString("one_subscription_variant")
                // configured comes from special_offer and defaultsLoaded from
                // rewarded_interstitial_on. If a read throws, the error is printed and any flag
                // not yet assigned keeps its old value.
                vm.configured =
                    vm.mFirebaseRemoteConfig.getBoolean("special_offer")
                vm.defaultsLoaded =
                    vm.mFirebaseRemoteConfig.getBoolean("rewarded_interstitial_on")
            } catch (error: Throwable) {
                println("RemoteConfig -- Result - ${error.message}")
            }
        }
    }
}
