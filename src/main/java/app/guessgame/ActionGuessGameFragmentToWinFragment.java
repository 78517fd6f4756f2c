/*
 * Describes one navigation action that carries a single required FinishType argument under the key
 * "finishType", for a NavController to run. The constructor stores the value in the arguments map,
 * getArguments packs it into a Bundle, and getActionId supplies the action. equals, hashCode and
 * toString all read the same map entry.
 */
package app.guessgame;

import android.os.Bundle;
import android.os.Parcelable;

import com.quavetix.abc.learning.R;
import com.quavetix.abc.learning.helpers.FinishType;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.io.Serializable;
import java.util.HashMap;

import androidx.navigation.NavDirections;

public class ActionGuessGameFragmentToWinFragment implements NavDirections {
    public final HashMap arguments;

    public ActionGuessGameFragmentToWinFragment(FinishType finishType, DefaultConstructorMarker marker) {
        arguments = new HashMap();
        // A null finishType is rejected here, so this constructor never stores null in the map.
        if (finishType == null) {
            throw new IllegalArgumentException("Argument \"finishType\" is marked as non-null but was passed a null value.");
        }
        arguments.put("finishType", finishType);
    }

    @Override
    public Bundle getArguments() {
        Bundle __result = new Bundle();
        if (arguments.containsKey("finishType")) {
            FinishType finishType = (FinishType) arguments.get("finishType");
            // The value is written as a Parcelable when FinishType implements Parcelable, and a
            // null value also takes this branch. Otherwise Serializable is used, which covers any
            // enum because Java enums are Serializable. A type that is neither makes this method
            // throw.
            if (Parcelable.class.isAssignableFrom(FinishType.class) || finishType == null) {
                __result.putParcelable("finishType", Parcelable.class.cast(finishType));
            } else if (Serializable.class.isAssignableFrom(FinishType.class)) {
                __result.putSerializable("finishType", Serializable.class.cast(finishType));
            } else {
                throw new UnsupportedOperationException(FinishType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        return __result;
    }

    @Override
    public int getActionId() {
        return R.id.action_guessGameFragment_to_winFragment;
    }

    public FinishType getFinishType() {
        return (FinishType) arguments.get("finishType");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        // Comparing exact classes rather than using instanceof means no subclass instance ever
        // equals this type.
        if (object == null || ActionGuessGameFragmentToWinFragment.class != object.getClass()) {
            return false;
        }
        ActionGuessGameFragmentToWinFragment that = (ActionGuessGameFragmentToWinFragment) object;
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
        // Starts from 1, mixes in the argument's hash (0 when null) and then the action ID,
        // multiplying by 31 at each step. Two equal instances therefore always hash alike.
        result = 31 * result + (getFinishType() != null ? getFinishType().hashCode() : 0);
        result = 31 * result + R.id.action_guessGameFragment_to_winFragment;
        return result;
    }

    @Override
    public String toString() {
        return new StringBuilder("ActionGuessGameFragmentToWinFragment(actionId=").append(R.id.action_guessGameFragment_to_winFragment).append(
                "){finishType=").append(getFinishType()).append("}").toString();
    }
}
