/*
 * When the launched review flow fails, logs it and schedules the next review date through the
 * owning ReviewRequestListener's activity.
 */
package app.callbacks;

import com.google.android.gms.tasks.OnFailureListener;

import timber.log.Timber;

public final class ReviewFailListener implements OnFailureListener {
    public final ReviewRequestListener owner;

    @Override
    public final void onFailure(Exception exception) {
        Timber.d("launchReviewFlow -> fail");
        this.owner.activity.scheduleReviewDate();
    }

    public ReviewFailListener(ReviewRequestListener owner) {
        this.owner = owner;
    }
}
