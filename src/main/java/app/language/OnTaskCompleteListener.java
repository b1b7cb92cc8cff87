/*
 * After a model download or deletion task ends, whether it succeeded or not, asks the model
 * manager again for the downloaded translation models. It hands the answer to a listener built
 * with the same ViewModel.
 */
package app.language;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import com.google.mlkit.nl.translate.TranslateRemoteModel;

import kotlin.jvm.internal.Intrinsics;

/**
 * Listener to update downloaded language list
 * when the task completes
 */
public final class OnTaskCompleteListener<TResult> implements OnCompleteListener<Void> {

    /**
     * ViewModel reference
     */
    public final LanguageViewModel viewModel;

    public OnTaskCompleteListener(LanguageViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onComplete(Task<Void> it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // The task result is not inspected here; only the fact that the task finished matters.
        this.viewModel.modelManager.getDownloadedModels(TranslateRemoteModel.class)
                .addOnSuccessListener(new LanguageListSuccessListener<>(this.viewModel));
    }
}
