/*
 * Success listener for a query of downloaded translation models. It turns the set of remote models
 * into a list of language codes and publishes that list on the view model's supportedLanguages
 * LiveData, replacing any earlier list.
 */
package app.translate.translate;

import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.mlkit.nl.translate.TranslateRemoteModel;

import java.util.ArrayList;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class TranslateSuccessListener<TResult> implements OnSuccessListener {
    /**
     * View model whose supportedLanguages receives the list.
     */
    public final TranslateViewModel viewModel;

    public TranslateSuccessListener(TranslateViewModel translateViewModel) {
        this.viewModel = translateViewModel;
    }

    /**
     * Replaces supportedLanguages with the language of each model in the set, in iteration order;
     * an empty set gives an empty list.
     */
    @Override
    public final void onSuccess(Object obj) {
        Iterable set = (Set) obj;
        MutableLiveData supportedLanguages = this.viewModel.supportedLanguages;
        Intrinsics.checkNotNullExpressionValue(set, "remoteModels");
        // Presized to the set's size, since a Set is a collection; the 10 is only the fallback for
        // iterables without a known size.
        ArrayList arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(set, 10));
        for (TranslateRemoteModel model : (Iterable<TranslateRemoteModel>) set) {
            Intrinsics.checkNotNullExpressionValue(model, "it");
            arrayList.add(model.getLanguage());
        }
        // Uses setValue, not postValue, so this callback must run on the main thread.
        supportedLanguages.setValue(arrayList);
    }
}
