/*
 * Connects AddVendorDialogFragment to its layout. It looks up the two required option views,
 * stores them in the dialog's fields and forwards their clicks through debouncing listeners.
 * unbind detaches those listeners and clears both sets of references, and may run only once.
 */
package org.elmerel.enventure.android.navdrawer.vendors;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.elmerel.enventure.android.R;

public class AddVendorDialogFragment_ViewBinding implements Unbinder {
  private AddVendorDialogFragment target;

  private View addVendorPhoneBookView;
  private View addVendorOwnView;

  @UiThread
  public AddVendorDialogFragment_ViewBinding(final AddVendorDialogFragment target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method in the error raised if the view is missing
    // or of the wrong type.
    view = Utils.findRequiredView(source, R.id.addVendorPhoneBook, "field 'addVendorPhoneBook' and method 'onAddVendorPhoneBook'");
    target.addVendorPhoneBook = Utils.castView(view, R.id.addVendorPhoneBook, "field 'addVendorPhoneBook'", TextView.class);
    addVendorPhoneBookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddVendorPhoneBook();
      }
    });
    view = Utils.findRequiredView(source, R.id.addVendorOwn, "field 'addVendorOwn' and method 'onAddVendorOwn'");
    target.addVendorOwn = Utils.castView(view, R.id.addVendorOwn, "field 'addVendorOwn'", TextView.class);
    addVendorOwnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddVendorOwn();
      }
    });
  }

  /**
   * A second call throws because the first one set target to null. The dialog's fields are cleared
   * first, then the listeners are detached from the stored views.
   */
  @Override
  @CallSuper
  public void unbind() {
    AddVendorDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addVendorPhoneBook = null;
    target.addVendorOwn = null;

    addVendorPhoneBookView.setOnClickListener(null);
    addVendorPhoneBookView = null;
    addVendorOwnView.setOnClickListener(null);
    addVendorOwnView = null;
  }
}
