package app.callbacks;

import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.evdavik.translator.MainActivity;
import com.sldroid.sinhalatranslator_v1.R;

public final class BannerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final k.q.c.o_2 adState;
    public final FrameLayout bannerContainer;
    public final d.d.b.b.a.i_2 adView;
    public final MainActivity activity;

    @Override
    public final void onGlobalLayout() {
        // load the banner only on the first layout pass
        if (!this.adState.f) {
            // The flag is set before loading, so later layout passes return at once. This listener
            // does not remove itself, so the check runs on every pass.
            this.adState.f = true;
            MainActivity host = this.activity;
            d.d.b.b.a.k_2 view = this.adView;
            FrameLayout container = this.bannerContainer;
            boolean paused = MainActivity.adsPaused;
            view.setAdUnitId(host.getString(R.string.admob_banner));
            view.setAdSize(d.d.b.b.a.g_2.n);
            // A new BannerAdListener is attached each time this branch runs, bound to this
            // container.
            view.setAdListener(new BannerAdListener(host, container));
            d.d.b.b.a.f.a builder = new d.d.b.b.a.f.a();
            d.d.b.b.a.f request = new d.d.b.b.a.f(builder);
            view.a(request);
        }

    }

    public BannerLayoutListener(MainActivity activity, d.d.b.b.a.i_2 adView, k.q.c.o_2 adState, FrameLayout bannerContainer) {
        this.activity = activity;
        this.adView = adView;
        this.adState = adState;
        this.bannerContainer = bannerContainer;
    }
}
