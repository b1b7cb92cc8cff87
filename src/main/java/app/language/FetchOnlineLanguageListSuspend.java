package app.language;

import app.network.DictionaryRepository;
import h.v.AppUtilsKt;

import e.a.a0;

import java.util.List;

import k.q.b.p_2;

@k.o.j.a.e_2(c = "com.evdavik.translator.ui.translate.language.LanguageViewModel$fetchOnlineLanguageListSuspend$2", f = "LanguageViewModel.kt", l = {}, m = "invokeSuspend")
public final class FetchOnlineLanguageListSuspend extends k.o.j.a.h_2 implements p_2<a0, k.o.d_2<? super List<? extends d.d.e.o.b>>, Object> {
    public final LanguageViewModel viewModel;

    public FetchOnlineLanguageListSuspend(LanguageViewModel languageViewModel, k.o.d_2 completion) {
        super(2, completion);
        this.viewModel = languageViewModel;
    }

    @Override
    public final k.o.d_2<k.l_2> a(Object obj, k.o.d_2<?> completion) {
        k.q.c.i_2.e(completion, "completion");
        // Each run needs a fresh instance bound to its own completion, so the view model is
        // carried over.
        return (k.o.d_2<k.l_2>) (k.o.d_2) new FetchOnlineLanguageListSuspend(this.viewModel, completion);
    }

    @Override
    public final Object c(Object obj, Object obj2) {
        k.o.d_2 completion = (k.o.d_2) obj2;
        k.q.c.i_2.e(completion, "completion");
        LanguageViewModel viewModel = this.viewModel;
        completion.getContext();
        d.e.a.e_2.j0(k.l_2.a);
        DictionaryRepository translator = viewModel.translator;
        boolean online = AppUtilsKt.isOnline(translator.context);
        List<d.d.e.o.b> list = null;
        if (online) {
            try {
                d.d.e.o.d_2 languageClient = translator.languageClient;
                if (languageClient != null) {
                    list = languageClient.c();
                }
            } catch (Exception exception) {
                p.a.a.b(exception);
            }
        }
        return list;
    }

    @Override
    public final Object h(Object obj) {
        d.e.a.e_2.j0(obj);
        DictionaryRepository translator = this.viewModel.translator;
        boolean online = AppUtilsKt.isOnline(translator.context);
        List<d.d.e.o.b> list = null;
        if (online) {
            try {
                d.d.e.o.d_2 languageClient = translator.languageClient;
                if (languageClient != null) {
                    list = languageClient.c();
                }
            } catch (Exception exception) {
                p.a.a.b(exception);
            }
        }
        return list;
    }
}
