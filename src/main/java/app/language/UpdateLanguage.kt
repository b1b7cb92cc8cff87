/*
 * Runs updateLanguageSuspend for one language code on the IO dispatcher, suspending until it
 * finishes.
 */
package app.language

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun updateLanguage(
    viewModel: LanguageViewModel,
    code: String
) {

    withContext(Dispatchers.IO) {
        updateLanguageSuspend(viewModel, code)
    }

}
