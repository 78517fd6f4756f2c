package garrano

import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.galrovo.LoadGraphicsContinuation
import app.symbols.Symbol
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.BufferedReader
import java.io.InputStreamReader

/**
 * Загружает символы, создаёт клавиатуру букв в main scope, читает список слов
 * и выбирает очередное слово.
 *
 * @param layout корневой Layout фрагмента игры
 */
internal suspend fun GarraNoViewModel.initKeyboardContinuation(layout: ConstraintLayout) {
    val resources = layout.resources
    val images = withContext(Dispatchers.IO) {
        LoadGraphicsContinuation(resources, null).invoke(null, null) as List<Drawable>
    }
    // The images must line up by index with symbols, one image per entry.
    symbols = wordBank.symbols.mapIndexed { i, it ->
        Symbol(it.character, images[i], null)
    }
    val letterKeyboardButtons = ArrayList<ImageView>()
    // Views are created and added to the layout on the main thread.
    withContext(Dispatchers.Main) {
        loadKeyboardLetters(layout, letterKeyboardButtons)
    }
    withContext(Dispatchers.IO) {
        readWordsContinuation(layout)
    }
    // The word is taken at completedCount + 1, so the list needs at least completedCount + 2 lines;
    // completedCount starts at -1, so the first word is index 0.
    selectWord(words[completedCount + 1])
}

private fun GarraNoViewModel.readWordsContinuation(layout: ConstraintLayout) {
    layout.resources.assets.openFd("sounds/games/set.mp3").use { soundPool.load(it, 1) }
    val inputStream = layout.resources.assets.open("words.txt")
    val reader = BufferedReader(InputStreamReader(inputStream, "UTF-8"))
    // Duplicate lines are removed before shuffling, so the word order changes on each run.
    words.addAll(reader.use { it.readLines() }.distinct().shuffled())
}
