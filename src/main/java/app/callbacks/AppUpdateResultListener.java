package app.callbacks;

import android.content.IntentSender;

import com.evdavik.translator.MainActivity;

import d.d.b.d.a.a.a;

public final class AppUpdateResultListener<ResultT> implements d.d.b.d.a.i.c {
    public final MainActivity activity;

    @Override
    public void a(Object appUpdateInfo) {
        a updateInfo = (a) appUpdateInfo;

        // Nothing happens unless o() returns 2.
        if (updateInfo.o() == 2) {
            try {
                // Type 0 wins over type 1. If neither b() lookup is non-null, updateType stays
                // null and no flow starts.
                Integer updateType = updateInfo.b(d.d.b.d.a.a.c.c(0)) != null ? Integer.valueOf(0) : (updateInfo.b(d.d.b.d.a.a.c.c(1)) != null ? Integer.valueOf(1) : null);
                // Only type 0 passes the installHelper listener to c(), before the flow starts.
                if (updateType != null && updateType == 0) {
                    MainActivity host = this.activity;
                    boolean paused = MainActivity.adsPaused;
                    host.getAppUpdateManager().c((d.d.b.d.a.d.b) this.activity.installHelper.getValue());
                }

                if (updateType != null) {
                    int type = updateType;
                    MainActivity host = this.activity;
                    boolean paused = MainActivity.adsPaused;
                    host.getAppUpdateManager().d(updateInfo, type, this.activity, 1298);
                }
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }

        }
    }

    public AppUpdateResultListener(MainActivity activity) {
        this.activity = activity;
    }
}
