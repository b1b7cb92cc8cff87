/*
 * Runs the delete-all on dataSource inside the IO dispatcher, suspending until it finishes.
 */
package app.translate.translate

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun TranslateViewModel.deleteAllTranslate() {
    withContext(Dispatchers.IO) {
        deleteAllTranslateSuspend()
    }
}
