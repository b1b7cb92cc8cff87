package app.callbacks;

import com.evdavik.translator.data.model.CombinedResults;
import com.evdavik.translator.data.model.OnlineResult;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds search state in six final holders, so anything observing them keeps the same instances
 * for the whole life of this model.
 */
public final class SearchViewModel extends ViewModel {

    public final MutableLiveData<Boolean> loading = new MutableLiveData<>();
    public final MutableLiveData<Boolean> empty = new MutableLiveData<>();
    public final MutableLiveData<Boolean> success = new MutableLiveData<>();
    public final MutableLiveData<String> message = new MutableLiveData<>();
    public final MutableLiveData<ArrayList<OnlineResult>> results = new MutableLiveData<>();
    /** The first result's phonetics, then its meanings, mapped from results while observed. */
    public final LiveData<ArrayList<CombinedResults>> combinedResults;

    {
        final ResultsMapper mapper = new ResultsMapper();
        final LiveData mediatorLiveData = Transformations.map(this.results, mapper);
        Intrinsics.checkNotNullExpressionValue(mediatorLiveData, "Transformations.map(this) { transform(it) }");
        this.combinedResults = mediatorLiveData;
    }
}
