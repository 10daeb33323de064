/*
 * Finds the three views of a language row inside the source view and stores them in the holder's
 * fields. findRequiredView fails at once if an id is missing from the row layout. unbind later
 * clears those fields and its own target, so the holder no longer holds the row's views. The
 * constructor must run first, and unbind may run only once per binding.
 */
package org.elmerel.enventure.android.adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.elmerel.enventure.android.R;

public class ChooseLanguageAdapter$ChooseLanguageViewHolder_ViewBinding implements Unbinder {
  private ChooseLanguageAdapter.ChooseLanguageViewHolder target;

  @UiThread
  public ChooseLanguageAdapter$ChooseLanguageViewHolder_ViewBinding(
      ChooseLanguageAdapter.ChooseLanguageViewHolder target, View source) {
    this.target = target;

    target.itemSetupChooseContainer = Utils.findRequiredView(source, R.id.itemSetupChooseContainer, "field 'itemSetupChooseContainer'");
    // The field is named itemChooseTxt but is looked up by the id itemChooseText.
    target.itemChooseTxt = Utils.findRequiredViewAsType(source, R.id.itemChooseText, "field 'itemChooseTxt'", TextView.class);
    target.itemChooseSelect = Utils.findRequiredViewAsType(source, R.id.itemChooseSelect, "field 'itemChooseSelect'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseLanguageAdapter.ChooseLanguageViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored target is cleared before the holder's fields, so any later unbind call hits the
    // check above.
    this.target = null;

    target.itemSetupChooseContainer = null;
    target.itemChooseTxt = null;
    target.itemChooseSelect = null;
  }
}
