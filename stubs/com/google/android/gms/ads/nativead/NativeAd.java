// Part of the Google Mobile Ads SDK stand-in (play-services-ads is not served):
// a loaded native ad, with its image type.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;

public abstract class NativeAd {

    public abstract static class Image {
        public abstract Drawable getDrawable();
    }
}
