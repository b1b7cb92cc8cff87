/*
 * Binds the list_container layout: a FrameLayout root holding an included card at itemLayout,
 * bound through ItemCardBinding, and a RecyclerView at recyclerView. inflate loads the layout and
 * passes its root to bind. bind returns the binding or throws, naming the missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.sldroid.sinhalatranslator_v1.R;

public final class ListContainerBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * A nested binding rather than a view; its rootView is the view found at itemLayout.
   */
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

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must not be null when attachToParent is true, since addView is then called on it.
    View root = inflater.inflate(R.layout.list_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListContainerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.itemLayout;
      View itemLayout = rootView.findViewById(id);
      if (itemLayout == null) {
        break missingId;
      }
      // Runs before recyclerView is looked up, so a missing body, image or title inside the card
      // throws from ItemCardBinding.bind with that id, even if recyclerView is also absent.
      ItemCardBinding binding_itemLayout = ItemCardBinding.bind(itemLayout);

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ListContainerBinding((FrameLayout) rootView, binding_itemLayout, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
