/*
 * Supplies the actions that leave the start screen: one filled from a map before navigating, and
 * one without arguments.
 */
package startscreen

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.quavetix.abc.learning.R
import java.io.Serializable

/**
 * Navigation actions that leave the start screen.
 */
object StartDirections {

    /**
     * Start screen to the language dialog. The caller puts "symbolsType" into [argumentMap].
     */
    class SymbolsDirections(marker: Any?) : NavDirections {
        /**
         * Empty until the caller fills it; an empty map yields an empty Bundle.
         */
        val argumentMap = HashMap<String, Any?>()

        override fun getActionId(): Int = R.id.action_startFragment_to_selectingDialog

        /**
         * Each value is cast to Serializable: one that is not throws ClassCastException, while
         * null is stored as null.
         */
        override fun getArguments(): Bundle {
            val result = Bundle()
            for ((key, value) in argumentMap) {
                result.putSerializable(key, value as Serializable?)
            }
            return result
        }
    }

    /**
     * Start screen to the writing board.
     */
    @JvmStatic
    fun startGameDirections(): NavDirections =
        ActionOnlyNavDirections(R.id.action_startFragment_to_blackboardFragment)
}
