package app.galrovo

import com.quavetix.abc.learning.helpers.FinishType
import kotlinx.coroutines.delay
import z0.l_2

suspend fun EqualsWinNavigationCoroutine(events: l_2) {
    // Waits half a second, then navigates to the win screen with FINISH.
    delay(500)
    events.k(
        ActionGalroVoFragmentToWinFragment(
            FinishType.FINISH,
            null
        )
    )
}
