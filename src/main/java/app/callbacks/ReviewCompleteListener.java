package app.callbacks;

import com.evdavik.translator.MainActivity;

import d.d.b.d.a.i.a;

public final class ReviewCompleteListener<ResultT> implements a<Void> {
    public final ReviewRequestListener owner;

    @Override
    public final void a(d.d.b.d.a.i.r<Void> request) {
        p.a.a.a("launchReviewFlow -> complete");
        MainActivity host = this.owner.activity;
        boolean paused = MainActivity.adsPaused;
        // The next review date is scheduled once the flow completes, the same step taken when it
        // fails.
        host.scheduleReviewDate();
    }

    public ReviewCompleteListener(ReviewRequestListener owner) {
        this.owner = owner;
    }
}
