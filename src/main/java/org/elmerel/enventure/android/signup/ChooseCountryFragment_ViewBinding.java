/*
 * Wires the next-step button of ChooseCountryFragment to its onNextStepBtnClick method, on top of
 * the bindings made by BaseSetupFragment_ViewBinding. The constructor looks up the required button
 * in the given source view and attaches a debouncing click listener. unbind clears the target and
 * the listener and may run only once.
 */
package org.elmerel.enventure.android.signup;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.elmerel.enventure.android.R;
import org.elmerel.enventure.android.base.BaseSetupFragment_ViewBinding;

public class ChooseCountryFragment_ViewBinding extends BaseSetupFragment_ViewBinding {
  private ChooseCountryFragment target;

  private View view7f090142;

  @UiThread
  public ChooseCountryFragment_ViewBinding(final ChooseCountryFragment target, View source) {
    super(target, source);
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.nextStepBtn, "method 'onNextStepBtnClick'");
    view7f090142 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextStepBtnClick();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws, because target is already null after the first.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view7f090142.setOnClickListener(null);
    view7f090142 = null;

    super.unbind();
  }
}
