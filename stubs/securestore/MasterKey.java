// Stand-in for androidx.security:security-crypto's MasterKey (not served): names the
// keystore key that wraps the preference keysets.
package securestore;

import android.security.keystore.KeyGenParameterSpec;

public final class MasterKey {
    public final String keyAlias;

    /**
     * The spec is dropped in this stub, unlike androidx MasterKey, which keeps it.
     */
    public MasterKey(String keyAlias, KeyGenParameterSpec spec) {
        this.keyAlias = keyAlias;
    }
}
