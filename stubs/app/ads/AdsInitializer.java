// Part of the Google Mobile Ads SDK stand-in (play-services-ads is not served):
// the SDK initializer singleton, also used as the initialization status. It starts nothing.
package app.ads;

import android.content.Context;

import app.util.AdsLog;

public final class AdsInitializer {
    public static AdsInitializer instance;

    private final AdsManager manager;

    public AdsInitializer() {
        this(null);
    }

    public AdsInitializer(AdsManager manager) {
        this.manager = manager;
    }

    public void initialize(Context context, String applicationCode) {
        AdsLog.info("Ads stand-in: initializer run (no ad network)");
    }
}
