/*
 * Reacts to a successful app-update info query by choosing an update type and starting the Play
 * in-app update flow from the held MainActivity. When the flexible type is chosen, the activity's
 * installHelper listener is registered on the same AppUpdateManager first, so install-state
 * updates for that download reach it. A SendIntentException thrown while starting the flow is
 * caught and printed, so it never leaves this callback.
 */
package app.callbacks;

import android.content.IntentSender;

import com.evdavik.translator.MainActivity;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;

public final class AppUpdateResultListener<ResultT> implements OnSuccessListener<AppUpdateInfo> {
    /**
     * Supplies the update manager, the installHelper listener and the Activity that launches the
     * flow.
     */
    public final MainActivity activity;

    @Override
    public void onSuccess(AppUpdateInfo updateInfo) {

        // Nothing happens unless updateAvailability() returns UPDATE_AVAILABLE.
        if (updateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
            try {
                // FLEXIBLE wins over IMMEDIATE. If neither type is allowed, updateType stays
                // null and no flow starts.
                Integer updateType = updateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE) ? Integer.valueOf(AppUpdateType.FLEXIBLE) : (updateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE) ? Integer.valueOf(AppUpdateType.IMMEDIATE) : null);
                // Only FLEXIBLE registers the installHelper listener, before the flow starts.
                if (updateType != null && updateType == AppUpdateType.FLEXIBLE) {
                    this.activity.getAppUpdateManager().registerListener(this.activity.installHelper.getValue());
                }

                if (updateType != null) {
                    // The activity is the launch context, and 1298 is the request code that comes
                    // back with the flow's result to that activity.
                    this.activity.getAppUpdateManager().startUpdateFlowForResult(updateInfo, updateType, this.activity, 1298);
                }
            } catch (IntentSender.SendIntentException e) {
                // The failure is only printed; no retry or other update type is tried.
                e.printStackTrace();
            }

        }
    }

    public AppUpdateResultListener(MainActivity activity) {
        this.activity = activity;
    }
}
