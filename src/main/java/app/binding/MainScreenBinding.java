/*
 * Gives typed access to the views of the main_screen layout, whose root is a NestedScrollView.
 * inflate loads the layout and hands the root to bind. bind looks up every required id in a fixed
 * order and casts each result; only after all are found does it call the constructor, which keeps
 * a subset as public fields. One missing id aborts the whole bind with a NullPointerException
 * naming it, so every id in bind must exist in the layout even when no field holds its view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import com.sldroid.sinhalatranslator_v1.R;

public final class MainScreenBinding {
  /**
   * The NestedScrollView root; bind casts the view it receives to this type, and getRoot hands it
   * back.
   */
  @NonNull
  public final NestedScrollView rootView;

  /**
   * The first of seven ImageButton fields. bind casts each by id, so an id pointing at another
   * button class throws ClassCastException at that lookup.
   */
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
   * These two are MaterialButton, a class outside the ImageButton line above, so moving an id
   * between the two groups needs the matching cast in bind changed too.
   */
  @NonNull
  public final MaterialButton buttonTranslate;

  @NonNull
  public final MaterialButton buttonTranslateClear;

  @NonNull
  public final EditText editText;

  @NonNull
  public final MaterialCardView inputCard;

  /**
   * layAd and textContainer are both cast to FrameLayout; bind fails if either id sits on another
   * type.
   */
  @NonNull
  public final FrameLayout layAd;

  @NonNull
  public final ConstraintLayout layMid;

  /**
   * lineOne and lineTwo are plain Views with no cast, so any widget type is accepted for those
   * ids.
   */
  @NonNull
  public final View lineOne;

  @NonNull
  public final View lineTwo;

  /**
   * Cast as ProgressBar, so any ProgressBar subclass is accepted at predictedCircular.
   */
  @NonNull
  public final ProgressBar predictedCircular;

  @NonNull
  public final RecyclerView recyclerSuggestion;

  @NonNull
  public final TextView textAppName;

  @NonNull
  public final TextView textCaption;

  @NonNull
  public final FrameLayout textContainer;

  /**
   * The card and constraint-layout fields are found by id anywhere under the root, not only among
   * its direct children, because findViewById searches the whole subtree.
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
   * Takes every view bind finds, in lookup order, but stores only some. constraintHeaderLayout,
   * layoutLeftSide, predictTitle, textDouble, textEx, textHeading, textHint,
   * translationLinearLayout, txtTipTxt and txtTranslation are received and not kept. Adding or
   * removing a parameter means changing the call at the end of bind in the same position; many
   * neighbours share the type TextView, so a shifted argument would still type-check.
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

  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MainScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Same inflate pattern as the other bindings: attachToRoot is false so the parent's layout
    // params are applied, then addView runs only when asked. A null parent with attachToParent
    // true throws.
    View root = inflater.inflate(R.layout.main_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainScreenBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. The code after the block reads it, so every step
    // must assign id before calling findViewById, or the message would name the wrong view.
    int id;
    // The labelled block lets any failed check jump straight to the shared error code below,
    // instead of repeating the throw for each view.
    missingId: {
      id = R.id.buttonAction;
      ImageButton buttonAction = (ImageButton) rootView.findViewById(id);
      if (buttonAction == null) {
        break missingId;
      }

      id = R.id.buttonBack;
      ImageButton buttonBack = (ImageButton) rootView.findViewById(id);
      if (buttonBack == null) {
        break missingId;
      }

      id = R.id.buttonCopy;
      ImageButton buttonCopy = (ImageButton) rootView.findViewById(id);
      if (buttonCopy == null) {
        break missingId;
      }

      id = R.id.buttonFavourite;
      ImageButton buttonFavourite = (ImageButton) rootView.findViewById(id);
      if (buttonFavourite == null) {
        break missingId;
      }

      id = R.id.buttonShare;
      ImageButton buttonShare = (ImageButton) rootView.findViewById(id);
      if (buttonShare == null) {
        break missingId;
      }

      id = R.id.buttonSpeak;
      ImageButton buttonSpeak = (ImageButton) rootView.findViewById(id);
      if (buttonSpeak == null) {
        break missingId;
      }

      id = R.id.buttonSwap;
      ImageButton buttonSwap = (ImageButton) rootView.findViewById(id);
      if (buttonSwap == null) {
        break missingId;
      }

      id = R.id.buttonTranslate;
      MaterialButton buttonTranslate = (MaterialButton) rootView.findViewById(id);
      if (buttonTranslate == null) {
        break missingId;
      }

      id = R.id.buttonTranslateClear;
      MaterialButton buttonTranslateClear = (MaterialButton) rootView.findViewById(id);
      if (buttonTranslateClear == null) {
        break missingId;
      }

      // Required even though no field keeps it: bind throws if constraintHeaderLayout is absent or
      // is not a ConstraintLayout.
      id = R.id.constraintHeaderLayout;
      ConstraintLayout constraintHeaderLayout = (ConstraintLayout) rootView.findViewById(id);
      if (constraintHeaderLayout == null) {
        break missingId;
      }

      id = R.id.editText;
      EditText editText = (EditText) rootView.findViewById(id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.inputCard;
      MaterialCardView inputCard = (MaterialCardView) rootView.findViewById(id);
      if (inputCard == null) {
        break missingId;
      }

      id = R.id.layAd;
      FrameLayout layAd = (FrameLayout) rootView.findViewById(id);
      if (layAd == null) {
        break missingId;
      }

      id = R.id.layMid;
      ConstraintLayout layMid = (ConstraintLayout) rootView.findViewById(id);
      if (layMid == null) {
        break missingId;
      }

      // Looked up as an ImageView despite its name; the cast decides, so the layout must hold an
      // ImageView or a subclass at layoutLeftSide.
      id = R.id.layoutLeftSide;
      ImageView layoutLeftSide = (ImageView) rootView.findViewById(id);
      if (layoutLeftSide == null) {
        break missingId;
      }

      id = R.id.lineOne;
      View lineOne = rootView.findViewById(id);
      if (lineOne == null) {
        break missingId;
      }

      id = R.id.lineTwo;
      View lineTwo = rootView.findViewById(id);
      if (lineTwo == null) {
        break missingId;
      }

      // predictTitle is a required TextView that the constructor does not keep, as are textDouble,
      // textEx, textHeading and textHint below.
      id = R.id.predictTitle;
      TextView predictTitle = (TextView) rootView.findViewById(id);
      if (predictTitle == null) {
        break missingId;
      }

      id = R.id.predictedCircular;
      ProgressBar predictedCircular = (ProgressBar) rootView.findViewById(id);
      if (predictedCircular == null) {
        break missingId;
      }

      id = R.id.recyclerSuggestion;
      RecyclerView recyclerSuggestion = (RecyclerView) rootView.findViewById(id);
      if (recyclerSuggestion == null) {
        break missingId;
      }

      id = R.id.textAppName;
      TextView textAppName = (TextView) rootView.findViewById(id);
      if (textAppName == null) {
        break missingId;
      }

      id = R.id.textCaption;
      TextView textCaption = (TextView) rootView.findViewById(id);
      if (textCaption == null) {
        break missingId;
      }

      id = R.id.textContainer;
      FrameLayout textContainer = (FrameLayout) rootView.findViewById(id);
      if (textContainer == null) {
        break missingId;
      }

      id = R.id.textDouble;
      TextView textDouble = (TextView) rootView.findViewById(id);
      if (textDouble == null) {
        break missingId;
      }

      id = R.id.textEx;
      TextView textEx = (TextView) rootView.findViewById(id);
      if (textEx == null) {
        break missingId;
      }

      id = R.id.textHeading;
      TextView textHeading = (TextView) rootView.findViewById(id);
      if (textHeading == null) {
        break missingId;
      }

      id = R.id.textHint;
      TextView textHint = (TextView) rootView.findViewById(id);
      if (textHint == null) {
        break missingId;
      }

      // translationLinearLayout is cast to ConstraintLayout, not LinearLayout; the layout must
      // match the cast, not the name.
      id = R.id.translationLinearLayout;
      ConstraintLayout translationLinearLayout = (ConstraintLayout) rootView.findViewById(id);
      if (translationLinearLayout == null) {
        break missingId;
      }

      id = R.id.translationCard;
      MaterialCardView translationCard = (MaterialCardView) rootView.findViewById(id);
      if (translationCard == null) {
        break missingId;
      }

      id = R.id.translationLayHistory;
      MaterialCardView translationLayHistory = (MaterialCardView) rootView.findViewById(id);
      if (translationLayHistory == null) {
        break missingId;
      }

      id = R.id.translationMainLayout;
      ConstraintLayout translationMainLayout = (ConstraintLayout) rootView.findViewById(id);
      if (translationMainLayout == null) {
        break missingId;
      }

      id = R.id.translationLayoutTitle;
      MaterialCardView translationLayoutTitle = (MaterialCardView) rootView.findViewById(id);
      if (translationLayoutTitle == null) {
        break missingId;
      }

      id = R.id.txtDataEmpty;
      TextView txtDataEmpty = (TextView) rootView.findViewById(id);
      if (txtDataEmpty == null) {
        break missingId;
      }

      id = R.id.txtPredictedNote;
      TextView txtPredictedNote = (TextView) rootView.findViewById(id);
      if (txtPredictedNote == null) {
        break missingId;
      }

      id = R.id.txtPredictedTitle;
      TextView txtPredictedTitle = (TextView) rootView.findViewById(id);
      if (txtPredictedTitle == null) {
        break missingId;
      }

      id = R.id.txtResult;
      TextView txtResult = (TextView) rootView.findViewById(id);
      if (txtResult == null) {
        break missingId;
      }

      id = R.id.txtTipTitle;
      TextView txtTipTitle = (TextView) rootView.findViewById(id);
      if (txtTipTitle == null) {
        break missingId;
      }

      // txtTipTxt and txtTranslation are the last lookups; both are required, and the constructor
      // keeps neither.
      id = R.id.txtTipTxt;
      TextView txtTipTxt = (TextView) rootView.findViewById(id);
      if (txtTipTxt == null) {
        break missingId;
      }

      id = R.id.txtTranslation;
      TextView txtTranslation = (TextView) rootView.findViewById(id);
      if (txtTranslation == null) {
        break missingId;
      }

      // The argument list mirrors the constructor's parameter order exactly. The root is cast to
      // NestedScrollView, and any other root type throws ClassCastException instead of the
      // missing-id error.
      return new MainScreenBinding((NestedScrollView) rootView, buttonAction, buttonBack, buttonCopy,
          buttonFavourite, buttonShare, buttonSpeak, buttonSwap, buttonTranslate,
          buttonTranslateClear, constraintHeaderLayout, editText, inputCard, layAd,
          layMid, layoutLeftSide, lineOne, lineTwo, predictTitle, predictedCircular,
          recyclerSuggestion, textAppName, textCaption, textContainer, textDouble, textEx,
          textHeading, textHint, translationLinearLayout, translationCard,
          translationLayHistory, translationMainLayout, translationLayoutTitle,
          txtDataEmpty, txtPredictedNote, txtPredictedTitle, txtResult, txtTipTitle,
          txtTipTxt, txtTranslation);
    }
    // For example, if every view up to editText exists but inputCard is missing, id still holds
    // R.id.inputCard and the message ends in ":id/inputCard". No later id is checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
