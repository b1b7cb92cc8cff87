/*
 * Marks a translation as favourite, running the update on the IO dispatcher.
 */
package app.translate.translate

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun TranslateViewModel.setFavTranslate(translateId: Int) {
    withContext(Dispatchers.IO) {
        setFavTranslateSuspend(translateId)
    }
}
