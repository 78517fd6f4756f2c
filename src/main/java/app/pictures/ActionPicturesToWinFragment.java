/*
 * Navigation action from the pictures game to the win screen, carrying one required FinishType
 * argument. The constructor stores it in the arguments map and rejects null. getArguments copies
 * it into a Bundle as a Parcelable or a Serializable, depending on which interface FinishType
 * implements. equals and hashCode are both based on that argument.
 */
package app.pictures;

import android.os.Bundle;
import android.os.Parcelable;

import com.quavetix.abc.learning.R;
import com.quavetix.abc.learning.helpers.FinishType;

import java.io.Serializable;
import java.util.HashMap;

import androidx.navigation.NavDirections;

import kotlin.jvm.internal.DefaultConstructorMarker;

public class ActionPicturesToWinFragment implements NavDirections {
    /**
     * Keyed by argument name; the constructor only ever puts "finishType" here, and only with a
     * non-null value.
     */
    public final HashMap arguments = new HashMap();

    public ActionPicturesToWinFragment(FinishType finishType, DefaultConstructorMarker marker) {

        if (finishType != null) {
            this.arguments.put("finishType", finishType);
            return;
        }
        throw new IllegalArgumentException("Argument \"finishType\" is marked as non-null but was passed a null value.");
    }

    @Override
    public int getActionId() {
        return R.id.action_picturesGameFragment_to_winFragment;
    }

    @Override
    public Bundle getArguments() {

        Bundle bundle = new Bundle();

        if (this.arguments.containsKey("finishType")) {

            FinishType finishType = (FinishType) this.arguments.get("finishType");
            // The class checks give the same answer for every call; a null value would also take
            // the Parcelable branch, but the constructor never stores null.
            if (Parcelable.class.isAssignableFrom(FinishType.class) || finishType == null) {
                bundle.putParcelable("finishType", (Parcelable) Parcelable.class.cast(finishType));
            } else if (Serializable.class.isAssignableFrom(FinishType.class)) {
                bundle.putSerializable("finishType", (Serializable) Serializable.class.cast(finishType));
            } else {
                throw new UnsupportedOperationException(FinishType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        return bundle;
    }

    public FinishType getFinishType() {
        return (FinishType) this.arguments.get("finishType");
    }

    public boolean equals(Object obj) {

        if (this == obj) {
            return true;
        }

        boolean z = false;
        if (obj != null && ActionPicturesToWinFragment.class == obj.getClass()) {

            ActionPicturesToWinFragment actionPicturesToWinFragment = (ActionPicturesToWinFragment) obj;

            // Two actions differ if only one holds the key, even though both would then return
            // null from getFinishType.
            if (this.arguments.containsKey("finishType") != actionPicturesToWinFragment.arguments.containsKey("finishType")) {
                return false;
            }

            if (getFinishType() == null ? actionPicturesToWinFragment.getFinishType() == null : getFinishType().equals(actionPicturesToWinFragment.getFinishType())) {
                z = true;
            }
            return z;
        }
        return false;
    }

    public int hashCode() {

        // Example: with a null finishType this is (0 + 31) * 31 + actionId, that is 961 +
        // actionId.
        return (((getFinishType() != null ? getFinishType().hashCode() : 0) + 31) * 31) + R.id.action_picturesGameFragment_to_winFragment;
    }

    public String toString() {

        return "ActionPicturesGameFragmentToWinFragment(actionId=" + R.id.action_picturesGameFragment_to_winFragment + "){finishType=" + getFinishType() + "}";
    }
}
