/*
 * Clears the favourite mark for translateId in dataSource, on the caller's dispatcher.
 */
package app.translate.translate

suspend fun TranslateViewModel.clearFavTranslateSuspend(translateId: Int) {
    dataSource.removeFavourite(translateId)
}
