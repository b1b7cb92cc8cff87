/*
 * Stores an online definition result via insertDefinitionSuspendCoroutine, moving the work to the
 * IO dispatcher and suspending until it completes.
 */
package app.translate.translate

import com.evdavik.translator.data.model.OnlineResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun TranslateViewModel.insertDefinitionCoroutine(response: OnlineResult) {
    withContext(Dispatchers.IO) {
        insertDefinitionSuspendCoroutine(response)
    }
}
