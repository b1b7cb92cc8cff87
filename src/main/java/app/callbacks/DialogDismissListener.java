/*
 * When a dialog is dismissed, logs the event and asks the held MainActivity to load a native ad,
 * so each dismissal starts a fresh load.
 */
package app.callbacks;

import android.content.DialogInterface;

import com.evdavik.translator.MainActivity;

import timber.log.Timber;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final MainActivity activity;

    @Override
    public final void onDismiss(DialogInterface dialog) {
        Timber.d("Rewarded dialog dismissed");
        this.activity.loadNativeAd();
    }

    public DialogDismissListener(MainActivity activity) {
        this.activity = activity;
    }
}
