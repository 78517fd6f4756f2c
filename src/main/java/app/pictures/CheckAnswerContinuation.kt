package app.pictures

import kotlinx.coroutines.delay

/**
 * Проверяет правильность введённого ответа и продолжает работу:
 * увеличивает прогресс и показывает следующую картинку при правильном ответе.
 *
 * @param answer введённый пользователем ответ
 * @param onCorrect callback при правильном ответе
 */
internal suspend fun PicturesGameViewModel.checkAnswerContinuation(answer: String, onCorrect: () -> Unit) {
    // Only an exact, case-sensitive match counts; a wrong answer changes nothing.
    if (answer == currentWord) {
        onCorrect()
        currentIndex++
        val i = currentIndex
        progress.value = i
        // After the fourth correct answer, stop without a pause or another picture.
        if (currentIndex == 4) return
        delay(550L)
        PicturesGameViewModel.showNextPicture(this)
    }
}
