/*
 * Waits half a second, then navigates from the guess game to the win screen with FINISH and null.
 */
package app.guessgame

import com.quavetix.abc.learning.helpers.FinishType
import kotlinx.coroutines.delay
import androidx.navigation.NavController

suspend fun GuessWinNavigationCoroutine(events: NavController) {
    delay(500L)
    events.navigate(
        ActionGuessGameFragmentToWinFragment(
            FinishType.FINISH,
            null
        )
    )
}
