package app.binding;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

/**
 * Drawer screen binding; appBarMain is a nested binding, so its toolbar and content host are
 * reached through it.
 */
public final class DrawerNavBinding {
  @NonNull
  public final DrawerLayout rootView;

  @NonNull
  public final ToolbarContainerBinding appBarMain;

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
}
