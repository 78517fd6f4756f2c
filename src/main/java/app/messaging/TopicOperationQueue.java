/*
 * Keeps an in-memory deque of topic operation strings restored from SharedPreferences, where they
 * are stored as one comma-separated string. load builds an instance, then, while holding the
 * deque's monitor, clears it and refills it from the stored string, dropping empty pieces. The
 * constructor fixes the key to "topic_operation_queue" and the separator to a comma, whatever key
 * is passed to either method.
 */
package app.messaging;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

public final class TopicOperationQueue {

    public final SharedPreferences preferences;

    public final String queueKey;

    public final String separator;

    public final ArrayDeque<String> queue = new ArrayDeque<>();

    public final Executor executor;

    public static TopicOperationQueue load(SharedPreferences sharedPreferences, String queueKey, Executor executor) {

        TopicOperationQueue topicOperationQueue = new TopicOperationQueue(sharedPreferences, "topic_operation_queue", executor);

        synchronized (topicOperationQueue.queue) {

            topicOperationQueue.queue.clear();

            String itemsString = topicOperationQueue.preferences.getString(topicOperationQueue.queueKey, "");

            // A stored value without a comma is not split at all: "a,b" loads two items, while a
            // lone "a" loads none.
            if (!TextUtils.isEmpty(itemsString) && itemsString.contains(topicOperationQueue.separator)) {

                // The -1 limit keeps trailing empty strings, so "a,b," splits to [a, b, ""], and
                // the empty piece is then dropped by the isEmpty check below.
                String[] queueItems = itemsString.split(topicOperationQueue.separator, -1);

                if (queueItems.length == 0) {
                    Log.e("FirebaseMessaging", "Corrupted queue. Please check the queue contents and item separator provided");
                }

                for (String queueItem : queueItems) {

                    if (!TextUtils.isEmpty(queueItem)) {
                        topicOperationQueue.queue.add(queueItem);
                    }
                }
            }
        }

        return topicOperationQueue;
    }

    public TopicOperationQueue(SharedPreferences sharedPreferences, String queueKey, Executor executor) {
        this.preferences = sharedPreferences;
        this.queueKey = "topic_operation_queue";
        this.separator = ",";
        this.executor = executor;
    }
}
