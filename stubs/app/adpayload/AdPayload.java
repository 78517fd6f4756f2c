// Part of the Google Mobile Ads SDK stand-in (play-services-ads is not served):
// the native ad's payload types. OnLoadedListener marks the host a native ad is loaded for (the
// SDK's NativeAd.OnNativeAdLoadedListener); the app's NativeAdBinder binds the ad itself, so the
// host is asked for nothing.
package app.adpayload;

public final class AdPayload {
    private AdPayload() {
    }

    public interface OnLoadedListener {
    }
}
