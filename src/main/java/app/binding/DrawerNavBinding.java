/*
 * Wraps the drawer_nav layout so its views can be used as typed fields. inflate loads the layout
 * and hands the root to bind. bind looks up each required child by id, builds the nested
 * ToolbarContainerBinding, and returns an instance only when every view is present. The root
 * DrawerLayout fills both rootView and drawerLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import com.sldroid.sinhalatranslator_v1.R;

public final class DrawerNavBinding {
  @NonNull
  public final DrawerLayout rootView;

  @NonNull
  public final ToolbarContainerBinding appBarMain;

  /**
   * Holds the same object as rootView, because bind passes the root DrawerLayout for both
   * arguments.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final NavigationView navView;

  public DrawerNavBinding(@NonNull DrawerLayout rootView,
      @NonNull ToolbarContainerBinding appBarMain, @NonNull DrawerLayout drawerLayout,
      @NonNull NavigationView navView) {
    this.rootView = rootView;
    this.appBarMain = appBarMain;
    this.drawerLayout = drawerLayout;
    this.navView = navView;
  }

  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerNavBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so no parent layout params apply and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerNavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and then adds the view by hand, so the parent's layout
    // params still shape the root; parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.drawer_nav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerNavBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before calling findViewById, so when a check breaks out of this block id
    // still names the missing view for the message below.
    missingId: {
      id = R.id.appBarMain;
      View appBarMain = rootView.findViewById(id);
      if (appBarMain == null) {
        break missingId;
      }
      // The nested bind runs before navView is checked, so a view missing inside the toolbar
      // container throws from ToolbarContainerBinding.bind with that inner id.
      ToolbarContainerBinding binding_appBarMain = ToolbarContainerBinding.bind(appBarMain);

      id = R.id.navView;
      NavigationView navView = (NavigationView) rootView.findViewById(id);
      if (navView == null) {
        break missingId;
      }

      return new DrawerNavBinding((DrawerLayout) rootView, binding_appBarMain,
          (DrawerLayout) rootView, navView);
    }
    // getResourceName gives the package:type/entry form; for example, a missing navView yields
    // "Missing required view with ID: <package>:id/navView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
