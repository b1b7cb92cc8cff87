/*
 * Runs getDefinitionSuspend for the word and local on the IO dispatcher, returning nothing.
 */
package app.translate.translate

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun TranslateViewModel.getDefinitionCoroutine(
    word: String,
    local: String
) {
    withContext(Dispatchers.IO) {
        getDefinitionSuspend(word, local)
    }
}
