/*
 * Inserts one notification through insertNotificationSuspend on the IO dispatcher.
 */
package app.notification

import com.evdavik.translator.data.model.NotificationModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun insertNotification(viewModel: NotificationViewModel, item: NotificationModel, onResult: (Long) -> Unit) {
    val result = withContext(Dispatchers.IO) {
        insertNotificationSuspend(viewModel, item)
    }
    // onResult runs only after withContext returns, so it gets the Long on the caller's context,
    // not on IO.
    onResult(result)
}
