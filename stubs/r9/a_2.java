// Stand-in for firebase-config's activate step (not served): once the fetched configs are stored
// as the activated ones, the activation answers true when there was a container to store.
package r9;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import s9.e_2;

public final class a_2 implements SuccessContinuation<e_2, Boolean> {
    public final c_2 remoteConfig;

    public a_2(c_2 remoteConfig) {
        this.remoteConfig = remoteConfig;
    }

    @Override
    public Task<Boolean> then(e_2 activated) {
        return Tasks.forResult(activated != null);
    }
}
