/*
 * Builds the blackboard screen by inflating its layout, checking that each required child view
 * exists and bundling them into a BlackboardBinding kept in bindingWrite. During view creation it
 * notifies the host ContainerActivity's view model, records the top of the visible window frame,
 * starts KeyboardInitializer in the view model's coroutine scope and attaches
 * BlackboardClickListener instances to the two buttons. Once the view exists, DispatchListener
 * observes the view model's letterViewsLiveData for as long as the view lifecycle lasts. Each
 * pause reports the whole seconds since the fragment object was constructed to Firebase Analytics
 * and to EventLogger.
 */
package com.quavetix.abc.learning.fragments.blackboard

import android.graphics.Rect
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import com.google.firebase.analytics.FirebaseAnalytics
import com.quavetix.abc.learning.R
import com.quavetix.abc.learning.activities.ContainerActivity
import events.EventLogger
import binding.BlackboardBinding
import app.blackboard.BlackboardClickListener
import app.blackboard.BlackboardViewModel
import app.blackboard.BlackboardViewModelFactory
import app.blackboard.KeyboardInitializer
import app.dispatch.DispatchListener
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit

class BlackboardFragment : Fragment() {
    /**
     * Set only when the fragment instance is constructed, and onPause subtracts it from the
     * current time, so a pause 90,500 ms after construction reports 90.
     */
    private var startTimeMillis: Long = System.currentTimeMillis()
    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var bindingWrite: BlackboardBinding
    /**
     * Owned by this fragment, and the factory calls requireContext(), so the first access must
     * happen while the fragment is attached.
     */
    val viewModel: BlackboardViewModel by viewModels(
        ownerProducer = { this },
        factoryProducer = { BlackboardViewModelFactory(requireContext(), 0) }
    )

    /**
     * Starts at INITIAL_OFFSET (0) and is replaced by the visible frame's top in onCreateView.
     */
    var windowTop = INITIAL_OFFSET

    companion object {
        const val INITIAL_OFFSET = 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_blackboard, /* root = */ null, /* attachToRoot = */ false)

        // Each lookup fails at once with an exception that names the missing resource, instead of
        // failing later on a null view.
        val buttonSound = view.findViewById<ImageButton>(R.id.btn_play_sound)
            ?: throw missingViewException(view, R.id.btn_play_sound)
        val buttonToggle = view.findViewById<Button>(R.id.btn_write_clear)
            ?: throw missingViewException(view, R.id.btn_write_clear)
        val keyboardFlow = view.findViewById<androidx.constraintlayout.helper.widget.Flow>(R.id.english_keyboard_flow)
            ?: throw missingViewException(view, R.id.english_keyboard_flow)
        // The layout root must be a ConstraintLayout, or this cast throws ClassCastException; the
        // same object serves as both root and blackboard in the binding.
        val blackboard = view as ConstraintLayout
        val trashBox = view.findViewById<ImageView>(R.id.trashBox)
            ?: throw missingViewException(view, R.id.trashBox)

        bindingWrite = BlackboardBinding(
            root = blackboard,
            buttonLetterSound = buttonSound,
            buttonToggle = buttonToggle,
            englishKeyboardFlow = keyboardFlow,
            blackboard = blackboard,
            trashBox = trashBox
        )

        (activity as ContainerActivity).viewModel.onBlackboardOpened()

        val letterSize = resources.getDimension(R.dimen.letter_size)

        // Top of the visible window area, i.e. below the status bar
        val statusHeight = Rect()
        // If the activity or its window is null the call is skipped, the Rect stays empty and
        // windowTop becomes 0.
        activity?.window?.decorView?.getWindowVisibleDisplayFrame(statusHeight)
        windowTop = statusHeight.top

        viewModel.selectedIndex = windowTop

        val blackboardRoot = bindingWrite.root

        // viewModelScope lives until the view model is cleared, not until this view is destroyed,
        // so the job can outlast the view it was given.
        viewModel.viewModelScope.launch {

            KeyboardInitializer(
                viewModel,
                blackboardRoot,
            ).run()
        }

        buttonToggle.setOnClickListener(BlackboardClickListener(this, 0))

        buttonSound.setOnClickListener(BlackboardClickListener(this, 1))

        return bindingWrite.root
    }

    /**
     * getResourceName turns the id into a "package:type/entry" string and throws
     * Resources.NotFoundException for an unknown id.
     */
    private fun missingViewException(view: View, id: Int): NullPointerException {
        val resourceName = view.resources.getResourceName(id)
        return NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onPause() {
        super.onPause()
        // Any Throwable from either logger is caught and written to the log, so a reporting
        // failure cannot crash onPause.
        try {
            val elapsedTimeMillis = System.currentTimeMillis() - startTimeMillis
            // toSeconds truncates, so 1,999 ms becomes 1.
            val elapsedTimeInSeconds = TimeUnit.MILLISECONDS.toSeconds(elapsedTimeMillis)
            val firebaseAnalytics = FirebaseAnalytics.getInstance(requireContext())
            firebaseAnalytics.logEvent(
                "canvas_spend_time",
                bundleOf("time" to elapsedTimeInSeconds)
            )
            val bundle = bundleOf("time" to elapsedTimeInSeconds)
            // The same event name and "time" value go out a second time through EventLogger's
            // implementation.
            EventLogger.newLogger(requireContext()).impl.logEvent("canvas_spend_time", bundle)
        } catch (th: Throwable) {
            Log.e("Analytics_error", th.message ?: "Unknown error")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Bound to viewLifecycleOwner, so the observer is removed when the view is destroyed and
        // added again for each new view.
        viewModel.letterViewsLiveData.observe(viewLifecycleOwner,
            /* observer = */ DispatchListener(this)
        )
    }
}
