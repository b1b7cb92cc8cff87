/*
 * Stamps the language with this code with the current epoch milliseconds.
 */
package app.language

suspend fun updateLanguageSuspend(
    viewModel: LanguageViewModel,
    code: String
) {
    viewModel.dataSource.updateLanguageTime(code, System.currentTimeMillis())
}
