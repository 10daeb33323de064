/*
 * Connects TransactionDetailFragment's annotated fields and click methods to a view hierarchy and
 * undoes that connection in unbind. The constructor looks up each required view by ID, casting
 * where the field type is narrower than View, and sets debounced click listeners on the edit and
 * delete buttons that call the fragment's handlers. The two button views are also kept in fields
 * of their own, so unbind can remove their listeners after it clears the fragment's fields. unbind
 * may run only once per binding.
 */
package org.elmerel.enventure.android.sales;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.elmerel.enventure.android.R;

public class TransactionDetailFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null means the bindings were already released.
   */
  private TransactionDetailFragment target;

  /**
   * Edit button, kept so unbind can remove its listener.
   */
  private View view2131296775;

  /**
   * Delete button, kept for the same reason.
   */
  private View view2131296768;

  @UiThread
  public TransactionDetailFragment_ViewBinding(final TransactionDetailFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the ID is missing or the view is not of the given class;
    // the string names the field in that error.
    target.itemDetailImage = Utils.findRequiredViewAsType(source, R.id.itemDetailImage, "field 'itemDetailImage'", ImageView.class);
    target.itemDetailName = Utils.findRequiredViewAsType(source, R.id.itemDetailTitle, "field 'itemDetailName'", TextView.class);
    target.itemDetailSold = Utils.findRequiredViewAsType(source, R.id.itemDetailSubTitle, "field 'itemDetailSold'", TextView.class);
    target.txnDetailPaymentType = Utils.findRequiredView(source, R.id.txnDetailPaymentType, "field 'txnDetailPaymentType'");
    target.txnDetailTotalAmount = Utils.findRequiredView(source, R.id.txnDetailTotalAmount, "field 'txnDetailTotalAmount'");
    target.txnDetailAmountPaid = Utils.findRequiredView(source, R.id.txnDetailAmountPaid, "field 'txnDetailAmountPaid'");
    target.txnDetailBalanceDue = Utils.findRequiredView(source, R.id.txnDetailBalanceDue, "field 'txnDetailBalanceDue'");
    target.txnDetailCustomerName = Utils.findRequiredView(source, R.id.txnDetailCustomerName, "field 'txnDetailCustomerName'");
    target.txnDetailCustomerPhone = Utils.findRequiredView(source, R.id.txnDetailCustomerPhone, "field 'txnDetailCustomerPhone'");
    // The button is looked up once and used both for the field and for the click listener.
    view = Utils.findRequiredView(source, R.id.txnEditBtn, "field 'txnEditBtn' and method 'OnTransactionEditClick'");
    target.txnEditBtn = Utils.castView(view, R.id.txnEditBtn, "field 'txnEditBtn'", AppCompatButton.class);
    view2131296775 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap does not start two
    // edits or show two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnTransactionEditClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.txnDeleteBtn, "field 'txnDeleteBtn' and method 'OnTransactionDeleteClick'");
    target.txnDeleteBtn = Utils.castView(view, R.id.txnDeleteBtn, "field 'txnDeleteBtn'", AppCompatButton.class);
    view2131296768 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnTransactionDeleteClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TransactionDetailFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemDetailImage = null;
    target.itemDetailName = null;
    target.itemDetailSold = null;
    target.txnDetailPaymentType = null;
    target.txnDetailTotalAmount = null;
    target.txnDetailAmountPaid = null;
    target.txnDetailBalanceDue = null;
    target.txnDetailCustomerName = null;
    target.txnDetailCustomerPhone = null;
    target.txnEditBtn = null;
    target.txnDeleteBtn = null;

    // Removing the listeners stops the button views from keeping a reference to the fragment.
    view2131296775.setOnClickListener(null);
    view2131296775 = null;
    view2131296768.setOnClickListener(null);
    view2131296768 = null;
  }
}
