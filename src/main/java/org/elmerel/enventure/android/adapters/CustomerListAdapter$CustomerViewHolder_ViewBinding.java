/*
 * Finds a customer row's container, name text, balance text and call button inside the source view
 * and stores them on the holder. Each required view must exist, and the typed ones must match
 * their class, or the lookup fails. unbind clears every field and its own target; after that a
 * second unbind throws.
 */
package org.elmerel.enventure.android.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.elmerel.enventure.android.R;

public class CustomerListAdapter$CustomerViewHolder_ViewBinding implements Unbinder {
  private CustomerListAdapter.CustomerViewHolder target;

  @UiThread
  public CustomerListAdapter$CustomerViewHolder_ViewBinding(
      CustomerListAdapter.CustomerViewHolder target, View source) {
    this.target = target;

    target.customerItemContainer = Utils.findRequiredView(source, R.id.customerItemContainer, "field 'customerItemContainer'");
    target.customerNameTxt = Utils.findRequiredViewAsType(source, R.id.customerNameTxt, "field 'customerNameTxt'", TextView.class);
    // The field is named customerBalanceTxt but is looked up by the id customerBalance.
    target.customerBalanceTxt = Utils.findRequiredViewAsType(source, R.id.customerBalance, "field 'customerBalanceTxt'", TextView.class);
    target.customerCallBtn = Utils.findRequiredViewAsType(source, R.id.customerCallBtn, "field 'customerCallBtn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerListAdapter.CustomerViewHolder target = this.target;
    // A null target shows that unbind already ran, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so every later unbind call hits the check above.
    this.target = null;

    target.customerItemContainer = null;
    target.customerNameTxt = null;
    target.customerBalanceTxt = null;
    target.customerCallBtn = null;
  }
}
