package app.favourite;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.evdavik.translator.data.model.TranslateModel;

import d.e.a.Coroutines;

import e.a.CoroutineDispatcher;
import e.a.CoroutineScope;
import e.a.Dispatchers;
import e.a.Job;
import e.a.a.MainDispatcherLoader;

import app.history.data.TranslateDao;

import h.p.AndroidViewModel;
import h.t.b0.LivePagedListKt;
import h.u.PagedList;

import k.q.c.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * ViewModel exposing the favourite translations as a paged list
 */
public final class FavouriteViewModel extends AndroidViewModel {
    /**
     * Dao supplying the paged favourites query.
     */
    public final TranslateDao dataSource;

    /**
     * Job of this ViewModel,
     * cancelled in [onCleared]
     */
    public Job job;

    public final CoroutineScope scope;

    public final LiveData<PagedList<TranslateModel>> translateModels;

    public FavouriteViewModel(@NotNull TranslateDao dataSource,
                              @NotNull Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(dataSource, "dataSource");
        Intrinsics.checkNotNullParameter(application, "application");
        this.dataSource = dataSource;
        // Supervisor job, so one failing child coroutine does not cancel its siblings or the
        // scope.
        Job supervisorJob = Coroutines.supervisorJob(null, 1, null);
        this.job = supervisorJob;
        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        // Scope runs on the main dispatcher and is bound to job, so cancelling job stops every
        // coroutine launched here.
        this.scope = Coroutines.coroutineScope(MainDispatcherLoader.dispatcher.plus(supervisorJob));

        // Built once per ViewModel, so all observers share one paged source.
        this.translateModels = LivePagedListKt.toLiveData(dataSource.getFavourites(),
                LivePagedListKt.pagedListConfig(10, 0, true, 0, 30, 10),
                null, null, null, 14);
    }

    @Override
    public void onCleared() {
        // Runs when the ViewModel is cleared; coroutines still running in scope are cancelled with
        // the job.
        Coroutines.cancel(this.job, null, 1, null);
    }

}
