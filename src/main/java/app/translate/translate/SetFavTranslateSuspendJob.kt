/*
 * Marks translateId as favourite through the setFavourite extension, on the caller's dispatcher.
 */
package app.translate.translate

import app.util.setFavourite

suspend fun TranslateViewModel.setFavTranslateSuspend(translateId: Int) {
    dataSource.setFavourite(translateId)
}
