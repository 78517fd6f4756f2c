package app.ranges;

/** A range of values of type `Int`. */
public final class IntRange extends IntProgression {
    public static final IntRange Companion = null;
    /**
     * EMPTY is 1..0, which is empty because first > last.
     */
    public static final IntRange EMPTY = new IntRange(1, 0);

    public Integer getStart() {
        return this.first; }

    @Override
    public boolean equals(Object other) {
        if (other instanceof IntRange) {
            // All empty ranges are equal whatever their bounds. Non-empty ranges must match on
            // both ends.
            if (!this.isEmpty() || !((IntRange)other).isEmpty()) {
                if (this.first != ((IntRange)other).first || this.last != ((IntRange)other).last) {
                    return false;
                }
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Empty ranges hash to -1 to stay consistent with equals. 2..5 hashes to 2*31+5 = 67.
        return this.isEmpty() ? -1 : this.first * 31 + this.last;
    }

    @Override
    public boolean isEmpty() {
        return this.first > this.last;
    }

    @Override
    public String toString() {
        return this.first + ".." + this.last;
    }

    public IntRange(int start, int endInclusive) {
        // Ranges always step by 1.
        super(start, endInclusive, 1);
    }
}
