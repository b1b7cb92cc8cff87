/*
 * Holds a ConstraintLayout root, two ImageButtons and five TextViews. It has only a constructor,
 * with no bind or inflate, so every view must be found elsewhere and passed in.
 */
package app.binding;

import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class TranslateLayoutBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageButton buttonSwap;

  @NonNull
  public final ImageButton buttonSpeak;

  @NonNull
  public final TextView textSourceLabel;

  @NonNull
  public final TextView textSourceText;

  @NonNull
  public final TextView textTargetText;

  @NonNull
  public final TextView textTargetLabel;

  @NonNull
  public final TextView textStatus;

  /**
   * Also takes layoutTools, scrollTranslation, textAppName, textTagline and textHint but stores
   * none of them. The later parameters map one to one onto fields, and textTargetText comes before
   * textTargetLabel.
   */
  public TranslateLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton buttonSwap,
      @NonNull ImageButton buttonSpeak, @NonNull LinearLayout layoutTools,
      @NonNull ScrollView scrollTranslation, @NonNull TextView textAppName,
      @NonNull TextView textTagline, @NonNull TextView textHint,
      @NonNull TextView textSourceLabel, @NonNull TextView textSourceText,
      @NonNull TextView textTargetText, @NonNull TextView textTargetLabel,
      @NonNull TextView textStatus) {
    this.rootView = rootView;
    this.buttonSwap = buttonSwap;
    this.buttonSpeak = buttonSpeak;
    this.textSourceLabel = textSourceLabel;
    this.textSourceText = textSourceText;
    this.textTargetText = textTargetText;
    this.textTargetLabel = textTargetLabel;
    this.textStatus = textStatus;
  }

}
