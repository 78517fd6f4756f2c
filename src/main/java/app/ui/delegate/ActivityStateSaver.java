/*
 * Supplies an activity's saved state to the SavedStateRegistry by having the activity's delegate
 * write into a fresh Bundle, which is returned each time the registry saves.
 */
package app.ui.delegate;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.savedstate.SavedStateRegistry;

public class ActivityStateSaver implements SavedStateRegistry.SavedStateProvider {
    public final AppCompatActivity delegate;

    public ActivityStateSaver(AppCompatActivity activityStateHost) {
        this.delegate = activityStateHost;
    }

    @Override // androidx.savedstate.SavedStateRegistry.SavedStateProvider
    public Bundle saveState() {
        Bundle bundle = new Bundle();
        this.delegate.getDelegate().onSaveInstanceState(bundle);
        return bundle;
    }
}
