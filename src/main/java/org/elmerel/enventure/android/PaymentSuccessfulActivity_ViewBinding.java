/*
 * Connects PaymentSuccessfulActivity's returnPayment button to its field and to
 * onReturnPaymentClick, and undoes both in unbind. The one-argument constructor searches the
 * activity's decor view, and unbind may run only once.
 */
package org.elmerel.enventure.android;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PaymentSuccessfulActivity_ViewBinding implements Unbinder {
  private PaymentSuccessfulActivity target;

  private View returnPaymentView;

  @UiThread
  public PaymentSuccessfulActivity_ViewBinding(PaymentSuccessfulActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaymentSuccessfulActivity_ViewBinding(final PaymentSuccessfulActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException if the id is absent; the quoted text names the field and method
    // in that message.
    view = Utils.findRequiredView(source, R.id.returnPayment, "field 'returnPayment' and method 'onReturnPaymentClick'");
    target.returnPayment = Utils.castView(view, R.id.returnPayment, "field 'returnPayment'", AppCompatButton.class);
    returnPaymentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReturnPaymentClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentSuccessfulActivity target = this.target;
    // A null target means unbind already ran, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.returnPayment = null;

    // Detaching the listener drops the anonymous class that holds the activity.
    returnPaymentView.setOnClickListener(null);
    returnPaymentView = null;
  }
}
