/*
 * Connects SalesFragment to its layout. The constructor finds the list and the add button in the
 * given view, failing if either is missing, and sends button clicks to onAddNewSaleBtnClick
 * through a debouncing listener. unbind clears those fields and the listener and works only once;
 * a second call throws IllegalStateException.
 */
package org.elmerel.enventure.android.sales;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.elmerel.enventure.android.R;

public class SalesFragment_ViewBinding implements Unbinder {
  private SalesFragment target;

  /**
   * Kept so unbind can remove the click listener after the target's button field has been cleared.
   */
  private View addNewSaleBtnView;

  @UiThread
  public SalesFragment_ViewBinding(final SalesFragment target, View source) {
    this.target = target;

    target.mSaleListRv = Utils.findRequiredViewAsType(source, R.id.salesListRv, "field 'mSaleListRv'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.addNewSaleBtn, "field 'addNewSaleBtn' and method 'onAddNewSaleBtnClick'");
    target.addNewSaleBtn = Utils.castView(view, R.id.addNewSaleBtn, "field 'addNewSaleBtn'", AppCompatButton.class);
    addNewSaleBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddNewSaleBtnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SalesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSaleListRv = null;
    target.addNewSaleBtn = null;

    addNewSaleBtnView.setOnClickListener(null);
    addNewSaleBtnView = null;
  }
}
