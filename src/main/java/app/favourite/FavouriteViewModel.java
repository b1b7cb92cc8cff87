/*
 * Holds the favourite translations as a paged, observable list, loaded from the DAO's favourites
 * source in pages of 10. It also owns a main-thread coroutine scope tied to a supervisor job. The
 * job is cancelled when the ViewModel is cleared, which stops any coroutine started in that scope.
 */
package app.favourite;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.evdavik.translator.data.model.TranslateModel;

import kotlinx.coroutines.CoroutineScopeKt;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.SupervisorKt;

import app.history.data.TranslateDao;

import androidx.lifecycle.AndroidViewModel;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

/**
 * ViewModel exposing the favourite translations as a paged list
 */
public final class FavouriteViewModel extends AndroidViewModel {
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
        // A supervisor job lets one failing child coroutine fail without cancelling its siblings;
        // work in the scope runs on the main dispatcher.
        Job supervisorJob = SupervisorKt.SupervisorJob(null);
        this.job = supervisorJob;
        this.scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getMain().plus(supervisorJob));

        // maxSize must be at least pageSize plus twice the prefetch distance, which defaults to
        // the page size: 10 + 2 * 10 = 30, so 30 is the smallest value the builder accepts here.
        this.translateModels = new LivePagedListBuilder<>(dataSource.getFavourites(),
                new PagedList.Config.Builder().setPageSize(10).setEnablePlaceholders(true).setMaxSize(30).build())
                .build();
    }

    @Override
    public void onCleared() {
        this.job.cancel((java.util.concurrent.CancellationException) null);
    }

}
