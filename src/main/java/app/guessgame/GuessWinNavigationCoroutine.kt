package app.guessgame

import com.quavetix.abc.learning.helpers.FinishType
import kotlinx.coroutines.delay
import z0.l_2

suspend fun GuessWinNavigationCoroutine(events: l_2) {
    // Half-second pause, then navigates to the win screen with FINISH.
    delay(500L)
    events.k(
        ActionGuessGameFragmentToWinFragment(
            FinishType.FINISH,
            null
        )
    )
}
