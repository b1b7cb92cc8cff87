/*
 * Passes the online result to dataSource.insertDefinition and discards any return value.
 */
package app.translate.translate

import com.evdavik.translator.data.model.OnlineResult

internal suspend fun TranslateViewModel.insertDefinitionSuspendCoroutine(response: OnlineResult) {
    dataSource.insertDefinition(response)
}
