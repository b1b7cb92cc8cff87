/*
 * Binds a card with a ConstraintLayout root, TextViews at body and title, and an
 * AppCompatImageView at image. ListContainerBinding and ResultListBinding call bind on an included
 * view to build it. The lookups run body, image, title, and the first missing one is named in the
 * NullPointerException.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sldroid.sinhalatranslator_v1.R;

public final class ItemCardBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView bodyText;

  @NonNull
  public final AppCompatImageView imageIcon;

  @NonNull
  public final TextView titleText;

  public ItemCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bodyText, @NonNull AppCompatImageView imageIcon,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.bodyText = bodyText;
    this.imageIcon = imageIcon;
    this.titleText = titleText;
  }

  @NonNull
  public static ItemCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.body;
      TextView bodyText = (TextView) rootView.findViewById(id);
      if (bodyText == null) {
        break missingId;
      }

      id = R.id.image;
      // The cast requires an AppCompatImageView or a subclass; any other view at image throws
      // ClassCastException, not the missing-view error.
      AppCompatImageView imageIcon = (AppCompatImageView) rootView.findViewById(id);
      if (imageIcon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView titleText = (TextView) rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new ItemCardBinding((ConstraintLayout) rootView, bodyText, imageIcon,
          titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
