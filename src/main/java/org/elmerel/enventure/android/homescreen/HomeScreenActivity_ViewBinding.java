/*
 * Binds HomeScreenActivity's drawer placeholder, drawer layout and bottom navigation fields to
 * views in its layout, and clears those fields again on unbind.
 */
package org.elmerel.enventure.android.homescreen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.mindorks.placeholderview.PlaceHolderView;

import org.elmerel.enventure.android.R;

public class HomeScreenActivity_ViewBinding implements Unbinder {
  private HomeScreenActivity target;

  @UiThread
  public HomeScreenActivity_ViewBinding(HomeScreenActivity target) {
    // Searches from the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeScreenActivity_ViewBinding(HomeScreenActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the named class, so a layout
    // change fails at bind time.
    target.mDrawerView = Utils.findRequiredViewAsType(source, R.id.drawerView, "field 'mDrawerView'", PlaceHolderView.class);
    target.mDrawer = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'mDrawer'", DrawerLayout.class);
    target.mBottomNavigationView = Utils.findRequiredViewAsType(source, R.id.bottomNavigation, "field 'mBottomNavigationView'", BottomNavigationViewEx.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeScreenActivity target = this.target;
    // Calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDrawerView = null;
    target.mDrawer = null;
    target.mBottomNavigationView = null;
  }
}
