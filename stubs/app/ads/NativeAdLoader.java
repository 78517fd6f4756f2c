// Part of the Google Mobile Ads SDK stand-in (play-services-ads is not served):
// the native ad loader. There is no ad network: load hands the callback, at once and on the
// caller's thread, one plain text placeholder ad (headline, body, call to action; no media, icon,
// price, store, advertiser or rating).
package app.ads;

import com.google.android.gms.ads.MediaContent;

public final class NativeAdLoader {
    private NativeAdLoader() {
    }

    public static void load(AdLoaderCallback callback) {
        // Unlike the SDK's ad loader, which requests an ad over the network and can fail to load,
        // this always succeeds.
        callback.bindNativeAd(new PlaceholderSource());
    }

    private static final class PlaceholderSource implements NativeAdSource {
        @Override
        public String headline() {
            return "Advertisement";
        }

        @Override
        public String body() {
            return "Ads are not connected in this build.";
        }

        @Override
        public MediaContent mediaContent() {
            return null;
        }

        @Override
        public String callToAction() {
            return "OK";
        }

        @Override
        public String price() {
            return null;
        }

        @Override
        public String store() {
            return null;
        }

        @Override
        public String advertiser() {
            return null;
        }

        @Override
        public Double starRating() {
            return null;
        }
    }
}
