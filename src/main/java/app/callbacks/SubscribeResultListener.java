/*
 * Logs the outcome of a topic subscription task, formatting the stored topic into the activity's
 * failure or success string resource. Nothing else happens on either path, and the task's result
 * is not read.
 */
package app.callbacks;

import com.evdavik.translator.MainActivity;
import com.sldroid.sinhalatranslator_v1.R;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import timber.log.Timber;

public final class SubscribeResultListener<TResult> implements OnCompleteListener<Void> {
    public final String topic;
    public final MainActivity activity;

    @Override
    public final void onComplete(Task<Void> task) {
        if (!task.isSuccessful()) {
            Timber.d(activity.getString(R.string.msg_subscribe_failed, topic));
        } else {
            Timber.d(activity.getString(R.string.msg_subscribed, topic));
        }
    }

    public SubscribeResultListener(MainActivity activity, String topic) {
        this.activity = activity;
        this.topic = topic;
    }
}
