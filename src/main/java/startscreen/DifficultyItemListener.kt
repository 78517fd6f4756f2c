/*
 * Turns a dialog click into a change of the shared learning mode or of a difficulty held in a
 * reference. The untyped target is cast back to the type its kind expects on each click.
 */
package startscreen

import android.content.DialogInterface
import com.quavetix.abc.learning.fragments.start.SelectingDialog
import com.quavetix.abc.learning.helpers.Difficulty
import com.quavetix.abc.learning.helpers.Language
import com.quavetix.abc.learning.helpers.SymbolsOrder
import kotlin.jvm.internal.Ref

/**
 * Click listener of the choice dialogs. With the language dialog, kind 0 is the language list,
 * kind 1 the order button and kind 2 the random button; with the difficulty dialog (kind 3) the
 * list position picks the difficulty.
 */
class DifficultyItemListener private constructor(
    private val kind: Int,
    private val target: Any
) : DialogInterface.OnClickListener {

    constructor(dialog: SelectingDialog, kind: Int) : this(kind, dialog)

    /**
     * The caller keeps the reference and reads the choice after the click.
     */
    constructor(difficulty: Ref.ObjectRef<Difficulty>) : this(3, difficulty)

    @Suppress("UNCHECKED_CAST")
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // The argument which is a list index, so a position outside Language.values() or
        // Difficulty.values() throws ArrayIndexOutOfBoundsException.
        when (kind) {
            // The list positions follow Languages.languages, which is in Language order.
            0 -> (target as SelectingDialog).learningMode.language = Language.values()[which]
            1, 2 -> {
                val selectingDialog = target as SelectingDialog
                selectingDialog.learningMode.order = if (kind == 1) SymbolsOrder.ORDER else SymbolsOrder.RANDOM
                // Passes the same mutated mode object, so the language picked earlier under kind 0
                // goes with it.
                selectingDialog.navigateToMode(selectingDialog.learningMode)
            }
            // The list positions are easy, medium, hard, as in Difficulty.
            else -> (target as Ref.ObjectRef<Difficulty>).element = Difficulty.values()[which]
        }
    }
}
