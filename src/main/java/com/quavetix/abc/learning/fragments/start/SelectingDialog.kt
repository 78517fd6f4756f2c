/*
 * Builds a Material single-choice dialog that lists languages for the symbol type given in the
 * navigation arguments. Row taps and both buttons go to DifficultyItemListener instances that hold
 * this fragment. navigateToMode shows an ad through the container activity's view model and
 * navigates with the given LearningMode only in the ad callback.
 */
package com.quavetix.abc.learning.fragments.start

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.lesson.LanguageAdapter
import app.lesson.Languages
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.quavetix.abc.learning.R
import com.quavetix.abc.learning.activities.ContainerActivity
import com.quavetix.abc.learning.helpers.LearningSymbols
import com.quavetix.abc.learning.model.LearningMode
import startscreen.DifficultyItemListener
import com.quavetix.abc.learning.fragments.start.ModeConfirmAction
import startscreen.ModeSelectedAction
import ui.gamemenu.DialogDismissListener

class SelectingDialog : AppCompatDialogFragment() {

    /**
     * Created with the fragment; onCreateDialog sets its symbols from the arguments before the
     * dialog is shown.
     */
    val learningMode = LearningMode()

    private val args: ModeConfirmAction by navArgs()

    companion object {
        // This is the row checked when the dialog opens, and it is also passed to the row listener
        // as its code.
        const val DEFAULT_INDEX = 0
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = MaterialAlertDialogBuilder(requireContext())
        builder.setTitle(R.string.dialog_msg_title_numbers)
        learningMode.symbols = args.symbolsType
        // The when covers both LearningSymbols cases. LETTERS lists only the first three
        // languages, so Languages.languages must hold at least three entries or subList throws.
        // Each branch copies the entries into a new ArrayList for the adapter.
        val adapter = when (args.symbolsType) {
            LearningSymbols.LETTERS -> {
                LanguageAdapter(
                    requireContext(),
                    R.layout.custom_language,
                    ArrayList(Languages.languages.subList(0,3))
                )
            }
            LearningSymbols.NUMBERS -> {
                LanguageAdapter(
                    requireContext(),
                    R.layout.custom_language,
                    ArrayList(Languages.languages)
                )
            }
        }
        builder.setSingleChoiceItems(adapter, DEFAULT_INDEX, DifficultyItemListener(this,DEFAULT_INDEX))
        // The listeners are told apart by their codes: DEFAULT_INDEX (0) for row taps, 1 for the
        // positive button and 2 for the negative button.
        builder.setPositiveButton(R.string.dialog_btn_order,DifficultyItemListener(this,1))
        builder.setNegativeButton(R.string.dialog_btn_random,DifficultyItemListener(this,2))

        val dialog = builder.create()
        // Cancelling the dialog, for example with back, goes to DialogDismissListener with code 1
        // and not to the button listeners.
        dialog.setOnCancelListener(DialogDismissListener(dialog,1))
        return dialog
    }

    fun navigateToMode(mode: LearningMode){
        // The host must be ContainerActivity, because this cast throws for any other activity.
        val containerActivity = (activity as ContainerActivity)
        containerActivity.viewModel.showAd(containerActivity,true) {
            findNavController().navigate(ModeSelectedAction(mode))
        }
    }
}
