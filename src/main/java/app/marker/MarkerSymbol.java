/*
 * A token that prints its name in angle brackets, so symbol "x" prints as "<x>". Because equals is
 * not overridden, two markers with the same name are still different objects.
 */
package app.marker;

/**
 * A named marker object, compared by reference; its name is only for printing.
 */
public final class MarkerSymbol {
    public final String symbol;

    public MarkerSymbol(String symbol) {
        this.symbol = symbol;
    }

    @Override
    public String toString() {
        return "<" + symbol + ">";
    }
}
