/*
 * Deletes a translate entry on the IO dispatcher, then reports its Int result.
 */
package app.translate.translate

import com.evdavik.translator.data.model.TranslateModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun TranslateViewModel.deleteTranslateCoroutine(
    translate: TranslateModel,
    callback: (Int) -> Unit
) {
    // The callback runs in the caller's context, only after the IO block returns.
    callback(withContext(Dispatchers.IO) {
        deleteTranslateSuspendCoroutine(translate)
    })
}
