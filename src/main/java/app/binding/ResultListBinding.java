package app.binding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds a RecyclerView and one nested ItemCardBinding; the card's views are reached through
 * itemView.
 */
public final class ResultListBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ItemCardBinding itemView;

  @NonNull
  public final RecyclerView recyclerView;

  public ResultListBinding(@NonNull FrameLayout rootView,
      @NonNull ItemCardBinding itemView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.itemView = itemView;
    this.recyclerView = recyclerView;
  }

}
