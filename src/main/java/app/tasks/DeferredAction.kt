/*
 * Packs ten kinds of deferred work into one Runnable. Each public constructor fixes a kind code
 * from 0 to 9 and stores a target and an argument. run() switches on that code, casts both objects
 * back, and does the work. The kinds cover a strict-mode violation, finishing a scheduled job, a
 * one-time provider swap, event dispatch, view removal and placement, and a pair-matching tap.
 * Each casts only the target and argument its own constructor accepted, so the casts match as long
 * as instances come only through those constructors.
 */
package app.tasks

import android.app.job.JobParameters
import android.speech.tts.TextToSpeech
import android.util.Log
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.fragment.app.strictmode.Violation
import app.galrovo.GalroVoViewModel
import app.lesson.SwipeTouchListener
import app.win.effects.WinEffect
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.firebase.events.Event
import com.google.firebase.events.EventHandler
import com.google.firebase.inject.Provider
import com.quavetix.abc.learning.R
import com.quavetix.abc.learning.fragments.blackboard.BlackboardFragment
import com.quavetix.abc.learning.fragments.games.pictures.PicturesGameFragment
import i8.s_2
import i8.t_2
import kotlin.jvm.internal.Ref

class DeferredAction private constructor(kind: Int, target: Any, argument: Any) : Runnable {

    constructor(target: String, argument: Violation) : this(0, target, argument)

    constructor(target: JobInfoSchedulerService, argument: JobParameters) : this(
        1,
        target,
        argument
    )

    constructor(target: t_2<*>, argument: Provider<*>) : this(
        2,
        target,
        argument
    )

    constructor(target: Map.Entry<*, *>, argument: Event<*>) : this(3, target, argument)

    constructor(target: BlackboardFragment, argument: View) : this(4, target, argument)

    constructor(target: WinEffect, argument: View) : this(5, target, argument)

    constructor(target: View, argument: GalroVoViewModel) : this(6, target, argument)

    constructor(target: PicturesGameFragment, argument: Ref.IntRef) : this(7, target, argument)

    constructor(target: PicturesGameFragment, argument: ImageView) : this(8, target, argument)

    constructor(target: SwipeTouchListener, argument: View) : this(9, target, argument)

    /**
     * Set only by the secondary constructors, so it is always 0 through 9, and 9 reaches the else
     * branch.
     */
    private val kind = kind
    private val target = target
    private val argument = argument

