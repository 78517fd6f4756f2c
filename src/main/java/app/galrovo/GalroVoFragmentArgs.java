/*
 * Rebuilds the arguments of the game screen from a Bundle, where the single Difficulty value is
 * required. fromBundle checks that the key is present, that the type can travel in a Bundle and
 * that the value is non-null, and only then stores it in the arguments map. getDifficulty reads
 * that map, and equals and hashCode compare only that entry.
 */
package app.galrovo;

import android.os.Bundle;
import android.os.Parcelable;

import com.quavetix.abc.learning.helpers.Difficulty;

import java.io.Serializable;
import java.util.HashMap;

public class GalroVoFragmentArgs implements androidx.navigation.NavArgs {
    public final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public static GalroVoFragmentArgs fromBundle(Bundle bundle) {
        GalroVoFragmentArgs __result = new GalroVoFragmentArgs();
        // Sets the class loader so the Bundle can unmarshal the app's Difficulty class when the
        // value is read.
        bundle.setClassLoader(GalroVoFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("difficulty")) {
            // The type check runs before the value is read, so an unsupported Difficulty type
            // fails for every bundle that has the key.
            if (!Parcelable.class.isAssignableFrom(Difficulty.class) && !Serializable.class.isAssignableFrom(Difficulty.class)) {
                throw new UnsupportedOperationException(Difficulty.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            Difficulty difficulty;
            // Bundle.get returns the stored object as it is, and the cast assumes it is a
            // Difficulty.
            difficulty = (Difficulty) bundle.get("difficulty");
            if (difficulty == null) {
                throw new IllegalArgumentException("Argument \"difficulty\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("difficulty", difficulty);
        } else {
            // There is no fallback value, so a Bundle without "difficulty" always throws.
            throw new IllegalArgumentException("Required argument \"difficulty\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    public Difficulty getDifficulty() {
        return (Difficulty) arguments.get("difficulty");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        GalroVoFragmentArgs that = (GalroVoFragmentArgs) object;
        if (arguments.containsKey("difficulty") != that.arguments.containsKey("difficulty")) {
            return false;
        }
        if (getDifficulty() != null ? !getDifficulty().equals(that.getDifficulty()) : that.getDifficulty() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Gives 31 + h for a difficulty with hash h, or 31 when it is null.
        result = 31 * result + (getDifficulty() != null ? getDifficulty().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "GalroVoFragmentArgs{difficulty=" + getDifficulty() + "}";
    }
}
