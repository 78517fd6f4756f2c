/*
 * Reads the language dialog's argument out of a Bundle and rejects both a missing key and a null
 * value with an IllegalArgumentException.
 */
package com.quavetix.abc.learning.fragments.start

import android.os.Bundle
import androidx.navigation.NavArgs
import com.quavetix.abc.learning.helpers.LearningSymbols

/**
 * Typed view of the arguments of the language dialog. The only key is "symbolsType".
 */
class ModeConfirmAction(val symbolsType: LearningSymbols) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ModeConfirmAction {
            // Set before reading so that the stored enum value can be rebuilt with this app's
            // classes.
            bundle.classLoader = ModeConfirmAction::class.java.classLoader
            if (!bundle.containsKey("symbolsType")) {
                throw IllegalArgumentException("Required argument \"symbolsType\" is missing and does not have an android:defaultValue")
            }
            // A value of another type makes the cast throw ClassCastException rather than either
            // message here.
            val symbolsType = bundle.get("symbolsType") as LearningSymbols?
                ?: throw IllegalArgumentException("Argument \"symbolsType\" is marked as non-null but was passed a null value.")
            return ModeConfirmAction(symbolsType)
        }
    }
}
