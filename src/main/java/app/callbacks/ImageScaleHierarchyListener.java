/*
 * Watches a ViewGroup for added children and makes each ImageView child keep its aspect ratio and
 * fill its bounds by center-cropping. Other children and removals are ignored.
 */
package app.callbacks;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public final class ImageScaleHierarchyListener implements ViewGroup.OnHierarchyChangeListener {
    @Override
    public void onChildViewAdded(View parent, View child) {
        if (child instanceof ImageView) {
            ImageView image = (ImageView) child;
            image.setAdjustViewBounds(true);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
    }

    @Override
    public void onChildViewRemoved(View parent, View child) {
    }
}
