/*
 * Defers banner setup until a global layout pass. It then gives the shared AdView the activity's
 * banner unit id and the standard BANNER size, attaches a BannerAdListener that toggles the
 * container, and loads a default AdRequest.
 */
package app.callbacks;

import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.evdavik.translator.MainActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;
import com.sldroid.sinhalatranslator_v1.R;

import kotlin.jvm.internal.Ref;

public final class BannerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Shared boolean holder. Once the first callback sets it to true, every later layout pass does
     * nothing, and any other holder of the same Ref sees the flag too.
     */
    public final Ref.BooleanRef adState;
    public final FrameLayout bannerContainer;
    public final AdView adView;
    public final MainActivity activity;

    @Override
    public final void onGlobalLayout() {
        // load the banner only on the first layout pass
        if (!this.adState.element) {
            // The flag is set before any ad work, so passes that arrive while the load is still
            // pending return at once.
            this.adState.element = true;
            MainActivity host = this.activity;
            BaseAdView view = this.adView;
            FrameLayout container = this.bannerContainer;
            view.setAdUnitId(host.getString(R.string.admob_banner));
            view.setAdSize(AdSize.BANNER);
            // The listener gets the same container, so the load result decides whether the
            // container is visible.
            view.setAdListener(new BannerAdListener(host, container));
            AdRequest.Builder builder = new AdRequest.Builder();
            AdRequest request = builder.build();
            view.loadAd(request);
        }

    }

    public BannerLayoutListener(MainActivity activity, AdView adView, Ref.BooleanRef adState, FrameLayout bannerContainer) {
        this.activity = activity;
        this.adView = adView;
        this.adState = adState;
        this.bannerContainer = bannerContainer;
    }
}
