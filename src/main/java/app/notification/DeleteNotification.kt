/*
 * Deletes one notification through deleteNotificationSuspend on the IO dispatcher.
 */
package app.notification

import com.evdavik.translator.data.model.NotificationModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun deleteNotification(viewModel: NotificationViewModel, item: NotificationModel, onResult: (Int) -> Unit) {
    val result = withContext(Dispatchers.IO) {
        deleteNotificationSuspend(viewModel, item)
    }
    // onResult runs only after withContext returns, so it gets the Int on the caller's context,
    // not on IO.
    onResult(result)
}
