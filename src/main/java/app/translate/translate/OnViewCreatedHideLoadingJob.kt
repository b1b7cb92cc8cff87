/*
 * Waits 200 ms, then turns the fragment's loading indicator off; cancellation during the wait
 * leaves it shown.
 */
package app.translate.translate

import com.evdavik.translator.ui.translate.translate.TranslateFragment
import kotlinx.coroutines.delay

suspend fun TranslateFragment.HideLoadingListener.onViewCreatedHideLoading() {
    delay(200L)
    fragment.showLoading(false)
}
