/*
 * Binds InventoryFragment's list and add button from an inflated layout and wires the button's
 * click to onAddNewItmClick. unbind clears the fields and the listener again.
 */
package org.elmerel.enventure.android.inventory;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.elmerel.enventure.android.R;

public class InventoryFragment_ViewBinding implements Unbinder {
  private InventoryFragment target;

  /**
   * Holds the button so that unbind can remove its click listener after the fragment fields are
   * nulled.
   */
  private View view2131296311;

  @UiThread
  public InventoryFragment_ViewBinding(final InventoryFragment target, View source) {
    this.target = target;

    View view;
    // A view id missing from the layout makes binding throw with the quoted field description, so
    // a layout mismatch shows up at bind time.
    target.mInventoryListRv = Utils.findRequiredViewAsType(source, R.id.inventoryListRv, "field 'mInventoryListRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.addNewItemBtn, "field 'mAddNewItemBtn' and method 'onAddNewItmClick'");
    target.mAddNewItemBtn = Utils.castView(view, R.id.addNewItemBtn, "field 'mAddNewItemBtn'", Button.class);
    view2131296311 = view;
    // The debouncing listener filters out repeated taps that arrive together, so a quick double
    // tap opens the add screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddNewItmClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InventoryFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInventoryListRv = null;
    target.mAddNewItemBtn = null;

    view2131296311.setOnClickListener(null);
    view2131296311 = null;
  }
}
