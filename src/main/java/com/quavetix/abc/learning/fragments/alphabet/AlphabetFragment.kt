/*
 * Runs a learning screen where the user moves a symbol image into place. onCreateView gives the
 * view model the navigation mode and its symbol set and hands it the symbol container.
 * onViewCreated then sizes the movable image, logs a level start and builds a swipe touch
 * listener. That listener's callbacks launch VibrateOnCorrectLambda, or play the current symbol's
 * sound and call placeCorrectSymbol. The view model's symbol and finished live data are observed
 * for the view's lifetime, and showMoveHint runs a two-step tap-target tutorial while the help
 * button is faded out.
 */
package com.quavetix.abc.learning.fragments.alphabet

import alphabet.ActionClickListener
import alphabet.AlphabetFragmentArgs
import alphabet.AlphabetViewModel
import alphabet.VibrateOnCorrectLambda
import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.helper.widget.Flow
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.navArgs
import app.lesson.SecurePrefs
import com.getkeepsafe.taptargetview.TapTarget
import com.getkeepsafe.taptargetview.TapTargetSequence
import com.google.firebase.analytics.FirebaseAnalytics
import com.quavetix.abc.learning.R
import com.quavetix.abc.learning.activities.ContainerActivity
import com.quavetix.abc.learning.helpers.Language
import com.quavetix.abc.learning.helpers.LearningSymbols
import databinding.FragmentAlphabetBinding
import databinding.SymbolObserver
import app.dispatch.DispatchListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.lesson.SwipeTouchListener
import settings.ModeSettings

class AlphabetFragment: Fragment() {

    companion object {
        const val initialIndex = 0
    }

    val args: AlphabetFragmentArgs by navArgs()
    val viewModel: AlphabetViewModel by viewModels()
    lateinit var bindingAlphabet: FragmentAlphabetBinding
    lateinit var mFirebaseAnalytics: FirebaseAnalytics

    
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated with no parent, so the root's layout params are not built against the
        // container; the binding is then bound to this root.
        val root = inflater.inflate(R.layout.fragment_alphabet, null, false)
        bindingAlphabet = FragmentAlphabetBinding.bind(root)
        val symbolsContainer = bindingAlphabet.container
        viewModel.apply {
            mode = args.mode
            setOfSymbols = ModeSettings(mode).settings
            // mode and setOfSymbols are assigned before the loading coroutine is launched so it
            // already sees them when it starts.
            setMode(symbolsContainer)
        }

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(requireContext())

        (activity as ContainerActivity?)?.run { viewModel.onFragmentCreated() }

        return bindingAlphabet.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val learningSymbols = args.mode.type
        // For numbers the Flow wraps after three elements per row and spreads each row's chain
        // across the width.
        if (learningSymbols == LearningSymbols.NUMBERS) with(bindingAlphabet.symbolsFlow){
            setMaxElementsWrap(3)
            setHorizontalStyle(Flow.CHAIN_SPREAD)
        }


        mFirebaseAnalytics.logEvent("level_start", Bundle().apply {
            // The level name joins the mode's language and symbol type with an underscore.
            putString("level_name", "${args.mode.language}_$learningSymbols")
        })

        bindingAlphabet.btnShowcaseAlphabet.setOnClickListener(ActionClickListener(this))

        val imageMovable = bindingAlphabet.imageMovable
        val layoutParams = imageMovable.layoutParams
        // The number size check runs second, so a Russian numbers mode ends up with number_size.
        if (args.mode.language == Language.RUSSIAN) layoutParams.height = resources.getDimensionPixelSize(R.dimen.letter_size_rus)
        if (args.mode.type == LearningSymbols.NUMBERS) layoutParams.height = resources.getDimensionPixelSize(R.dimen.number_size)
        // The params are assigned back so the changed height takes effect.
        imageMovable.layoutParams = layoutParams

        val vibrator = requireContext().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        val swipeTouchListener = SwipeTouchListener(
                Rect().apply{activity?.window?.decorView?.getWindowVisibleDisplayFrame(this)}.top,
                {
                    // Launched in the view model's scope on the default dispatcher, so this work
                    // is off the main thread.
                    viewModel.viewModelScope.launch(
                        Dispatchers.Default,
                        block = VibrateOnCorrectLambda(vibrator, null) as suspend CoroutineScope.() -> Unit
                    )
                },
                {
                    viewModel.run {
                        // currentIndex is used one-based here. With currentIndex 3, the sound in
                        // symbolIds[2] plays with SecurePrefs.speedFactor as both volumes, no loop
                        // and normal rate. Above symbolViews.size no sound plays, but
                        // placeCorrectSymbol still runs.
                        if (currentIndex <= symbolViews.size) soundPool.play(
                                symbolIds[currentIndex - 1],
                                SecurePrefs.speedFactor,
                                SecurePrefs.speedFactor,
                                0,
                                0,
                                1F)
                        placeCorrectSymbol()
                    }
                }
        )

        // Both observers are tied to viewLifecycleOwner, so they stop when the view is destroyed
        // even if the fragment stays.
        viewModel.symbolLiveData.observe(viewLifecycleOwner, SymbolObserver(this, swipeTouchListener))
        viewModel.finishedLiveData.observe(viewLifecycleOwner, DispatchListener(this))
        // The touch listener is attached only after the symbol observer has it.
        bindingAlphabet.imageMovable.setOnTouchListener(swipeTouchListener)
    }

    fun showMoveHint(viewG: View){
        // The help button fades out over 200 ms while the tutorial shows; the finish and cancel
        // callbacks restore it.
        with(bindingAlphabet.btnShowcaseAlphabet){ animate().alpha(0F).duration = 200 }
        val secondMessage = getString(
            if (args.mode.type == LearningSymbols.LETTERS) R.string.showcase_alphabet_move_hint else R.string.showcase_alphabet_move_number_hint
        )

        val listener = object : TapTargetSequence.Listener {
            // This listener will tell us when interesting(tm) events happen in regards
            // to the sequence
            override fun onSequenceFinish() {
                with(bindingAlphabet.btnShowcaseAlphabet){ animate().alpha(1F).duration = 200 }
            }

            override fun onSequenceStep(lastTarget: TapTarget, targetClicked: Boolean) {}

            override fun onSequenceCanceled(lastTarget: TapTarget) {
                with(bindingAlphabet.btnShowcaseAlphabet){ animate().alpha(1F).duration = 200 }
            }
        }

        // The first target is the movable image with a letter or number move hint; the second is
        // the view passed in, with the place hint. Neither can be cancelled by tapping outside.
        val tapTargetSequence = TapTargetSequence(requireActivity()).targets(
                TapTarget.forView(bindingAlphabet.imageMovable, secondMessage).cancelable(false),
                TapTarget.forView(viewG, getString(R.string.showcase_alphabet_place_hint)).apply {
                    cancelable(false)
                    transparentTarget(true)
                    outerCircleColor(R.color.showcaseCircleColor)

                })
        // The listener is set before start so that the finish and cancel callbacks are delivered.
        tapTargetSequence.listener(listener)
        tapTargetSequence.start()
    }
}
