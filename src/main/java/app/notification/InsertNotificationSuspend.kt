/*
 * Returns the Long that dataSource.insert yields for the item, on the caller's dispatcher.
 */
package app.notification

import com.evdavik.translator.data.model.NotificationModel

suspend fun insertNotificationSuspend(viewModel: NotificationViewModel, item: NotificationModel): Long {
    return viewModel.dataSource.insert(item)
}
