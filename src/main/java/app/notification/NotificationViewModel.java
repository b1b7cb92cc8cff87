package app.notification;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.evdavik.translator.data.model.NotificationModel;

import app.history.data.NotificationDao;

import d.e.a.Coroutines;

import e.a.CoroutineDispatcher;
import e.a.CoroutineScope;
import e.a.Dispatchers;
import e.a.Job;
import e.a.a.MainDispatcherLoader;

import h.p.AndroidViewModel;
import h.t.b0.LivePagedListKt;
import h.u.PagedList;

import k.q.c.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * ViewModel exposing the notifications as a paged list
 */
public final class NotificationViewModel extends AndroidViewModel {
    /**
     * Dao supplying the paged notifications query.
     */
    public final NotificationDao dataSource;

    /**
     * Job of this ViewModel,
     * cancelled in [onCleared]
     */
    public Job job;

    public final CoroutineScope scope;

    public final LiveData<PagedList<NotificationModel>> notifications;

    public NotificationViewModel(@NotNull NotificationDao dataSource,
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
        this.notifications = LivePagedListKt.toLiveData(dataSource.getAll(),
                LivePagedListKt.pagedListConfig(10, 0, true, 0, 30, 10),
                null, null, null, 14);
    }

    @Override
    public void onCleared() {
        // Runs when the ViewModel is cleared; pending inserts launched in scope are cancelled with
        // the job.
        Coroutines.cancel(this.job, null, 1, null);
    }

}
