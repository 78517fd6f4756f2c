/*
 * Lets the user drag a view with a finger and snaps it onto rightView when the finger lifts over
 * it. ACTION_DOWN records where the finger sits inside the view. ACTION_MOVE follows the finger
 * and calls onReachRight when the view's center is over rightView while armed. ACTION_UP over
 * rightView animates the view onto it with start and end actions. rightView must be assigned
 * before any move or up event, or the uninitialized-property check throws.
 */
package app.lesson;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import kotlin.jvm.internal.Intrinsics;

import app.tasks.DeferredAction;
import app.tasks.ViewRotationEndAction;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class SwipeTouchListener implements View.OnTouchListener {

    public float downX;
    public float downY;
    public ImageView rightView;
    public final int offsetY;
    /**
     * Starts true and is cleared after onReachRight fires, so that callback runs once until
     * something sets armed back to true.
     */
    public boolean armed;
    public final Function0<Unit> onReachRight;
    public final Function0<Unit> onLeaveRight;

    public SwipeTouchListener(int offsetY,
                              Function0<Unit> onReachRight,
                              Function0<Unit> onLeaveRight) {
        this.offsetY = offsetY;
        this.onReachRight = onReachRight;
        this.onLeaveRight = onLeaveRight;
        this.armed = true;
    }

    /**
     * The hit rect is in the parent's coordinates, so x and y must be parent-relative too; casting
     * truncates, e.g. 10.9 is tested as 10.
     */
    public final boolean isOverView(float x, float y, View targetView) {
        Rect hitRect = new Rect();
        targetView.getHitRect(hitRect);
        if (hitRect.contains((int)x, (int)y)) {
            return true;
        }
        return false;
    }


    @Override
    public boolean onTouch(View view, MotionEvent event) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(event, "event");
        // Center comes from the position before this event's move, with integer halving of the
        // size.
        float cx = view.getX() + view.getWidth()/2;
        float cy = view.getY() + view.getHeight()/2;

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        }

        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            view.setX(event.getRawX() - downX);
            // Example: rawY 600, touch 30 px into the view and offsetY 200 place the view at y =
            // 370.
            view.setY(event.getRawY() - downY - offsetY);
            if (this.rightView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("rightView");
                throw null;
            }
            if (this.isOverView(cx, cy, rightView) && armed) {
                (this.onReachRight).invoke();
                armed = false;
            }
        }

        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (this.rightView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("rightView");
                throw null;
            }
            // A release anywhere else leaves the view where it was dropped.
            if (this.isOverView(cx, cy, rightView)) {
                // Animates over 500 ms to scale 1 and to rightView's top-left corner.
                view.animate().withStartAction(new ViewRotationEndAction(view, this)).scaleX(1f).scaleY(1f)
                        .x(this.rightView.getX()).y(this.rightView.getY())
                        .withEndAction(new DeferredAction(this, view))
                        .setDuration(500);
            }
        }

        return true;
    }

}
