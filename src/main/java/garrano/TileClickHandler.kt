package garrano

import android.speech.tts.TextToSpeech
import android.view.View

/**
 * Implements (View) -> Unit, so it can be passed wherever a click lambda is expected.
 */
class TileClickHandler(private val viewModel: GarraNoViewModel) :
    (View) -> Unit {
    override fun invoke(view: View) {
        // play sound from sound pool
        viewModel.soundPool.play(1, 1f, 1f, 0, 0, 1f)
        // remove the item from tiles via item click
        viewModel.tiles.remove(view)

        // when all tiles are removed, complete the word and show the next one
        if (viewModel.tiles.isEmpty()) {
            // Runs only when this click emptied tiles; the next word is taken at completedCount + 1.
            viewModel.wordCompleted.value = true
            viewModel.tts.speak(viewModel.completionMessage, TextToSpeech.QUEUE_FLUSH, null, "")
            viewModel.selectWord(viewModel.words[viewModel.completedCount + 1])
        }
    }
}
