package app.pictures

import androidx.navigation.NavController
import com.quavetix.abc.learning.helpers.FinishType
import kotlinx.coroutines.delay

/**
 * Продолжает навигацию к экрану победы после небольшой паузы,
 * показывая финальный фрагмент {@link ActionPicturesToWinFragment}
 * с признаком завершения {@link FinishType#FINISH}.
 *
 * @param navController контроллер навигации для перехода
 */
internal suspend fun PicturesGameViewModel.navigateToWinContinuation(navController: NavController) {
    // navigate must run on the main thread, so call this from a main-thread coroutine; delay keeps
    // that context.
    delay(500)
    navController.navigate(ActionPicturesToWinFragment(FinishType.FINISH, null))
}
