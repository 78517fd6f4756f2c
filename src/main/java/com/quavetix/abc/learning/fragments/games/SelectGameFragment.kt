/*
 * Builds the game selection menu by inflating its layout, checking that every required child view
 * exists and wrapping them in a SelectGameBinding. How the game buttons behave depends on
 * SecurePrefs.activated: when true, the info text is hidden and all five buttons share one
 * GameMenuClickListener built with 0. Otherwise each button gets its own listener with a distinct
 * number and may be dimmed according to its per-game flag. navigateSafely and showDifficultyDialog
 * are public so code holding this fragment can call them. Navigation only proceeds while the
 * controller is still on selectGameFragment, and the dialog hands the selected Difficulty to
 * DifficultyConfirmListener.
 */
package com.quavetix.abc.learning.fragments.games

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.quavetix.abc.learning.R
import com.quavetix.abc.learning.activities.ContainerActivity
import com.quavetix.abc.learning.helpers.Difficulty
import databinding.SelectGameBinding
import app.lesson.SecurePrefs
import ui.gamemenu.DialogDismissListener
import ui.gamemenu.DialogNoOpClickListener
import ui.gamemenu.DifficultyConfirmListener
import ui.gamemenu.GameMenuClickListener
import startscreen.DifficultyItemListener
import kotlin.jvm.internal.Ref

class SelectGameFragment : Fragment() {
    companion object {
        /**
         * Index of the item checked when the dialog opens; index 0 is the easy label, matching the
         * EASY value that selectedDifficulty starts with.
         */
        const val DEFAULT_DIFFICULTY = 0
    }

    /**
     * Assigned in onCreateView and not read anywhere else in this class.
     */
    private lateinit var binding: SelectGameBinding

