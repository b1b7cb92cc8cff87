/*
 * When a language-identification task fails, this listener still posts a result: the language id,
 * the query and detectLanguage's verdict, wrapped as one ConsumableValue triple.
 */
package app.translate.translate

import app.adapter.ConsumableValue
import com.google.android.gms.tasks.OnFailureListener
import kotlinx.coroutines.launch

internal class GetLanguageIdFailureListener(
    private val viewModel: TranslateViewModel,
    private val languageId: Int,
    private val query: String
) : OnFailureListener {
    /**
     * The exception itself is ignored, so failure looks the same as success to observers.
     */
    override fun onFailure(it: Exception) {
        // detectLanguage suspends, so this callback starts a coroutine in the view model's scope.
        viewModel.scope.launch {
            viewModel.translationResult.value =
                ConsumableValue(
                    Triple(
                        languageId,
                        query,
                        viewModel.detectLanguage(query)
                    )
                )
        }
    }
}
