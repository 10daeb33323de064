/*
 * Wires the next-step button of ChooseLanguageFragment to its onNextStepBtnClick method, on top of
 * the bindings made by BaseSetupFragment_ViewBinding. The constructor finds the required button in
 * the source view and attaches a debouncing listener. unbind releases the target and listener and
 * throws if it is called again.
 */
package org.elmerel.enventure.android.signup;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.elmerel.enventure.android.R;
import org.elmerel.enventure.android.base.BaseSetupFragment_ViewBinding;

public class ChooseLanguageFragment_ViewBinding extends BaseSetupFragment_ViewBinding {
  private ChooseLanguageFragment target;

  private View view7f090142;

  @UiThread
  public ChooseLanguageFragment_ViewBinding(final ChooseLanguageFragment target, View source) {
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
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the listener also drops its hold on the fragment captured as target.
    view7f090142.setOnClickListener(null);
    view7f090142 = null;

    super.unbind();
  }
}
