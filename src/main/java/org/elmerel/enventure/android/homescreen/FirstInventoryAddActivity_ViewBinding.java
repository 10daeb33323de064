/*
 * Connects FirstInventoryAddActivity to its layout: finds the add-item button, stores it in the
 * activity's field and sends its clicks to onAddNewItemBtnClick; unbind undoes both.
 */
package org.elmerel.enventure.android.homescreen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.elmerel.enventure.android.R;

public class FirstInventoryAddActivity_ViewBinding implements Unbinder {
  private FirstInventoryAddActivity target;

  private View view2131296311;

  @UiThread
  public FirstInventoryAddActivity_ViewBinding(FirstInventoryAddActivity target) {
    // Searches from the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FirstInventoryAddActivity_ViewBinding(final FirstInventoryAddActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no addNewItemBtn; the message names the field and method involved.
    view = Utils.findRequiredView(source, R.id.addNewItemBtn, "field 'addNewItemBtn' and method 'onAddNewItemBtnClick'");
    target.addNewItemBtn = Utils.castView(view, R.id.addNewItemBtn, "field 'addNewItemBtn'", AppCompatButton.class);
    view2131296311 = view;
    // The debouncing listener ignores further clicks until the current one is handled, so a double
    // tap starts the add screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddNewItemBtnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FirstInventoryAddActivity target = this.target;
    // A second unbind fails here, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addNewItemBtn = null;

    view2131296311.setOnClickListener(null);
    view2131296311 = null;
  }
}
