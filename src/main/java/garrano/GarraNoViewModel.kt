/*
 * Holds the words game state across view changes, together with its two sound sources: a SoundPool
 * and TextToSpeech, both freed in onCleared. selectWord starts a word by clearing tiles and
 * posting its letters. TargetFinder searches tiles while a key is dragged.
 */
package garrano

import android.content.Context
import android.graphics.drawable.Drawable
import android.media.AudioAttributes
import android.media.SoundPool
import android.speech.tts.TextToSpeech
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.symbols.EnglishLetters
import app.symbols.Symbol
import java.util.Locale

/**
 * State of the words game: the keyboard symbols, the word list, the grey letters of the current
 * word still to be filled and the count of completed words.
 */
class GarraNoViewModel(context: Context) : ViewModel(), TextToSpeech.OnInitListener {

    var symbols: List<Symbol> = emptyList()

    val wordBank = EnglishLetters()

    // Sound id 1 (sounds/games/set.mp3) is loaded with the word list.
    val soundPool: SoundPool = SoundPool.Builder()
        .setAudioAttributes(
            AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .setUsage(AudioAttributes.USAGE_GAME)
                .build()
        )
        .setMaxStreams(5)
        .build()

    val words = mutableListOf<String>()

    /** Completed words; -1 before the first, so the first word is words[0]. */
    var completedCount = -1

    /** Screen y of the game layout's top; the dragged keys are placed relative to it. */
    var dragOffsetY = 0f

    /** The grey letters of the current word that are not filled yet. */
    val tiles = mutableListOf<View>()

    val wordCompleted = MutableLiveData<Boolean>()

    val completedCountLive = MutableLiveData<Int>()

    /** One letter of the chosen word with its image, posted in word order. */
    val letters = MutableLiveData<Pair<Char, Drawable>>()

    /**
     * Created with this model as the init listener; onInit switches it to English only when
     * start-up succeeds.
     */
    val tts = TextToSpeech(context, this)

    /** The word spoken when it is completed. */
    var completionMessage = ""

    /**
     * Uses setValue, so it must be called on the main thread, and each letter reaches active
     * observers at once. For cat, with symbols for c, a and t, it posts c, a and t in that order.
     * Letters without a symbol are skipped, and book posts o twice.
     */
    fun selectWord(word: String) {
        completionMessage = word
        tiles.clear()
        for (c in word) {
            symbols.find { it.character == c }?.let { letters.value = c to it.drawable }
        }
    }

    override fun onInit(status: Int) {
        if (status == TextToSpeech.SUCCESS) {
            tts.language = Locale.ENGLISH
        }
    }

    /**
     * Speech is stopped before shutdown; after this, neither tts nor soundPool may be used.
     */
    override fun onCleared() {
        tts.stop()
        tts.shutdown()
        soundPool.release()
    }
}
