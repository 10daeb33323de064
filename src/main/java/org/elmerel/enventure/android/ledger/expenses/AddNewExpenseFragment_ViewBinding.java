/*
 * Connects AddNewExpenseFragment to its layout. The constructor finds each required view in
 * source, assigns it to the matching fragment field, and attaches click listeners and text
 * watchers that call the fragment's handler methods. Each view that gets a listener is also kept
 * in a field here, so unbind can later detach exactly those listeners. unbind may run only once;
 * it clears the fragment's view fields and the listeners, so neither the fragment nor this object
 * keeps hold of the views.
 */
package org.elmerel.enventure.android.ledger.expenses;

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

import org.elmerel.enventure.android.R;

public class AddNewExpenseFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound; unbind sets it to null, which is how a second unbind call is
     * detected.
     */
    private AddNewExpenseFragment target;

    /**
     * Views that carry a listener are kept so unbind can remove it; the three TextWatcher fields
     * hold the very watcher objects, since removeTextChangedListener needs the same instance that
     * was added.
     */
    private View view2131296460;
    private View view2131296459;
    private TextWatcher view2131296459TextWatcher;
    private View view2131296449;
    private View view2131296448;
    private TextWatcher view2131296448TextWatcher;
    private View view2131296457;
    private View view2131296456;
    private TextWatcher view2131296456TextWatcher;
    private View view2131296306;
    private View view2131296416;

    @UiThread
    public AddNewExpenseFragment_ViewBinding(final AddNewExpenseFragment target, View source) {
        this.target = target;

        // One local is reused for each lookup, so the same reference is cast into the fragment
        // field and stored for unbind.
        View view;
        // Utils.findRequiredView fails with the given description when source has no view with
        // that id, so a layout lacking any of these views stops binding here.
        target.itemDateContainer = Utils.findRequiredView(source, R.id.itemDateContainer, "field 'itemDateContainer'");
        target.itemDate = Utils.findRequiredViewAsType(source, R.id.itemDate, "field 'itemDate'", TextView.class);
        view = Utils.findRequiredView(source, R.id.expenseTitleTil, "field 'expenseTitleTil' and method 'onExpenseTitleTilClick'");
        target.expenseTitleTil = Utils.castView(view, R.id.expenseTitleTil, "field 'expenseTitleTil'", TextInputLayout.class);
        view2131296460 = view;
        // DebouncingOnClickListener ignores repeated clicks that come in quick succession before
        // passing the tap to onExpenseTitleTilClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onExpenseTitleTilClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.expenseTitleEditTxt, "field 'expenseTitleEditTxt' and method 'afterExpenseDescInput'");
        target.expenseTitleEditTxt = Utils.castView(view, R.id.expenseTitleEditTxt, "field 'expenseTitleEditTxt'", TextInputEditText.class);
        view2131296459 = view;
        // Only afterTextChanged forwards anything, matching the AFTER_TEXT_CHANGED callback the
        // fragment asks for; the other two methods are left empty.
        view2131296459TextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void afterTextChanged(Editable p0) {
                target.afterExpenseDescInput(p0);
            }
        };
        ((TextView) view).addTextChangedListener(view2131296459TextWatcher);
        view = Utils.findRequiredView(source, R.id.expenseCostTil, "field 'expenseCostTil' and method 'onExpenseCostTilClick'");
        target.expenseCostTil = Utils.castView(view, R.id.expenseCostTil, "field 'expenseCostTil'", TextInputLayout.class);
        view2131296449 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onExpenseCostTilClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.expenseCostEditTxt, "field 'expenseCostEditTxt' and method 'afterExpenseCostInput'");
        target.expenseCostEditTxt = Utils.castView(view, R.id.expenseCostEditTxt, "field 'expenseCostEditTxt'", TextInputEditText.class);
        view2131296448 = view;
        // The same pattern for the cost field: each finished edit goes to afterExpenseCostInput,
        // which parses and checks the value.
        view2131296448TextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void afterTextChanged(Editable p0) {
                target.afterExpenseCostInput(p0);
            }
        };
        ((TextView) view).addTextChangedListener(view2131296448TextWatcher);
        view = Utils.findRequiredView(source, R.id.expenseDetailsTil, "field 'expenseDetailsTil' and method 'onExpenseDetailsTilClick'");
        target.expenseDetailsTil = Utils.castView(view, R.id.expenseDetailsTil, "field 'expenseDetailsTil'", TextInputLayout.class);
        view2131296457 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onExpenseDetailsTilClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.expenseDetailsEditTxt, "field 'expenseDetailsEditTxt' and method 'afterExpenseDetailsInput'");
        target.expenseDetailsEditTxt = Utils.castView(view, R.id.expenseDetailsEditTxt, "field 'expenseDetailsEditTxt'", TextInputEditText.class);
        view2131296456 = view;
        // The details watcher forwards to afterExpenseDetailsInput, which only stores the trimmed
        // text.
        view2131296456TextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void afterTextChanged(Editable p0) {
                target.afterExpenseDetailsInput(p0);
            }
        };
        ((TextView) view).addTextChangedListener(view2131296456TextWatcher);
        view = Utils.findRequiredView(source, R.id.addExpenseBtn, "field 'addExpenseBtn' and method 'addExpenseToLedger'");
        target.addExpenseBtn = Utils.castView(view, R.id.addExpenseBtn, "field 'addExpenseBtn'", AppCompatButton.class);
        view2131296306 = view;
        // This click is what starts validation and saving in addExpenseToLedger.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addExpenseToLedger();
            }
        });
        // dateSelectorImg has no fragment field, only a click handler, so it is looked up without
        // a cast and kept only here.
        view = Utils.findRequiredView(source, R.id.dateSelectorImg, "method 'dateSelectorOnClick'");
        view2131296416 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.dateSelectorOnClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AddNewExpenseFragment target = this.target;
        // A second call throws, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // itemDateContainer and itemDate carry no listeners, so clearing the fragment field is all
        // they need.
        target.itemDateContainer = null;
        target.itemDate = null;
        target.expenseTitleTil = null;
        target.expenseTitleEditTxt = null;
        target.expenseCostTil = null;
        target.expenseCostEditTxt = null;
        target.expenseDetailsTil = null;
        target.expenseDetailsEditTxt = null;
        target.addExpenseBtn = null;

        // Each listener or watcher is detached before its stored view is dropped, so the views
        // stop pointing back at the fragment.
        view2131296460.setOnClickListener(null);
        view2131296460 = null;
        ((TextView) view2131296459).removeTextChangedListener(view2131296459TextWatcher);
        view2131296459TextWatcher = null;
        view2131296459 = null;
        view2131296449.setOnClickListener(null);
        view2131296449 = null;
        ((TextView) view2131296448).removeTextChangedListener(view2131296448TextWatcher);
        view2131296448TextWatcher = null;
        view2131296448 = null;
        view2131296457.setOnClickListener(null);
        view2131296457 = null;
        ((TextView) view2131296456).removeTextChangedListener(view2131296456TextWatcher);
        view2131296456TextWatcher = null;
        view2131296456 = null;
        view2131296306.setOnClickListener(null);
        view2131296306 = null;
        // The date selector's listener is removed too, even though the fragment never held that
        // view.
        view2131296416.setOnClickListener(null);
        view2131296416 = null;
    }
}
