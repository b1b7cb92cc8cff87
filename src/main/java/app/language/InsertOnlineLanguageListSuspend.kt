/*
 * Passes the list straight to the data source's insertLanguages and returns its row ids.
 */
package app.language

import com.evdavik.translator.data.model.LanguageModel

suspend fun insertOnlineLanguageListSuspend(
    viewModel: LanguageViewModel,
    languages: List<LanguageModel>
): List<Long> {
    return viewModel.dataSource.insertLanguages(languages)
}
