/*
 * Inflates one draggable image view per view-model symbol, adds each to the container and lists
 * them all in the keyboard Flow helper so it arranges them. Each view carries a generated id,
 * which Flow needs in order to reference it, and its symbol's character as its tag.
 */
package app.blackboard

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import com.quavetix.abc.learning.R

class KeyboardLettersBinder(
    private val viewModel: BlackboardViewModel,
    private val container: ConstraintLayout,
    private val symbolViews: MutableList<ImageView>
) {
    fun run() {
        viewModel.symbols.forEach {
            val sv = LayoutInflater.from(container.context).inflate(R.layout.symbol, null, false) as ImageView
            sv.setImageDrawable(it.drawable)
            sv.adjustViewBounds = true
            sv.id = View.generateViewId()
            val size = container.resources.getDimension(R.dimen.eng_keyboard_letter_size).toInt()
            // Height is fixed by the dimension resource; with adjustViewBounds the wrapped width
            // follows the drawable's aspect ratio.
            sv.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, size)
            val keyboardFlow = container.findViewById<android.view.View>(R.id.english_keyboard_flow)
            sv.setOnTouchListener(DraggableLetterTouchListener(keyboardFlow, viewModel.selectedIndex, true, CloneLetterAction(viewModel), DeleteLetterNoOp.INSTANCE, 0))
            sv.tag = it.character
            // Collected here because the Flow's referencedIds are built from this list after the
            // loop.
            symbolViews.add(sv)
            container.addView(sv)
        }
        // Let the keyboard flow lay out all created letter views.
        container.findViewById<Flow>(R.id.english_keyboard_flow).referencedIds =
            symbolViews.map { it.id }.toIntArray()
    }
}
