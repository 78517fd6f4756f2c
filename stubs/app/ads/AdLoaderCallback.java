// Part of the Google Mobile Ads SDK stand-in (play-services-ads is not served):
// the callback the native ad loader hands a loaded ad's source to (see NativeAdLoader).
package app.ads;

public abstract class AdLoaderCallback {
    public abstract void bindNativeAd(NativeAdSource source);
}
