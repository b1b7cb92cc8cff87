/*
 * Binds a header item: a ConstraintLayout root with a TextView at txtTitle and a View at id view,
 * looked up in that order. bind returns the binding, or throws a NullPointerException naming the
 * first id that is missing.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sldroid.sinhalatranslator_v1.R;

public final class HeaderItemBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView titleText;

  /**
   * Kept as a plain View with no cast, so the layout may use any view type for id view.
   */
  @NonNull
  public final View dividerView;

  public HeaderItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView titleText,
      @NonNull View dividerView) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.dividerView = dividerView;
  }

  @NonNull
  public static HeaderItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.txtTitle;
      TextView titleText = (TextView) rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.view;
      View dividerView = rootView.findViewById(id);
      if (dividerView == null) {
        break missingId;
      }

      return new HeaderItemBinding((ConstraintLayout) rootView, titleText, dividerView);
    }
    // For example, if txtTitle is present but view is not, id holds R.id.view and the message ends
    // in ":id/view".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
