/*
 * Connects HoverPaymentActivity's four input layouts, four text fields and pay button to its
 * fields and handlers, then detaches them in unbind. The constructor looks each view up in source
 * and stores it on the target. Each text field gets a TextWatcher whose afterTextChanged calls the
 * matching after...Input method, and the button's clicks go to onPayBtnClick. The binding keeps
 * its own references to those views and listeners so that unbind can remove them after nulling the
 * target's fields. unbind must follow construction and can run only once.
 */
package org.elmerel.enventure.android;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatButton;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class HoverPaymentActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already released, which is what the
   * guard in unbind checks.
   */
  private HoverPaymentActivity target;

  /**
   * Each text field is kept here as well as on the target because unbind nulls the target fields
   * before it detaches the watchers, and it still needs these references to do so.
   */
  private View payReceiverNameEditTxtView;

  /**
   * Kept so that the same watcher instance can be removed later, since removeTextChangedListener
   * matches by identity.
   */
  private TextWatcher payReceiverNameWatcher;

  private View payReceiverAmountEditTxtView;

  private TextWatcher payReceiverAmountWatcher;

  private View payReceiverNumberEditTxtView;

  private TextWatcher payReceiverNumberWatcher;

  private View payReceiverDetailsEditTxtView;

  private TextWatcher payReceiverDetailsWatcher;

  /**
   * Held only so that unbind can clear the click listener.
   */
  private View payBtnView;

  @UiThread
  public HoverPaymentActivity_ViewBinding(HoverPaymentActivity target) {
    // Binds against the window's decor view, so ids are searched across the whole activity layout;
    // the activity must already have set its content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HoverPaymentActivity_ViewBinding(final HoverPaymentActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws IllegalStateException if the id is absent from source; the
    // quoted text names the field or method in that error.
    target.payReceiverNameTil = Utils.findRequiredViewAsType(source, R.id.payReceiverNameTil, "field 'payReceiverNameTil'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.payReceiverNameEditTxt, "field 'payReceiverNameEditTxt' and method 'afterReceiverNameInput'");
    // castView checks that the found view is a TextInputEditText and throws with the same
    // description if it is not.
    target.payReceiverNameEditTxt = Utils.castView(view, R.id.payReceiverNameEditTxt, "field 'payReceiverNameEditTxt'", TextInputEditText.class);
    payReceiverNameEditTxtView = view;
    // Only afterTextChanged forwards; the other two callbacks are empty, so the activity receives
    // the final Editable once per edit.
    payReceiverNameWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterReceiverNameInput(p0);
      }
    };
    ((TextView) view).addTextChangedListener(payReceiverNameWatcher);
    target.payReceiverAmountTil = Utils.findRequiredViewAsType(source, R.id.payReceiverAmountTil, "field 'payReceiverAmountTil'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.payReceiverAmountEditTxt, "field 'payReceiverAmountEditTxt' and method 'afterReceiverAmountInput'");
    target.payReceiverAmountEditTxt = Utils.castView(view, R.id.payReceiverAmountEditTxt, "field 'payReceiverAmountEditTxt'", TextInputEditText.class);
    payReceiverAmountEditTxtView = view;
    payReceiverAmountWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterReceiverAmountInput(p0);
      }
    };
    ((TextView) view).addTextChangedListener(payReceiverAmountWatcher);
    target.payReceiverNumberTil = Utils.findRequiredViewAsType(source, R.id.payReceiverNumberTil, "field 'payReceiverNumberTil'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.payReceiverNumberEditTxt, "field 'payReceiverNumberEditTxt' and method 'afterReceiverNumberInput'");
    target.payReceiverNumberEditTxt = Utils.castView(view, R.id.payReceiverNumberEditTxt, "field 'payReceiverNumberEditTxt'", TextInputEditText.class);
    payReceiverNumberEditTxtView = view;
    payReceiverNumberWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterReceiverNumberInput(p0);
      }
    };
    ((TextView) view).addTextChangedListener(payReceiverNumberWatcher);
    target.payReceiverDetailsTil = Utils.findRequiredViewAsType(source, R.id.payReceiverDetailsTil, "field 'payReceiverDetailsTil'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.payReceiverDetailsEditTxt, "field 'payReceiverDetailsEditTxt' and method 'afterReceiverDetailInput'");
    target.payReceiverDetailsEditTxt = Utils.castView(view, R.id.payReceiverDetailsEditTxt, "field 'payReceiverDetailsEditTxt'", TextInputEditText.class);
    payReceiverDetailsEditTxtView = view;
    payReceiverDetailsWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterReceiverDetailInput(p0);
      }
    };
    ((TextView) view).addTextChangedListener(payReceiverDetailsWatcher);
    // The pay button gets a click listener rather than a watcher and is the last view bound.
    view = Utils.findRequiredView(source, R.id.payBtn, "field 'payBtn' and method 'onPayBtnClick'");
    target.payBtn = Utils.castView(view, R.id.payBtn, "field 'payBtn'", AppCompatButton.class);
    payBtnView = view;
    // DebouncingOnClickListener drops a click that arrives while a previous one is still pending,
    // so a quick double tap calls onPayBtnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPayBtnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads target into a local before clearing the field, so a second call throws instead of
    // clearing twice.
    HoverPaymentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the target's view fields drops its references to the layout once it is released.
    target.payReceiverNameTil = null;
    target.payReceiverNameEditTxt = null;
    target.payReceiverAmountTil = null;
    target.payReceiverAmountEditTxt = null;
    target.payReceiverNumberTil = null;
    target.payReceiverNumberEditTxt = null;
    target.payReceiverDetailsTil = null;
    target.payReceiverDetailsEditTxt = null;
    target.payBtn = null;

    ((TextView) payReceiverNameEditTxtView).removeTextChangedListener(payReceiverNameWatcher);
    payReceiverNameWatcher = null;
    payReceiverNameEditTxtView = null;
    ((TextView) payReceiverAmountEditTxtView).removeTextChangedListener(payReceiverAmountWatcher);
    payReceiverAmountWatcher = null;
    payReceiverAmountEditTxtView = null;
    ((TextView) payReceiverNumberEditTxtView).removeTextChangedListener(payReceiverNumberWatcher);
    payReceiverNumberWatcher = null;
    payReceiverNumberEditTxtView = null;
    ((TextView) payReceiverDetailsEditTxtView).removeTextChangedListener(payReceiverDetailsWatcher);
    payReceiverDetailsWatcher = null;
    payReceiverDetailsEditTxtView = null;

    // Clearing the listener drops the anonymous class, which holds the activity.
    payBtnView.setOnClickListener(null);
    payBtnView = null;
  }
}
