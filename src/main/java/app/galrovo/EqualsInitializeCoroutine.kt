/*
 * Loads the letter drawables on the IO dispatcher and pairs each English letter with the drawable
 * at the same index into Symbol objects stored on the view model. It then picks a field size from
 * the difficulty and sets up the game field on the main dispatcher, after the symbols have been
 * assigned.
 */
package app.galrovo

import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.quavetix.abc.learning.helpers.Difficulty
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.symbols.EnglishLetters
import app.symbols.Symbol

suspend fun EqualsInitializeCoroutine(
    viewModel: GalroVoViewModel,
    layout: ConstraintLayout,
    difficulty: Difficulty,
) {
    val context = layout.resources
    val drawables  = withContext(Dispatchers.IO) {
        // The list needs at least one drawable per letter, because the mapping below indexes it by
        // letter position.
        val drawables = LoadGraphicsContinuation(context, null).invoke(null, null) as List<Drawable>
        drawables
    }
    val symbols = EnglishLetters()
    val symbolset = symbols.symbols
    // Each letter takes the drawable loaded at the same position
    val symbolList = symbolset.mapIndexed { i, symbolElement ->
        Symbol(
            symbolElement.character,
            drawables[i],
            null
        )
    }

    viewModel.symbols = symbolList

    val positions = ArrayList<ImageView>()
    // This when has no else, so it must cover every Difficulty case.
    val size = when (difficulty) {
        Difficulty.EASY -> 6
        Difficulty.MEDIUM -> 8
        Difficulty.HARD -> 10
    }

    withContext(Dispatchers.Main) {
        SetGameFieldContinuation(viewModel, size, layout, positions, difficulty, null).invoke(null, null)
    }
}
