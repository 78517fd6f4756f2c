// Part of the Google Mobile Ads SDK stand-in (play-services-ads is not served):
// the ad request configuration (com.google.android.gms.ads.RequestConfiguration); -1 means unset.
package config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * This stub exposes only the child-directed tag, while the SDK class also has getters for the
 * other three values.
 */
public final class RequestConfiguration {
    private final int tagForChildDirectedTreatment;
    private final int tagForUnderAgeOfConsent;
    private final String maxAdContentRating;
    private final List<String> testDeviceIds;

    public RequestConfiguration(int tagForChildDirectedTreatment, int tagForUnderAgeOfConsent,
                                String maxAdContentRating, List<String> testDeviceIds) {
        this.tagForChildDirectedTreatment = tagForChildDirectedTreatment;
        this.tagForUnderAgeOfConsent = tagForUnderAgeOfConsent;
        this.maxAdContentRating = maxAdContentRating;
        this.testDeviceIds = testDeviceIds == null
                ? Collections.<String>emptyList()
                : Collections.unmodifiableList(new ArrayList<>(testDeviceIds));
    }

    public int getTagForChildDirectedTreatment() {
        return tagForChildDirectedTreatment;
    }

}
