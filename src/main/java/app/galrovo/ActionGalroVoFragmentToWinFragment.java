/*
 * Describes the navigation action that leads to the win screen and carries one required FinishType
 * value. The constructor rejects null and stores the value in the arguments map. getArguments
 * copies it into a Bundle, choosing between Parcelable and Serializable by FinishType's class.
 * equals and hashCode compare that single entry, and hashCode also mixes in the action id.
 */
package app.galrovo;

import android.os.Bundle;
import android.os.Parcelable;

import com.quavetix.abc.learning.R;
import com.quavetix.abc.learning.helpers.FinishType;

import java.io.Serializable;
import java.util.HashMap;

public class ActionGalroVoFragmentToWinFragment implements androidx.navigation.NavDirections {
    /**
     * Keyed by "finishType". getArguments, getFinishType, equals and hashCode all read from this
     * map.
     */
    public final HashMap arguments = new HashMap();

    public ActionGalroVoFragmentToWinFragment(FinishType finishType) {
        if (finishType == null) {
            throw new IllegalArgumentException("Argument \"finishType\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("finishType", finishType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public Bundle getArguments() {
        Bundle __result = new Bundle();
        if (arguments.containsKey("finishType")) {
            FinishType finishType = (FinishType) arguments.get("finishType");
            // The branch depends on the FinishType class, not on the value. A null value takes the
            // Parcelable branch, because casting null always succeeds.
            if (Parcelable.class.isAssignableFrom(FinishType.class) || finishType == null) {
                __result.putParcelable("finishType", (Parcelable) Parcelable.class.cast(finishType));
            } else if (Serializable.class.isAssignableFrom(FinishType.class)) {
                __result.putSerializable("finishType", (Serializable) Serializable.class.cast(finishType));
            } else {
                // Because the test is on the class and not on the value, a FinishType that is
                // neither Parcelable nor Serializable makes every call fail here.
                throw new UnsupportedOperationException(FinishType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        return __result;
    }

    @Override
    public int getActionId() {
        return R.id.action_galroVoFragment_to_winFragment;
    }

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
        ActionGalroVoFragmentToWinFragment that = (ActionGalroVoFragmentToWinFragment) object;
        // Two actions differ when only one of them holds the key, even if both getters return
        // null.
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
        // With a FinishType hash h and action id a, the result is 31 * (31 + h) + a, which is 961
        // + 31h + a.
        result = 31 * result + (getFinishType() != null ? getFinishType().hashCode() : 0);
        result = 31 * result + getActionId();
        return result;
    }

    @Override
    public String toString() {
        return "ActionGalroVoFragmentToWinFragment(actionId=" + getActionId() + "){"
                + "finishType=" + getFinishType()
                + "}";
    }
}
