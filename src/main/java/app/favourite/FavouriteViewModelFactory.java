/*
 * Builds a FavouriteViewModel from the DAO and application passed in, so a ViewModelProvider can
 * create one that needs constructor arguments.
 */
package app.favourite;

import android.app.Application;

import app.history.data.TranslateDao;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * Factory creating [FavouriteViewModel]
 * with the data source & application context
 *
 * @property dataSource  Dao
 * @property application application context
 */
public final class FavouriteViewModelFactory implements ViewModelProvider.Factory {

    public final TranslateDao dataSource;
    public final Application application;

    public FavouriteViewModelFactory(@NotNull TranslateDao dataSource, @NotNull Application application) {
        Intrinsics.checkNotNullParameter(dataSource, "dataSource");
        Intrinsics.checkNotNullParameter(application, "application");
        this.dataSource = dataSource;
        this.application = application;
    }

    @NotNull
    @Override
    public <T extends ViewModel> T create(@NotNull Class<T> modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        // isAssignableFrom accepts FavouriteViewModel or any supertype of it, so a request for
        // ViewModel itself also yields a FavouriteViewModel; any other class throws
        // IllegalArgumentException. Each call builds a new instance, and reuse is left to the
        // provider.
        if (modelClass.isAssignableFrom(FavouriteViewModel.class)) {
            return (T) new FavouriteViewModel(this.dataSource, this.application);
        } else {
            throw new IllegalArgumentException("Unknown ViewModel class");
        }
    }
}
