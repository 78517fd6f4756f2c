/*
 * Called with each new symbol place. It updates the listener's target first and then the moving
 * image in the fragment's binding.
 */
package databinding

import android.widget.ImageView
import androidx.lifecycle.Observer
import app.lesson.SwipeTouchListener
import com.quavetix.abc.learning.fragments.alphabet.AlphabetFragment

/**
 * Shows the next symbol of the lesson: its grey place becomes the drop target, and the moving
 * image gets its own copy of the symbol's picture, without the grey filter of the place.
 */
class SymbolObserver(
    private val fragment: AlphabetFragment,
    private val listener: SwipeTouchListener
) : Observer<ImageView> {
    override fun onChanged(value: ImageView) {
        listener.rightView = value
        val drawable = value.drawable
        // mutate keeps the new drawable's state apart from the place's. Without a constant state,
        // the place's own drawable is reused with its filter still on. A place with no drawable
        // clears the moving image.
        fragment.bindingAlphabet.imageMovable.setImageDrawable(
            drawable?.constantState?.newDrawable(fragment.resources)?.mutate()?.apply { colorFilter = null }
                ?: drawable
        )
    }
}
