/*
 * Orders image views by horizontal centre, x plus half the width; getWidth() / 2 is integer
 * division, so a width of 101 adds 50.
 */
package app.pictures;

import android.widget.ImageView;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class ViewXComparator<T> implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {

        Float valueOf = Float.valueOf(((ImageView)obj).getX() + (((ImageView)obj).getWidth() / 2));
        ImageView imageView = (ImageView)obj2;
        return ComparisonsKt.compareValues(valueOf,Float.valueOf(imageView.getX() + (imageView.getWidth() / 2)));
    }
}
