// Part of the Google Mobile Ads SDK stand-in (play-services-ads is not served):
// the NativeAd built around a loaded ad's source. Body and star rating are read once, a failed
// read counting as absent; the placeholder ad has no icon image.
package app.ads;

import android.os.RemoteException;

import com.google.android.gms.ads.nativead.NativeAd;

import app.util.AdsLog;

public final class NativeAdHolder extends NativeAd {
    public final NativeAdSource source;
    public final NativeAd.Image icon;
    private final String body;
    private final Double starRating;

    public NativeAdHolder(NativeAdSource source) {
        this.source = source;
        this.icon = null;
        String body = null;
        Double starRating = null;
        try {
            body = source.body();
            starRating = source.starRating();
        } catch (RemoteException e) {
            AdsLog.error("", e);
        }
        this.body = body;
        this.starRating = starRating;
    }

    public String body() {
        return body;
    }

    public Double starRating() {
        return starRating;
    }
}
