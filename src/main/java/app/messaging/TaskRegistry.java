/*
 * Pairs an executor with a map from string keys to pending string-producing Tasks; nothing here
 * adds, removes or runs entries.
 */
package app.messaging;

import androidx.collection.ArrayMap;

import com.google.android.gms.tasks.Task;

import java.util.Map;
import java.util.concurrent.Executor;

public class TaskRegistry {

    public final Executor executor;
    public final Map<String, Task<String>> pendingTasks = new ArrayMap<>();

    public TaskRegistry(Executor executor) {
        this.executor = executor;
    }
}
