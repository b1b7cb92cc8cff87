/*
 * Binds the word_item layout: a RelativeLayout root with an ImageButton at btnAction, a
 * RelativeLayout at icon_layout, and TextViews at txtDefinition, txtIcon and txtWord. inflate
 * loads the layout and calls bind. bind checks the ids in that order and constructs the binding
 * only when all five are found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sldroid.sinhalatranslator_v1.R;

public final class WordItemBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageButton actionButton;

  @NonNull
  public final TextView definitionText;

  @NonNull
  public final TextView iconText;

  @NonNull
  public final TextView wordText;

  /**
   * iconLayout is received but not stored; bind still requires it.
   */
  public WordItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton actionButton, @NonNull RelativeLayout iconLayout,
      @NonNull TextView definitionText,
      @NonNull TextView iconText, @NonNull TextView wordText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.definitionText = definitionText;
    this.iconText = iconText;
    this.wordText = wordText;
  }

  @NonNull
  public static WordItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnAction;
      ImageButton actionButton = (ImageButton) rootView.findViewById(id);
      if (actionButton == null) {
        break missingId;
      }

      // Cast to RelativeLayout; another view type at icon_layout gives a ClassCastException rather
      // than the missing-view message.
      id = R.id.icon_layout;
      RelativeLayout iconLayout = (RelativeLayout) rootView.findViewById(id);
      if (iconLayout == null) {
        break missingId;
      }

      id = R.id.txtDefinition;
      TextView definitionText = (TextView) rootView.findViewById(id);
      if (definitionText == null) {
        break missingId;
      }

      id = R.id.txtIcon;
      TextView iconText = (TextView) rootView.findViewById(id);
      if (iconText == null) {
        break missingId;
      }

      id = R.id.txtWord;
      TextView wordText = (TextView) rootView.findViewById(id);
      if (wordText == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout, or this cast throws.
      return new WordItemBinding((RelativeLayout) rootView, actionButton, iconLayout,
          definitionText, iconText, wordText);
    }
    // For example, a missing txtIcon leaves id at R.id.txtIcon, txtWord is never checked, and the
    // message ends in ":id/txtIcon".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and attaches by hand; passing attachToParent true with a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.word_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
