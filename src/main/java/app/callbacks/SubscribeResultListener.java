package app.callbacks;

import com.evdavik.translator.MainActivity;
import com.sldroid.sinhalatranslator_v1.R;

import p.a.a;

public final class SubscribeResultListener<TResult> implements d.d.b.b.m.e_2<Void> {
    public final String topic;
    public final MainActivity activity;

    @Override
    public final void a(d.d.b.b.m.j_2<Void> task) {
        // Both outcomes format the topic into a message and only log it; a failure is not retried.
        if (!task.q()) {
            a.a(activity.getString(R.string.msg_subscribe_failed, topic));
        } else {
            a.a(activity.getString(R.string.msg_subscribed, topic));
        }
    }

    public SubscribeResultListener(MainActivity activity, String topic) {
        this.activity = activity;
        this.topic = topic;
    }
}
