/*
 * Navigation action from the catch game screen to the win screen, carrying one finish type. The
 * constructor stores it in the argument map, getArguments copies it into a bundle as Parcelable or
 * Serializable depending on the type's class, and getActionId names the action for the navigation
 * graph to follow.
 */
package lorrador;

import android.os.Bundle;
import android.os.Parcelable;

import com.quavetix.abc.learning.R;
import com.quavetix.abc.learning.helpers.FinishType;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.io.Serializable;
import java.util.HashMap;

import androidx.navigation.NavDirections;

public class CatchToWinDirections implements NavDirections {
    public final HashMap arguments;

    public CatchToWinDirections(FinishType finishType, DefaultConstructorMarker marker) {
        HashMap hashMap = new HashMap();
        this.arguments = hashMap;
        // Rejects a null finish type at construction, so getFinishType returns non-null for any
        // instance built here.
        if (finishType != null) {
            hashMap.put("finishType", finishType);
            return;
        }
        throw new IllegalArgumentException("Argument \"finishType\" is marked as non-null but was passed a null value.");
    }

    @Override // androidx.navigation.NavDirections
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("finishType")) {
            FinishType finishType = (FinishType) this.arguments.get("finishType");
            // A null value takes the Parcelable branch even when the type is not Parcelable,
            // because casting null succeeds; non-null values go by whichever interface the class
            // implements, with Parcelable checked first.
            if (Parcelable.class.isAssignableFrom(FinishType.class) || finishType == null) {
                bundle.putParcelable("finishType", (Parcelable) Parcelable.class.cast(finishType));
            } else if (Serializable.class.isAssignableFrom(FinishType.class)) {
                bundle.putSerializable("finishType", (Serializable) Serializable.class.cast(finishType));
            } else {
                // Reached only for a non-null value whose class implements neither interface.
                throw new UnsupportedOperationException(FinishType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        return bundle;
    }

    @Override // androidx.navigation.NavDirections
    public int getActionId() {
        return R.id.action_lorraDorFragment_to_winFragment;
    }

    public FinishType getFinishType() {
        return (FinishType) this.arguments.get("finishType");
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || CatchToWinDirections.class != obj.getClass()) {
            return false;
        }
        CatchToWinDirections catchToWinDirections = (CatchToWinDirections) obj;
        if (this.arguments.containsKey("finishType") != catchToWinDirections.arguments.containsKey("finishType")) {
            return false;
        }
        if (getFinishType() != null) {
            return getFinishType().equals(catchToWinDirections.getFinishType());
        }
        if (catchToWinDirections.getFinishType() == null) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // Adds a fixed constant after the finish type term; with a null finish type the first term
        // is (0 + 31) * 31 = 961.
        return (((getFinishType() != null ? getFinishType().hashCode() : 0) + 31) * 31) + 2131361852;
    }

    public String toString() {
        return new StringBuilder("ActionLorraDorFragmentToWinFragment(actionId=").append(R.id.action_lorraDorFragment_to_winFragment).append("){finishType=").append(getFinishType()).append("}").toString();
    }
}
