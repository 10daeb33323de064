/*
 * Connects ExpenseDetailFragment's annotated fields and click handlers to views under a given
 * root. The constructor looks up each required view by id, casts the two buttons to
 * AppCompatButton, and attaches debounced listeners that call the fragment's click methods. It
 * keeps the two button views so that unbind can detach their listeners. unbind clears the
 * fragment's fields and those listeners, and a second call throws.
 */
package org.elmerel.enventure.android;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ExpenseDetailFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private ExpenseDetailFragment target;

  private View expenseEditBtnView;
  private View expenseDeleteBtnView;

  @UiThread
  public ExpenseDetailFragment_ViewBinding(final ExpenseDetailFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the quoted description when the id is absent under source, so a
    // layout missing one of these rows fails here rather than later.
    target.expenseDetailDate = Utils.findRequiredView(source, R.id.expenseDetailDate, "field 'expenseDetailDate'");
    target.expenseDetailDesc = Utils.findRequiredView(source, R.id.expenseDetailDesc, "field 'expenseDetailDesc'");
    target.expenseDetailCost = Utils.findRequiredView(source, R.id.expenseDetailCost, "field 'expenseDetailCost'");
    target.expenseDetailMore = Utils.findRequiredView(source, R.id.expenseDetailMore, "field 'expenseDetailMore'");
    view = Utils.findRequiredView(source, R.id.expenseEditBtn, "field 'expenseEditBtn' and method 'expenseEditBtnClick'");
    target.expenseEditBtn = Utils.castView(view, R.id.expenseEditBtn, "field 'expenseEditBtn'", AppCompatButton.class);
    expenseEditBtnView = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous click has been
    // handled, so a double tap does not start two edit screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.expenseEditBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.expenseDeleteBtn, "field 'expenseDeleteBtn' and method 'expenseDeleteBtnClick'");
    target.expenseDeleteBtn = Utils.castView(view, R.id.expenseDeleteBtn, "field 'expenseDeleteBtn'", AppCompatButton.class);
    expenseDeleteBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.expenseDeleteBtnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpenseDetailFragment target = this.target;
    // Clearing target first makes the method one-shot: a second call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.expenseDetailDate = null;
    target.expenseDetailDesc = null;
    target.expenseDetailCost = null;
    target.expenseDetailMore = null;
    target.expenseEditBtn = null;
    target.expenseDeleteBtn = null;

    // The listeners capture target, so removing them stops the views from keeping the fragment
    // reachable.
    expenseEditBtnView.setOnClickListener(null);
    expenseEditBtnView = null;
    expenseDeleteBtnView.setOnClickListener(null);
    expenseDeleteBtnView = null;
  }
}
