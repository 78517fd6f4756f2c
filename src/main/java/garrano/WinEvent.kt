/*
 * Describes the step from the words game to the win screen; each read of the arguments builds a
 * new Bundle with finishType stored as a Serializable.
 */
package garrano

import android.os.Bundle
import androidx.navigation.NavDirections
import com.quavetix.abc.learning.R
import com.quavetix.abc.learning.helpers.FinishType
import kotlin.jvm.internal.DefaultConstructorMarker

/**
 * Navigation action from the words game to the win screen, carrying the finishType argument.
 */
class WinEvent(val finishType: FinishType, marker: DefaultConstructorMarker?) : NavDirections {

    override fun getActionId(): Int = R.id.action_garraNoFragment_to_winFragment

    override fun getArguments(): Bundle = Bundle().apply { putSerializable("finishType", finishType) }
}
