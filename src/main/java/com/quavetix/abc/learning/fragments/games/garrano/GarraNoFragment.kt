package com.quavetix.abc.learning.fragments.games.garrano

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBindings
import com.quavetix.abc.learning.R
import com.quavetix.abc.learning.activities.ContainerActivity
import com.quavetix.abc.learning.databinding.FragmentWordsGameBinding
import com.quavetix.abc.learning.helpers.GameType
import app.blackboard.BlackboardViewModelFactory
import kotlinx.coroutines.launch
import app.lesson.SecurePrefs
import garrano.GarraNoViewModel
import garrano.WordsObserver
import garrano.initKeyboardContinuation

/**
 * Hosts the words game. WordsObserver builds the word's letter views from the view model's letter
 * stream, counts completed words, shows star progress and goes to the win screen at the fifth.
 */
class GarraNoFragment : Fragment() {
    /**
     * The view model is kept in this fragment's own store and built by BlackboardViewModelFactory. It
     * survives configuration changes and is cleared when the fragment is destroyed for good.
     */
    val viewModel by createViewModelLazy(
        GarraNoViewModel::class,
        ViewModelStoreProvider(FragmentProvider(this)),
        { BlackboardViewModelFactory(requireContext(), 2) }
    )

    lateinit var binding: FragmentWordsGameBinding

    val starViews: MutableList<ImageView> = mutableListOf()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout is inflated with no parent, so the root's own layout_ attributes are not
        // applied here.
        val view = inflater.inflate(R.layout.fragment_words_game, null, false)

        // Looks up a required child of the inflated layout, failing with the missing view's resource name
        fun <T : View> requireChild(id: Int): T = ViewBindings.findChildViewById<T>(view, id)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val flow: Flow = requireChild(R.id.english_keyboard_flow)
        val star1: ImageView = requireChild(R.id.star1)
        val star2: ImageView = requireChild(R.id.star2)
        val star3: ImageView = requireChild(R.id.star3)
        val star4: ImageView = requireChild(R.id.star4)
        val star5: ImageView = requireChild(R.id.star5)
        val garraNoField: LinearLayout = requireChild(R.id.words_game_field)
        val garraNoFirst: LinearLayout = requireChild(R.id.words_game_first)
        binding = FragmentWordsGameBinding(
            view as ConstraintLayout, flow, star1, star2, star3, star4, star5, garraNoField, garraNoFirst
        )
        // This is recorded on every view creation, including re-creation after a configuration
        // change.
        SecurePrefs.markGamePlayed(GameType.WORDS)
        (activity as ContainerActivity).viewModel.onGameOpened()

        // The stars of an earlier view of this fragment are dropped first.
        starViews.clear()
        starViews.add(binding.star1)
        starViews.add(binding.star2)
        starViews.add(binding.star3)
        starViews.add(binding.star4)
        starViews.add(binding.star5)

        // The top of the visible display frame becomes the view model's inset before the keyboard
        // is laid out. With no window, the rect stays at 0.
        val r = Rect()
        activity?.window?.decorView?.getWindowVisibleDisplayFrame(r)
        val topInset = r.top
        val v = binding.root
        viewModel.dragOffsetY = topInset.toFloat()
        // This runs in viewModelScope, so it is not cancelled when this view is destroyed.
        viewModel.viewModelScope.launch { viewModel.initKeyboardContinuation(v) }

        return v
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The word's letters, a completed word and the count of completed words.
        viewModel.letters.observe(viewLifecycleOwner, WordsObserver(this, 0))
        viewModel.wordCompleted.observe(viewLifecycleOwner, WordsObserver(this, 1))
        viewModel.completedCountLive.observe(viewLifecycleOwner, WordsObserver(this, 2))
    }

    companion object {
        const val ZERO = 0
    }
}
