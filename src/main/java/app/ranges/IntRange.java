/*
 * An inclusive integer range with step 1 on top of IntProgression. It is empty when first exceeds
 * last, as in EMPTY, which is 1..0. Every empty range equals every other empty range and hashes to
 * -1, while a non-empty range compares and hashes by its ends.
 */
package app.ranges;

/** A range of values of type `Int`. */
public final class IntRange extends kotlin.ranges.IntProgression {
    public static final IntRange Companion = null;
    public static final IntRange EMPTY = new IntRange(1, 0);

    public Integer getStart() {
        return this.getFirst(); }

    @Override
    public boolean equals(Object other) {
        if (other instanceof IntRange) {
            // The end check is skipped only when both ranges are empty, so 5..3 equals 2..1.
            if (!this.isEmpty() || !((IntRange)other).isEmpty()) {
                if (this.getFirst() != ((IntRange)other).getFirst() || this.getLast() != ((IntRange)other).getLast()) {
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
        // For 2..4 this gives 2 * 31 + 4, which is 66.
        return this.isEmpty() ? -1 : this.getFirst() * 31 + this.getLast();
    }

    @Override
    public boolean isEmpty() {
        return this.getFirst() > this.getLast();
    }

    @Override
    public String toString() {
        // Empty ranges print their ends as they are, for example "1..0".
        return this.getFirst() + ".." + this.getLast();
    }

    public IntRange(int start, int endInclusive) {
        super(start, endInclusive, 1);
    }
}
