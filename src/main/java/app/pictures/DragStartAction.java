/*
 * Calls the listener's onDragStart with no arguments. The callback field is read when run, so
 * whichever callback is set at that moment is the one that fires.
 */
package app.pictures;

/**
 * Start action of a released letter tile's settle animation: runs the listener's drag-start
 * callback (the pictures game lines the tiles up in order).
 */
public final class DragStartAction implements Runnable {

    public final TouchDragListener listener;

    public DragStartAction(TouchDragListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onDragStart.invoke();
    }
}
