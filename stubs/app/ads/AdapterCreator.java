// Part of the Google Mobile Ads SDK stand-in (play-services-ads is not served):
// the mediation adapter creator handed to the settings service. There are no adapters.
package app.ads;

public final class AdapterCreator {
    public AdapterCreator() {
    }
}
