/*
 * Unmarks a translation as favourite, running the removal on the IO dispatcher.
 */
package app.translate.translate

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun TranslateViewModel.clearFavTranslate(translateId: Int) {
    withContext(Dispatchers.IO) {
        clearFavTranslateSuspend(translateId)
    }
}
