// Part of the Google Mobile Ads SDK stand-in (play-services-ads is not served):
// the SDK's settings manager that ContainerActivity starts once. There is no ad network here, so
// it only keeps the state the start-up block reads and writes.
package app.ads;

import android.content.Context;

import config.RequestConfiguration;

public final class AdsManager {
    /** Version reported by this stand-in; no real SDK is present. */
    private static final String VERSION = "0.0.0";
    private static AdsManager instance;

    public final Object lock = new Object();
    public boolean initializing;
    public boolean initialized;
    public AdsService service;
    public RequestConfiguration requestConfiguration = new RequestConfiguration(-1, -1, null, null);
    public AdsInitializer initializationStatus;

    private AdsManager() {
    }

    public static synchronized AdsManager getInstance() {
        if (instance == null) {
            instance = new AdsManager();
        }
        return instance;
    }

    public void ensureService(Context context) {
        synchronized (lock) {
            if (service == null) {
                service = new AdsService();
            }
        }
    }

    public String versionString() {
        return VERSION;
    }
}
