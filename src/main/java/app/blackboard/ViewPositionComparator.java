package app.blackboard;

import android.view.View;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

/**
 * Compares two views by their getX values through compareValues. Casts fail for non-View arguments.
 */
public final class ViewPositionComparator<T> implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return ComparisonsKt.compareValues(((View) first).getX(), ((View) second).getX());
    }
}
