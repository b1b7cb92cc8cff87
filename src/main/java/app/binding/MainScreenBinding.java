package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/**
 * Main screen binding rooted at a NestedScrollView; it has no bind method, so every instance comes
 * from the constructor with all views already found.
 */
public final class MainScreenBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final ImageButton buttonAction;

  @NonNull
  public final ImageButton buttonBack;

  @NonNull
  public final ImageButton buttonCopy;

  @NonNull
  public final ImageButton buttonFavourite;

  @NonNull
  public final ImageButton buttonShare;

  @NonNull
  public final ImageButton buttonSpeak;

  @NonNull
  public final ImageButton buttonSwap;

  /**
   * Translate and clear are MaterialButtons, unlike the ImageButtons above, so they take
   * MaterialButton styling and listeners.
   */
  @NonNull
  public final MaterialButton buttonTranslate;

  @NonNull
  public final MaterialButton buttonTranslateClear;

  @NonNull
  public final EditText editText;

  @NonNull
  public final MaterialCardView inputCard;

  @NonNull
  public final FrameLayout layAd;

  @NonNull
  public final ConstraintLayout layMid;

  /**
   * Both lines are plain Views, so they carry no type-specific behaviour.
   */
  @NonNull
  public final View lineOne;

  @NonNull
  public final View lineTwo;

  @NonNull
  public final ProgressBar predictedCircular;

  @NonNull
  public final RecyclerView recyclerSuggestion;

  @NonNull
  public final TextView textAppName;

  @NonNull
  public final TextView textCaption;

  /**
   * Despite its name, this is a FrameLayout, not a TextView.
   */
  @NonNull
  public final FrameLayout textContainer;

  /**
   * These three cards share one type, so swapping their constructor arguments compiles but
   * misassigns them.
   */
  @NonNull
  public final MaterialCardView translationCard;

  @NonNull
  public final MaterialCardView translationLayHistory;

  @NonNull
  public final ConstraintLayout translationMainLayout;

  @NonNull
  public final MaterialCardView translationLayoutTitle;

  @NonNull
  public final TextView txtDataEmpty;

  @NonNull
  public final TextView txtPredictedNote;

  @NonNull
  public final TextView txtPredictedTitle;

  @NonNull
  public final TextView txtResult;

  @NonNull
  public final TextView txtTipTitle;

  /**
   * Forty positional arguments, many of the same type (ImageButton, TextView, MaterialCardView); a
   * misordered call still compiles but wires views to the wrong fields, so order must match the
   * parameter list exactly.
   */
  public MainScreenBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageButton buttonAction,
      @NonNull ImageButton buttonBack, @NonNull ImageButton buttonCopy,
      @NonNull ImageButton buttonFavourite, @NonNull ImageButton buttonShare,
      @NonNull ImageButton buttonSpeak, @NonNull ImageButton buttonSwap,
      @NonNull MaterialButton buttonTranslate, @NonNull MaterialButton buttonTranslateClear,
      @NonNull ConstraintLayout constraintHeaderLayout, @NonNull EditText editText,
      @NonNull MaterialCardView inputCard, @NonNull FrameLayout layAd,
      @NonNull ConstraintLayout layMid, @NonNull ImageView layoutLeftSide,
      @NonNull View lineOne, @NonNull View lineTwo, @NonNull TextView predictTitle,
      @NonNull ProgressBar predictedCircular, @NonNull RecyclerView recyclerSuggestion,
      @NonNull TextView textAppName, @NonNull TextView textCaption,
      @NonNull FrameLayout textContainer, @NonNull TextView textDouble, @NonNull TextView textEx,
      @NonNull TextView textHeading, @NonNull TextView textHint,
      @NonNull ConstraintLayout translationLinearLayout,
      @NonNull MaterialCardView translationCard, @NonNull MaterialCardView translationLayHistory,
      @NonNull ConstraintLayout translationMainLayout,
      @NonNull MaterialCardView translationLayoutTitle, @NonNull TextView txtDataEmpty,
      @NonNull TextView txtPredictedNote, @NonNull TextView txtPredictedTitle,
      @NonNull TextView txtResult, @NonNull TextView txtTipTitle, @NonNull TextView txtTipTxt,
      @NonNull TextView txtTranslation) {
    // Each field is assigned from the parameter of the same name; a new field needs both a
    // parameter and an assignment here.
    this.rootView = rootView;
    this.buttonAction = buttonAction;
    this.buttonBack = buttonBack;
    this.buttonCopy = buttonCopy;
    this.buttonFavourite = buttonFavourite;
    this.buttonShare = buttonShare;
    this.buttonSpeak = buttonSpeak;
    this.buttonSwap = buttonSwap;
    this.buttonTranslate = buttonTranslate;
    this.buttonTranslateClear = buttonTranslateClear;
    this.editText = editText;
    this.inputCard = inputCard;
    this.layAd = layAd;
    this.layMid = layMid;
    this.lineOne = lineOne;
    this.lineTwo = lineTwo;
    this.predictedCircular = predictedCircular;
    this.recyclerSuggestion = recyclerSuggestion;
    this.textAppName = textAppName;
    this.textCaption = textCaption;
    this.textContainer = textContainer;
    this.translationCard = translationCard;
    this.translationLayHistory = translationLayHistory;
    this.translationMainLayout = translationMainLayout;
    this.translationLayoutTitle = translationLayoutTitle;
    this.txtDataEmpty = txtDataEmpty;
    this.txtPredictedNote = txtPredictedNote;
    this.txtPredictedTitle = txtPredictedTitle;
    this.txtResult = txtResult;
    this.txtTipTitle = txtTipTitle;
  }
}
