/*
 * Builds the pictures game screen. onCreateView binds the layout's views, records the game as
 * played, collects the five stars, and stores the top of the visible window frame in topInset. It
 * then starts loading the view model's resources on Dispatchers.Default. onViewCreated wires the
 * anchor and showcase button to PictureClickListener, told apart by the integers 0 and 1. It also
 * observes currentPicture through EventStoreTask, which receives a shared delay holder and a
 * translation value, and observes progress through DispatchListener. showShowcase fades the stars
 * and showcase button out, runs a two-step tap-target tutorial and fades them back in; it reads
 * wordViews[1], so that list must hold at least two views by then.
 */
package com.quavetix.abc.learning.fragments.games.pictures

import android.graphics.Rect
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBindings
import app.binding.ChooseBinding
import app.blackboard.BlackboardViewModelFactory
import app.dispatch.DispatchListener
import app.events.store.EventStoreTask
import app.lesson.SecurePrefs
import app.pictures.initResourcesContinuation
import app.pictures.PictureClickListener
import app.pictures.PicturesGameViewModel
import com.getkeepsafe.taptargetview.TapTarget
import com.getkeepsafe.taptargetview.TapTargetSequence
import com.quavetix.abc.learning.R
import com.quavetix.abc.learning.activities.ContainerActivity
import com.quavetix.abc.learning.helpers.GameType
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PicturesGameFragment : Fragment() {

    lateinit var binding: ChooseBinding

    /**
     * The factory producer runs lazily on first access to viewModel, and requireContext inside it
     * throws unless the fragment is attached at that moment.
     */
    val viewModel: PicturesGameViewModel by viewModels(factoryProducer = {
        BlackboardViewModelFactory(
            requireContext(),
            1
        )
    })
    /**
     * Top edge, in pixels, of the part of the window not covered by system decorations; it stays 0
     * if no frame could be read.
     */
    var topInset: Int = 0
    @JvmField
    var dimensionScale: Float = 0f
    val starViews: MutableList<ImageView> = ArrayList()
    @JvmField
    val wordViews: MutableList<ImageView> = ArrayList()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Inflated with no parent and without attaching; the fragment manager attaches the
        // returned root.
        val view = inflater.inflate(R.layout.fragment_pictures_game, null, false)
        // Look up the layout's views; the first missing one is reported by its resource name
        var id = R.id.anchor
        // Each failed lookup returns null from the labelled run, and id still holds the failed
        // view's id for the thrown message.
        binding = run bind@{
            val anchor = ViewBindings.findChildViewById<View>(view, id) ?: return@bind null
            id = R.id.btn_showcase
            val showcaseButton = ViewBindings.findChildViewById<ImageButton>(view, id) ?: return@bind null
            // The root cast happens before the remaining lookups; the same layout is passed to
            // ChooseBinding as both its first and fourth arguments.
            val layout = view as ConstraintLayout
            id = R.id.decor_view
            val decorView = ViewBindings.findChildViewById<View>(view, id) ?: return@bind null
            id = R.id.gl_picture_bottom
            val pictureBottom = ViewBindings.findChildViewById<Guideline>(view, id) ?: return@bind null
            id = R.id.gl_picture_top
            val pictureTop = ViewBindings.findChildViewById<Guideline>(view, id) ?: return@bind null
            id = R.id.iv_game_picture
            val gamePicture = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@bind null
            id = R.id.star1
            val star1 = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@bind null
            id = R.id.star2
            val star2 = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@bind null
            id = R.id.star3
            val star3 = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@bind null
            id = R.id.star4
            val star4 = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@bind null
            id = R.id.star5
            val star5 = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@bind null
            id = R.id.word_flow
            val wordFlow = ViewBindings.findChildViewById<Flow>(view, id) ?: return@bind null
            // Arguments are positional and must match ChooseBinding's parameter order.
            ChooseBinding(
                layout, anchor, showcaseButton, layout, decorView, pictureBottom, pictureTop,
                gamePicture, star1, star2, star3, star4, star5, wordFlow
            )
        } ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Runs on every view creation. The cast below fails unless the host is a
        // ContainerActivity.
        SecurePrefs.markGamePlayed(GameType.PICTURES)
        (activity as ContainerActivity).viewModel.onGameOpened()

        // The stars of an earlier view of this fragment are dropped first.
        starViews.clear()
        // The order sets the indices, from starOne at index 0 to starFive at index 4.
        starViews.addAll(
            listOf(binding.starOne, binding.starTwo, binding.starThree, binding.starFour, binding.starFive)
        )

        val r = Rect()
        // If there is no activity or window, the safe calls skip the lookup and r stays all zero,
        // so topInset becomes 0.
        activity?.window?.decorView?.getWindowVisibleDisplayFrame(r)
        topInset = r.top
        // Captured now so the background coroutine does not call the fragment's resources getter,
        // which requires the fragment to be attached.
        val resources = resources

        // Runs off the main thread on Dispatchers.Default and is cancelled only when the view
        // model is cleared, not when the view goes away.
        viewModel.viewModelScope.launch(
            Dispatchers.Default
        ) { viewModel.initResourcesContinuation(resources) }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Shared with the picture observer
        val animPictureDelay = Ref.IntRef()
        // Starts at -1. As an IntRef, any change the picture observer makes to it carries over to
        // later emissions for this view.
        animPictureDelay.element = -1
        // The dimension resource is resolved into a raw TypedValue, following references, and is
        // not converted to pixels here.
        val animPictureTranslation = TypedValue().apply {
            resources.getValue(R.dimen.distance_animation_picture, this, true)
        }

        binding.anchor.setOnClickListener(PictureClickListener(this, 0))

        binding.showcaseButton.setOnClickListener(PictureClickListener(this, 1))

        // Bound to viewLifecycleOwner, so this observer and its shared delay holder are dropped
        // when the view is destroyed.
        viewModel.currentPicture.observe(
            viewLifecycleOwner,
            EventStoreTask(
                this,
                animPictureTranslation,
                animPictureDelay
            )
        )
        viewModel.progress.observe(
            viewLifecycleOwner,
            DispatchListener(this)
        )
    }


    /**
     * Fades the controls out over 200 ms and then shows two hints in order: the repeat hint on the
     * anchor, then the touch hint on the second word view. The listener fades the controls back in
     * after a step and again on finish.
     */
    fun showShowcase() {

        for (starView in starViews) {
            // animate() returns a ViewPropertyAnimator that starts on its own, so no start() call
            // is needed.
            starView.animate().alpha(0f).setDuration(200L)
        }
        binding.showcaseButton.animate().alpha(0f).setDuration(200L)

        val sequence = TapTargetSequence(requireActivity()).apply {

            val repeatHint: TapTarget = TapTarget.forView(
                binding.anchor,
                getString(R.string.showcase_repeat_hint)
            ).apply {
                // Not cancelable, so a tap outside the target does not dismiss this hint.
                cancelable(false)
            }
            // wordViews[1] throws IndexOutOfBoundsException if fewer than two word views have been
            // added.
            val touchHint: TapTarget = TapTarget.forView(
                wordViews[1],
                getString(R.string.showcase_touch_hint)
            ).apply {
                cancelable(false)
            }
            targets(repeatHint, touchHint)
        }

        val listener: TapTargetSequence.Listener = object : TapTargetSequence.Listener {
            override fun onSequenceStep(lastTarget: TapTarget, targetClicked: Boolean) {
                // The controls fade back in as soon as the first hint is done, not only when the
                // sequence ends.
                binding.showcaseButton.animate().alpha(1f).setDuration(200L)
                for (starView in starViews) {
                    starView.animate().alpha(1f).setDuration(200L)
                }
            }

            override fun onSequenceCanceled(
                lastTarget: TapTarget
            ) {
            }

            // Fading to alpha 1 again after onSequenceStep has already done so only repeats the
            // same end state.
            override fun onSequenceFinish() {
                binding.showcaseButton.animate().alpha(1f).setDuration(200L)
                for (starView in starViews) {
                    starView.animate().alpha(1f).setDuration(200L)
                }
            }
        }
        sequence.listener(listener)
        // The listener is set before start so that it receives every step and the finish callback.
        sequence.start()
    }

    companion object {
        const val ZERO_INDEX: Int = 0
    }
}
