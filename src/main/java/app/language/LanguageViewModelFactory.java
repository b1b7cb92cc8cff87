package app.language;

import android.app.Application;

import app.history.data.TranslateDao;
import app.network.DictionaryRepository;

import h.p.f0;
import h.p.i0;

/**
 * Builds LanguageViewModel instances from the given pair, repository, DAO and application, each
 * checked at construction.
 */
public final class LanguageViewModelFactory implements i0 {
    public final Application application;
    public final TranslateDao dataSource;
    public final k.e_2<String, String> pair;
    public final DictionaryRepository translate;

    public LanguageViewModelFactory(k.e_2<String, String> pair, DictionaryRepository translate, TranslateDao dataSource, Application application) {
        k.q.c.i_2.e(pair, "pair");
        k.q.c.i_2.e(translate, "translate");
        k.q.c.i_2.e(dataSource, "dataSource");
        k.q.c.i_2.e(application, "application");
        this.pair = pair;
        this.translate = translate;
        this.dataSource = dataSource;
        this.application = application;
    }

    @Override
    public <T extends f0> T a(Class<T> cls) {
        k.q.c.i_2.e(cls, "modelClass");
        // Any other requested class is rejected, so this factory serves only LanguageViewModel.
        if (!cls.isAssignableFrom(LanguageViewModel.class)) {
            throw new IllegalArgumentException("Unknown ViewModel class");
        }
        return (T) new LanguageViewModel(this.pair, this.translate, this.dataSource, this.application);
    }
}
