/*
 * Forwards the delete straight to the view model's dataSource and returns its result unchanged.
 */
package app.translate.translate

import com.evdavik.translator.data.model.TranslateModel

internal suspend fun TranslateViewModel.deleteTranslateSuspendCoroutine(translate: TranslateModel) =
    dataSource.deleteTranslate(translate)
