/*
 * Completion listener for a translation-model download task. On success it lists the downloaded
 * models and passes them to TranslateSuccessListener, which fills the view model's
 * supportedLanguages. On failure it only logs the task's exception.
 */
package app.translate.translate;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.mlkit.nl.translate.TranslateRemoteModel;
import com.google.mlkit.nl.translate.Translator;

import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

public final class ModelDownloadCompleteListener<TResult> implements OnCompleteListener<Void> {
    public final TranslateViewModel viewModel;

    public ModelDownloadCompleteListener(TranslateViewModel translateViewModel, String pair, String source, String target, Translator translator) {
        // Only the view model is kept from the constructor arguments.
        this.viewModel = translateViewModel;
    }

    @Override
    public final void onComplete(Task<Void> task) {
        Intrinsics.checkNotNullParameter(task, "it");
        // On success, asks the remote model manager for TranslateRemoteModel models and hands them to
        // TranslateSuccessListener; on failure, the task's exception goes to Timber.e.
        if (task.isSuccessful()) {
            // The result of a Void task is null, so this logs the text "null".
            Timber.d(String.valueOf(task.getResult()));
            TranslateViewModel translateViewModel = this.viewModel;
            // The listing is a separate task whose result arrives later, and no failure listener
            // is attached to it.
            translateViewModel.remoteModelManager.getDownloadedModels(TranslateRemoteModel.class).addOnSuccessListener(new TranslateSuccessListener<>(translateViewModel));
        } else {
            Timber.e(task.getException());
        }
    }
}
