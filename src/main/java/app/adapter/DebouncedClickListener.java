/*
 * Wraps a view callback so it runs only when 200 ms or more have passed since the last accepted
 * click. The timestamp is static, so one click anywhere throttles every instance.
 */
package app.adapter;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class DebouncedClickListener implements View.OnClickListener {

  // Shared by all instances: clicks within 200 ms of the last accepted one are ignored.
  public static long lastClickTime;


  public final View.OnClickListener listener;

  public DebouncedClickListener(Function1<? super View, Unit> listener) {
    Intrinsics.checkNotNullParameter(listener, "listener");
    this.listener = new DelegateClickListener(listener);
  }

  @Override
  public void onClick(View v) {
    Intrinsics.checkNotNullParameter(v, "v");
    long currentTimeMillis = System.currentTimeMillis();
    // Example: with the last accepted click at 1000 ms, a click at 1150 is dropped, and one at
    // 1200 runs and becomes the new mark.
    if (currentTimeMillis >= DebouncedClickListener.lastClickTime + 200L) {
      DebouncedClickListener.lastClickTime = currentTimeMillis;
      this.listener.onClick(v);
    }
  }
}
