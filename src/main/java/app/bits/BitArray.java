package app.bits;

import java.util.Arrays;

/**
 * <p>A simple, fast array of bits, represented compactly by an array of ints internally.</p>
 */
public final class BitArray implements Cloneable {
    /**
     * Word i/32 holds bit i at position i mod 32; e.g. bit 37 is word 1, bit 5.
     */
    public int[] bits;
    /**
     * Count of appended bits; the backing array may hold more.
     */
    public int size;

    public BitArray() {
        this.size = 0;
        this.bits = new int[1];
    }

    /**
     * Uses the given array as-is, without copying it.
     */
    public BitArray(int[] bits, int size) {
        this.bits = bits;
        this.size = size;
    }

    /**
     * @param i bit to get
     * @return true iff bit i is set
     */
    public boolean getBit(int i) {
        // There is no check against size; positions past size read whatever the backing word
        // holds.
        return (bits[i / 32] & (1 << (i & 0x1F))) != 0;
    }

    public void appendBit(boolean bit) {
        // Checked again on every bit; this call only grows the array once for the whole append.
        ensureCapacity(size + 1);
        if (bit) {
            bits[size / 32] |= 1 << (size & 0x1F);
        }
        size++;
    }

    public void appendBitArray(BitArray other) {
        int otherSize = other.size;
        // Grows once up front so the per-bit appends never reallocate.
        ensureCapacity(size + otherSize);
        for (int i = 0; i < otherSize; i++) {
            appendBit(other.getBit(i));
        }
    }

    /**
     * Append the least-significant bits, from value, in order from most-significant to
     * least-significant. For example, appendBits(6, 3) will append the bits 1, 1, 0.
     *
     * @param value {@code int} containing bits to append
     * @param numBits bits from value to append
     */
    public void appendBits(int value, int numBits) {
        // An int holds at most 32 bits.
        if (numBits < 0 || numBits > 32) {
            throw new IllegalArgumentException("Num bits must be between 0 and 32");
        }
        ensureCapacity(size + numBits);
        for (int numBitsLeft = numBits; numBitsLeft > 0; numBitsLeft--) {
            appendBit(((value >> (numBitsLeft - 1)) & 0x01) == 1);
        }
    }

    public final void ensureCapacity(int size) {
        if (size > bits.length * 32) {
            // Rounds up to whole ints and grows to exactly that, e.g. 33 bits need 2 ints.
            int[] newBits = new int[(size + 31) / 32];
            System.arraycopy(bits, 0, newBits, 0, bits.length);
            bits = newBits;
        }
    }

    @Override
    public String toString() {
        StringBuilder result = new StringBuilder(size + (size / 8) + 1);
        for (int i = 0; i < size; i++) {
            // A space comes before every group of 8 bits, including the first.
            if ((i & 0x07) == 0) {
                result.append(' ');
            }
            result.append(getBit(i) ? 'X' : '.');
        }
        return result.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof BitArray)) {
            return false;
        }
        BitArray other = (BitArray) o;
        // Also requires identical backing arrays, spare capacity included.
        return size == other.size && Arrays.equals(bits, other.bits);
    }

    @Override
    public int hashCode() {
        return 31 * size + Arrays.hashCode(bits);
    }

    public int getSizeInBytes() {
        // Rounds up, e.g. 9 bits need 2 bytes.
        return (size + 7) / 8;
    }

    @Override
    public Object clone() {
        // Copies the backing array, so changes to the clone do not reach this one.
        return new BitArray(bits.clone(), size);
    }
}
