/*
 * One shared listener that ignores every click and every button index.
 */
package ui.gamemenu

import android.content.DialogInterface

/**
 * Button listener that does nothing; the dialog closes by itself.
 */
object DialogNoOpClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
    }
}
