/*
 * Butter Knife binding that finds the page's RecyclerView in the inflated view, throwing if the id
 * is missing, and stores it in the target's field. unbind nulls that field again. It throws if
 * called a second time.
 */
package org.elmerel.enventure.android.ledger;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.elmerel.enventure.android.R;

public class LedgerPageFragment_ViewBinding implements Unbinder {
    private LedgerPageFragment target;

    @UiThread
    public LedgerPageFragment_ViewBinding(LedgerPageFragment target, View source) {
        this.target = target;

        target.ledgerEntriesListRv = Utils.findRequiredViewAsType(source, R.id.ledgerEntriesListRv, "field 'ledgerEntriesListRv'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LedgerPageFragment target = this.target;
        // A null target means unbind already ran, so repeated calls fail instead of being ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ledgerEntriesListRv = null;
    }
}
