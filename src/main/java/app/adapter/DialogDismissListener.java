/*
 * Positive-button handler for a DialogSheet: a click dismisses the sheet given at construction.
 * The clicked view is ignored, and the constructor keeps only the sheet.
 */
package app.adapter;

import android.view.View;

import com.marcoscg.dialogsheet.DialogSheet;

/**
 * Click handler that dismisses the dialog of the builder.
 */
public final class DialogDismissListener implements DialogSheet.OnPositiveClickListener {

  public final DialogSheet builder;

  public DialogDismissListener(final String title, final String message, final DialogSheet builder) {
    this.builder = builder;
  }

  @Override
  public final void onClick(final View view) {
    this.builder.dismiss();
  }
}
