/*
 * Sets up the catch game screen and starts spawning once the field has a size. onCreateView finds
 * the game field and the five stars and builds the binding. It also records the game as played,
 * builds a new ImageGenerator from the symbol and set in the arguments, and hands the stars to the
 * view model. onViewCreated attaches the result and score observers; after the first layout it
 * passes the field size to the generator and launches CatchSpawnLoop. onDestroyView releases the
 * generator's click handler, so each view needs a fresh generator.
 */
package com.quavetix.abc.learning.fragments.games.lorrador.game

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.doOnLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.choose.ChooseViewModelFactory
import app.lesson.SecurePrefs
import com.google.firebase.analytics.FirebaseAnalytics
import com.quavetix.abc.learning.R
import com.quavetix.abc.learning.activities.ContainerActivity
import com.quavetix.abc.learning.databinding.FragmentCatchBinding
import com.quavetix.abc.learning.helpers.GameType
import kotlinx.coroutines.launch
import lorrador.CatchFragmentArgs
import lorrador.CatchSpawnLoop
import lorrador.ImageGenerator
import lorrador.LorraDorObserver
import lorrador.LorraDorViewModel

/**
 * The catch game: items rise through the field; a tapped right item flies to the next star, and
 * the fifth star ends the game. The symbol and its set come from the choose screen.
 */
class CatchFragment : Fragment() {
    lateinit var bindingGame: FragmentCatchBinding
    lateinit var imageGenerator: ImageGenerator
    lateinit var analytics: FirebaseAnalytics

    @JvmField
    var stars: List<ImageView> = emptyList()

    /**
     * Scoped to this fragment, so it outlives a view recreated while the fragment lives; the
     * factory is given the resources and the value 1.
     */
    val viewModel: LorraDorViewModel by viewModels(
        factoryProducer = { ChooseViewModelFactory(resources, 1) }
    )

    companion object {
        const val DEFAULT_STATE = 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_catch, null, false)
        val gameField = view.findViewById<ConstraintLayout>(R.id.game_field)
            ?: throw missingViewException(view, R.id.game_field)
        // map keeps the id order, so stars[0] is star1 and stars[4] is star5; the first missing
        // star throws before the binding is built.
        val starViews = listOf(R.id.star1, R.id.star2, R.id.star3, R.id.star4, R.id.star5).map { id ->
            view.findViewById<ImageView>(id) ?: throw missingViewException(view, id)
        }
        bindingGame = FragmentCatchBinding(view as ConstraintLayout, gameField, starViews[0], starViews[1], starViews[2], starViews[3], starViews[4])
        stars = starViews

        analytics = FirebaseAnalytics.getInstance(requireContext())
        SecurePrefs.markGamePlayed(GameType.CATCH)
        (activity as ContainerActivity).viewModel.onGameOpened()

        // requireArguments throws IllegalStateException when the fragment was opened without
        // arguments.
        val args = CatchFragmentArgs.fromBundle(requireArguments())
        imageGenerator = ImageGenerator(requireContext(), viewModel, args.symbolChar, args.symbolSet)
        // Right items take their target from these stars.
        viewModel.starViews = stars
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // One observer class serves both streams, told apart by its second argument: 0 for result
        // and 1 for score.
        viewModel.result.observe(viewLifecycleOwner, LorraDorObserver(this, 0))
        viewModel.score.observe(viewLifecycleOwner, LorraDorObserver(this, 1))
        // Items need the field's size and the stars' places, so spawning starts after layout.
        bindingGame.f.doOnLayout { field ->
            imageGenerator.fieldWidth = field.width
            imageGenerator.fieldHeight = field.height
            // The loop runs in the view's lifecycle scope, so it is cancelled when the view is
            // destroyed, and a new view starts a new loop.
            viewLifecycleOwner.lifecycleScope.launch { CatchSpawnLoop(viewModel).run() }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Each view builds its own ImageGenerator, so its sound pool goes with the view.
        imageGenerator.clickHandler.release()
    }

    private fun missingViewException(view: View, id: Int): NullPointerException {
        return NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
}
