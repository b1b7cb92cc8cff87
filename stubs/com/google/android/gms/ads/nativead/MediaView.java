// Stands in for play-services-ads' com.google.android.gms.ads.nativead.MediaView (shows a native ad's main image).
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    void showMedia() {
        removeAllViews();
        ImageView image = new ImageView(getContext());
        // Shows a plain gray placeholder, not the ad's image or video as the SDK does.
        image.setImageDrawable(new ColorDrawable(Color.GRAY));
        addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }
}
