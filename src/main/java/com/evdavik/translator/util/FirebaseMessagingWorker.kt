/*
 * Background work that turns a notification JSON, passed in the work input under
 * notification_json, into a stored record and a system notification. When parsing yields a model,
 * it is inserted through the local database's notification DAO, its body is stripped of HTML, and
 * a notification is posted whose tap deep-links to notificationFragment with the model in a
 * bundle. A null parse result ends as success with nothing stored or shown; any exception is
 * logged and ends the work as failure.
 */
package com.evdavik.translator.util

import android.app.PendingIntent
import android.content.Context
import android.os.Bundle
import androidx.core.text.HtmlCompat
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.adapter.NotificationHelper
import app.util.getDeepLinkPendingIntent
import app.util.sendNotification
import com.evdavik.translator.data.db.LocalDatabase
import com.sldroid.sinhalatranslator_v1.R
import timber.log.Timber

class FirebaseMessagingWorker(
    val context: Context,
    params: WorkerParameters,
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        return try {
            val notificationDao = LocalDatabase.getInstance(context).notificationDao()
            val notificationModel = NotificationHelper.parseNotification(inputData.getString("notification_json"))
                if (notificationModel != null) {
                notificationDao.insert(notificationModel)
                // Rendering the HTML and taking toString keeps only the plain text for the
                // expanded notification body.
                val bigText = HtmlCompat.fromHtml(notificationModel.body, HtmlCompat.FROM_HTML_MODE_LEGACY).toString()

                val bundle = Bundle()
                bundle.putParcelable("notificationModel", notificationModel)
                // The pending intent opens notificationFragment within navigation_graph, carrying
                // the bundle as the destination's arguments.
                val pendingIntent: PendingIntent = getDeepLinkPendingIntent(
                    context,
                    R.navigation.navigation_graph,
                    R.id.notificationFragment,
                    bundle
                )
                sendNotification(
                    context,
                    pendingIntent,
                    notificationModel.title,
                    bigText,
                    0
                )
            }
            // Also reached when parsing gave null.
            Result.success()
        } catch (e: Exception) {
            Timber.e(e)
            // A failure result marks the work as finished unsuccessfully, so WorkManager does not
            // retry it.
            Result.failure()
        }
    }
}
