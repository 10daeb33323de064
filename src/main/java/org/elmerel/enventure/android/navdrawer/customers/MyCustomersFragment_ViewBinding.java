/*
 * Binds MyCustomersFragment's customer list RecyclerView from its layout and clears it again on
 * unbind.
 */
package org.elmerel.enventure.android.navdrawer.customers;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.elmerel.enventure.android.R;

public class MyCustomersFragment_ViewBinding implements Unbinder {
  private MyCustomersFragment target;

  @UiThread
  public MyCustomersFragment_ViewBinding(MyCustomersFragment target, View source) {
    this.target = target;

    // Throws if the layout lacks customerListRv or if that view is not a RecyclerView.
    target.mCustomerListRv = Utils.findRequiredViewAsType(source, R.id.customerListRv, "field 'mCustomerListRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCustomersFragment target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCustomerListRv = null;
  }
}
