/*
 * Stores the model through the view model, then hands its new row id to onInserted.
 */
package app.translate.translate

import com.evdavik.translator.data.model.TranslateModel

suspend fun insertTranslate(
    viewModel: TranslateViewModel,
    model: TranslateModel,
    onInserted: (Long) -> Unit
) {
    val id = viewModel.insertTranslateSuspend(model)
    onInserted(id)
}
