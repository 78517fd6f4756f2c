/*
 * Describes one navigation action, identified by a fixed action id, carrying two required
 * arguments: a character as text and a SymbolsSet. The constructor stores both in a map and
 * rejects null. getArguments copies the map into a Bundle for the navigation library, choosing
 * Parcelable or Serializable storage by what SymbolsSet implements. equals, hashCode and toString
 * are built from the same two map entries and the action id.
 */
package app.choose;

import android.os.Bundle;
import android.os.Parcelable;

import com.quavetix.abc.learning.R;
import com.quavetix.abc.learning.helpers.SymbolsSet;

import java.io.Serializable;
import java.util.HashMap;

import androidx.navigation.NavDirections;

import kotlin.jvm.internal.DefaultConstructorMarker;

public class ChooseToLorraDorAction implements NavDirections {
    /**
     * Raw map keyed "symbolChar" and "symbolSet", so each getter casts what it reads.
     */
    public final HashMap arguments;

    @Override
    public int getActionId() {
        // Resource id that NavController.navigate looks up to find the destination.
        return R.id.action_chooseFragment_to_lorraDorFragment;
    }

    public ChooseToLorraDorAction(String str, SymbolsSet symbolsSet, DefaultConstructorMarker marker) {
        HashMap hashMap = new HashMap();
        this.arguments = hashMap;
        // symbolChar is checked first, so when both are null the error names symbolChar.
        if (str != null) {
            hashMap.put("symbolChar", str);
            if (symbolsSet != null) {
                hashMap.put("symbolSet", symbolsSet);
                return;
            }
            throw new IllegalArgumentException("Argument \"symbolSet\" is marked as non-null but was passed a null value.");
        }
        throw new IllegalArgumentException("Argument \"symbolChar\" is marked as non-null but was passed a null value.");
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        // Keys are copied only when present, so the Bundle holds just the entries the map has.
        if (this.arguments.containsKey("symbolChar")) {
            bundle.putString("symbolChar", (String) this.arguments.get("symbolChar"));
        }
        if (this.arguments.containsKey("symbolSet")) {
            SymbolsSet symbolsSet = (SymbolsSet) this.arguments.get("symbolSet");
            // A null value goes through putParcelable as null. SymbolsSet is an enum, and enums
            // are Serializable, so a non-Parcelable SymbolsSet takes the Serializable branch. The
            // last branch throws for a type that implements neither.
            if (Parcelable.class.isAssignableFrom(SymbolsSet.class) || symbolsSet == null) {
                bundle.putParcelable("symbolSet", (Parcelable) Parcelable.class.cast(symbolsSet));
            } else if (Serializable.class.isAssignableFrom(SymbolsSet.class)) {
                bundle.putSerializable("symbolSet", (Serializable) Serializable.class.cast(symbolsSet));
            } else {
                throw new UnsupportedOperationException(SymbolsSet.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        return bundle;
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
        if (obj == null || ChooseToLorraDorAction.class != obj.getClass()) {
            return false;
        }
        ChooseToLorraDorAction chooseFragmentToLorraDorFragment = (ChooseToLorraDorAction) obj;
        // Key presence is compared before values, so a missing key and a key holding null count as
        // different.
        if (this.arguments.containsKey("symbolChar") != chooseFragmentToLorraDorFragment.arguments.containsKey("symbolChar")) {
            return false;
        }
        if (getSymbolChar() != null ? !getSymbolChar().equals(chooseFragmentToLorraDorFragment.getSymbolChar()) : chooseFragmentToLorraDorFragment.getSymbolChar() != null) {
            return false;
        }
        if (this.arguments.containsKey("symbolSet") != chooseFragmentToLorraDorFragment.arguments.containsKey("symbolSet")) {
            return false;
        }
        if (getSymbolSet() != null ? !getSymbolSet().equals(chooseFragmentToLorraDorFragment.getSymbolSet()) : chooseFragmentToLorraDorFragment.getSymbolSet() != null) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Computes ((h(symbolChar) + 31) * 31 + h(symbolSet)) * 31 + actionId, where null counts
        // as 0. With both null this is 29791 + actionId. The int arithmetic wraps on overflow.
        return (((((getSymbolChar() != null ? getSymbolChar().hashCode() : 0) + 31) * 31) + (getSymbolSet() != null ? getSymbolSet().hashCode() : 0)) * 31) + R.id.action_chooseFragment_to_lorraDorFragment;
    }

    public String toString() {
        return "ActionChooseFragmentToLorraDorFragment(actionId=" + R.id.action_chooseFragment_to_lorraDorFragment + "){symbolChar=" + getSymbolChar() + ", symbolSet=" + getSymbolSet() + "}";
    }
}
