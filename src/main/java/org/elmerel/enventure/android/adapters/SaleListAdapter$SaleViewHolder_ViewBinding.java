/*
 * Binds the five view fields of a sale row holder by id from the source view, and nulls them again
 * on unbind. The target reference is cleared first, so a second unbind throws.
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

public class SaleListAdapter$SaleViewHolder_ViewBinding implements Unbinder {
  private SaleListAdapter.SaleViewHolder target;

  @UiThread
  public SaleListAdapter$SaleViewHolder_ViewBinding(SaleListAdapter.SaleViewHolder target,
      View source) {
    this.target = target;

    target.saleItemContainer = Utils.findRequiredView(source, R.id.saleItemContainer, "field 'saleItemContainer'");
    target.itemImg = Utils.findRequiredViewAsType(source, R.id.itemImg, "field 'itemImg'", ImageView.class);
    target.itemNameTxt = Utils.findRequiredViewAsType(source, R.id.itemNameTxt, "field 'itemNameTxt'", TextView.class);
    // Field names differ from the ids here: itemSaleAmountPaid reads saleAmountPaid and
    // itemSaleQuantitySold reads saleQuantitySold, so renaming a layout id means changing these
    // lookups and the matching @BindView.
    target.itemSaleAmountPaid = Utils.findRequiredViewAsType(source, R.id.saleAmountPaid, "field 'itemSaleAmountPaid'", TextView.class);
    target.itemSaleQuantitySold = Utils.findRequiredViewAsType(source, R.id.saleQuantitySold, "field 'itemSaleQuantitySold'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SaleListAdapter.SaleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.saleItemContainer = null;
    target.itemImg = null;
    target.itemNameTxt = null;
    target.itemSaleAmountPaid = null;
    target.itemSaleQuantitySold = null;
  }
}
