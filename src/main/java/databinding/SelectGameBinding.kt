/*
 * Wraps views that the caller has already found; the constructor only stores them and exposes the
 * root through getRoot.
 */
package databinding

import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton

/**
 * View binding of R.layout.fragment_select_game; SelectGameFragment finds the views itself.
 */
class SelectGameBinding(
    root: ConstraintLayout,
    val btnLorraDor: MaterialButton,
    val btnGuessLetter: MaterialButton,
    val btnMakeWord: MaterialButton,
    val btnMemorize: MaterialButton,
    val btnPictures: MaterialButton,
    val btnTemp: MaterialButton,
    val guidelineEnd: Guideline,
    val guidelineStart: Guideline,
    val ivGamesTitle: ImageView,
    val svSelectGame: ScrollView,
    val tvGamesInfo: TextView,
    val tvGamesTitle: TextView
) : ViewBinding {
    /**
     * root is a plain constructor parameter, not a property, so the root is reached only through
     * getRoot.
     */
    private val rootView = root

    /**
     * Narrows the return type to ConstraintLayout, so callers need no cast.
     */
    override fun getRoot(): ConstraintLayout = rootView
}
