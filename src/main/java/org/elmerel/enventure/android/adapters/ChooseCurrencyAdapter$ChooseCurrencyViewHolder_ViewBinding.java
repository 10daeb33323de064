/*
 * Looks up a currency row holder's container, flag image, label and check image in its item view,
 * and nulls all four in unbind. A missing id, or a view of the wrong type for the typed lookups,
 * makes the constructor throw IllegalStateException naming the field.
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

public class ChooseCurrencyAdapter$ChooseCurrencyViewHolder_ViewBinding implements Unbinder {
  private ChooseCurrencyAdapter.ChooseCurrencyViewHolder target;

  @UiThread
  public ChooseCurrencyAdapter$ChooseCurrencyViewHolder_ViewBinding(
      ChooseCurrencyAdapter.ChooseCurrencyViewHolder target, View source) {
    this.target = target;

    target.itemSetupChooseContainer = Utils.findRequiredView(source, R.id.itemSetupChooseContainer, "field 'itemSetupChooseContainer'");
    target.itemChooseImg = Utils.findRequiredViewAsType(source, R.id.itemChooseImg, "field 'itemChooseImg'", ImageView.class);
    // The field itemChooseTxt maps to the id itemChooseText; keep the two in step if either is
    // renamed.
    target.itemChooseTxt = Utils.findRequiredViewAsType(source, R.id.itemChooseText, "field 'itemChooseTxt'", TextView.class);
    target.itemChooseSelect = Utils.findRequiredViewAsType(source, R.id.itemChooseSelect, "field 'itemChooseSelect'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseCurrencyAdapter.ChooseCurrencyViewHolder target = this.target;
    // unbind works only once: the second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemSetupChooseContainer = null;
    target.itemChooseImg = null;
    target.itemChooseTxt = null;
    target.itemChooseSelect = null;
  }
}
