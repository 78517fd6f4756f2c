// Stand-in for firebase-config's internal ConfigCacheClient (not served): an in-memory cache of
// one config container (no disk file).
package s9;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class ConfigCacheClient {
    /** The stored (activated) container, null before the first put. */
    public volatile e_2 container;

    /** Stores the container and answers it as a completed task. */
    public Task<e_2> put(e_2 container) {
        this.container = container;
        return Tasks.forResult(container);
    }
}
