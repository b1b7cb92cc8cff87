package app.translate.translate

import app.adapter.ConsumableValue

internal suspend fun LanguageIdRequest<*>.getLanguageIdCoroutine() {
    // Posts languageId, text and the detectLanguage result together as one ConsumableValue triple.
    viewModel.translationResult.value =
        ConsumableValue(
            Triple(
                languageId,
                text,
                viewModel.detectLanguage(text)
            )
        )
}
