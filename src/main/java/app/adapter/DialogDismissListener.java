package app.adapter;

import android.view.View;

import d.e.a.a;

/**
 * Click handler that dismisses the dialog held in the builder's field a.
 */
public final class DialogDismissListener implements a.a_2 {

  public final d.e.a.c builder;

  public DialogDismissListener(final String title, final String message, final d.e.a.c builder) {
    this.builder = builder;
  }

  @Override
  public final void onClick(final View view) {
    // If no dialog is held yet, the click does nothing.
    final h.b.c.s dialog = this.builder.a;
    if (dialog != null) {
      dialog.dismiss();
    }
  }
}
