/*
 * Shows one expense chosen by the activity's intent and lets the user edit or delete it.
 * onCreateView gets the view model and reads the EXPENSE_ID extra, ending the activity when that
 * extra is absent. onViewCreated then labels four detail rows and starts observing the expense;
 * each non-null update fills the rows' value texts and caches the entity in mExpense. The edit
 * button reopens the add-expense screen with the same id. The delete button shows a confirmation
 * dialog, and doPositiveClick deletes the cached expense and closes the activity.
 */
package org.elmerel.enventure.android;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.AppCompatButton;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import org.elmerel.enventure.android.base.BaseFragment;
import org.elmerel.enventure.android.constants.Constants;
import org.elmerel.enventure.android.entities.Expense;
import org.elmerel.enventure.android.interfaces.FragmentAlertDialog;
import org.elmerel.enventure.android.inventory.CustomAlertDialogFragment;
import org.elmerel.enventure.android.ledger.expenses.AddExpenseViewModel;
import org.elmerel.enventure.android.ledger.expenses.AddNewExpenseActivity;
import org.elmerel.enventure.android.utilities.InjectorUtils;

/**
 * Expense detail
 */
public class ExpenseDetailFragment extends BaseFragment
        implements FragmentAlertDialog {

    /**
     * Tag for the delete confirmation dialog in the child fragment manager.
     */
    public static final String TAG_DELETE_EXPENSE = "DELETE_EXPENSE";

    /**
     * Each of these four bound views is a row containing an itemDetailRowName label and an
     * itemDetailRowValue text, and onViewCreated looks inside each row by those ids.
     */
    @BindView(R.id.expenseDetailDate)
    View expenseDetailDate;
    @BindView(R.id.expenseDetailDesc)
    View expenseDetailDesc;
    @BindView(R.id.expenseDetailCost)
    View expenseDetailCost;
    @BindView(R.id.expenseDetailMore)
    View expenseDetailMore;

    @BindView(R.id.expenseEditBtn)
    AppCompatButton expenseEditBtn;

    @BindView(R.id.expenseDeleteBtn)
    AppCompatButton expenseDeleteBtn;

    /**
     * Value texts inside the four rows, assigned in onViewCreated; the observer writes to them, so
     * they must be set before handleExpenseDetails starts observing.
     */
    TextView expenseDetailDateTxt, expenseDetailDescTxt, expenseDetailCostTxt, expenseDetailMoreTxt;

    private AddExpenseViewModel mAddExpenseViewModel;
    /**
     * Taken from the intent's EXPENSE_ID extra; -1 means the extra was missing.
     */
    private int mExpenseId;
    /**
     * Last expense delivered by the observer; doPositiveClick deletes this instance, and it stays
     * null until the first non-null emission.
     */
    private Expense mExpense;

    public ExpenseDetailFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_expense_detail, container, false);

        // The view model is scoped to this fragment and built by the factory made from the
        // application context.
        mAddExpenseViewModel = ViewModelProviders.of(this,
                InjectorUtils.provideExpenseFactory(getActivity().getApplicationContext()))
                .get(AddExpenseViewModel.class);

        // -1 is the default for an absent extra and matches the check below; finish() only asks
        // the activity to close, and the view is still returned.
        mExpenseId = getActivity().getIntent().getIntExtra("EXPENSE_ID", -1);
        if (mExpenseId == -1) {
            getActivity().finish();
        }

        return view;
    }

    private void handleExpenseDetails() {
        // Observes with the fragment as lifecycle owner, so updates stop when it is destroyed; a
        // null emission is ignored and the rows keep their last values.
        mAddExpenseViewModel.getExpense(mExpenseId).observe(this, new Observer<Expense>() {
            @Override
            public void onChanged(@Nullable Expense expense) {
                if (expense != null) {
                    final String expenseDate = Constants.getFormattedDate(expense.dateOfExpense);
                    // The cost is shown through String.valueOf, with no currency or number
                    // formatting.
                    final String expenseCostStr = String.valueOf(expense.expenseCost);

                    mExpense = expense;

                    expenseDetailDateTxt.setText(expenseDate);
                    expenseDetailDescTxt.setText(expense.expenseDesc);
                    expenseDetailCostTxt.setText(expenseCostStr);
                    expenseDetailMoreTxt.setText(expense.expenseDetails);
                }
            }
        });
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // All four rows use the same child ids, so each row is the lookup root; searching from the
        // fragment root would return the first row's view every time.
        expenseDetailDateTxt = expenseDetailDate.findViewById(R.id.itemDetailRowValue);

        expenseDetailDescTxt = expenseDetailDesc.findViewById(R.id.itemDetailRowValue);

        expenseDetailCostTxt = expenseDetailCost.findViewById(R.id.itemDetailRowValue);

        expenseDetailMoreTxt = expenseDetailMore.findViewById(R.id.itemDetailRowValue);

        final TextView dateTxt = expenseDetailDate.findViewById(R.id.itemDetailRowName);
        dateTxt.setText(getString(R.string.ledger_expense_date_hint));

        final TextView descTxt = expenseDetailDesc.findViewById(R.id.itemDetailRowName);
        descTxt.setText(getString(R.string.expense_description));

        final TextView costTxt = expenseDetailCost.findViewById(R.id.itemDetailRowName);
        costTxt.setText(getString(R.string.ledger_expense_cost_hint));

        final TextView moreTxt = expenseDetailMore.findViewById(R.id.itemDetailRowName);
        moreTxt.setText(getString(R.string.ledger_expense_details_hint));

        // Called last, after the value texts are assigned, because the observer's first callback
        // writes into them.
        handleExpenseDetails();
    }

    @OnClick(R.id.expenseEditBtn)
    public void expenseEditBtnClick() {
        final Intent intent = new Intent(getActivity(), AddNewExpenseActivity.class);
        // Passes the same id under the same key this screen reads, along with the edit action
        // string.
        intent.putExtra("EXPENSE_ID", mExpenseId);
        intent.setAction("org.elmerel.enventure.android.ACTION_EDIT_EXPENSE");
        startActivity(intent);
    }

    @OnClick(R.id.expenseDeleteBtn)
    public void expenseDeleteBtnClick() {
        // The dialog is shown in the child fragment manager under TAG_DELETE_EXPENSE; this
        // fragment implements FragmentAlertDialog through doPositiveClick and doNegativeClick
        // below.
        final FragmentManager fm = getChildFragmentManager();
        CustomAlertDialogFragment alertDialogFragment
                = CustomAlertDialogFragment.newInstance(getString(R.string.delete_expense_title), getString(R.string.dialog_button_cancel),
                getString(R.string.dialog_button_delete));
        alertDialogFragment.show(fm.beginTransaction(), TAG_DELETE_EXPENSE);
    }

    @Override
    public void doPositiveClick() {
        // Deletes the entity cached by the observer, then closes the screen at once without
        // waiting for the delete to finish.
        mAddExpenseViewModel.deleteExpense(mExpense);

        getActivity().finish();
    }

    /**
     * Cancelling leaves the expense and the screen unchanged.
     */
    @Override
    public void doNegativeClick() {
    }

}
