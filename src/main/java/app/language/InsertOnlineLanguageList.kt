package app.language

import app.adapter.ConsumableValue
import com.evdavik.translator.data.model.LanguageModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun insertOnlineLanguageList(
    viewModel: LanguageViewModel
) {
    // A null list returns before anything is inserted, so downloadState keeps its old value.
    val onlineLanguages = withContext(Dispatchers.IO) {
        fetchOnlineLanguageListSuspend(viewModel)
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
    // Set only after the IO insert has finished.
    viewModel.downloadState.value = ConsumableValue(inserted)
}
