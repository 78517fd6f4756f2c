// Stand-in for the measurement API interface of Google Analytics for Firebase
// (play-services-measurement is not served): the calls an analytics client forwards.
package sdk;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

public interface MeasurementApi {
    void logEventWithDefaults(String origin, String name, Bundle params);

    void logEvent(String origin, String name, Bundle params);

    int getMaxUserProperties(String origin);

    long getTimestamp();

    String getAppInstanceId();

    String getCurrentScreenName();

    String getCurrentScreenClass();

    String getGmpAppId();

    List<Bundle> getConditionalUserProperties(String origin, String name);

    Map<String, Object> getUserProperties(String origin, String name, boolean includeInternal);

    void setUserId(String id);

    void clearUserProperty(String name);

    void setDefaultEventParameters(Bundle params);
}
