// Part of the Google Mobile Ads SDK stand-in (play-services-ads is not served):
// the MediaContent wrapping the media a loaded ad's source provides.
package app.ads;

import com.google.android.gms.ads.MediaContent;

public final class MediaContentWrapper implements MediaContent {
    private final MediaContent content;

    public MediaContentWrapper(MediaContent content) {
        this.content = content;
    }
}
