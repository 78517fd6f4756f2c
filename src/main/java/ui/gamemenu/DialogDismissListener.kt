/*
 * Dismisses the dialog given at construction whenever a cancel event arrives, ignoring the dialog
 * passed in.
 */
package ui.gamemenu

import android.content.DialogInterface

/**
 * Closes the dialog when it is cancelled (back press or a touch outside). The kind tells the
 * callers apart: 0 is the difficulty dialog, 1 the language dialog.
 */
class DialogDismissListener(
    private val dialog: DialogInterface,
    private val kind: Int
) : DialogInterface.OnCancelListener {
    override fun onCancel(cancelled: DialogInterface?) {
        dialog.dismiss()
    }
}
