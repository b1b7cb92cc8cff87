/*
 * Handles the result of a review request. On success it launches the review flow with the returned
 * ReviewInfo and attaches completion and failure listeners. On failure it schedules the next
 * review date straight away. Both follow-up listeners hold this object to reach the activity.
 */
package app.callbacks;

import com.evdavik.translator.MainActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.play.core.review.ReviewInfo;

import java.util.concurrent.Executor;

import timber.log.Timber;

public final class ReviewRequestListener<ResultT> implements OnCompleteListener<ReviewInfo> {
    public final MainActivity activity;

    @Override
    public final void onComplete(Task<ReviewInfo> request) {
        if (request.isSuccessful()) {
            Timber.d("requestReviewFlow -> success");
            ReviewInfo reviewInfo = request.getResult();
            Task<Void> flow = this.activity.reviewManager.getValue().launchReviewFlow(this.activity, reviewInfo);
            ReviewCompleteListener<Void> completeListener = new ReviewCompleteListener<>(this);
            // Both listeners run on the main thread. A failed flow reaches both of them, because
            // completion listeners also fire on failure, so scheduleReviewDate then runs twice.
            Executor executor = TaskExecutors.MAIN_THREAD;
            // register the completion listener, then the failure listener
            flow.addOnCompleteListener(executor, completeListener);
            flow.addOnFailureListener(executor, new ReviewFailListener(this));
        } else {
            Timber.d("requestReviewFlow -> fail");
            this.activity.scheduleReviewDate();
        }
    }

    public ReviewRequestListener(MainActivity activity) {
        this.activity = activity;
    }
}
