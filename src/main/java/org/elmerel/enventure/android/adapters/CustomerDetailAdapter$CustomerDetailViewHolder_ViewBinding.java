/*
 * Finds the four text views of a purchase row inside the source view and assigns them to the
 * holder's fields. findRequiredViewAsType fails if an id is missing or if the view found is not a
 * TextView. unbind sets each field and its own target to null so the holder releases the row's
 * views. It must follow the constructor and may run only once, because a second call throws.
 */
package org.elmerel.enventure.android.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.elmerel.enventure.android.R;

public class CustomerDetailAdapter$CustomerDetailViewHolder_ViewBinding implements Unbinder {
  private CustomerDetailAdapter.CustomerDetailViewHolder target;

  @UiThread
  public CustomerDetailAdapter$CustomerDetailViewHolder_ViewBinding(
      CustomerDetailAdapter.CustomerDetailViewHolder target, View source) {
    this.target = target;

    target.customerDetailDate = Utils.findRequiredViewAsType(source, R.id.customerDetailDate, "field 'customerDetailDate'", TextView.class);
    target.customerDetailPrice = Utils.findRequiredViewAsType(source, R.id.customerDetailPrice, "field 'customerDetailPrice'", TextView.class);
    target.customerDetailProduct = Utils.findRequiredViewAsType(source, R.id.customerDetailProduct, "field 'customerDetailProduct'", TextView.class);
    target.customerDetailAmountPaid = Utils.findRequiredViewAsType(source, R.id.customerDetailAmountPaid, "field 'customerDetailAmountPaid'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerDetailAdapter.CustomerDetailViewHolder target = this.target;
    // A null target means unbind already ran, so a repeated call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the null check above catches every later call.
    this.target = null;

    target.customerDetailDate = null;
    target.customerDetailPrice = null;
    target.customerDetailProduct = null;
    target.customerDetailAmountPaid = null;
  }
}
