/*
 * Calls dataSource.deleteAllTranslates on the caller's dispatcher, without switching threads.
 */
package app.translate.translate

suspend fun TranslateViewModel.deleteAllTranslateSuspend() {
    dataSource.deleteAllTranslates()
}
