/*
 * Runs deleteAllNotificationSuspend on the IO dispatcher, suspending the caller until it finishes.
 */
package app.notification

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun deleteAllNotification(viewModel: NotificationViewModel) {
    return withContext(Dispatchers.IO) {
        deleteAllNotificationSuspend(viewModel)
    }
}
