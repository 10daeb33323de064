/*
 * Connects MyVendorsFragment's annotated fields to views in its layout and routes taps on the add
 * button to onAddNewVendorBtnClick. The constructor looks up each view by id in source and fails
 * if one is missing. unbind clears the fields and the click listener, and it can run only once per
 * binding.
 */
package org.elmerel.enventure.android.navdrawer.vendors;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.elmerel.enventure.android.R;

public class MyVendorsFragment_ViewBinding implements Unbinder {
  private MyVendorsFragment target;

  /**
   * Keeps the button view so unbind can remove its listener after the target's field has been
   * cleared.
   */
  private View view2131296316;

  @UiThread
  public MyVendorsFragment_ViewBinding(final MyVendorsFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.addNewVendorBtn, "field 'addNewVendorBtn' and method 'onAddNewVendorBtnClick'");
    target.addNewVendorBtn = Utils.castView(view, R.id.addNewVendorBtn, "field 'addNewVendorBtn'", AppCompatButton.class);
    view2131296316 = view;
    // DebouncingOnClickListener drops a tap that follows too closely on an earlier one, so a quick
    // double tap opens only one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddNewVendorBtnClick();
      }
    });
    target.mVendorRv = Utils.findRequiredViewAsType(source, R.id.vendorRv, "field 'mVendorRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyVendorsFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addNewVendorBtn = null;
    target.mVendorRv = null;

    view2131296316.setOnClickListener(null);
    view2131296316 = null;
  }
}
