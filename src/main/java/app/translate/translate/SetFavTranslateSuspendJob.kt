package app.translate.translate

import h.v.setFavourite

/**
 * Does not switch threads itself; setFavTranslate wraps it in Dispatchers.IO.
 */
suspend fun TranslateViewModel.setFavTranslateSuspend(translateIndex: Int) {
    dataSource.setFavourite(translateIndex)
}
