package app.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.google.firebase.events.Publisher;

/**
 * Firebase data collection setting for one app name: the value stored in
 * SharedPreferences, else the value from the app's manifest meta-data, else enabled.
 */
public class DataCollectionConfig {

    public final Context context;
    public final SharedPreferences preferences;
    public final Publisher configProvider;
    public boolean dataCollectionEnabled;

    /**
     * Reads the data collection default for the given app name.
     */
    public DataCollectionConfig(Context context, String fireAppName, Publisher configProvider) {
        // On API 24 and later, preferences are opened through the context returned by
        // ContextCompat.createDeviceProtectedStorageContext, and that context is also used for the manifest lookup
        // below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            context = ContextCompat.createDeviceProtectedStorageContext(context);
        }
        this.context = context;
        this.preferences =
                this.context.getSharedPreferences(
                        "com.google.firebase.common.prefs:" + fireAppName,
                        Context.MODE_PRIVATE);
        this.configProvider = configProvider;
        boolean enabled = true;
        // The contains check is needed because getBoolean with default true cannot tell an absent
        // key from a stored true. A stored value always wins over the manifest.
        if (preferences.contains("firebase_data_collection_default_enabled")) {
            enabled = preferences.getBoolean("firebase_data_collection_default_enabled", true);
        } else {
            // The manifest meta-data is read only when nothing is stored. A missing package
            // manager, meta-data or key leaves the setting enabled.
            try {
                PackageManager packageManager = context.getPackageManager();
                if (packageManager != null) {
                    ApplicationInfo applicationInfo =
                            packageManager.getApplicationInfo(
                                    context.getPackageName(), PackageManager.GET_META_DATA);
                    if (applicationInfo != null
                            && applicationInfo.metaData != null
                            && applicationInfo.metaData.containsKey(
                            "firebase_data_collection_default_enabled")) {
                        enabled = applicationInfo.metaData.getBoolean(
                                "firebase_data_collection_default_enabled");
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                // Swallow exceptions.
            }
        }
        // The value is fixed when the object is built; later preference writes are not re-read
        // here.
        this.dataCollectionEnabled = enabled;
    }
}
