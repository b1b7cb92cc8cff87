/*
 * Builds a NotificationViewModel from the DAO and application it was given, letting a
 * ViewModelProvider create one that needs constructor arguments.
 */
package app.notification;

import android.app.Application;

import app.history.data.NotificationDao;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * Factory creating [NotificationViewModel]
 * with the data source & application context
 *
 * @property dataSource  Dao
 * @property application application context
 */
public final class NotificationViewModelFactory implements ViewModelProvider.Factory {

    public final NotificationDao dataSource;
    public final Application application;

    public NotificationViewModelFactory(@NotNull NotificationDao dataSource, @NotNull Application application) {
        Intrinsics.checkNotNullParameter(dataSource, "dataSource");
        Intrinsics.checkNotNullParameter(application, "application");
        this.dataSource = dataSource;
        this.application = application;
    }

    @NotNull
    @Override
    public <T extends ViewModel> T create(@NotNull Class<T> modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        // isAssignableFrom also accepts supertypes, so asking for ViewModel itself returns a
        // NotificationViewModel; any other class throws IllegalArgumentException. A new instance
        // is built on every call.
        if (modelClass.isAssignableFrom(NotificationViewModel.class)) {
            return (T) new NotificationViewModel(this.dataSource, this.application);
        } else {
            throw new IllegalArgumentException("Unknown ViewModel class");
        }
    }
}
