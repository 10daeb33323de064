/*
 * Connects VendorDetailFragment's three detail rows and its call button to views in the layout,
 * and sends taps on the call button to onVendorCallBtnClick. Each view is looked up by id in
 * source, and the lookup fails if the view is missing. unbind clears every field set here and the
 * button's listener, and it can run only once per binding.
 */
package org.elmerel.enventure.android.navdrawer.vendors;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.elmerel.enventure.android.R;

public class VendorDetailFragment_ViewBinding implements Unbinder {
  private VendorDetailFragment target;

  /**
   * Kept so unbind can detach the click listener after the target's field has been cleared.
   */
  private View view2131296795;

  @UiThread
  public VendorDetailFragment_ViewBinding(final VendorDetailFragment target, View source) {
    this.target = target;

    View view;
    // The rows are kept as plain Views; the TextViews inside them are found by id later, in
    // handleVendor.
    target.vendorDetailHeader = Utils.findRequiredView(source, R.id.vendorDetailHeader, "field 'vendorDetailHeader'");
    target.vendorCompany = Utils.findRequiredView(source, R.id.vendorCompany, "field 'vendorCompany'");
    target.vendorAddress = Utils.findRequiredView(source, R.id.vendorAddress, "field 'vendorAddress'");
    view = Utils.findRequiredView(source, R.id.vendorCallBtn, "field 'vendorCallBtn' and method 'onVendorCallBtnClick'");
    target.vendorCallBtn = Utils.castView(view, R.id.vendorCallBtn, "field 'vendorCallBtn'", AppCompatButton.class);
    view2131296795 = view;
    // A tap that follows too closely on an earlier one is dropped, so one quick double tap starts
    // one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVendorCallBtnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VendorDetailFragment target = this.target;
    // Throws on a second unbind, because the target reference was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vendorDetailHeader = null;
    target.vendorCompany = null;
    target.vendorAddress = null;
    target.vendorCallBtn = null;

    view2131296795.setOnClickListener(null);
    view2131296795 = null;
  }
}
