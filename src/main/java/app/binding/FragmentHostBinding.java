/*
 * Finds two containers under a ConstraintLayout root, a FrameLayout and a FragmentContainerView,
 * and keeps them as fields. ToolbarContainerBinding.bind calls this on its contentHost view.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.sldroid.sinhalatranslator_v1.R;

public final class FragmentHostBinding {
  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  /**
   * Only the two containers become fields; the root argument is cast and passed in, but no field
   * stores it.
   */
  public FragmentHostBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frameContainer, @NonNull FragmentContainerView fragmentContainer) {
    this.frameContainer = frameContainer;
    this.fragmentContainer = fragmentContainer;
  }

  @NonNull
  public static FragmentHostBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.frameContainer;
      FrameLayout frameContainer = (FrameLayout) rootView.findViewById(id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.fragmentContainer;
      FragmentContainerView fragmentContainer = (FragmentContainerView) rootView.findViewById(id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout throws ClassCastException if the view at contentHost
      // has another type.
      return new FragmentHostBinding((ConstraintLayout) rootView, frameContainer,
          fragmentContainer);
    }
    // Names whichever of frameContainer or fragmentContainer was being looked up when the break
    // happened.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
