/*
 * Loads the drawables and then the sound ids on the IO dispatcher and waits one second. It then
 * pairs them by position into a map from sound id to drawable, which becomes the symbols before
 * the first round is shown.
 */
package app.guessgame

import android.graphics.drawable.Drawable
import androidx.constraintlayout.widget.ConstraintLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun GuessGameInitializeCoroutine(viewModel: GuessGameViewModel, layout: ConstraintLayout) {
    val context = layout.resources
    val drawables = withContext(Dispatchers.IO) {
        LoadGraphicsCoroutine(context, null).invoke(null, null) as List<Drawable>
    }
    val uris = withContext(Dispatchers.IO) {
        LoadSoundsCoroutine(viewModel, context, null).invoke(null, null) as List<Int>
    }
    delay(1000L)
    // Each drawable is keyed by the sound loaded at the same position
    val prepared = drawables.mapIndexed { index, drawable ->
        uris[index] to drawable
    }.toMap()
    // If two sounds share an id, toMap keeps only the later drawable, leaving fewer symbols.
    viewModel.symbols = prepared
    viewModel.showRound()
}
