// Stand-in for the measurement SDK's queued log-event task (play-services-measurement is not
// served): run on the service executor, it records the event with the default parameters.
package measurement;

import android.os.Bundle;

public final class LogEventTask implements Runnable {
    public final AnalyticsService service;
    public final String origin;
    public final String name;
    public final Bundle params;

    public LogEventTask(AnalyticsService service, String origin, String name, Bundle params) {
        this.service = service;
        this.origin = origin;
        this.name = name;
        this.params = params;
    }

    @Override
    public void run() {
        service.logEventInternal(origin, name, params, true, true, null);
    }
}
