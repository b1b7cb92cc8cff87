/*
 * Once the launched review flow's task completes, logs it and asks the owning
 * ReviewRequestListener's activity to schedule the next review date. This runs whether that task
 * succeeded or failed.
 */
package app.callbacks;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import timber.log.Timber;

public final class ReviewCompleteListener<ResultT> implements OnCompleteListener<Void> {
    public final ReviewRequestListener owner;

    @Override
    public final void onComplete(Task<Void> request) {
        Timber.d("launchReviewFlow -> complete");
        this.owner.activity.scheduleReviewDate();
    }

    public ReviewCompleteListener(ReviewRequestListener owner) {
        this.owner = owner;
    }
}
