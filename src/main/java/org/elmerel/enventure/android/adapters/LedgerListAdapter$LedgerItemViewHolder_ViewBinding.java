/*
 * Binds the six view fields of a ledger row holder to the views with matching ids under the source
 * view, and clears them again on unbind. The constructor fills the fields. unbind nulls them and
 * the stored target, so a second unbind call throws.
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

public class LedgerListAdapter$LedgerItemViewHolder_ViewBinding implements Unbinder {
  private LedgerListAdapter.LedgerItemViewHolder target;

  @UiThread
  public LedgerListAdapter$LedgerItemViewHolder_ViewBinding(
      LedgerListAdapter.LedgerItemViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an error naming the field if the id is missing from the layout. The
    // AsType variant also checks that the view is the expected ImageView or TextView.
    target.ledgerItemContainer = Utils.findRequiredView(source, R.id.ledgerItemContainer, "field 'ledgerItemContainer'");
    target.ledgerItemImg = Utils.findRequiredViewAsType(source, R.id.ledgerItemImg, "field 'ledgerItemImg'", ImageView.class);
    target.ledgerItemType = Utils.findRequiredViewAsType(source, R.id.ledgerItemType, "field 'ledgerItemType'", TextView.class);
    target.ledgerItemDesc = Utils.findRequiredViewAsType(source, R.id.ledgerItemDesc, "field 'ledgerItemDesc'", TextView.class);
    target.ledgerItemAmount = Utils.findRequiredViewAsType(source, R.id.ledgerItemAmount, "field 'ledgerItemAmount'", TextView.class);
    target.ledgerItemDate = Utils.findRequiredViewAsType(source, R.id.ledgerItemDate, "field 'ledgerItemDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LedgerListAdapter.LedgerItemViewHolder target = this.target;
    // The target reference is nulled before the fields, so a repeated unbind reaches this check
    // and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ledgerItemContainer = null;
    target.ledgerItemImg = null;
    target.ledgerItemType = null;
    target.ledgerItemDesc = null;
    target.ledgerItemAmount = null;
    target.ledgerItemDate = null;
  }
}
