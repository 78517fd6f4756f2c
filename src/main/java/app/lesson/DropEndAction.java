/*
 * When run, resets the drop target's tint, returns the dragged view to scale 1 at the listener's
 * recorded start, and only then reports the target. Because of that order, onDrop always sees the
 * key already back at rest.
 */
package app.lesson;

import android.view.View;
import android.widget.ImageView;

/**
 * End action of a drop onto a target. The grey target shows its real colours, the dragged view
 * goes back to where its drag began, so the same key can be used again, and the listener's onDrop
 * gets the target.
 */
public final class DropEndAction implements Runnable {
    public final View target;
    public final View view;
    public final DragTouchListener listener;

    public DropEndAction(View target, View view, DragTouchListener listener) {
        this.target = target;
        this.view = view;
        this.listener = listener;
    }

    @Override
    public void run() {
        // Only an ImageView target has its colour filter cleared; any other target goes to onDrop
        // unchanged.
        if (target instanceof ImageView) {
            ((ImageView) target).clearColorFilter();
        }
        view.setScaleX(1f);
        view.setScaleY(1f);
        // downViewX and downViewY are read when this runs, not copied in the constructor, so they
        // must still hold this drag's starting values.
        view.setX(listener.downViewX);
        view.setY(listener.downViewY);
        listener.onDrop.invoke(target);
    }
}
