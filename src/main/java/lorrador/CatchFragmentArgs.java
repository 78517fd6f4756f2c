/*
 * Holds the catch fragment's two navigation arguments, a symbol string and a symbol set, in a map
 * keyed by argument name. fromBundle fills the map from a bundle and throws when either key is
 * missing or holds null, so an instance it returns has both values. equals, hashCode and toString
 * read the values back through the getters.
 */
package lorrador;

import android.os.Bundle;
import android.os.Parcelable;

import com.quavetix.abc.learning.helpers.SymbolsSet;

import java.io.Serializable;
import java.util.HashMap;

public class CatchFragmentArgs implements androidx.navigation.NavArgs {
    /**
     * Raw map keyed by argument name; the no-argument constructor leaves it empty, so the getters
     * return null until it is filled.
     */
    public final HashMap arguments;

    public CatchFragmentArgs() {
        this.arguments = new HashMap();
    }

    public static CatchFragmentArgs fromBundle(Bundle bundle) {
        CatchFragmentArgs catchFragmentArgs = new CatchFragmentArgs();
        // Sets the class loader before any read so the custom symbol set value can be unmarshalled
        // from the bundle.
        bundle.setClassLoader(CatchFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("symbolChar")) {
            String string = bundle.getString("symbolChar");
            if (string != null) {
                catchFragmentArgs.arguments.put("symbolChar", string);
                if (bundle.containsKey("symbolSet")) {
                    // Tests the class, not the value, so if the set type is neither Parcelable nor
                    // Serializable this fails for every bundle that has the key.
                    if (!Parcelable.class.isAssignableFrom(SymbolsSet.class) && !Serializable.class.isAssignableFrom(SymbolsSet.class)) {
                        throw new UnsupportedOperationException(SymbolsSet.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                    }
                    // bundle.get returns the stored object however it was put, so this cast works
                    // for both Parcelable and Serializable values.
                    SymbolsSet symbolsSet = (SymbolsSet) bundle.get("symbolSet");
                    if (symbolsSet != null) {
                        catchFragmentArgs.arguments.put("symbolSet", symbolsSet);
                        return catchFragmentArgs;
                    }
                    throw new IllegalArgumentException("Argument \"symbolSet\" is marked as non-null but was passed a null value.");
                }
                throw new IllegalArgumentException("Required argument \"symbolSet\" is missing and does not have an android:defaultValue");
            }
            throw new IllegalArgumentException("Argument \"symbolChar\" is marked as non-null but was passed a null value.");
        }
        throw new IllegalArgumentException("Required argument \"symbolChar\" is missing and does not have an android:defaultValue");
    }

    public String getSymbolChar() {
        return (String) this.arguments.get("symbolChar");
    }

    public SymbolsSet getSymbolSet() {
        return (SymbolsSet) this.arguments.get("symbolSet");
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || CatchFragmentArgs.class != obj.getClass()) {
            return false;
        }
        CatchFragmentArgs catchFragmentArgs = (CatchFragmentArgs) obj;
        // Key presence is compared before the value, so an absent key and a key mapped to null
        // count as different.
        if (this.arguments.containsKey("symbolChar") != catchFragmentArgs.arguments.containsKey("symbolChar")) {
            return false;
        }
        if (getSymbolChar() != null ? !getSymbolChar().equals(catchFragmentArgs.getSymbolChar()) : catchFragmentArgs.getSymbolChar() != null) {
            return false;
        }
        if (this.arguments.containsKey("symbolSet") != catchFragmentArgs.arguments.containsKey("symbolSet")) {
            return false;
        }
        if (getSymbolSet() != null) {
            return getSymbolSet().equals(catchFragmentArgs.getSymbolSet());
        }
        if (catchFragmentArgs.getSymbolSet() == null) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // Example: with both values null the result is (0 + 31) * 31 + 0 = 961.
        return (((getSymbolChar() != null ? getSymbolChar().hashCode() : 0) + 31) * 31) + (getSymbolSet() != null ? getSymbolSet().hashCode() : 0);
    }

    public String toString() {
        return "CatchFragmentArgs{symbolChar=" + getSymbolChar() + ", symbolSet=" + getSymbolSet() + "}";
    }
}
