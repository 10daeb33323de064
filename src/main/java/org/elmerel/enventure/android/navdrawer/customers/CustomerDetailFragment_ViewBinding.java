/*
 * Binds CustomerDetailFragment's RecyclerView and call button from the inflated layout and wires
 * the button's click to onCustomerCallBtnClick; unbind reverses this. The constructor needs the
 * layout to exist already, and unbind may run only once.
 */
package org.elmerel.enventure.android.navdrawer.customers;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.elmerel.enventure.android.R;

public class CustomerDetailFragment_ViewBinding implements Unbinder {
  private CustomerDetailFragment target;

  /**
   * Keeps the call button so unbind can detach its click listener.
   */
  private View view2131296395;

  @UiThread
  public CustomerDetailFragment_ViewBinding(final CustomerDetailFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent from the layout or has the wrong type; the string names the field
    // in that error.
    target.mCustomerDetailRv = Utils.findRequiredViewAsType(source, R.id.customerDetailRv, "field 'mCustomerDetailRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.customerCallBtn, "field 'customerCallBtn' and method 'onCustomerCallBtnClick'");
    target.customerCallBtn = Utils.castView(view, R.id.customerCallBtn, "field 'customerCallBtn'", AppCompatButton.class);
    view2131296395 = view;
    // A debouncing listener ignores a rapid second tap that arrives before the next frame.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCustomerCallBtnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerDetailFragment target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCustomerDetailRv = null;
    target.customerCallBtn = null;

    view2131296395.setOnClickListener(null);
    view2131296395 = null;
  }
}
