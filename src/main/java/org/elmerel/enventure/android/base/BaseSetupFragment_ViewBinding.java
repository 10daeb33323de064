/*
 * Looks up the fragment's list and progress bar in the root view when built, and clears both
 * fields on unbind. The target field serves as the bound flag, so a second unbind throws.
 */
package org.elmerel.enventure.android.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.l4digital.fastscroll.FastScrollRecyclerView;

import org.elmerel.enventure.android.R;

/**
 * Binds the list and progress bar shared by the setup fragments. The Choose*Fragment bindings
 * extend it.
 */
public class BaseSetupFragment_ViewBinding implements Unbinder {
  private BaseSetupFragment target;

  @UiThread
  public BaseSetupFragment_ViewBinding(BaseSetupFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the layout has no view with this id or the view is of
    // another type, so a fragment whose layout lacks either view fails at bind time.
    target.chooseRv = Utils.findRequiredViewAsType(source, R.id.chooseRv, "field 'chooseRv'", FastScrollRecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseSetupFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before nulling the fields is what makes any later unbind call throw.
    this.target = null;

    target.chooseRv = null;
    target.progressBar = null;
  }
}
