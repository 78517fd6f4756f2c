/*
 * After a 200 ms pause, counts the correct answer in attempts and progress and drops the answered
 * symbol.
 */
package app.guessgame

import kotlinx.coroutines.delay

suspend fun ClickCorrectSymbolCoroutine(viewModel: GuessGameViewModel) {
    delay(200)
    val attempt = viewModel.attempts + 1
    viewModel.attempts = attempt
    viewModel.progress.value = attempt
    val prepared = viewModel.symbols - viewModel.soundId
    viewModel.symbols = prepared
    // A new round is shown only while attempts stay below four.
    if (viewModel.attempts < 4) viewModel.showRound()
}
