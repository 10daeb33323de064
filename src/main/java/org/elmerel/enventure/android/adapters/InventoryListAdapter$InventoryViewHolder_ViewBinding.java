/*
 * Finds the seven views of an inventory row inside the source view: the container, the item image,
 * the name and stock texts, the add and edit buttons, and the stock icon. Each is stored in the
 * holder's public fields. Any missing id, or any view of the wrong class, makes the lookup fail.
 * unbind nulls all seven fields and its own target, and a second call throws.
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

public class InventoryListAdapter$InventoryViewHolder_ViewBinding implements Unbinder {
  private InventoryListAdapter.InventoryViewHolder target;

  @UiThread
  public InventoryListAdapter$InventoryViewHolder_ViewBinding(
      InventoryListAdapter.InventoryViewHolder target, View source) {
    this.target = target;

    // The container is looked up as a plain View because it only receives tags and clicks.
    target.inventoryItemContainer = Utils.findRequiredView(source, R.id.inventoryItemContainer, "field 'inventoryItemContainer'");
    target.itemImg = Utils.findRequiredViewAsType(source, R.id.itemImg, "field 'itemImg'", ImageView.class);
    target.itemNameTxt = Utils.findRequiredViewAsType(source, R.id.itemNameTxt, "field 'itemNameTxt'", TextView.class);
    target.itemsInStockTxt = Utils.findRequiredViewAsType(source, R.id.itemsInStockTxt, "field 'itemsInStockTxt'", TextView.class);
    target.itemAdd = Utils.findRequiredViewAsType(source, R.id.itemAdd, "field 'itemAdd'", ImageView.class);
    target.itemEdit = Utils.findRequiredViewAsType(source, R.id.itemEdit, "field 'itemEdit'", ImageView.class);
    target.itemStockImg = Utils.findRequiredViewAsType(source, R.id.itemStockImg, "field 'itemStockImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InventoryListAdapter.InventoryViewHolder target = this.target;
    // A null target means the bindings were already cleared, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so every later call is rejected by the check above.
    this.target = null;

    target.inventoryItemContainer = null;
    target.itemImg = null;
    target.itemNameTxt = null;
    target.itemsInStockTxt = null;
    target.itemAdd = null;
    target.itemEdit = null;
    target.itemStockImg = null;
  }
}
