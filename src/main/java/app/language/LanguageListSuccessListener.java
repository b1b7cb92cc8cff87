/*
 * Success listener for a query of downloaded translation models. It turns the set of remote models
 * into a list of their language codes and publishes that list on the view model's downloadedCodes
 * LiveData.
 */
package app.language;

import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.Set;

public final class LanguageListSuccessListener<TResult> implements com.google.android.gms.tasks.OnSuccessListener {
    public final LanguageViewModel viewModel;

    public LanguageListSuccessListener(LanguageViewModel languageViewModel) {
        this.viewModel = languageViewModel;
    }

    /**
     * Replaces downloadedCodes with the language of each model in the set, in iteration order; an
     * empty set gives an empty list.
     */
    @Override
    public final void onSuccess(Object obj) {
        Iterable set = (Set) obj;
        MutableLiveData downloadedCodes = this.viewModel.downloadedCodes;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(set, "remoteModels");
        // Presized to the set's size, since a Set is a collection; the 10 is only the fallback for
        // iterables without a known size.
        ArrayList arrayList = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(set, 10));
        for (com.google.mlkit.nl.translate.TranslateRemoteModel model : (Iterable<com.google.mlkit.nl.translate.TranslateRemoteModel>) set) {
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(model, "it");
            arrayList.add(model.getLanguage());
        }
        // Uses setValue, not postValue, so this callback must run on the main thread.
        downloadedCodes.setValue(arrayList);
    }
}
