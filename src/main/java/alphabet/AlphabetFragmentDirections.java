/*
 * Builds the navigation action from the alphabet screen to the win screen, carrying a non-null
 * finish type. actionToWinFragment constructs the action, which stores the finish type in a map;
 * getArguments later copies it into a Bundle as a Parcelable or Serializable, and getActionId
 * names the action resource. equals and hashCode compare the stored argument, so two actions with
 * equal finish types are equal.
 */
package alphabet;

import android.os.Bundle;
import android.os.Parcelable;

import com.quavetix.abc.learning.R;
import com.quavetix.abc.learning.helpers.FinishType;

import java.io.Serializable;
import java.util.HashMap;

import androidx.navigation.NavDirections;

public class AlphabetFragmentDirections {
    public AlphabetFragmentDirections() {
    }

    /**
     * Throws IllegalArgumentException for a null finish type, through the private constructor.
     */
    public static ActionAlphabetFragmentToWinFragment actionToWinFragment(
            FinishType finishType) {
        return new ActionAlphabetFragmentToWinFragment(finishType);
    }

    /**
     * Action to the win screen with one argument, "finishType". getActionId() returns the action id.
     */
    public static class ActionAlphabetFragmentToWinFragment implements NavDirections {
        public final HashMap arguments = new HashMap();

        private ActionAlphabetFragmentToWinFragment(FinishType finishType) {
            if (finishType == null) {
                throw new IllegalArgumentException("Argument \"finishType\" is marked as non-null but" +
                        " was passed a null value.");
            }
            this.arguments.put("finishType", finishType);
        }

        @Override
        @SuppressWarnings("unchecked")
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            // Yields an empty bundle when the map lacks the key.
            if (arguments.containsKey("finishType")) {
                FinishType finishType = (FinishType) arguments.get("finishType");
                // The null check sends a null value down the Parcelable path, where
                // Parcelable.class.cast(null) returns null without throwing, so a null never
                // reaches the Serializable branch.
                if (Parcelable.class.isAssignableFrom(FinishType.class) || finishType == null) {
                    __result.putParcelable("finishType", Parcelable.class.cast(finishType));
                } else if (Serializable.class.isAssignableFrom(FinishType.class)) {
                    // Used when FinishType is not Parcelable; an enum lands here because every
                    // enum is Serializable.
                    __result.putSerializable("finishType", Serializable.class.cast(finishType));
                } else {
                    throw new UnsupportedOperationException(FinishType.class.getName() + " must " +
                            "implement Parcelable or Serializable or must be an Enum.");
                }
            }
            return __result;
        }

        @Override
        public int getActionId() {
            return R.id.action_alphabetFragment_to_winFragment;
        }

        @SuppressWarnings("unchecked")
        public FinishType getFinishType() {
            return (FinishType) arguments.get("finishType");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ActionAlphabetFragmentToWinFragment that = (ActionAlphabetFragmentToWinFragment) object;
            // Presence is tested separately since a missing key and a stored null both make
            // getFinishType() return null.
            if (arguments.containsKey("finishType") != that.arguments.containsKey("finishType")) {
                return false;
            }
            if (getFinishType() != null ? !getFinishType().equals(that.getFinishType()) : that.getFinishType() != null) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            // Example: a null finish type gives 31, and the next line makes it 31*31 plus the
            // action id, that is 961 plus the id; a non-null type with hash h gives 31*(31+h) plus
            // the id.
            result = 31 * result + (getFinishType() != null ? getFinishType().hashCode() : 0);
            result = 31 * result + R.id.action_alphabetFragment_to_winFragment;
            return result;
        }

        @Override
        public String toString() {
            return "ActionAlphabetFragmentToWinFragment(actionId=" + getActionId() + "){"
                    + "finishType=" + getFinishType()
                    + "}";
        }
    }
}
