/*
 * Binds the dialog's title and two buttons to the dialog fragment's fields and routes each
 * button's clicks to its handler method. The button views are also stored here so unbind can
 * remove their click listeners. unbind nulls the fragment's fields, detaches both listeners, and
 * may be called only once.
 */
package org.elmerel.enventure.android.inventory;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.elmerel.enventure.android.R;

public class CustomAlertDialogFragment_ViewBinding implements Unbinder {
  private CustomAlertDialogFragment target;

  private View dialogButtonOneView;
  private View dialogButtonTwoView;

  @UiThread
  public CustomAlertDialogFragment_ViewBinding(final CustomAlertDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type throws during construction, naming the field in the
    // message.
    target.dialogTitle = Utils.findRequiredViewAsType(source, R.id.dialogTitle, "field 'dialogTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dialogButtonOne, "field 'dialogButtonOne' and method 'onDialogButtonOneClick'");
    target.dialogButtonOne = Utils.castView(view, R.id.dialogButtonOne, "field 'dialogButtonOne'", AppCompatButton.class);
    dialogButtonOneView = view;
    // Debounced, so a rapid second tap is dropped and the dialog's callback and dismiss run once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDialogButtonOneClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.dialogButtonTwo, "field 'dialogButtonTwo' and method 'onDialogButtonTwoClick'");
    target.dialogButtonTwo = Utils.castView(view, R.id.dialogButtonTwo, "field 'dialogButtonTwo'", AppCompatButton.class);
    dialogButtonTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDialogButtonTwoClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomAlertDialogFragment target = this.target;
    // Calling unbind twice throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogTitle = null;
    target.dialogButtonOne = null;
    target.dialogButtonTwo = null;

    // The title needs no cleanup here, since no listener was attached to it.
    dialogButtonOneView.setOnClickListener(null);
    dialogButtonOneView = null;
    dialogButtonTwoView.setOnClickListener(null);
    dialogButtonTwoView = null;
  }
}
