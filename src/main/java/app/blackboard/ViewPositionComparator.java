package app.blackboard;

import android.view.View;

import java.util.Comparator;

import app.ads.ej1;

/**
 * Compares two views by their getX values through ej1.d. Casts fail for non-View arguments.
 */
public final class ViewPositionComparator<T> implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return ej1.d(((View) first).getX(), ((View) second).getX());
    }
}
