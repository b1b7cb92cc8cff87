package app.binding;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * Exposes the toolbar and the nested content host binding; this binding has no rootView field.
 */
public final class ToolbarContainerBinding {
  @NonNull
  public final FragmentHostBinding contentHost;

  @NonNull
  public final MaterialToolbar toolbar;

  public ToolbarContainerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar,
      @NonNull FragmentHostBinding contentHost, @NonNull MaterialToolbar toolbar) {
    this.contentHost = contentHost;
    this.toolbar = toolbar;
  }

}
