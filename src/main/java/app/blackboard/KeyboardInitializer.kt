/*
 * Loads the letter drawables on the IO dispatcher, pairs them by position with the view model's
 * symbol set to fill viewModel.symbols, then binds the letter views on the main thread.
 */
package app.blackboard

import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.symbols.Symbol
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class KeyboardInitializer(private val viewModel: BlackboardViewModel, private val container: ConstraintLayout) {
    suspend fun run() {
        val resources = container.resources
        // Indexed by symbol position below, so it needs at least one drawable per symbol.
        val drawables = withContext(Dispatchers.IO) { LoadGraphicsAction(viewModel, resources, null).invoke(null, null) as List<Drawable> }
        // Pair each letter of the set with the drawable loaded at the same position.
        viewModel.symbols = viewModel.symbolSet.symbols.mapIndexed { index, it ->
            Symbol(it.character, drawables[index] as Drawable, null)
        }

        val symbolViews = mutableListOf<ImageView>()
        withContext(Dispatchers.Main) {
            KeyboardLettersBinder(viewModel, container, symbolViews).run()
        }
    }
}
