package app.pictures

import android.content.res.Resources
import android.graphics.drawable.Drawable
import app.symbols.Symbol
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Инициализирует ресурсы игры с картинками: загружает звук, изображения символов,
 * а также пять случайных картинок с перемешанными буквами их слов.
 * Через 600 мс показывает первую картинку.
 *
 * @param resources ресурсы приложения
 */
internal suspend fun PicturesGameViewModel.initResourcesContinuation(resources: Resources) {
    resources.assets.openFd("sounds/games/set.mp3").use { soundPool.load(it, 1) }
    
    // Загружаем изображения символов в фоновом потоке
    val gameWrapperLoader = withContext(Dispatchers.IO) {
        LoadGraphicsAction(this@initResourcesContinuation, resources, null).invoke(null, null) as List<Drawable>
    }
    
    val currentWordByIndexes = ArrayList<Drawable>()
    // The loaded images must line up by index with symbols, one image per entry.
    symbols = wordBank.symbols.mapIndexed { i, it ->
        Symbol(it.character, gameWrapperLoader[i], null)
    }
    
    // Picks five words in random order, or fewer if the list is shorter.
    val picturesWords = PicturesWords.WORDS.shuffled().take(5)
    for (pictureWord in picturesWords) {
        val inputStream = resources.assets.open("images/games/pictures/$pictureWord.png")
        val drawable = Drawable.createFromStream(inputStream, null)
        inputStream.close()
        currentWordByIndexes.add(drawable)
        // This is overwritten on every pass, so after the loop it holds the last word in
        // picturesWords.
        currentWord = pictureWord
        val data: MutableList<Pair<Char, Drawable>> = mutableListOf()
        for (i in pictureWord.indices) {
            // A letter with no matching symbol is dropped, so data can be shorter than the word.
            val symbol = symbols.find { it.character == pictureWord[i] }
            if (symbol != null) {
                data.add(Pair(pictureWord[i], symbol.drawable))
            }
        }
        // Перемешиваем буквы, пока их порядок совпадает с исходным словом
        var shuffledWord = ""
        // If any letter was dropped, the built string already differs from the word, so one
        // shuffle is enough.
        do {
            data.shuffle()
            shuffledWord = ""
            data.forEach { shuffledWord += it.first }
        } while (shuffledWord == pictureWord)
        pictures.add(PictureInfo(pictureWord, drawable, data))
    }
    
    delay(600)
    // LiveData is set on the main thread.
    withContext(Dispatchers.Main) { PicturesGameViewModel.showNextPicture(this@initResourcesContinuation) }
}
