/*
 * Holds one shared MarkerSymbol labelled NULL, a non-null object.
 */
package app.pool;

import app.marker.MarkerSymbol;

public final class NullMarker {
    public static final MarkerSymbol NULL = new MarkerSymbol("NULL");
}
