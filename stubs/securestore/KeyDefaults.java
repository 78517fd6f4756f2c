// Stand-in for androidx.security:security-crypto's master-key defaults (not served).
// Loading this class also installs the device keystore stand-in (AndroidKeyStoreProvider) where
// the platform has no "AndroidKeyStore" provider, since SecurePrefs reads keySize before it opens
// the keystore.
package securestore;

public final class KeyDefaults {
    /** Size in bits of the AES-GCM master key. */
    public static final int keySize;

    static {
        AndroidKeyStoreProvider.installIfAbsent();
        keySize = 256;
    }

    private KeyDefaults() {
    }
}
