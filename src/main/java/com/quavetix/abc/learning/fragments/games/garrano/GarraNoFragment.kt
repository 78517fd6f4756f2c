package com.quavetix.abc.learning.fragments.games.garrano

import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBindings
import bindings.InitKeyboardDirection
import com.quavetix.abc.learning.R
import com.quavetix.abc.learning.activities.ContainerActivity
import com.quavetix.abc.learning.helpers.GameType
import factories.WordsGameFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.lesson.SecurePrefs
import garrano.GarraNoViewModel

/**
 * Hosts the words game. It builds letter views from the view model's word stream, shows star
 * progress, and restarts the container activity when the game finishes.
 */
class GarraNoFragment : Fragment() {
    /**
     * The view model is kept in this fragment's own store and built by WordsGameFactory. It
     * survives configuration changes and is cleared when the fragment is destroyed for good.
     */
    private val viewModel by createViewModelLazy(
        GarraNoViewModel::class,
        ViewModelStoreProvider(FragmentProvider(this)),
        { WordsGameFactory(requireContext(), 2) }
    )

    private lateinit var binding: InitKeyboardDirection

    private val starViews: MutableList<ImageView> = mutableListOf()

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
        binding = InitKeyboardDirection(
            view as ConstraintLayout, flow, star1, star2, star3, star4, star5, garraNoField, garraNoFirst
        )
        // This is recorded on every view creation, including re-creation after a configuration
        // change.
        SecurePrefs.markGamePlayed(GameType.WORDS)
        (activity as ContainerActivity).viewModel.prepare()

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
        viewModel.topInset = topInset
        // This runs in viewModelScope, so it is not cancelled when this view is destroyed.
        viewModel.viewModelScope.launch { initKeyboardDirection(viewModel, v) }

        return v
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Empty words become red letters in the field. The others become clickable choices in the
        // first row. Each view is inserted at word.row, which must not exceed the row's child
        // count or addView throws.
        viewModel.words.observe(viewLifecycleOwner, Observer { newWord ->
            newWord?.let { word ->
                if (word.isEmpty) {
                    val textView = activity?.layoutInflater
                        ?.inflate(R.layout.english_flow_item, null) as TextView
                    textView.text = word.alphabet
                    textView.setTextColor(Color.RED)
                    textView.gravity = Gravity.CENTER
                    textView.layoutParams = LinearLayout.LayoutParams(0, -1, ZERO.toFloat())
                    // The view is added on a later main-thread dispatch, after this callback
                    // returns. Views are added in the order they were posted.
                    viewModel.viewModelScope.launch(Dispatchers.Main) {
                        binding.garraNoField.addView(textView, word.row)
                    }
                } else {
                    val textView = activity?.layoutInflater
                        ?.inflate(R.layout.english_flow_item, null) as TextView
                    textView.text = word.alphabet
                    textView.layoutParams = LinearLayout.LayoutParams(0, -1, ZERO.toFloat())
                    textView.setOnClickListener({
                        // The choice is handled in the fragment's lifecycleScope, so it is
                        // cancelled if the fragment is destroyed.
                        lifecycleScope.launch { viewModel.chosenWord(word) }
                    })

                    textView.gravity = Gravity.CENTER
                    viewModel.viewModelScope.launch(Dispatchers.Main) {
                        binding.garraNoFirst.addView(textView, word.row)
                    }
                }
            }
        })

        // Null star counts are ignored.
        viewModel.stars.observe(viewLifecycleOwner, Observer { stars -> stars?.let { starsCount -> repaintStars(starsCount) } })

        viewModel.finished.observe(viewLifecycleOwner, Observer { finished ->
            if (finished) {
                // This throws if the fragment is no longer attached when the game finishes.
                ContainerActivity.startMe(context!!)
                requireActivity().finish()
            }
        })
    }

    /**
     * With starsCount 8, stars 0 to 2 turn white and star 2 also spins. The spin takes 1000 ms:
     * five full turns while it scales to double size.
     */
    private fun repaintStars(starsCount: Int) {
        for (i in ZERO..(10 - starsCount)) {
            starViews[i] .setImageResource(R.drawable.ic_star_white_24)
            if (i == (10 - starsCount)) {
                viewModel.viewModelScope.launch(Dispatchers.Main) {
                    starViews[i].animate().apply {
                        scaleX(2f)
                        scaleY(2f)
                        rotation(1800f)
                        duration = 1000
                        start()
                    }
                }
            }
        }
    }

    companion object {
        const val ZERO = 0
    }
}
