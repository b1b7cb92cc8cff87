/*
 * Turns incoming push messages into notifications or background work, based on the title, body,
 * type and extra fields of the data payload. A "rate" message posts a notification with the
 * pending intent from getPlayStorePendingIntent. An "update" message posts the same kind of
 * notification only when extra names a newer version code than the installed one. Any other type
 * is packed into a NotificationModel, turned into JSON and passed to FirebaseMessagingWorker as a
 * one-time WorkManager job. Each branch acts only when title, body and extra are all present;
 * token refreshes and notification payloads are only logged.
 */
package com.evdavik.translator.util;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.core.text.HtmlCompat;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.evdavik.translator.data.model.NotificationModel;
import com.google.firebase.messaging.RemoteMessage;

import app.adapter.NotificationHelper;
import app.util.AppUtilsKt;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

public final class FirebaseMessagingService extends com.google.firebase.messaging.FirebaseMessagingService {

    @Override
    public void onNewToken(String token) {
        Timber.d("New messaging token received");
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Check if message contains a data payload.
        if (!remoteMessage.getData().isEmpty()) {
            Map<String, String> data = remoteMessage.getData();
            String title;
            String message;
            String type;
            String extra;
            title = data.get("title");
            message = data.get("body");
            type = data.get("type");
            extra = data.get("extra");

            // A data message without a type is dropped, even when its title and body are present.
            if (type != null) {
                switch (type) {
                    case "rate": {
                        if (title != null && message != null && extra != null) {
                            // The body is read as legacy-mode HTML and flattened to plain text, so
                            // markup is stripped before it is shown.
                            AppUtilsKt.sendNotification(this, AppUtilsKt.getPlayStorePendingIntent(this), title, HtmlCompat.fromHtml(message, HtmlCompat.FROM_HTML_MODE_LEGACY).toString());
                        }
                        break;
                    }
                    case "update": {
                        if (title != null && message != null && extra != null) {
                            // extra is read as a decimal version code, and a non-numeric value
                            // makes parseInt throw NumberFormatException.
                            int updateCode = Integer.parseInt(extra);
                            PackageInfo info = null;
                            try {
                                info = getPackageManager().getPackageInfo(getPackageName(), 0);
                            } catch (PackageManager.NameNotFoundException e) {
                                // The installed version code is then taken as 0
                            }
                            // Only a strictly higher code notifies: extra "42" with an installed
                            // versionCode of 40 posts the notification, while an installed
                            // versionCode of 42 does not.
                            if (updateCode > (info != null ? info.versionCode : 0)) {
                                AppUtilsKt.sendNotification(this, AppUtilsKt.getPlayStorePendingIntent(this), title, HtmlCompat.fromHtml(message, HtmlCompat.FROM_HTML_MODE_LEGACY).toString());
                            }
                        }
                        break;
                    }
                    default: {
                        if (title != null && message != null && extra != null) {
                            // Sent time of the message, 0 if missing or invalid
                            long sentTime = remoteMessage.getSentTime();
                            NotificationModel notification = new NotificationModel(title, message, type, extra, sentTime);
                            Data.Builder dataBuilder = new Data.Builder();
                            // The model is passed as a JSON string under "notification_json"
                            // because WorkManager Data holds only primitive and string values, not
                            // arbitrary objects.
                            dataBuilder.putString("notification_json", NotificationHelper.getClient().toJson(notification));
                            Data notificationData = dataBuilder.build();
                            // Create a OneTimeWorkRequest carrying the notification data
                            OneTimeWorkRequest.Builder workBuilder = new OneTimeWorkRequest.Builder(FirebaseMessagingWorker.class);
                            workBuilder.setInputData(notificationData);
                            OneTimeWorkRequest oneTimeWork = workBuilder.build();
                            // Get a WorkManager instance from the context and enqueue the WorkRequest for scheduling
                            WorkManager workManager = WorkManager.getInstance(this);
                            List<OneTimeWorkRequest> list = Collections.singletonList(oneTimeWork);
                            // The chain holds only this one request, and enqueue hands it to
                            // WorkManager, which runs FirebaseMessagingWorker later rather than
                            // inside this callback.
                            workManager.beginWith(list).enqueue();
                        }
                    }
                }
            }
        }

        // Check if message contains a notification payload.
        RemoteMessage.Notification notification = remoteMessage.getNotification();
        // A notification payload is only logged, and its body is never shown to the user here.
        if (notification != null) Timber.d("Message Notification Body: " + notification.getBody());
    }
}
