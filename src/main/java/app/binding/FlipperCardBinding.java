/*
 * Collects the views of a card whose ConstraintLayout root holds a button, an image, a text, a
 * plain View under id view and a ViewFlipper of the imported util class. bind checks them in that
 * order and builds the binding only when all five are found. There is no inflate method here, so
 * the root view has to be passed in from outside.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evdavik.translator.util.ViewFlipper;
import com.sldroid.sinhalatranslator_v1.R;

public final class FlipperCardBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Bound from id button, not buttonAction, so search the layout for the id rather than the field
   * name.
   */
  @NonNull
  public final ImageButton buttonAction;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textView;

  /**
   * Plain View, because bind does no cast for id view; any widget type is accepted there.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final ViewFlipper viewFlipper;

  public FlipperCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton buttonAction,
      @NonNull ImageView imageView, @NonNull TextView textView, @NonNull View dividerView,
      @NonNull ViewFlipper viewFlipper) {
    this.rootView = rootView;
    this.buttonAction = buttonAction;
    this.imageView = imageView;
    this.textView = textView;
    this.dividerView = dividerView;
    this.viewFlipper = viewFlipper;
  }

  @NonNull
  public static FlipperCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.button;
      ImageButton buttonAction = (ImageButton) rootView.findViewById(id);
      if (buttonAction == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView imageView = (ImageView) rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.text;
      TextView textView = (TextView) rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.view;
      View dividerView = rootView.findViewById(id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.viewFlipper;
      // The cast needs the view at viewFlipper to be the imported ViewFlipper class or a subclass.
      // Any other type throws ClassCastException, not the missing-view error.
      ViewFlipper viewFlipper = (ViewFlipper) rootView.findViewById(id);
      if (viewFlipper == null) {
        break missingId;
      }

      return new FlipperCardBinding((ConstraintLayout) rootView, buttonAction, imageView,
          textView, dividerView, viewFlipper);
    }
    // id still holds the failed lookup; for example, a missing text view gives a message ending in
    // ":id/text", and the later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
