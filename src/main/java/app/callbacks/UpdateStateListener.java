package app.callbacks;

import com.evdavik.translator.MainActivity;
import com.google.android.play.core.install.InstallState;

import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.InstallStatus;

import timber.log.Timber;

public final class UpdateStateListener implements InstallStateUpdatedListener {
    public final ActivityOwner owner;

    @Override
    public void onStateUpdate(InstallState state) {
        // Status DOWNLOADED shows the update snackbar and status INSTALLED unregisters this
        // listener from the update manager. Any other status is only logged.
        int status = state.installStatus();
        if (status == InstallStatus.DOWNLOADED) {
            MainActivity.showUpdateSnackbar(this.owner.activity);
        } else if (state.installStatus() == InstallStatus.INSTALLED) {
            this.owner.activity.getAppUpdateManager().unregisterListener(this);
        } else {
            Timber.d("InstallStateUpdatedListener: state: " + state.installStatus());
        }

    }

    public UpdateStateListener(ActivityOwner owner) {
        this.owner = owner;
    }
}
