// Stand-in for the measurement SDK's queued clear-property task (play-services-measurement is not
// served): run on the service executor, it removes one user property.
package measurement;

public final class ClearPropertyTask implements Runnable {
    public final AnalyticsService service;
    public final String name;

    public ClearPropertyTask(AnalyticsService service, String name) {
        this.service = service;
        this.name = name;
    }

    @Override
    public void run() {
        service.clearUserProperty(name);
    }
}
