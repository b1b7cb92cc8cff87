/*
 * Holds the stored notifications as a paged, observable list and runs delete operations against
 * the DAO. Deletes are launched as coroutines on a main-thread scope tied to a supervisor job.
 * Clearing the ViewModel cancels that job and any delete still running.
 */
package app.notification;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.evdavik.translator.data.model.NotificationModel;

import app.history.data.NotificationDao;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.SupervisorKt;

import androidx.lifecycle.AndroidViewModel;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * ViewModel exposing the notifications as a paged list
 */
public final class NotificationViewModel extends AndroidViewModel {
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
        // A supervisor job keeps one failed delete from cancelling the others.
        Job supervisorJob = SupervisorKt.SupervisorJob(null);
        this.job = supervisorJob;
        this.scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getMain().plus(supervisorJob));

        // Uses pages of 10 with placeholders; maxSize 30 is the least the builder accepts, since
        // it must be at least pageSize plus twice the default prefetch distance of 10.
        this.notifications = new LivePagedListBuilder<>(dataSource.getAll(),
                new PagedList.Config.Builder().setPageSize(10).setEnablePlaceholders(true).setMaxSize(30).build())
                .build();
    }

    /**
     * Deletes the notification in scope; callback receives the number of rows removed.
     */
    public final void deleteNotification(@NotNull NotificationModel notificationModel, @NotNull Function1<? super Integer, Unit> callback) {
        // Returns at once; the delete and the call to the callback happen later, inside the
        // coroutine.
        BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (s, continuation) -> DeleteNotificationKt.deleteNotification(this, notificationModel, callback, continuation));
    }

    /**
     * Runs the bulk delete in a coroutine in scope; no callback reports the outcome.
     */
    public final void deleteAllNotifications() {
        BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (s, continuation) -> DeleteAllNotificationKt.deleteAllNotification(this, continuation));
    }

    @Override
    public void onCleared() {
        // Cancels the job and every coroutine still running in scope.
        this.job.cancel((java.util.concurrent.CancellationException) null);
    }

}
