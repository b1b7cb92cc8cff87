/*
 * Failure listener for a model download. It logs the failure at debug level, then reports through
 * postTranslateResult, then logs the exception itself.
 */
package app.translate.translate;

import com.google.android.gms.tasks.OnFailureListener;

import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

public final class TranslateDownloadFailureListener implements OnFailureListener {
    /**
     * View model that receives the reported result.
     */
    public final TranslateViewModel viewModel;

    public TranslateDownloadFailureListener(TranslateViewModel translateViewModel) {
        this.viewModel = translateViewModel;
    }

    @Override
    public final void onFailure(Exception exception) {
        Intrinsics.checkNotNullParameter(exception, "it");
        Timber.d("Language download failed");
        // Posts true with a null result before the exception goes to Timber.e.
        this.viewModel.postTranslateResult(true, null);
        Timber.e(exception);
    }
}
