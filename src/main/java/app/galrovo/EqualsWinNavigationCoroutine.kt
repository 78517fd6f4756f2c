/*
 * Waits half a second, then navigates from the GalroVo screen to the win screen with FINISH.
 */
package app.galrovo

import com.quavetix.abc.learning.helpers.FinishType
import kotlinx.coroutines.delay
import androidx.navigation.NavController

suspend fun EqualsWinNavigationCoroutine(events: NavController) {
    delay(500)
    events.navigate(
        ActionGalroVoFragmentToWinFragment(
            FinishType.FINISH
        )
    )
}
