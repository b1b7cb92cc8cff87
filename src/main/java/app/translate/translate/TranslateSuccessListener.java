package app.translate.translate;

import java.util.ArrayList;
import java.util.Set;

public final class TranslateSuccessListener<TResult> implements d.d.b.b.m.g_2 {
    public final TranslateViewModel viewModel;

    public TranslateSuccessListener(TranslateViewModel translateViewModel) {
        this.viewModel = translateViewModel;
    }

    /**
     * Replaces supportedLanguages with the e field of each model in the set, in iteration order;
     * an empty set gives an empty list.
     */
    @Override
    public final void a(Object obj) {
        Iterable set = (Set) obj;
        h.p.v supportedLanguages = this.viewModel.supportedLanguages;
        k.q.c.i_2.d(set, "remoteModels");
        ArrayList arrayList = new ArrayList<>(d.e.a.e_2.r(set, 10));
        for (d.d.i.b.b.b model : (Iterable<d.d.i.b.b.b>) set) {
            k.q.c.i_2.d(model, "it");
            arrayList.add(model.e);
        }
        supportedLanguages.k(arrayList);
    }
}
