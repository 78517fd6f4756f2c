// Part of the Google Mobile Ads SDK stand-in (play-services-ads is not served):
// the SDK's feature-flag registry. Nothing is loaded; see AdsSettings.Flags.
package app.ads;

import android.content.Context;

public final class FeatureFlags {
    /** Name of the flag that enables the SDK's initialization callback. */
    public static final String initializationFlag = "sdk_initialization_enabled";

    private FeatureFlags() {
    }

    public static void initialize(Context context) {
    }
}
