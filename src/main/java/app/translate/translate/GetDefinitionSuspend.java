/*
 * Suspend lambda that looks up a word's dictionary entries through the Retrofit dictionary API,
 * for a given second argument. invokeSuspend only enqueues the call and returns at once, so the
 * coroutine finishes before any response arrives. The result reaches the view model later through
 * the callback. That callback publishes the first entry on onlineResult and launches a coroutine
 * in the view model's scope to store it. Failures are only logged, and onlineResult is left as it
 * was.
 */
package app.translate.translate;

import app.network.ApiProvider;

import com.evdavik.translator.data.model.OnlineResult;

import java.util.ArrayList;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import timber.log.Timber;

@DebugMetadata(c = "com.evdavik.translator.ui.translate.translate.TranslateViewModel$getDefinitionSuspend$2", f = "TranslateViewModel.kt", l = {}, m = "invokeSuspend")
public final class GetDefinitionSuspend extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    // Word to look up; it is the first fetchEntries argument.
    public final String word;
    // Second fetchEntries argument, passed through unchanged.
    public final String local;
    public final TranslateViewModel viewModel;

    public GetDefinitionSuspend(TranslateViewModel translateViewModel, String word, String local, Continuation completion) {
        // Arity 2 matches the Function2 shape of scope plus continuation.
        super(2, completion);
        this.viewModel = translateViewModel;
        this.word = word;
        this.local = local;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        // Each start gets its own instance with the same view model, word and second argument.
        return (Continuation<Unit>) (Continuation) new GetDefinitionSuspend(this.viewModel, this.word, this.local, completion);
    }

    @Override
    public final Object invoke(CoroutineScope obj, Continuation<? super Unit> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        // Runs invokeSuspend on a fresh instance bound to the given completion and returns Unit without
        // suspending.
        GetDefinitionSuspend suspend = new GetDefinitionSuspend(this.viewModel, this.word, this.local, completion);
        Unit unit = Unit.INSTANCE;
        suspend.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failure the coroutine was resumed with, before any request is sent.
        ResultKt.throwOnFailure(obj);
        // enqueue runs the request asynchronously and calls back later; nothing here waits for the
        // response.
        ApiProvider.dictionaryApi.getValue().fetchEntries(this.word, this.local).enqueue(new Callback<ArrayList<OnlineResult>>() {
            @Override
            public void onResponse(Call<ArrayList<OnlineResult>> call, Response<ArrayList<OnlineResult>> response) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                // A null body, which Retrofit gives for non-2xx responses, skips both the publish
                // and the store.
                ArrayList<OnlineResult> arrayList = response.body();
                if (arrayList != null) {
                    Intrinsics.checkNotNullExpressionValue(arrayList, "it");
                    // Only the first item is published and then stored.
                    OnlineResult result = CollectionsKt.firstOrNull(arrayList);
                    // firstOrNull gives null for an empty list, so an empty response publishes
                    // null and still launches the store with null. setValue requires this callback
                    // to run on the main thread.
                    GetDefinitionSuspend.this.viewModel.onlineResult.setValue(result);
                    TranslateViewModel translateViewModel = GetDefinitionSuspend.this.viewModel;
                    // Launched in the view model's own scope, so the store does not depend on this
                    // coroutine, which has already returned.
                    BuildersKt.launch(translateViewModel.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, cont) -> InsertDefinitionCoroutineKt.insertDefinitionCoroutine(translateViewModel, result, cont));
                }
            }

            @Override
            public void onFailure(Call<ArrayList<OnlineResult>> call, Throwable t) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(t, "t");
                // Only the message is logged, not the stack trace.
                String localizedMessage = t.getLocalizedMessage();
                Timber.e(localizedMessage);
            }
        });
        return Unit.INSTANCE;
    }
}
