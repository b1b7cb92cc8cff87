/*
 * Returns the Int that dataSource.delete yields for the item, on the caller's dispatcher.
 */
package app.notification

import com.evdavik.translator.data.model.NotificationModel

suspend fun deleteNotificationSuspend(viewModel: NotificationViewModel, item: NotificationModel): Int {
    return viewModel.dataSource.delete(item)
}
