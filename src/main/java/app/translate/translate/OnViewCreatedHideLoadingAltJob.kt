/*
 * After a 200 ms pause, hides the fragment's loading indicator; cancelling the coroutine skips the
 * hiding.
 */
package app.translate.translate

import com.evdavik.translator.ui.translate.translate.TranslateFragment
import kotlinx.coroutines.delay

suspend fun TranslateFragment.HideLoadingAltListener.onViewCreatedHideLoadingAlt() {
    delay(200L)
    fragment.showLoading(false)
}
