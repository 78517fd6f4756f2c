/*
 * Chooses the symbol set once, at construction, from the mode's symbols and language; later
 * changes to the mode do not change settings.
 */
package settings

import app.symbols.EnglishLetters
import app.symbols.NumberSymbols
import app.symbols.RussianLetters
import app.symbols.SpanishLetters
import app.symbols.SymbolSet
import com.quavetix.abc.learning.helpers.Language
import com.quavetix.abc.learning.helpers.LearningSymbols
import com.quavetix.abc.learning.model.LearningMode

/**
 * Picks the symbol set of a mode. Letters exist in English, Russian and Spanish; any other
 * language falls back to the English letters.
 */
class ModeSettings(mode: LearningMode) {
    val settings: SymbolSet = when (mode.symbols) {
        // Numbers keep the mode's language, unlike letters, which fall back; a Spanish numbers
        // mode builds NumberSymbols(SPANISH).
        LearningSymbols.NUMBERS -> NumberSymbols(mode.language)
        LearningSymbols.LETTERS -> when (mode.language) {
            Language.RUSSIAN -> RussianLetters()
            Language.SPANISH -> SpanishLetters()
            else -> EnglishLetters()
        }
    }
}
