// Stand-in for the lifecycle part of a FirebaseApp (firebase-common keeps checkNotDeleted and the
// lifecycle listener list private): a deleted app refuses use, and components register as listeners.
package core;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AppComponent {
    public final List<Object> listeners = new CopyOnWriteArrayList<>();
    public volatile boolean deleted;

    public void ensureActive() {
        if (deleted) {
            throw new IllegalStateException("FirebaseApp was deleted");
        }
    }
}
