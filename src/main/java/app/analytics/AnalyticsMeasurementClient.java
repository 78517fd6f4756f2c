/*
 * Adapts the MeasurementApi interface onto one AnalyticsService. Read calls return the service's
 * answer directly on the caller's thread. Event logging through logEvent, the user id, default
 * parameters and property clearing are instead wrapped in task objects and handed to the service's
 * executor, so they run later and give the caller no result back. logEventWithDefaults is the one
 * write that calls the service directly instead of queueing. The wrapped service is the only state
 * and is fixed at construction.
 */
package app.analytics;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

import measurement.AnalyticsService;
import measurement.ClearPropertyTask;
import measurement.LogEventTask;
import measurement.PropertyTask;

import sdk.MeasurementApi;

public final class AnalyticsMeasurementClient implements MeasurementApi {
    /**
     * Shared by every method; it is final, so it is set once by the constructor, and because it is
     * public other code can read it.
     */
    public final AnalyticsService service;

    public AnalyticsMeasurementClient(AnalyticsService service) {
        this.service = service;
    }

    @Override // sdk.MeasurementApi
    public final void logEventWithDefaults(String origin, String name, Bundle params) {
        // Passes two true flags and a null last argument to logEventInternal; what they select is
        // decided inside AnalyticsService, not here.
        this.service.logEventInternal(origin, name, params, true, true, null);
    }

    @Override // sdk.MeasurementApi
    public final void logEvent(String origin, String name, Bundle params) {
        AnalyticsService analyticsService = this.service;
        LogEventTask logEventTask = new LogEventTask(analyticsService, origin, name, params);
        // Queued rather than run inline, so this returns before the event is recorded, and the
        // caller learns nothing about whether logging succeeded.
        analyticsService.executor.execute(logEventTask);
    }

    @Override // sdk.MeasurementApi
    public final int getMaxUserProperties(String origin) {
        return this.service.getMaxUserProperties(origin);
    }

    @Override // sdk.MeasurementApi
    public final long getTimestamp() {
        return this.service.getTimestamp();
    }

    @Override // sdk.MeasurementApi
    public final String getAppInstanceId() {
        return this.service.getAppInstanceId();
    }

    @Override // sdk.MeasurementApi
    public final String getCurrentScreenName() {
        return this.service.getCurrentScreenName();
    }

    @Override // sdk.MeasurementApi
    public final String getCurrentScreenClass() {
        return this.service.getCurrentScreenClass();
    }

    @Override // sdk.MeasurementApi
    public final String getGmpAppId() {
        return this.service.getGmpAppId();
    }

    @Override // sdk.MeasurementApi
    public final List<Bundle> getConditionalUserProperties(String origin, String name) {
        return this.service.getConditionalUserProperties(origin, name);
    }

    @Override // sdk.MeasurementApi
    public final Map<String, Object> getUserProperties(String origin, String name, boolean includeInternal) {
        return this.service.getUserProperties(origin, name, includeInternal);
    }

    @Override // sdk.MeasurementApi
    public final void setUserId(String id) {
        AnalyticsService analyticsService = this.service;
        PropertyTask propertyTask = new PropertyTask(analyticsService, id);
        analyticsService.executor.execute(propertyTask);
    }

    @Override // sdk.MeasurementApi
    public final void clearUserProperty(String name) {
        AnalyticsService analyticsService = this.service;
        ClearPropertyTask clearPropertyTask = new ClearPropertyTask(analyticsService, name);
        analyticsService.executor.execute(clearPropertyTask);
    }

    @Override // sdk.MeasurementApi
    public final void setDefaultEventParameters(Bundle params) {
        AnalyticsService analyticsService = this.service;
        // Uses the same PropertyTask class as setUserId, picked by the Bundle overload of its
        // constructor rather than the String one.
        PropertyTask propertyTask = new PropertyTask(analyticsService, params);
        analyticsService.executor.execute(propertyTask);
    }
}
