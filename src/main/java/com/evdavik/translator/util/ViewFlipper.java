/*
 * Extends the platform ViewFlipper so that one optional listener hears the new index each time
 * setActiveChild switches the displayed child. Calling setDisplayedChild directly, or letting the
 * view flip on its own, does not notify the listener.
 */
package com.evdavik.translator.util;

import android.content.Context;
import android.util.AttributeSet;

public final class ViewFlipper extends android.widget.ViewFlipper {

    public interface OnChildChangeListener {
        void onChildChanged(int displayedChild);
    }

    public OnChildChangeListener childChangeListener;
    public ViewFlipper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void setActiveChild(int index) {
        setDisplayedChild(index);
        if (childChangeListener != null) {
            childChangeListener.onChildChanged(index);
        }
    }

    public final void setOnChildChangeListener(OnChildChangeListener listener) {
        childChangeListener = listener;
    }
}
