// Part of the Google Mobile Ads SDK stand-in (play-services-ads is not served):
// the media (image or video) of a native ad. The placeholder ad has none.
package com.google.android.gms.ads;

public interface MediaContent {
}
