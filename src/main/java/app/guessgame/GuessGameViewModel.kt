/*
 * Builds one SoundPool for game sound effects, capped at five streams playing at once, and
 * releases it in onCleared. showRound draws a round from symbols into letters, soundId marks the
 * answer among the letters, and attempts counts right answers.
 */
package app.guessgame

import android.graphics.drawable.Drawable
import android.media.AudioAttributes
import android.media.SoundPool
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * State of the guess game: the letter sounds and images (keyed by sound id), the current answer's
 * sound id, the round shown on the six buttons and the count of right answers.
 */
class GuessGameViewModel : ViewModel() {

    @JvmField
    val soundPool: SoundPool = SoundPool.Builder()
        .setAudioAttributes(
            AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .setUsage(AudioAttributes.USAGE_GAME)
                .build()
        )
        .setMaxStreams(5)
        .build()

    /** Sound id of the current answer; also its key in [symbols]. */
    @JvmField
    var soundId = 0

    /** Right answers so far; -1 before the first one. */
    var attempts = -1

    /** Star count, posted after each right answer. */
    val progress = MutableLiveData<Int>()

    /** The round: six sound ids with their images, in button order. */
    val letters = MutableLiveData<Map<Int, Drawable>>()

    /** Letters still in play, sound id to image. */
    var symbols: Map<Int, Drawable> = emptyMap()

    /** Shows six letters still in play, in random order. */
    fun showRound() {
        // Shuffles all entries and keeps the first six; associate builds a LinkedHashMap, so
        // button order follows the shuffle. With fewer than six letters left the round is smaller,
        // and with none it is an empty map. Setting value requires the main thread.
        letters.value = symbols.entries.shuffled().take(6).associate { it.toPair() }
    }

    override fun onCleared() {
        // After release the pool can no longer load or play sounds.
        soundPool.release()
    }
}
