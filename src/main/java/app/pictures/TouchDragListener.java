/*
 * Lets the user drag a view and then drops it into place. On down it records the touch point
 * inside the view, and on move it places the view so that point stays under the finger. On up it
 * animates the view's bottom edge to endY over 300 ms, running DragStartAction as the animation
 * starts and ViewRotationEndAction when it ends.
 */
package app.pictures;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewPropertyAnimator;


import app.tasks.ViewRotationEndAction;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

public final class TouchDragListener implements View.OnTouchListener {

    public float downRawX;
    public float downX;
    public float downY;

    public final Function0<Unit> onDragEnd;
    public final Function0<Unit> onDragStart;

    public final int topOffset;

    public final float endY;

    public TouchDragListener(int topOffset, float endY, Function0<Unit> onDragStart, Function0<Unit> onDragEnd) {

        this.topOffset = topOffset;
        this.endY = endY;
        this.onDragStart = onDragStart;
        this.onDragEnd = onDragEnd;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {

        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(event, "event");

        if (event.getAction() == MotionEvent.ACTION_DOWN) {

            downX = event.getX();
            downY = event.getY();
            downRawX = event.getRawX();
            event.getRawY();
        }

        if (event.getAction() == MotionEvent.ACTION_MOVE) {

            final View view2 = view;

            // Raw coordinates are screen-based while the view's x and y are parent-based, so
            // topOffset is also subtracted from y; e.g. raw y 500, down y 20 and topOffset 100
            // give y 380.
            view2.setX(event.getRawX() - TouchDragListener.this.downX);
            view2.setY(event.getRawY() - TouchDragListener.this.downY - TouchDragListener.this.topOffset);
        }

        if (event.getAction() == MotionEvent.ACTION_UP) {

            ViewPropertyAnimator animator = view.animate()
                    .withStartAction(new DragStartAction(TouchDragListener.this))
                    .y(TouchDragListener.this.endY - view.getHeight())
                    .withEndAction(new ViewRotationEndAction(event, TouchDragListener.this));

            animator.setDuration(300L);
        }

        // Returning true consumes every event, including the down, so this view keeps receiving
        // the move and up events of the gesture.
        return true;
    }
}
