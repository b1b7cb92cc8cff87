package app.callbacks;

import com.evdavik.translator.MainActivity;

import p.a.a;

public final class ReviewFailListener implements d.d.b.d.a.i.b {
    public final ReviewRequestListener owner;

    @Override
    public final void b(Exception exception) {
        a.a("launchReviewFlow -> fail");
        MainActivity host = this.owner.activity;
        boolean paused = MainActivity.adsPaused;
        // A failed review flow schedules the next review date exactly as completion does.
        host.scheduleReviewDate();
    }

    public ReviewFailListener(ReviewRequestListener owner) {
        this.owner = owner;
    }
}