    /**
     * Created once with the fragment, so in the activated branch all five buttons call the same
     * object, built with the same number.
     */
    private val buttonClickListener = GameMenuClickListener(this, 0)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_select_game, /* root = */ null, /* attachToRoot = */ false)

        val buttonCatch = view.findViewById<MaterialButton>(R.id.btn_catch_game)
            ?: throw missingViewException(view, R.id.btn_catch_game)
        val buttonGuess = view.findViewById<MaterialButton>(R.id.btn_guess_letter)
            ?: throw missingViewException(view, R.id.btn_guess_letter)
        val buttonWords = view.findViewById<MaterialButton>(R.id.btn_make_word)
            ?: throw missingViewException(view, R.id.btn_make_word)
        val buttonMemorize = view.findViewById<MaterialButton>(R.id.btn_memorize)
            ?: throw missingViewException(view, R.id.btn_memorize)
        val buttonPictures = view.findViewById<MaterialButton>(R.id.btn_pictures)
            ?: throw missingViewException(view, R.id.btn_pictures)
        // The btn_temp button is looked up and bound but gets no click listener here.
        val buttonGetData = view.findViewById<MaterialButton>(R.id.btn_temp)
            ?: throw missingViewException(view, R.id.btn_temp)
        val guidelineEnd = view.findViewById<Guideline>(R.id.guideline_end)
            ?: throw missingViewException(view, R.id.guideline_end)
        val guidelineStart = view.findViewById<Guideline>(R.id.guideline_start)
            ?: throw missingViewException(view, R.id.guideline_start)
        val gamesTitle = view.findViewById<ImageView>(R.id.iv_games_title)
            ?: throw missingViewException(view, R.id.iv_games_title)
        val scrollView = view.findViewById<ScrollView>(R.id.sv_select_game)
            ?: throw missingViewException(view, R.id.sv_select_game)
        val gamesInfo = view.findViewById<TextView>(R.id.tv_games_info)
            ?: throw missingViewException(view, R.id.tv_games_info)
        val gamesInfoTitle = view.findViewById<TextView>(R.id.tv_games_title)
            ?: throw missingViewException(view, R.id.tv_games_title)
        // The layout root must be a ConstraintLayout; it is also the view returned below.
        val selectGame = view as ConstraintLayout

        binding = SelectGameBinding(
            root = selectGame,
            btnLorraDor = buttonCatch,
            btnGuessLetter = buttonGuess,
            btnMakeWord = buttonWords,
            btnMemorize = buttonMemorize,
            btnPictures = buttonPictures,
            btnTemp = buttonGetData,
            guidelineEnd = guidelineEnd,
            guidelineStart = guidelineStart,
            ivGamesTitle = gamesTitle,
            svSelectGame = scrollView,
            tvGamesInfo = gamesInfo,
            tvGamesTitle = gamesInfoTitle
        )

        (activity as ContainerActivity).viewModel.onGamesOpened()

        // The flag is read once per view creation, so a later change only affects the listeners
        // and dimming after the view is rebuilt.
        if (SecurePrefs.activated) {
            // GONE also removes the text from layout, so it takes no space.
            gamesInfo.visibility = View.GONE
            buttonCatch.setOnClickListener(buttonClickListener)
            buttonMemorize.setOnClickListener(buttonClickListener)
            buttonWords.setOnClickListener(buttonClickListener)
            buttonGuess.setOnClickListener(buttonClickListener)
            buttonPictures.setOnClickListener(buttonClickListener)
        } else {
            // Games already played today (flag false) are dimmed to 80% opacity.
            if (!SecurePrefs.gameCatchPlayed) buttonCatch.alpha = 0.8f
            // A button whose flag is true keeps the alpha set by its layout, because each view
            // creation starts from a freshly inflated button.
            if (!SecurePrefs.gameMemorizePlayed) buttonMemorize.alpha = 0.8f
            if (!SecurePrefs.gameWordsPlayed) buttonWords.alpha = 0.8f
            if (!SecurePrefs.gameGuessPlayed) buttonGuess.alpha = 0.8f
            if (!SecurePrefs.gamePicturesPlayed) buttonPictures.alpha = 0.8f

            // Each button gets its own listener instance; the numbers 6, 3, 2, 4 and 5 are all
            // different, so no two buttons share a value.
            buttonCatch.setOnClickListener(GameMenuClickListener(this, 6))
            buttonMemorize.setOnClickListener(GameMenuClickListener(this, 3))
            buttonWords.setOnClickListener(GameMenuClickListener(this, 2))
            buttonGuess.setOnClickListener(GameMenuClickListener(this, 4))
            buttonPictures.setOnClickListener(GameMenuClickListener(this, 5))
        }

        return selectGame
    }

    private fun missingViewException(view: View, id: Int): NullPointerException {
        val resourceName = view.resources.getResourceName(id)
        return NullPointerException("Missing required view with ID: " + resourceName)
    }

    fun navigateSafely(directions: NavDirections) {
        val currentDestination = findNavController().currentDestination
        // Navigation is skipped when the graph has no current destination or when it has already
        // moved elsewhere, for example after a second quick tap; from another destination,
        // navigate could throw IllegalArgumentException because the action is not found there.
        if (currentDestination != null && currentDestination.id == R.id.selectGameFragment) {
            findNavController().navigate(directions)
        }
    }

    fun showDifficultyDialog() {
        // Shared by the item and confirm listeners so the confirmed choice follows the selection
        val selectedDifficulty = Ref.ObjectRef<Difficulty>()
        // Because the dialog opens with index 0 checked, pressing OK without touching the list
        // confirms EASY.
        selectedDifficulty.element = Difficulty.EASY

        // The position in this array is the index passed to the item listener on selection, so
        // reordering the labels changes which index each label produces.
        val difficultyItems = arrayOf(
            getString(R.string.label_easy),     // 0
            getString(R.string.label_medium),   // 1
            getString(R.string.label_hard)      // 2
        )

        // Inside apply, this is the builder, which is why the confirm listener needs
        // this@SelectGameFragment to receive the fragment.
        val builder = MaterialAlertDialogBuilder(requireContext()).apply {
            setTitle(getString(R.string.dialog_label_difficulty))

            setSingleChoiceItems(
                difficultyItems,
                /* checkedItem = */ DEFAULT_DIFFICULTY,
                /* listener = */ DifficultyItemListener(selectedDifficulty))

            setPositiveButton(getString(R.string.button_label_ok),
                DifficultyConfirmListener(this@SelectGameFragment, selectedDifficulty)
            )
            setNegativeButton(getString(R.string.button_label_cancel),
                DialogNoOpClickListener
            )
        }
        val dialog = builder.create()
        // The cancel listener fires on back press or an outside tap, not when either button is
        // pressed, since a button press dismisses the dialog rather than cancelling it.
        dialog.setOnCancelListener(DialogDismissListener(dialog, 0))
        dialog.show()
    }
}