    @Suppress("UNCHECKED_CAST")
    override fun run() {

        when (kind) {

            // log a strict mode violation under PENALTY_DEATH and rethrow it
            0 -> {
                val name = target as String
                val violation = argument as Violation
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in $name", violation)
                // Throwing from run() raises the violation on whichever thread executes this
                // Runnable, unless a caller catches it there.
                throw violation
            }

            // finish the job without asking for a reschedule
            1 -> {
                val service = target as JobInfoSchedulerService
                service.jobFinished((argument as JobParameters), false)
            }

            // set the provider once and hand it to the waiting handler
            2 -> {
                val provider = target as t_2<Any?>
                val instance = argument as Provider<Any?>
                // A second call fails here, before the lock is taken and before any handler is
                // touched.
                if (provider.b !== s_2.a) {
                    throw IllegalStateException("provide() can be called only once.")
                }
                // The read and clear of a and the write of b happen together under the provider's
                // lock. handle() is then called on the captured value after the lock is released.
                val handler = synchronized(provider) {
                    val pending = provider.a
                    provider.a = null
                    provider.b = instance
                    pending
                }
                handler.handle(instance)
            }

            // hand the event to the subscriber stored as the entry's key
            3 -> {
                val entry = target as Map.Entry<*, *>
                // The entry's key is cast to the handler; its value isn't read.
                val subscriber = entry.key as EventHandler<Any?>
                subscriber.handle(argument as Event<Any?>)
            }

            // drop the view from the board's list and from the layout
            4 -> {
                val fragment = target as BlackboardFragment
                val view = argument as View

                // The list and the layout are separate, so both removals are needed to drop the
                // view everywhere.
                fragment.viewModel.letterViews.remove(view)
                fragment.bindingWrite.root.removeView(view)
            }

            5 -> {
                val effect = target as WinEffect
                val view = argument as View

                // The callback runs before the view is detached. The cast throws
                // ClassCastException if the parent isn't a ConstraintLayout.
                effect.onComplete.invoke()
                val parent = view.parent as ConstraintLayout
                parent.removeView(view)
            }

            6 -> {
                val view = target as View
                val model = argument as GalroVoViewModel
                // Only a selected view counts as a pick. An unselected one is just made clickable
                // again.
                when (view.isSelected) {
                    // view selected
                    true -> {
                        when (model.gameView) {
                            // first click
                            null -> model.gameView = view

                            // second click
                            else -> {

                                // Two picks pair up when their tags are equal.
                                when (model.gameView?.tag == view.tag) {
                                    // success
                                    true -> {
                                        val word = view.tag.toString()
                                        // The tag's text is spoken, flushing any queued speech.
                                        model.textToSpeech.speak(word, TextToSpeech.QUEUE_FLUSH, null, "")

                                        model.gameView?.isEnabled = false
                                        model.gameView?.animate()
                                            ?.scaleX(0f)
                                            ?.scaleY(0f)
                                            ?.duration = 400

                                        view.isEnabled = false
                                        view.animate()
                                            .scaleX(0f)
                                            .scaleY(0f)
                                            .duration = 400
                                        // indicates winning a pair
                                        val score = model.currentIndex
                                        val current = score.value
                                        // Example: a value of 4 becomes 6. A null value stays null
                                        // because plus() is skipped.
                                        score.value = current?.plus(2)
                                    }

                                    // failure
                                    else -> {
                                        // Runs each mismatched view's own click listener once
                                        // more, then makes the second view clickable.
                                        model.gameView?.callOnClick()
                                        view.callOnClick()
                                        view.isClickable = true
                                    }
                                }

                                // Cleared after a match or a mismatch, so the next selected view
                                // starts a new pair.
                                model.gameView = null
                            }
                        }
                    }

                    // not yet
                    else -> view.isClickable = true
                }
            }

            7 -> {
                val fragment = target as PicturesGameFragment
                val firstLetterId = argument as Ref.IntRef

                // wait until operation is done to obtain actual origin
                val positionX =
                    fragment.binding.cslPicturesGame.children.find { it.id == firstLetterId.element }?.x ?: 0f
                fragment.dimensionScale = positionX
            }

            8 -> {
                val fragment = target as PicturesGameFragment
                val picture = argument as ImageView

                // Detaches the picture from the game layout itself.
                fragment.binding.cslPicturesGame.removeView(picture)

                // also drop the picture from the Flow's referenced ids
                fragment.binding.flow.removeView(picture)
            }

            else -> {
                val listener = target as SwipeTouchListener
                val view = argument as View
                // Removes any color filter from the listener's rightView.
                listener.rightView.colorFilter = null

                view.visibility = View.GONE
                val parent = view.parent as ConstraintLayout

                view.scaleX = 1.25f
                view.scaleY = 1.25f
                // Centers the view horizontally using its unscaled width. Example: a parent 1000
                // wide and a view 200 wide give x = 500 − 100 = 400.
                view.x = parent.width / 2f - view.width / 2f
                // Puts the view's bottom edge at viewAnch's y. The parent must contain viewAnch,
                // or reading y throws.
                view.y = parent.findViewById<View>(R.id.viewAnch).y - view.height

                view.visibility = View.VISIBLE

                // armed is set before the listener is attached to the view again.
                listener.armed = true
                view.setOnTouchListener(listener)
            }
        }
    }
}
