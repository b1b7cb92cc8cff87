package app.translate.translate

/**
 * Does not switch threads itself; setFavTranslate wraps it in Dispatchers.IO.
 */
suspend fun TranslateViewModel.setFavTranslateSuspend(translateIndex: Int) {
    dataSource.setFavourite(translateIndex)
}
