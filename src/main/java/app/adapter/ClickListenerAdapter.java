/*
 * Wraps a Kotlin one-argument function as a click listener: each click passes the clicked view to
 * it and requires a non-null return value.
 */
package app.adapter;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ClickListenerAdapter implements View.OnClickListener {

  public final Function1 onClick;

  @Override
  public final void onClick(View v) {
    // Throws a NullPointerException if the function returns null, after the function has already
    // run.
    Intrinsics.checkNotNullExpressionValue(onClick.invoke(v), "invoke(...)");
  }

  public ClickListenerAdapter(Function1 onClick) {
    this.onClick = onClick;
  }
}
