/*
 * Parses notification JSON with a lenient Gson and shows a notification in a DialogSheet. The Gson
 * is built by ClientInitializer the first time client is read and is then reused by every parse.
 * showNotification inflates item_notification_view into the sheet, fills in time, title and body,
 * and shows it. If a required child view is missing, it throws a NullPointerException naming that
 * view's resource instead of showing the sheet.
 */
package app.adapter;

import android.content.Context;
import android.text.format.DateUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;

import com.evdavik.translator.data.model.NotificationModel;
import com.google.gson.Gson;
import com.marcoscg.dialogsheet.DialogSheet;
import com.sldroid.sinhalatranslator_v1.R;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

public final class NotificationHelper {

  /**
   * Kotlin's lazy uses synchronized initialization by default, so concurrent first reads still
   * build only one Gson.
   */
  public static final Lazy client = LazyKt.lazy(ClientInitializer.INSTANCE);

  public static final Gson getClient() {
    return (Gson) client.getValue();
  }

  /**
   * Passes the response and NotificationModel.class to the shared client and returns what it
   * parses.
   */
  public static final NotificationModel parseNotification(String response) {
    // Gson returns null for null or empty input, so callers can receive null here.
    return getClient().fromJson(response, NotificationModel.class);
  }

  public static final void showNotification(Context context, final NotificationModel notification) {
    Intrinsics.checkNotNullParameter(context, "$this$showNotification");
    Intrinsics.checkNotNullParameter(notification, "notification");
    final DialogSheet builder = new DialogSheet(context, true);
    builder.setBackgroundColorRes(R.color.colorBackground);
    builder.setView(R.layout.item_notification_view);
    final View view = builder.getInflatedView();
    // A null view means nothing is filled in, builder.show() is not called and nothing is thrown.
    // Otherwise each lookup must succeed before the next one runs.
    if (view != null) {
      // Id of the view being looked up, reported if it is missing.
      int missingId = R.id.txtBody;
      View viewById = view.findViewById(R.id.txtBody);
      if (viewById != null) {
        final TextView txtBody = (TextView) viewById;
        missingId = R.id.txtTime;
        viewById = view.findViewById(R.id.txtTime);
        if (viewById != null) {
          final TextView txtTime = (TextView) viewById;
          missingId = R.id.txtTitle;
          viewById = view.findViewById(R.id.txtTitle);
          if (viewById != null) {
            final TextView txtTitle = (TextView) viewById;
            // The cast requires the layout's root to be a LinearLayout; any other root type throws
            // ClassCastException here.
            final LinearLayout rootView = (LinearLayout) view;
            Intrinsics.checkNotNullExpressionValue(txtTime, "txtTime");
            // Relative time from the notification's millis to now, at minute granularity with
            // abbreviated month names for older dates.
            txtTime.setText(DateUtils.getRelativeTimeSpanString(notification.getMillis(), System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS, DateUtils.FORMAT_ABBREV_MONTH).toString());
            Intrinsics.checkNotNullExpressionValue(txtTitle, "txtTitle");
            txtTitle.setText(notification.getTitle());
            Intrinsics.checkNotNullExpressionValue(txtBody, "txtBody");
            // The body is parsed as HTML in legacy mode, and the movement method set below makes
            // its links respond to taps.
            txtBody.setText(HtmlCompat.fromHtml(notification.getBody(), HtmlCompat.FROM_HTML_MODE_LEGACY));
            Intrinsics.checkNotNullExpressionValue(txtBody, "txtBody");
            txtBody.setMovementMethod(LinkMovementMethod.getInstance());
            builder.show();
            return;
          }
        }
      }
      // missingId is updated before each lookup, so it holds the id of the first view that came
      // back null. Example: if txtBody and txtTime exist but txtTitle does not, the message names
      // txtTitle's full resource name.
      final String resourceName = view.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
  }
}
