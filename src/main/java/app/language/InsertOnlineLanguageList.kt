/*
 * Fetches the online language list on the IO dispatcher, maps each entry to a LanguageModel with
 * its code, name and a null third field, stores them, and publishes the returned row ids through
 * downloadState.
 */
package app.language

import app.adapter.ConsumableValue
import com.evdavik.translator.data.model.LanguageModel
import com.google.cloud.translate.Language
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun insertOnlineLanguageList(
    viewModel: LanguageViewModel
) {
    // A null result from the fetch ends the call here, so nothing is stored and downloadState
    // keeps its previous value.
    val onlineLanguages = withContext(Dispatchers.IO) {
        (FetchOnlineLanguageListSuspend(viewModel, null) as suspend CoroutineScope.() -> List<Language>?)(this)
    } ?: return
    val insertLanguages = onlineLanguages.map {
        LanguageModel(
            it.code,
            it.name,
            null
        )
    }
    val inserted = withContext(Dispatchers.IO) {
        insertOnlineLanguageListSuspend(viewModel, insertLanguages)
    }
    viewModel.downloadState.value = ConsumableValue(inserted)
}
