/*
 * Binds a CoordinatorLayout root holding an AppBarLayout at appbar, an included view at
 * contentHost bound through FragmentHostBinding, and a MaterialToolbar at toolbar.
 * DrawerNavBinding.bind calls this on its appBarMain view, so a failure here aborts that outer
 * bind as well.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import com.sldroid.sinhalatranslator_v1.R;

public final class ToolbarContainerBinding {
  @NonNull
  public final FragmentHostBinding contentHost;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * rootView and appbar are required by bind but not stored; only contentHost and toolbar become
   * fields.
   */
  public ToolbarContainerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar,
      @NonNull FragmentHostBinding contentHost, @NonNull MaterialToolbar toolbar) {
    this.contentHost = contentHost;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ToolbarContainerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = (AppBarLayout) rootView.findViewById(id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.contentHost;
      View contentHost = rootView.findViewById(id);
      if (contentHost == null) {
        break missingId;
      }
      // Runs before toolbar is looked up, so a missing frameContainer or fragmentContainer is
      // reported by its own id, not toolbar's.
      FragmentHostBinding binding_contentHost = FragmentHostBinding.bind(contentHost);

      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      return new ToolbarContainerBinding((CoordinatorLayout) rootView, appbar,
          binding_contentHost, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
