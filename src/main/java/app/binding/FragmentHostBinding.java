package app.binding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

/**
 * Exposes the frame and fragment containers; this binding has no field for its ConstraintLayout
 * root.
 */
public final class FragmentHostBinding {
  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  public FragmentHostBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frameContainer, @NonNull FragmentContainerView fragmentContainer) {
    this.frameContainer = frameContainer;
    this.fragmentContainer = fragmentContainer;
  }
}
