/*
 * Packs five unrelated animation callbacks into one Runnable. Each public constructor stores a
 * kind number with a target and an optional argument, and run switches on kind to cast them back.
 * Keeping the main constructor private stops callers from pairing a kind with the wrong types.
 * Kind 1 chains a second animation, whose end runs DeferredAction with the same view and model.
 */
package app.tasks

import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import app.blackboard.DraggableLetterTouchListener
import app.galrovo.GalroVoViewModel
import app.lesson.SwipeTouchListener
import app.pictures.TouchDragListener
import com.quavetix.abc.learning.fragments.games.pictures.PicturesGameFragment

/**
 * One Runnable for the actions run at the start or end of a view animation. Each public
 * constructor fixes kind to match its argument types, so the casts in run() hold for that kind.
 */
class ViewRotationEndAction private constructor(kind: Int, target: Any, argument: Any?) : Runnable {

    constructor(view: View, listener: DraggableLetterTouchListener) : this(0, view, listener)

    constructor(view: View, viewModel: GalroVoViewModel) : this(1, view, viewModel)

    // The event is recycled once the touch is handled, so only the listener is kept.
    constructor(event: MotionEvent, listener: TouchDragListener) : this(2, listener, null)

    /**
     * run reads distance with getFloat, which takes the raw data as a float, so the value must
     * hold a float type rather than a packed dimension.
     */
    constructor(fragment: PicturesGameFragment, distance: TypedValue) : this(3, fragment, distance)

    constructor(view: View, listener: SwipeTouchListener) : this(4, view, listener)

    private val kind = kind
    private val target = target
    private val argument = argument

    override fun run() {
        // Kind 4 is the else branch, so any kind other than 0 to 3 runs as 4. That branch reads
        // only argument, so the stored view is never used.
        when (kind) {

            // a keyboard letter grown above the keyboard is copied onto the board, then the key
            // goes back to its place
            0 -> {
                val view = target as View
                val listener = argument as DraggableLetterTouchListener
                // The letter is copied while the key is still grown and in its dropped place, so
                // onCreateLetter sees where it was released. Only afterwards is the key reset to
                // scale 1 at startX and startY.
                listener.onCreateLetter.invoke(view as ImageView)
                view.scaleX = 1f
                view.scaleY = 1f
                view.x = listener.startX
                view.y = listener.startY
            }

            // a card is edge-on: its face changes, and the second quarter turn ends with the pair
            // check
            1 -> {
                val view = target as View
                val model = argument as GalroVoViewModel
                // The selection flips while the card is edge-on, which hides the face swap.
                // rotationYBy then turns it a further 90 degrees over 200 ms from wherever it
                // stands, for example from 90 to 180.
                view.isSelected = !view.isSelected
                view.animate().rotationYBy(90f).setDuration(200)
                    .withEndAction(DeferredAction(view, model))
            }

            // a tile has settled on the shelf
            2 -> {
                val listener = target as TouchDragListener
                listener.onDragEnd.invoke()
            }

            // the picture that slid out waits off screen for the next slide-in
            3 -> {
                val fragment = target as PicturesGameFragment
                val distance = argument as TypedValue
                // The translation is set directly with no animation, so the picture jumps off
                // screen at once.
                fragment.binding.picture.translationX = distance.float
            }

            // the symbol lands on its place: sound and the next symbol
            else -> {
                val listener = argument as SwipeTouchListener
                listener.onLeaveRight.invoke()
            }
        }
    }
}
