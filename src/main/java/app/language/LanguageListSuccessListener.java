package app.language;

import h.p.v;

import java.util.ArrayList;
import java.util.Set;

public final class LanguageListSuccessListener<TResult> implements d.d.b.b.m.g_2 {
    public final LanguageViewModel viewModel;

    public LanguageListSuccessListener(LanguageViewModel languageViewModel) {
        this.viewModel = languageViewModel;
    }

    /**
     * Replaces downloadedCodes with the e field of each model in the set, in iteration order; an
     * empty set gives an empty list.
     */
    @Override
    public final void a(Object obj) {
        Iterable set = (Set) obj;
        v downloadedCodes = this.viewModel.downloadedCodes;
        k.q.c.i_2.d(set, "remoteModels");
        ArrayList arrayList = new ArrayList<>(d.e.a.e_2.r(set, 10));
        for (d.d.i.b.b.b model : (Iterable<d.d.i.b.b.b>) set) {
            k.q.c.i_2.d(model, "it");
            arrayList.add(model.e);
        }
        downloadedCodes.k(arrayList);
    }
}
