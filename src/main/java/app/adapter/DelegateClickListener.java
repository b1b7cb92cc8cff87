/*
 * Adapts a Kotlin one-argument function to a click listener by passing each clicked view straight
 * to it. The function's return value is discarded.
 */
package app.adapter;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class DelegateClickListener implements View.OnClickListener {

  public final Function1 listener;

  @Override
  public final void onClick(View view) {
    Function1 listener = this.listener;
    // Throws before the function runs if the view is null.
    Intrinsics.checkNotNullExpressionValue(view, "it");
    listener.invoke(view);
  }

  public DelegateClickListener(Function1 listener) {
    this.listener = listener;
  }
}
