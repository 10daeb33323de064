/*
 * Binds SearchItemActivity's list field. The one-argument constructor searches the activity
 * window's decor view, and the two-argument one searches the given view, failing if the list is
 * missing. unbind clears the field and throws IllegalStateException if called a second time.
 */
package org.elmerel.enventure.android.sales;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.elmerel.enventure.android.R;

public class SearchItemActivity_ViewBinding implements Unbinder {
  private SearchItemActivity target;

  @UiThread
  public SearchItemActivity_ViewBinding(SearchItemActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchItemActivity_ViewBinding(SearchItemActivity target, View source) {
    this.target = target;

    target.mSearchItemListRv = Utils.findRequiredViewAsType(source, R.id.searchItemListRv, "field 'mSearchItemListRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchItemActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchItemListRv = null;
  }
}
