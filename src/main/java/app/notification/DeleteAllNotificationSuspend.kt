/*
 * Calls deleteAll on the view model's dataSource without switching dispatcher.
 */
package app.notification

suspend fun deleteAllNotificationSuspend(viewModel: NotificationViewModel) {
    viewModel.dataSource.deleteAll()
}
