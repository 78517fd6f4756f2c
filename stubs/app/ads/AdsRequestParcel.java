// Part of the Google Mobile Ads SDK stand-in (play-services-ads is not served):
// the parcel that carries a request configuration to the settings service.
package app.ads;

import config.RequestConfiguration;

public final class AdsRequestParcel {
    public final RequestConfiguration configuration;

    public AdsRequestParcel(RequestConfiguration configuration) {
        this.configuration = configuration;
    }
}
