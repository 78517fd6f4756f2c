/*
 * Callback that pairs the review manager with the task completion source of a review request; each
 * instance creates its own logger.
 */
package review;

import t2.s_2;

import i7.c_2;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class ReviewRequestCallback extends c_2 {
    public final ReviewManager reviewManager;
    public final s_2 logger = new s_2("OnRequestInstallCallback", 1);
    public final TaskCompletionSource<?> taskSource;

    public ReviewRequestCallback(ReviewManager reviewManager, TaskCompletionSource<?> taskSource) {
        this.reviewManager = reviewManager;
        this.taskSource = taskSource;
    }
}
