package binding

import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * Views of fragment_blackboard, looked up by BlackboardFragment. root and blackboard are the same
 * ConstraintLayout: the writing field that the copied letters are added to.
 */
class BlackboardBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val buttonLetterSound: ImageButton,
    @JvmField val buttonToggle: Button,
    @JvmField val englishKeyboardFlow: Flow,
    @JvmField val blackboard: ConstraintLayout,
    @JvmField val trashBox: ImageView
)
