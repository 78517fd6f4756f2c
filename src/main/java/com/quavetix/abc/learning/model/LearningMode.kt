/*
 * Keeps a lesson's three choices as mutable fields whose defaults are English letters in order;
 * type is only a read-only alias of symbols.
 */
package com.quavetix.abc.learning.model

import com.quavetix.abc.learning.helpers.Language
import com.quavetix.abc.learning.helpers.LearningSymbols
import com.quavetix.abc.learning.helpers.SymbolsOrder
import java.io.Serializable

/**
 * What a lesson shows: letters or numbers, in which language and order. It travels to the lesson
 * as the Serializable "mode" argument.
 */
class LearningMode : Serializable {
    var symbols: LearningSymbols = LearningSymbols.LETTERS
    var language: Language = Language.ENGLISH
    var order: SymbolsOrder = SymbolsOrder.ORDER

    /**
     * Another name for [symbols].
     */
    val type: LearningSymbols
        get() = symbols

    /**
     * A fresh instance prints LearningMode(symbols=LETTERS, language=ENGLISH, order=ORDER).
     */
    override fun toString(): String = "LearningMode(symbols=$symbols, language=$language, order=$order)"
}
