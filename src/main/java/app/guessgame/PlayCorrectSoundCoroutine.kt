/*
 * After 350 ms, plays the current sound once at normal rate, with both volumes taken from
 * SecurePrefs.speedFactor.
 */
package app.guessgame

import kotlinx.coroutines.delay
import app.lesson.SecurePrefs

suspend fun PlayCorrectSoundCoroutine(viewModel: GuessGameViewModel) {
    delay(350L)
    viewModel.soundPool.play(
        viewModel.soundId,
        SecurePrefs.speedFactor,
        SecurePrefs.speedFactor,
        0,
        0,
        1f
    )
}
