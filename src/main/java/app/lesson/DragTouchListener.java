/*
 * Lets the user drag a view with a finger. When the finger lifts, the view either animates onto a
 * target view returned by findTarget, scaling to the target's size, or animates back to where it
 * stood at the first touch. ACTION_DOWN records where the finger sits inside the view. ACTION_MOVE
 * repositions the view and calls onEnterTarget the first time in a gesture that a target is found.
 * ACTION_UP clears that state and chooses the drop or the return animation. findTarget receives
 * the view's center and its tag text, so the view needs a non-null tag.
 */
package app.lesson;

import android.view.MotionEvent;
import android.view.View;


import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

public final class DragTouchListener implements View.OnTouchListener {

    /**
     * Parent-relative position from the first ACTION_DOWN only, because hasStarted blocks later
     * updates; every failed drop returns here, not to where the last drag ended.
     */
    public float downViewX;
    public float downViewY;
    /**
     * Touch point inside the view at ACTION_DOWN, so the same point stays under the finger while
     * moving.
     */
    public float touchOffsetX;
    public float touchOffsetY;
    /**
     * Set on the first target hit during a gesture and cleared only on ACTION_UP, so leaving and
     * re-entering a target does not call onEnterTarget again.
     */
    public boolean hovering;
    public final float offsetY;
    public final Function0<Unit> onEnterTarget;
    public final Function3<Float, Float, String, View> findTarget;
    public final Function1<View, Unit> onDrop;
    public boolean hasStarted;

    public DragTouchListener(float offsetY,
                             Function0<Unit> onEnterTarget,
                             Function3<? super Float, ? super Float, ? super String, ? extends View> findTarget,
                             Function1<? super View, Unit> onDrop) {
        this.offsetY = offsetY;
        this.onEnterTarget = onEnterTarget;
        this.findTarget = (Function3<Float, Float, String, View>) findTarget;
        this.onDrop = (Function1<View, Unit>) onDrop;
    }


    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(motionEvent, "motionEvent");
        // Center comes from the position before this event's move is applied, with integer
        // halving, e.g. width 101 adds 50.
        float cx = view.getX() + view.getWidth()/2;
        float cy = view.getY() + view.getHeight()/2;
        View vTarget;

        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            if (!hasStarted) {
                downViewX = view.getX();
                downViewY = view.getY();
                hasStarted = true;
            }
            touchOffsetX = motionEvent.getX();
            touchOffsetY = motionEvent.getY();
        }

        if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
            // Raw coordinates are screen-based, and offsetY shifts them into the parent's space,
            // e.g. rawY 600, touch 30 px into the view and offsetY 200 give y = 370.
            view.setX(motionEvent.getRawX() - touchOffsetX);
            view.setY(motionEvent.getRawY() - touchOffsetY - offsetY);
            if ((vTarget = findTarget.invoke(cx, cy, view.getTag().toString())) != null && !hovering) {
                this.onEnterTarget.invoke();
                hovering = true;
            }
        }

        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            hovering = false;
            if ((vTarget = findTarget.invoke(cx, cy, view.getTag().toString())) != null) {
                // Worked example: target 200x80, view measured 120x40 with paddingStart 10 give kX
                // = 200/100 = 2, kY = 2, dX = 240 - 120 - 20 = 100, dY = 20, so x goes to target x
                // + 46.
                float kX = (float)vTarget.getWidth()/(view.getMeasuredWidth() - (2f * view.getPaddingStart()));
                float kY = (float)vTarget.getHeight()/(view.getMeasuredHeight());
                float dX = view.getMeasuredWidth() * kX - view.getMeasuredWidth() - 2* view.getPaddingStart();
                float dY = (view.getMeasuredHeight() * kY - view.getMeasuredHeight()) / 2;
                int[] coordinates = new int[2];
                vTarget.getLocationOnScreen(coordinates);
                // x uses the target's parent-relative x, while y uses its on-screen y minus
                // offsetY. DropEndAction runs once the 500 ms animation finishes.
                view.animate().scaleX(kX).scaleY(kY)
                        .x(vTarget.getX() + dX/2 - 4)
                        .y(coordinates[1] + dY - offsetY)
                        .withEndAction(new DropEndAction(vTarget, view, this))
                        .setDuration(500);
            }
            else {
                view.animate().x(this.downViewX).y(this.downViewY).setDuration(300);
            }
        }

        // Every event is consumed, so the view keeps receiving the whole gesture.
        return true;
    }

}
