// Stand-in for firebase-config's internal ConfigFetchHandler (not served): only its FetchResponse,
// the result of one fetch, which DispatchListener kind 9 hands on as a completed task.
package com.google.firebase.remoteconfig.internal;

import s9.e_2;

public final class ConfigFetchHandler {
    private ConfigFetchHandler() {
    }

    /** The outcome of one fetch: the configs fetched, null when nothing new came back. */
    public static final class FetchResponse {
        public final e_2 fetchedConfigs;

        public FetchResponse(e_2 fetchedConfigs) {
            this.fetchedConfigs = fetchedConfigs;
        }
    }
}
