/*
 * Binds a FrameLayout root holding an included card at itemView and a RecyclerView at
 * recyclerView. bind finds the card and binds it with ItemCardBinding, then requires the
 * RecyclerView. There is no inflate here, so the root view is passed in from outside.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sldroid.sinhalatranslator_v1.R;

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

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResultListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.itemView;
      View itemView = rootView.findViewById(id);
      if (itemView == null) {
        break missingId;
      }
      // A missing view inside the card surfaces from ItemCardBinding.bind before recyclerView is
      // checked.
      ItemCardBinding binding_itemView = ItemCardBinding.bind(itemView);

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new ResultListBinding((FrameLayout) rootView, binding_itemView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
