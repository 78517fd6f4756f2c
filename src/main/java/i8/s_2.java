/*
 * Shares one provider that always returns null; t_2 compares against it by identity.
 */
package i8;

import com.google.firebase.inject.Provider;

/** The provider t_2 holds until its value is set: it gives null. */
public final class s_2 {
    public static final Provider<Object> a = () -> null;

    private s_2() {
    }
}
