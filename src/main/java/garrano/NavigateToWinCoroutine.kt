package garrano

import com.quavetix.abc.learning.helpers.FinishType
import kotlinx.coroutines.delay
import androidx.navigation.NavController

class NavigateToWinCoroutine(
    private val viewModel: NavController
) {

    /**
     * Suspends 500 ms, then sends a FINISH win event with no extra data.
     */
    suspend fun run() {
        // short pause before the win event is sent
        delay(500)
        viewModel.navigate(WinEvent(FinishType.FINISH, null))
    }
}
