/*
 * Factory that lets a ViewModelProvider build a LanguageViewModel with constructor arguments. It
 * takes a string pair, the dictionary repository, the history DAO and the application, and checks
 * each for null up front. It hands all four over unchanged on every create call.
 */
package app.language;

import android.app.Application;

import app.history.data.TranslateDao;
import app.network.DictionaryRepository;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class LanguageViewModelFactory implements ViewModelProvider.Factory {
    public final Application application;
    public final TranslateDao dataSource;
    /**
     * String pair passed to the view model exactly as received.
     */
    public final kotlin.Pair<String, String> pair;
    public final DictionaryRepository translate;

    public LanguageViewModelFactory(kotlin.Pair<String, String> pair, DictionaryRepository translate, TranslateDao dataSource, Application application) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pair, "pair");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(translate, "translate");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dataSource, "dataSource");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(application, "application");
        this.pair = pair;
        this.translate = translate;
        this.dataSource = dataSource;
        this.application = application;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> cls) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(cls, "modelClass");
        // Accepts LanguageViewModel or any supertype of it, such as ViewModel itself. Any other
        // class, including a subclass, throws IllegalArgumentException.
        if (!cls.isAssignableFrom(LanguageViewModel.class)) {
            throw new IllegalArgumentException("Unknown ViewModel class");
        }
        // Each call builds a new view model, so reuse across calls depends on the provider's
        // store.
        return (T) new LanguageViewModel(this.pair, this.translate, this.dataSource, this.application);
    }
}
