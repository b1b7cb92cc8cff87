package app.callbacks;

import android.content.IntentSender;

import com.evdavik.translator.MainActivity;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.install.InstallStateUpdatedListener;

public final class AppUpdateResultListener<ResultT> implements OnSuccessListener<AppUpdateInfo> {
    public final MainActivity activity;

    @Override
    public void onSuccess(AppUpdateInfo appUpdateInfo) {
        AppUpdateInfo updateInfo = (AppUpdateInfo) appUpdateInfo;

        // Nothing happens unless updateAvailability() returns 2 (UPDATE_AVAILABLE).
        if (updateInfo.updateAvailability() == 2) {
            try {
                // Type 0 (FLEXIBLE) wins over type 1 (IMMEDIATE). If neither type is allowed, updateType stays
                // null and no flow starts.
                Integer updateType = updateInfo.isUpdateTypeAllowed(0) ? Integer.valueOf(0) : (updateInfo.isUpdateTypeAllowed(1) ? Integer.valueOf(1) : null);
                // Only type 0 registers the installHelper listener, before the flow starts.
                if (updateType != null && updateType == 0) {
                    MainActivity host = this.activity;
                    boolean paused = MainActivity.adsPaused;
                    host.getAppUpdateManager().registerListener((InstallStateUpdatedListener) this.activity.installHelper.getValue());
                }

                if (updateType != null) {
                    int type = updateType;
                    MainActivity host = this.activity;
                    boolean paused = MainActivity.adsPaused;
                    host.getAppUpdateManager().startUpdateFlowForResult(updateInfo, type, this.activity, 1298);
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
