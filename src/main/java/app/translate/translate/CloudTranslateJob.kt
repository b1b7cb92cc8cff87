/*
 * Translates text online, first resolving the source language, then posts the HTML-flattened
 * result and stores it.
 */
package app.translate.translate

import androidx.core.text.HtmlCompat
import com.evdavik.translator.data.model.TranslateModel
import timber.log.Timber

suspend fun TranslateViewModel.cloudTranslate(
    sourceLanguage: String,
    text: String,
    targetLanguage: String
) {
    val id: String?

    if (sourceLanguage != "auto") {
        id = sourceLanguage
    } else {
        // With "auto", a null detection ends the call quietly, and no result is posted.
        id = detectLanguage(text)
        if (id != null) Timber.d("Language id detected")
        else return
    }

    val output = translateOnline(text, id, targetLanguage)

    // Null or blank output posts (true, null) and stores nothing.
    if (output != null && output.isNotBlank()) {
        Timber.d("Language translate successful")
    } else {
        //if translate failed
        Timber.d("Language translate not successful")
        postTranslateResult(true, null)
        return
    }

    // The source field equals id in both branches, so "auto" itself is never stored.
    val model: TranslateModel = if (sourceLanguage != "auto") {
        TranslateModel(
            sourceLanguage,
            text,
            targetLanguage,
            HtmlCompat.fromHtml(output, HtmlCompat.FROM_HTML_MODE_LEGACY).toString(),
            false,
            System.currentTimeMillis()
        )
    } else {
        TranslateModel(
            id,
            text,
            targetLanguage,
            HtmlCompat.fromHtml(output, HtmlCompat.FROM_HTML_MODE_LEGACY).toString(),
            false,
            System.currentTimeMillis()
        )
    }
    // The result is posted before the insert, so observers see it even if storing later throws.
    postTranslateResult(true, model)
    insertTranslateSuspend(model)
}
