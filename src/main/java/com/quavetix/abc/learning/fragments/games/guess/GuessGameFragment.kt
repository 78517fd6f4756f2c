/*
 * Builds the guess game screen. onCreateView inflates the layout, checks that each required child
 * view exists and wraps them in GuessGameBinding. It then records the game as played, collects the
 * five star views and starts the view model's initialization coroutine against the root view.
 * onViewCreated attaches the play-sound touch listener and observes the view model's letters and
 * progress through two GuessGameObserver instances, told apart by the integers 1 and 0. The
 * binding is assigned only in onCreateView, so onViewCreated must run after it.
 */
package com.quavetix.abc.learning.fragments.games.guess

import android.os.Bundle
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
import app.guessgame.GuessGameInitializeCoroutine
import app.guessgame.GuessGameObserver
import app.guessgame.GuessGameTouchListener
import app.guessgame.GuessGameViewModel
import app.lesson.SecurePrefs
import com.quavetix.abc.learning.R
import com.quavetix.abc.learning.activities.ContainerActivity
import com.quavetix.abc.learning.databinding.GuessGameBinding
import com.quavetix.abc.learning.helpers.GameType
import kotlinx.coroutines.launch

class GuessGameFragment : Fragment() {

    /**
     * Being lateinit, reading it before onCreateView assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: GuessGameBinding
    /**
     * Scoped to this fragment by viewModels(), so it survives recreation of the view and is
     * cleared only when the fragment itself is destroyed.
     */
    val viewModel: GuessGameViewModel by viewModels()
    @JvmField
    var starCount: Int = 4
    @JvmField
    val starViews: MutableList<ImageView> = ArrayList()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with no parent and without attaching; the fragment manager adds the returned
        // root to the container itself.
        val view = inflater.inflate(R.layout.fragment_guess_game, null, false)
        // Look up the layout's views; the first missing one is reported by its resource name
        var id = R.id.gl_guess_divider
        // The labelled run lets each failed lookup return null at once. id always holds the id of
        // the lookup that failed, so the thrown message names that view. For example, if
        // ib_play_sound is absent, id was set to R.id.ib_play_sound just before, and that resource
        // name is reported.
        binding = run bind@{
            val guideline = ViewBindings.findChildViewById<Guideline>(view, id) ?: return@bind null
            id = R.id.guess_game_flow
            val flow = ViewBindings.findChildViewById<Flow>(view, id) ?: return@bind null
            id = R.id.ib_play_sound
            val playSoundButton = ViewBindings.findChildViewById<ImageButton>(view, id) ?: return@bind null
            id = R.id.iv_letter_five
            val letterFive = ViewBindings.findChildViewById<ImageButton>(view, id) ?: return@bind null
            id = R.id.iv_letter_four
            val letterFour = ViewBindings.findChildViewById<ImageButton>(view, id) ?: return@bind null
            id = R.id.iv_letter_one
            val letterOne = ViewBindings.findChildViewById<ImageButton>(view, id) ?: return@bind null
            id = R.id.iv_letter_six
            val letterSix = ViewBindings.findChildViewById<ImageButton>(view, id) ?: return@bind null
            id = R.id.iv_letter_three
            val letterThree = ViewBindings.findChildViewById<ImageButton>(view, id) ?: return@bind null
            id = R.id.iv_letter_two
            val letterTwo = ViewBindings.findChildViewById<ImageButton>(view, id) ?: return@bind null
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
            // Arguments are positional and must follow GuessGameBinding's parameter order; the
            // root cast fails if the layout root is not a ConstraintLayout.
            GuessGameBinding(
                view as ConstraintLayout, guideline, flow, playSoundButton,
                letterFive, letterFour, letterOne, letterSix, letterThree, letterTwo,
                star1, star2, star3, star4, star5
            )
        } ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Runs on every view creation. The cast below fails unless the fragment is attached to a
        // ContainerActivity.
        SecurePrefs.markGamePlayed(GameType.GUESS)
        (activity as ContainerActivity).viewModel.onGameOpened()

        starViews.addAll(listOf(binding.star1, binding.star2, binding.star3, binding.star4, binding.star5))

        // Launched in viewModelScope, so the coroutine outlives this view and is cancelled only
        // when the view model is cleared.
        viewModel.viewModelScope.launch { GuessGameInitializeCoroutine(viewModel, binding.root) }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.ibPlaySound.setOnTouchListener(GuessGameTouchListener(this))
        // Both observers are bound to viewLifecycleOwner, so they are removed when the view is
        // destroyed and added again for a new view.
        viewModel.letters.observe(viewLifecycleOwner, GuessGameObserver(this, 1))
        viewModel.progress.observe(viewLifecycleOwner, GuessGameObserver(this, 0))
    }

    companion object {
        const val ZERO_INDEX: Int = 0
    }
}
