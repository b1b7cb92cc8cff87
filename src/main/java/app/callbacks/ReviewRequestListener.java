package app.callbacks;

import com.evdavik.translator.MainActivity;

import d.d.b.d.a.i.a;

import java.util.concurrent.Executor;

public final class ReviewRequestListener<ResultT> implements a<d.d.b.d.a.g.a> {
    public final MainActivity activity;

    @Override
    public final void a(d.d.b.d.a.i.r<d.d.b.d.a.g.a> request) {
        // Every path ends in scheduleReviewDate, either directly below or through the complete or
        // fail listener attached to the launched flow.
        if (request.g()) {
            p.a.a.a("requestReviewFlow -> success");
            Object reviewInfo = request.f();
            // The review info is read only on success, and it is required to launch the flow.
            d.d.b.d.a.i.r flow = ((d.d.b.d.a.g.b) this.activity.reviewManager.getValue()).a(this.activity, (d.d.b.d.a.g.a) reviewInfo);
            ReviewCompleteListener<Void> completeListener = new ReviewCompleteListener<>(this);
            Executor executor = d.d.b.d.a.i.e_2.a;
            // register the completion listener, then the failure listener
            flow.b.a(new d.d.b.d.a.i.g_2<>(executor, completeListener));
            flow.e();
            flow.c(executor, new ReviewFailListener(this));
        } else {
            p.a.a.a("requestReviewFlow -> fail");
            MainActivity host = this.activity;
            boolean paused = MainActivity.adsPaused;
            host.scheduleReviewDate();
        }
    }

    public ReviewRequestListener(MainActivity activity) {
        this.activity = activity;
    }
}
