package app.callbacks;

import com.evdavik.translator.MainActivity;
import com.google.android.play.core.install.InstallState;

import p.a.a;

public final class UpdateStateListener implements d.d.b.d.a.d.b {
    public final ActivityOwner owner;

    @Override
    public void a(Object installState) {
        InstallState state = (InstallState) installState;
        // Status 11 shows the update snackbar and status 4 hands this listener to the update
        // manager's e(). Any other status is only logged.
        int status = state.c();
        if (status == 11) {
            MainActivity.showUpdateSnackbar(this.owner.activity);
        } else if (state.c() == 4) {
            MainActivity host = this.owner.activity;
            boolean paused = MainActivity.adsPaused;
            host.getAppUpdateManager().e((d.d.b.d.a.d.b) this);
        } else {
            a.a("InstallStateUpdatedListener: state: " + state.c());
        }

    }

    public UpdateStateListener(ActivityOwner owner) {
        this.owner = owner;
    }
}
