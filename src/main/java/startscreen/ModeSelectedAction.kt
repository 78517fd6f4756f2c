/*
 * Each read of the arguments builds a fresh Bundle, and the mode has to be Serializable for
 * putSerializable to accept it.
 */
package startscreen

import android.os.Bundle
import androidx.navigation.NavDirections
import com.quavetix.abc.learning.R
import com.quavetix.abc.learning.model.LearningMode

/**
 * Language dialog to the lesson, carrying the chosen mode as "mode".
 */
class ModeSelectedAction(val mode: LearningMode) : NavDirections {

    override fun getActionId(): Int = R.id.action_selectingDialog_to_alphabetFragment

    override fun getArguments(): Bundle = Bundle().apply { putSerializable("mode", mode) }
}
