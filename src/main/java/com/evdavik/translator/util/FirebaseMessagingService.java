package com.evdavik.translator.util;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.evdavik.translator.data.model.NotificationModel;

import app.adapter.NotificationHelper;
import h.v.AppUtilsKt;
import d.d.g.w.u;

import h.d0.n_2;
import h.d0.w.g_2;
import h.d0.w.l_2;
import h.i.b.e_2;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import p.a.a;

public final class FirebaseMessagingService extends com.google.firebase.messaging.FirebaseMessagingService {

    @Override
    public void g(String token) {
        // The token is only logged here. It is not stored or sent anywhere.
        a.a("New messaging token received");
    }

    @Override
    public void e(u remoteMessage) {
        // Check if message contains a data payload.
        if (!remoteMessage.W0().isEmpty()) {
            Map<String, String> data = remoteMessage.W0();
            String title;
            String message;
            String type;
            String extra;
            title = data.get("title");
            message = data.get("body");
            type = data.get("type");
            extra = data.get("extra");

            if (type != null) {
                switch (type) {
                    case "rate": {
                        // Every type needs title, body and extra, even "rate", which never uses
                        // extra.
                        if (title != null && message != null && extra != null) {
                            AppUtilsKt.sendNotification(this, AppUtilsKt.getPlayStorePendingIntent(this), title, e_2.w(message, 0).toString(), 0, 8);
                        }
                        break;
                    }
                    case "update": {
                        if (title != null && message != null && extra != null) {
                            // A non-numeric extra makes parseInt throw. It is not caught here.
                            int updateCode = Integer.parseInt(extra);
                            PackageInfo info = null;
                            try {
                                info = getPackageManager().getPackageInfo(getPackageName(), 0);
                            } catch (PackageManager.NameNotFoundException e) {
                                // The installed version code is then taken as 0
                            }
                            // This notifies only for a newer build. An extra of "42" notifies when
                            // version 41 is installed, but not when 42 is. If the package lookup
                            // fails, any positive code notifies.
                            if (updateCode > (info != null ? info.versionCode : 0)) {
                                AppUtilsKt.sendNotification(this, AppUtilsKt.getPlayStorePendingIntent(this), title, e_2.w(message, 0).toString(), 0, 8);
                            }
                        }
                        break;
                    }
                    // Any other type, including unknown ones, is handed to the background worker.
                    default: {
                        if (title != null && message != null && extra != null) {
                            // Sent time of the message, 0 if missing or invalid
                            Object sentTimeValue = remoteMessage.f.get("google.sent_time");
                            long sentTime;
                            // The sent time may arrive as a Long or a String. Any other form
                            // counts as 0.
                            if (sentTimeValue instanceof Long) {
                                sentTime = (Long) sentTimeValue;
                            } else if (sentTimeValue instanceof String) {
                                try {
                                    sentTime = Long.parseLong((String) sentTimeValue);
                                } catch (NumberFormatException e) {
                                    String text = String.valueOf(sentTimeValue);
                                    Log.w("FirebaseMessaging",
                                            new StringBuilder(text.length() + 19).append("Invalid sent time: ").append(text).toString());
                                    sentTime = 0L;
                                }
                            } else {
                                sentTime = 0L;
                            }
                            NotificationModel notification = new NotificationModel(title, message, type, extra, sentTime);
                            h.d0.e_2.a dataBuilder = new h.d0.e_2.a();
                            // The key "notification_json" must match the key
                            // FirebaseMessagingWorker reads.
                            dataBuilder.b("notification_json", NotificationHelper.getClient().f(notification));
                            h.d0.e_2 notificationData = dataBuilder.a();
                            // Create a OneTimeWorkRequest carrying the notification data
                            n_2.a workBuilder = new n_2.a(FirebaseMessagingWorker.class);
                            workBuilder.b.e = notificationData;
                            n_2 oneTimeWork = (n_2) workBuilder.a();
                            // Get a WorkManager instance from the context and enqueue the WorkRequest for scheduling
                            l_2 workManager = l_2.b(this);
                            List list = Collections.singletonList(oneTimeWork);
                            // A singleton list is never empty, so this branch cannot throw here.
                            if (list.isEmpty()) {
                                throw new IllegalArgumentException("beginWith needs at least one OneTimeWorkRequest.");
                            }
                            new g_2(workManager, list).a();
                        }
                    }
                }
            }
        }

        // Check if message contains a notification payload.
        if (remoteMessage.h == null && d.d.g.w.t.l(remoteMessage.f)) {
            remoteMessage.h = new u.b(new d.d.g.w.t(remoteMessage.f), null);
        }
        u.b notification = remoteMessage.h;
        if (notification != null) a.a("Message Notification Body: " + notification.a);
    }
}
