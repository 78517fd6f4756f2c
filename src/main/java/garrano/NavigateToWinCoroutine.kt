package garrano

import com.quavetix.abc.learning.helpers.FinishType
import kotlinx.coroutines.delay
import z0.l_2

class NavigateToWinCoroutine(
    private val viewModel: l_2
) {

    /**
     * Suspends 500 ms, then sends a FINISH win event with no extra data.
     */
    suspend fun run() {
        // short pause before the win event is sent
        delay(500)
        viewModel.k(WinEvent(FinishType.FINISH, null))
    }
}
