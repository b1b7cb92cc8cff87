package app.callbacks;

import com.evdavik.translator.data.model.OnlineResult;

import h.p.e0;
import h.p.f0;
import h.p.t;
import h.p.v;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds search state in five final holders, so anything observing them keeps the same instances
 * for the whole life of this model.
 */
public final class SearchViewModel extends f0 {

    public final v<Boolean> loading = new v<>();
    public final v<Boolean> empty = new v<>();
    public final v<Boolean> success = new v<>();
    public final v<String> message = new v<>();
    public final v<ArrayList<OnlineResult>> results = new v<>();

    {
        final ResultsMapper mapper = new ResultsMapper();
        final t mediatorLiveData = new t();
        mediatorLiveData.l(this.results, new e0(mediatorLiveData, mapper));
        Intrinsics.checkNotNullExpressionValue(mediatorLiveData, "Transformations.map(this) { transform(it) }");
    }
}
