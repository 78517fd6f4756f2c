/*
 * Holds the single navigation argument of the alphabet screen, a learning mode, in a string-keyed
 * map. fromBundle fills the map from a bundle and rejects a missing or null mode with
 * IllegalArgumentException, while getMode, equals, hashCode and toString all read that one entry
 * back.
 */
package alphabet;

import android.os.Bundle;
import android.os.Parcelable;

import com.quavetix.abc.learning.model.LearningMode;

import java.io.Serializable;
import java.util.HashMap;

import androidx.navigation.NavArgs;

@SuppressWarnings("ALL")
public class AlphabetFragmentArgs implements NavArgs {
    public final HashMap arguments = new HashMap();

    public AlphabetFragmentArgs() {
    }

    @SuppressWarnings("unchecked")
    public static AlphabetFragmentArgs fromBundle(Bundle bundle) {
        AlphabetFragmentArgs __result = new AlphabetFragmentArgs();
        // Lets the bundle find the app's own classes when it unpacks a stored Parcelable or
        // Serializable value.
        bundle.setClassLoader(AlphabetFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("mode")) {
            LearningMode mode;
            // Checks the class, not the value, so a LearningMode that is neither type fails here
            // even when a value is present.
            if (Parcelable.class.isAssignableFrom(LearningMode.class) || Serializable.class.isAssignableFrom(
                    LearningMode.class)) {
                mode = (LearningMode) bundle.get("mode");
            } else {
                throw new UnsupportedOperationException(LearningMode.class.getName() + " must implement " +
                        "Parcelable or Serializable or must be an Enum.");
            }
            if (mode == null) {
                throw new IllegalArgumentException("Argument \"mode\" is marked as non-null but was" +
                        " passed a null value.");
            }
            __result.arguments.put("mode", mode);
        } else {
            throw new IllegalArgumentException("Required argument \"mode\" is missing and does not" +
                    " have an android:defaultValue");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    public LearningMode getMode() {
        return (LearningMode) arguments.get("mode");
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        AlphabetFragmentArgs that = (AlphabetFragmentArgs) object;
        // Key presence is compared on its own because getMode() returns null both for an absent
        // key and for a stored null.
        if (arguments.containsKey("mode") != that.arguments.containsKey("mode")) {
            return false;
        }
        if (getMode() != null ? !getMode().equals(that.getMode()) : that.getMode() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // With no mode the hash is 31*1+0 = 31; otherwise it is 31 plus the mode's hash.
        result = 31 * result + (getMode() != null ? getMode().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "AlphabetFragmentArgs{"
                + "mode=" + getMode()
                + "}";
    }
}
