package app.callbacks;

import android.view.View;

import com.evdavik.translator.MainActivity;

public final class ClickActionListener implements View.OnClickListener {
    public final MainActivity activity;

    @Override
    public final void onClick(View view) {
        // The click goes straight to the update manager's completeUpdate(); the view is not read.
        this.activity.getAppUpdateManager().completeUpdate();
    }

    public ClickActionListener(MainActivity activity) {
        this.activity = activity;
    }
}
