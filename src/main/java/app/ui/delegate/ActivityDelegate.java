/*
 * An abstract base for delegates that carry out an activity's lifecycle, content view, menu,
 * action bar and window-feature calls. A static, lock-guarded set of weak references tracks live
 * delegates, and removeActiveDelegate also prunes entries whose referents have been collected. A
 * few methods have defaults that subclasses may override: the base context passes through
 * unchanged, setTheme does nothing, and the local night mode reports -100.
 */
package app.ui.delegate;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.Iterator;

import androidx.appcompat.app.ActionBar;
import androidx.collection.ArraySet;

public abstract class ActivityDelegate {
    /**
     * Weak references keep this registry from holding delegates alive; every access must
     * synchronize on activeDelegatesLock, since the set has no locking of its own.
     */
    public static final ArraySet<WeakReference<ActivityDelegate>> activeDelegates = new ArraySet<>(0);
    public static final Object activeDelegatesLock = new Object();

    // Drops the given delegate and every reference that has been cleared.
    public static void removeActiveDelegate(ActivityDelegate activeDelegate) {
        synchronized (activeDelegatesLock) {
            Iterator<WeakReference<ActivityDelegate>> it = activeDelegates.iterator();
            while (it.hasNext()) {
                ActivityDelegate activityDelegate = it.next().get();
                // Comparison is by identity, so several references to the same delegate are all
                // removed in one pass.
                if (activityDelegate == activeDelegate || activityDelegate == null) {
                    it.remove();
                }
            }
        }
    }

    public Context attachBaseContext(Context context) {
        return context;
    }

    public abstract <T extends View> T findViewById(int id);

    public int getLocalNightMode() {
        return -100;
    }

    public abstract ActionBar getActionBar();

    public abstract MenuInflater getMenuInflater();

    public abstract void onConfigurationChanged(Configuration configuration);

    public abstract void onCreate(Bundle bundle);

    public abstract void onDestroy();

    public abstract void onPause();

    public abstract void onPostCreate(Bundle bundle);

    public abstract void onPostResume();

    public abstract void onResume();

    public abstract void onSaveInstanceState(Bundle bundle);

    public abstract void onStart();

    public abstract void onStop();

    public abstract boolean requestWindowFeature(int featureId);

    public abstract void setContentView(View view, ViewGroup.LayoutParams layoutParams);

    public abstract void setContentViewResource(int layoutResId);

    public abstract void setContentViewView(View view);

    public abstract void setContentViewWithParams(View view, ViewGroup.LayoutParams layoutParams);

    public void setTheme(int themeResId) {
    }

    public abstract void setTitle(CharSequence charSequence);
}
