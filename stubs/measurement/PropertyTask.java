// Stand-in for the measurement SDK's queued property task (play-services-measurement is not
// served): built with a String it sets the user id, built with a Bundle it sets the default event
// parameters.
package measurement;

import android.os.Bundle;

public final class PropertyTask implements Runnable {
    public final AnalyticsService service;
    public final String userId;
    public final Bundle params;
    public final boolean isUserId;

    public PropertyTask(AnalyticsService service, String userId) {
        this.service = service;
        this.userId = userId;
        this.params = null;
        this.isUserId = true;
    }

    public PropertyTask(AnalyticsService service, Bundle params) {
        this.service = service;
        this.userId = null;
        this.params = params;
        this.isUserId = false;
    }

    @Override
    public void run() {
        if (isUserId) {
            service.setUserId(userId);
        } else {
            service.setDefaultEventParameters(params);
        }
    }
}
