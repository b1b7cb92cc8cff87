package app.binding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds a RecyclerView and one nested ItemCardBinding; the card's views are reached through
 * itemLayout, not as views here.
 */
public final class ListContainerBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ItemCardBinding itemLayout;

  @NonNull
  public final RecyclerView recyclerView;

  public ListContainerBinding(@NonNull FrameLayout rootView,
      @NonNull ItemCardBinding itemLayout, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.itemLayout = itemLayout;
    this.recyclerView = recyclerView;
  }

}
