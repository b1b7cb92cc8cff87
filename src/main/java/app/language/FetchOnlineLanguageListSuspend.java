/*
 * Suspend lambda that fetches the languages supported by the cloud Translate client held in the
 * view model's repository. The coroutine machinery calls create to bind a fresh instance to a
 * completion and then invokeSuspend, while invoke does the same work directly. Both paths first
 * check connectivity with the repository's context. They return null when offline, when no client
 * is set, or when the client call throws. Callers must therefore read null as "no list", which is
 * not the same as an empty list.
 */
package app.language;

import app.network.DictionaryRepository;
import app.util.AppUtilsKt;

import kotlinx.coroutines.CoroutineScope;

import java.util.List;

import kotlin.jvm.functions.Function2;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.evdavik.translator.ui.translate.language.LanguageViewModel$fetchOnlineLanguageListSuspend$2", f = "LanguageViewModel.kt", l = {}, m = "invokeSuspend")
public final class FetchOnlineLanguageListSuspend extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<CoroutineScope, kotlin.coroutines.Continuation<? super List<? extends com.google.cloud.translate.Language>>, Object> {
    // View model whose translator repository supplies both the context for the connectivity check
    // and the language client.
    public final LanguageViewModel viewModel;

    public FetchOnlineLanguageListSuspend(LanguageViewModel languageViewModel, kotlin.coroutines.Continuation completion) {
        // Arity 2 matches the Function2 shape of scope plus continuation.
        super(2, completion);
        this.viewModel = languageViewModel;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object obj, kotlin.coroutines.Continuation<?> completion) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(completion, "completion");
        // Each start gets its own instance tied to the new completion, and the view model
        // reference is shared.
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new FetchOnlineLanguageListSuspend(this.viewModel, completion);
    }

    // Runs the fetch on the caller's thread and returns the list or null, without going through
    // create or invokeSuspend.
    @Override
    public final Object invoke(CoroutineScope obj, kotlin.coroutines.Continuation<? super List<? extends com.google.cloud.translate.Language>> completion) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(completion, "completion");
        DictionaryRepository translator = this.viewModel.translator;
        boolean online = AppUtilsKt.isInternetAvailable(translator.context);
        // Stays null unless the client call returns, so offline, a missing client and a thrown
        // exception all give the same result.
        List<com.google.cloud.translate.Language> list = null;
        if (online) {
            try {
                com.google.cloud.translate.Translate languageClient = translator.languageClient;
                if (languageClient != null) {
                    list = languageClient.listSupportedLanguages();
                }
            } catch (Exception exception) {
                // Any exception from the client is logged and swallowed, and the method then
                // returns null.
                timber.log.Timber.e(exception);
            }
        }
        return list;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure, before any network check or call
        // is made.
        kotlin.ResultKt.throwOnFailure(obj);
        DictionaryRepository translator = this.viewModel.translator;
        boolean online = AppUtilsKt.isInternetAvailable(translator.context);
        List<com.google.cloud.translate.Language> list = null;
        if (online) {
            try {
                com.google.cloud.translate.Translate languageClient = translator.languageClient;
                if (languageClient != null) {
                    list = languageClient.listSupportedLanguages();
                }
            } catch (Exception exception) {
                timber.log.Timber.e(exception);
            }
        }
        return list;
    }
}
