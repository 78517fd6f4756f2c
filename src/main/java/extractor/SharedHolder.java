/*
 * Holds one static a0_2 instance, built with argument 11 when the class is loaded.
 */
package extractor;

import m4.a0_2;

public final class SharedHolder {
    public static final a0_2 SHARED = new a0_2(11);
}
