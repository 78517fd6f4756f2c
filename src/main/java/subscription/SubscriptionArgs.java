/*
 * Turns the screen's Bundle into a map holding one boolean and uses that flag to choose how the
 * screen exits. fromBundle always stores the flag, defaulting to false, so every reader sees one
 * value, equality and the text form included. An instance from the plain constructor has an empty
 * map.
 */
package subscription;

import android.app.Activity;
import android.os.Bundle;

import androidx.navigation.NavArgs;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.Navigation;

import com.quavetix.abc.learning.R;

import java.util.HashMap;

/**
 * Typed view of the arguments for the subscription screen. The only key is "tutorialEnabled":
 * true when the screen is the last onboarding page, false when the game menu opens it.
 */
@SuppressWarnings("ALL")
public class SubscriptionArgs implements NavArgs {
    public static final String TUTORIAL_ENABLED = "tutorialEnabled";

    /**
     * Raw map: reading the flag from an empty map throws NullPointerException when the null is
     * unboxed to boolean.
     */
    public final HashMap arguments = new HashMap();

    public SubscriptionArgs() {
    }

    @SuppressWarnings("unchecked")
    public static SubscriptionArgs fromBundle(Bundle bundle) {
        SubscriptionArgs __result = new SubscriptionArgs();
        // Lets the Bundle resolve app classes when it unparcels its contents.
        bundle.setClassLoader(SubscriptionArgs.class.getClassLoader());
        // A missing key means the screen was not opened from onboarding.
        if (bundle.containsKey(TUTORIAL_ENABLED)) {
            __result.arguments.put(TUTORIAL_ENABLED, bundle.getBoolean(TUTORIAL_ENABLED));
        } else {
            __result.arguments.put(TUTORIAL_ENABLED, false);
        }
        return __result;
    }

    /**
     * Returns the tutorialEnabled flag; isSubscribed below gives the same value.
     */
    public boolean isPremium() {
        return (boolean) arguments.get(TUTORIAL_ENABLED);
    }

    public boolean isSubscribed() {
        return isPremium();
    }

    /**
     * Leaves the screen: inside onboarding it goes on to the start screen, otherwise back.
     */
    public void exitStrategy(Activity activity) {
        NavController controller = Navigation.findNavController(activity, R.id.nav_host);
        NavDestination destination = controller.getCurrentDestination();
        // Moving on to the start screen needs both the flag and the onboarding container as the
        // current destination. A true flag anywhere else, or no destination at all, goes up
        // instead.
        if (isPremium() && destination != null && destination.getId() == R.id.onBoardingContainerFragment) {
            controller.navigate(R.id.action_onBoardingContainerFragment_to_startFragment);
        } else {
            controller.navigateUp();
        }
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        SubscriptionArgs that = (SubscriptionArgs) object;
        return isPremium() == that.isPremium();
    }

    @Override
    public int hashCode() {
        // Gives 32 for true and 31 for false, in line with equals, which compares only the flag.
        return 31 + (isPremium() ? 1 : 0);
    }

    @Override
    public String toString() {
        return "SubscriptionArgs{"
                + "tutorialEnabled=" + isPremium()
                + "}";
    }
}
