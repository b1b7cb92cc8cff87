package app.callbacks;

import com.evdavik.translator.MainActivity;
import com.google.android.play.core.install.InstallState;

import com.google.android.play.core.install.InstallStateUpdatedListener;

import timber.log.Timber;

public final class UpdateStateListener implements InstallStateUpdatedListener {
    public final ActivityOwner owner;

    @Override
    public void onStateUpdate(InstallState installState) {
        InstallState state = (InstallState) installState;
        // Status 11 (DOWNLOADED) shows the update snackbar and status 4 (INSTALLED) unregisters this
        // listener from the update manager. Any other status is only logged.
        int status = state.installStatus();
        if (status == 11) {
            MainActivity.showUpdateSnackbar(this.owner.activity);
        } else if (state.installStatus() == 4) {
            MainActivity host = this.owner.activity;
            boolean paused = MainActivity.adsPaused;
            host.getAppUpdateManager().unregisterListener((InstallStateUpdatedListener) this);
        } else {
            Timber.d("InstallStateUpdatedListener: state: " + state.installStatus());
        }

    }

    public UpdateStateListener(ActivityOwner owner) {
        this.owner = owner;
    }
}
