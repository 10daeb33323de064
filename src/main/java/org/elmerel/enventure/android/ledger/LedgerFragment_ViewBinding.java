/*
 * Butter Knife view binding for LedgerFragment. The constructor looks up the pager, tabs, header
 * and add button in the inflated view, stores them in the target's fields and wires the button's
 * click to onAddNewExpenseClick. unbind reverses this by nulling those fields and detaching the
 * listener. It may run only once per binding.
 */
package org.elmerel.enventure.android.ledger;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatButton;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.elmerel.enventure.android.R;

public class LedgerFragment_ViewBinding implements Unbinder {
    private LedgerFragment target;

    /**
     * Kept separately so unbind can still reach the button to clear its listener after the
     * target's field has been nulled.
     */
    private View addNewExpenseBtnView;

    @UiThread
    public LedgerFragment_ViewBinding(final LedgerFragment target, View source) {
        this.target = target;

        View view;
        target.ledgerViewPager = Utils.findRequiredViewAsType(source, R.id.ledgerViewPager, "field 'ledgerViewPager'", ViewPager.class);
        target.ledgerTabs = Utils.findRequiredViewAsType(source, R.id.ledgerTabs, "field 'ledgerTabs'", TabLayout.class);
        target.ledgerHeader = Utils.findRequiredView(source, R.id.ledgerHeader, "field 'ledgerHeader'");
        // findRequiredView throws when the id is absent from the layout; the description string is
        // only used in that error message.
        view = Utils.findRequiredView(source, R.id.addNewExpenseBtn, "field 'addNewExpenseBtn' and method 'onAddNewExpenseClick'");
        target.addNewExpenseBtn = Utils.castView(view, R.id.addNewExpenseBtn, "field 'addNewExpenseBtn'", AppCompatButton.class);
        addNewExpenseBtnView = view;
        // DebouncingOnClickListener drops a click that arrives while a previous one is still
        // pending, so a fast double tap opens the expense flow only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onAddNewExpenseClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LedgerFragment target = this.target;
        // A second unbind finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ledgerViewPager = null;
        target.ledgerTabs = null;
        target.ledgerHeader = null;
        target.addNewExpenseBtn = null;

        // Detaching the listener releases the anonymous class, which captures the target fragment.
        addNewExpenseBtnView.setOnClickListener(null);
        addNewExpenseBtnView = null;
    }
}
