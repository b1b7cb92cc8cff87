/*
 * Handles completion of a language model download. On success, it translates the text with the
 * translator that the view model caches for these options, builds a TranslateModel from the
 * output, posts it, and stores it in a coroutine. Each failure posts (true, null) and logs the
 * exception: a failed download, an unsuccessful translation or a failed translation task. The
 * listener keeps the request's text and languages, so the callback can build the model without any
 * outside state.
 */
package app.translate.translate

import androidx.core.text.HtmlCompat
import com.evdavik.translator.data.model.TranslateModel
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.mlkit.nl.translate.TranslatorOptions
import kotlinx.coroutines.launch
import timber.log.Timber

class TranslateDownloadListener(
    private val viewModel: TranslateViewModel,
    private val options: TranslatorOptions,
    private val text: String, private val sourceLanguage: String, private val targetLanguage: String
) :
    OnCompleteListener<Void> {
    override fun onComplete(task: Task<Void>) {
        if (task.isSuccessful) {
            Timber.d("Language download successful")
            // The !! expects a translator for options to be put into translators before the
            // download began; if none is there, this throws inside the callback.
            viewModel.translators[options]!!.translate(text)
                .addOnCompleteListener { translateTask ->
                    if (translateTask.isSuccessful) {
                        Timber.d("Language translate successful")
                        // The output is parsed as HTML and flattened to plain text, so entities
                        // such as &amp; become plain characters.
                        val model = TranslateModel(
                            sourceLanguage,
                            text,
                            targetLanguage,
                            HtmlCompat.fromHtml(translateTask.result, HtmlCompat.FROM_HTML_MODE_LEGACY).toString(),
                            false,
                            System.currentTimeMillis()
                        )
                        viewModel.postTranslateResult(true, model)
                        // The insert is launched on the view model's scope because this Task
                        // callback cannot suspend; the result is posted before storing.
                        viewModel.scope.launch {
                            viewModel.insertTranslateSuspend(model)
                        }
                    } else {
                        Timber.d("Language translate not successful")
                        viewModel.postTranslateResult(true, null)
                        Timber.e(translateTask.exception)
                    }
                }
                .addOnFailureListener {
                    // This listener is registered alongside the completion listener and runs when
                    // the translate task fails.
                    Timber.d("Language translate failed")
                    viewModel.postTranslateResult(true, null)
                    Timber.e(it)
                }
        } else {
            // A failed download skips translation entirely, so no translator call is made.
            Timber.d("Language download not successful")
            viewModel.postTranslateResult(true, null)
            Timber.e(task.exception)
        }
    }
}
