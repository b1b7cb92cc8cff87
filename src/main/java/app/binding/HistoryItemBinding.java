/*
 * Binds the history_item layout, whose root is a RelativeLayout, to its four TextViews. inflate
 * loads the layout and calls bind. bind first requires a RelativeLayout at relative_layout, then
 * checks txtBody, txtTime, txtTitle and txtTitleLetter. The inner layout is checked but not kept.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sldroid.sinhalatranslator_v1.R;

public final class HistoryItemBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView bodyText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView titleLetterText;

  /**
   * rootLayout is taken so bind can demand it, but only rootView and the four text views are
   * stored.
   */
  public HistoryItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rootLayout, @NonNull TextView bodyText, @NonNull TextView timeText,
      @NonNull TextView titleText, @NonNull TextView titleLetterText) {
    this.rootView = rootView;
    this.bodyText = bodyText;
    this.timeText = timeText;
    this.titleText = titleText;
    this.titleLetterText = titleLetterText;
  }

  @NonNull
  public static HistoryItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findViewById also tests the root itself, so if the root carries this id, rootLayout is the
      // root. If the id is missing, bind stops before any text view is checked.
      id = R.id.relative_layout;
      RelativeLayout rootLayout = (RelativeLayout) rootView.findViewById(id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.txtBody;
      TextView bodyText = (TextView) rootView.findViewById(id);
      if (bodyText == null) {
        break missingId;
      }

      id = R.id.txtTime;
      TextView timeText = (TextView) rootView.findViewById(id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView titleText = (TextView) rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.txtTitleLetter;
      TextView titleLetterText = (TextView) rootView.findViewById(id);
      if (titleLetterText == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout; any other root type throws ClassCastException.
      return new HistoryItemBinding((RelativeLayout) rootView, rootLayout, bodyText, timeText,
          titleText, titleLetterText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent's layout params apply without attaching; attaching
    // happens below only on request, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
