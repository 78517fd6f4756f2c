// Stand-in for the on-device measurement service of Google Analytics for Firebase
// (play-services-measurement is not served). Nothing is uploaded: events, user properties and
// default event parameters are kept in memory; writes run on the given executor.
package measurement;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executor;

public class AnalyticsService {
    /** User property under which setUserId keeps the id, as the measurement SDK does. */
    public static final String USER_ID_PROPERTY = "_id";

    public final Executor executor;
    public final List<LoggedEvent> events = new ArrayList<>();
    public final Map<String, Object> userProperties = new LinkedHashMap<>();
    public final Bundle defaultEventParameters = new Bundle();
    public final String appInstanceId = UUID.randomUUID().toString();
    public String gmpAppId;
    public String currentScreenName;
    public String currentScreenClass;

    public AnalyticsService(Executor executor) {
        this.executor = executor;
    }

    /** One recorded event. */
    public static final class LoggedEvent {
        public final String origin;
        public final String name;
        public final Bundle params;
        public final boolean fromClient;
        public final long timestamp;

        LoggedEvent(String origin, String name, Bundle params, boolean fromClient, long timestamp) {
            this.origin = origin;
            this.name = name;
            this.params = params;
            this.fromClient = fromClient;
            this.timestamp = timestamp;
        }
    }

    /**
     * Records the event. With addDefaults, default event parameters not set in params are added;
     * a null timestamp means now.
     */
    public synchronized void logEventInternal(String origin, String name, Bundle params, boolean addDefaults, boolean fromClient, Long timestamp) {
        Bundle all = new Bundle();
        if (addDefaults) {
            all.putAll(defaultEventParameters);
        }
        if (params != null) {
            all.putAll(params);
        }
        events.add(new LoggedEvent(origin, name, all, fromClient, timestamp != null ? timestamp : getTimestamp()));
    }

    public synchronized void setUserId(String id) {
        if (id == null) {
            userProperties.remove(USER_ID_PROPERTY);
        } else {
            userProperties.put(USER_ID_PROPERTY, id);
        }
    }

    public synchronized void clearUserProperty(String name) {
        userProperties.remove(name);
    }

    /** Replaces the default event parameters; a null bundle clears them. */
    public synchronized void setDefaultEventParameters(Bundle params) {
        defaultEventParameters.clear();
        if (params != null) {
            defaultEventParameters.putAll(params);
        }
    }

    /** The measurement SDK's limit of user properties per app. */
    public int getMaxUserProperties(String origin) {
        return 25;
    }

    public long getTimestamp() {
        return System.currentTimeMillis();
    }

    public String getAppInstanceId() {
        return appInstanceId;
    }

    public String getCurrentScreenName() {
        return currentScreenName;
    }

    public String getCurrentScreenClass() {
        return currentScreenClass;
    }

    public String getGmpAppId() {
        return gmpAppId;
    }

    /** The user properties named name (all of them for a null name), one bundle each. */
    public synchronized List<Bundle> getConditionalUserProperties(String origin, String name) {
        List<Bundle> result = new ArrayList<>();
        for (Map.Entry<String, Object> entry : userProperties.entrySet()) {
            if (name == null || name.equals(entry.getKey())) {
                Bundle bundle = new Bundle();
                bundle.putString("origin", origin);
                bundle.putString("name", entry.getKey());
                bundle.putString("value", String.valueOf(entry.getValue()));
                result.add(bundle);
            }
        }
        return result;
    }

    /**
     * A copy of the user properties named name (all for a null name); internal ones, whose names
     * start with "_", only when asked for.
     */
    public synchronized Map<String, Object> getUserProperties(String origin, String name, boolean includeInternal) {
        Map<String, Object> result = new LinkedHashMap<>();
        for (Map.Entry<String, Object> entry : userProperties.entrySet()) {
            String key = entry.getKey();
            if ((name == null || name.equals(key)) && (includeInternal || !key.startsWith("_"))) {
                result.put(key, entry.getValue());
            }
        }
        return result;
    }
}
