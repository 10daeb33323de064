/*
 * Binds the four view fields of a vendor row holder by id from the source view, and clears them on
 * unbind. unbind throws if it runs again after the target is cleared.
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

public class VendorListAdapter$VendorViewHolder_ViewBinding implements Unbinder {
  private VendorListAdapter.VendorViewHolder target;

  @UiThread
  public VendorListAdapter$VendorViewHolder_ViewBinding(VendorListAdapter.VendorViewHolder target,
      View source) {
    this.target = target;

    target.vendorItemContainer = Utils.findRequiredView(source, R.id.vendorItemContainer, "field 'vendorItemContainer'");
    target.vendorNameTxt = Utils.findRequiredViewAsType(source, R.id.vendorNameTxt, "field 'vendorNameTxt'", TextView.class);
    target.vendorPhoneTxt = Utils.findRequiredViewAsType(source, R.id.vendorPhoneTxt, "field 'vendorPhoneTxt'", TextView.class);
    // The call button must be an ImageView in the layout; the typed lookup throws, naming this
    // field, when the id is missing or holds another view type.
    target.vendorCallBtn = Utils.findRequiredViewAsType(source, R.id.vendorCallBtn, "field 'vendorCallBtn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VendorListAdapter.VendorViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vendorItemContainer = null;
    target.vendorNameTxt = null;
    target.vendorPhoneTxt = null;
    target.vendorCallBtn = null;
  }
}
