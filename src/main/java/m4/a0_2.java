/*
 * Stores the kind number fixed at construction; nothing else is held or computed.
 */
package m4;

/**
 * The shared instance held by extractor.SharedHolder: a merged lambda class of which only the
 * kind number given at construction is known.
 */
public final class a0_2 {
    public final int kind;

    public a0_2(int kind) {
        this.kind = kind;
    }
}
