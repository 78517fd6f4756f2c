/*
 * Lets the user drag a letter view with a finger and decides what happens on release. On down it
 * records the view's first resting position once, plus the touch point inside the view. On move it
 * places the view so that point stays under the finger, lifted by dragOffsetY. On up it animates
 * the view or hands it to the delete callback. Every event returns true, so the view receives the
 * whole gesture.
 */
package app.blackboard;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import app.tasks.ViewRotationEndAction;

import kotlin.Unit;

public final class DraggableLetterTouchListener implements View.OnTouchListener {
    public final View view;
    public final int dragOffsetY;
    public final boolean snapBack;
    public final Function1<ImageView, Unit> onCreateLetter;
    public final Function1<View, Unit> onDeleteLetter;
    public float startX;
    public float startY;
    public float touchX;
    public float touchY;
    public boolean hasStartPosition;

    public DraggableLetterTouchListener(View parentView, int dragOffset, boolean returnToStart, Function1 createNewLetter, Function1 deleteLetter, int defaults) {
        // Each set bit of defaults replaces the matching argument with its default value
        if ((defaults & 4) != 0) {
            returnToStart = false;
        }

        if ((defaults & 8) != 0) {
            createNewLetter = CreateLetterNoOp.INSTANCE;
        }

        if ((defaults & 16) != 0) {
            deleteLetter = DeleteLetterNoOp.INSTANCE;
        }

        Intrinsics.checkNotNullParameter(createNewLetter, "createNewLetter");
        Intrinsics.checkNotNullParameter(deleteLetter, "deleteLetter");
        this.view = parentView;
        this.dragOffsetY = dragOffset;
        this.snapBack = returnToStart;
        this.onCreateLetter = createNewLetter;
        this.onDeleteLetter = deleteLetter;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(motionEvent, "motionEvent");
        // 0 is ACTION_DOWN. startX and startY are taken only at the first touch, so a later
        // snap-back returns to the original slot, not to where the previous drag left the view.
        if (motionEvent.getAction() == 0) {
            if (!this.hasStartPosition) {
                this.startX = view.getX();
                this.startY = view.getY();
                this.hasStartPosition = true;
            }

            this.touchX = motionEvent.getX();
            this.touchY = motionEvent.getY();
        }

        // 2 is ACTION_MOVE. Example: touched at (20, 30) inside the view with the finger at raw
        // (200, 400) and dragOffsetY 50, the view moves to x 180, y 320.
        if (motionEvent.getAction() == 2) {
            view.setX(motionEvent.getRawX() - this.touchX);
            view.setY(motionEvent.getRawY() - this.touchY - this.dragOffsetY);
        }

        // 1 is ACTION_UP.
        if (motionEvent.getAction() == 1) {
            if (this.snapBack) {
                // A letter dropped above the parent's Y minus its own height is scaled to 1.5, and
                // ViewRotationEndAction runs when that animation ends. Dropped anywhere else, it
                // glides back to its start in 300 ms.
                if (view.getY() < this.view.getY() - view.getHeight()) {
                    view.animate().scaleX(1.5F).scaleY(1.5F).withEndAction(new ViewRotationEndAction(view, this));
                } else {
                    view.animate().x(this.startX).y(this.startY).setDuration(300L);
                }
            } else {
                // Without snapBack, every release goes to onDeleteLetter, which does nothing when
                // the default was chosen.
                this.onDeleteLetter.invoke(view);
            }
        }

        return true;
    }

}
