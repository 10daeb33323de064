/*
 * Drives a form that either creates a new expense or edits a stored one, chosen by the hosting
 * activity's intent action. In add mode a blank Expense is dated now; in edit mode the stored
 * expense arrives through the view model's LiveData and is copied into the fields. Text-change
 * callbacks check each field as the user types and write the trimmed value straight into the
 * shared mExpense, and the date picker sets its date. The add button checks cost and title again,
 * then saves or updates through the view model and closes the activity.
 */
package org.elmerel.enventure.android.ledger.expenses;

import android.app.DatePickerDialog;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatButton;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import java.util.Calendar;
import java.util.Date;

import org.elmerel.enventure.android.R;
import org.elmerel.enventure.android.base.BaseFragment;
import org.elmerel.enventure.android.constants.Constants;
import org.elmerel.enventure.android.entities.Expense;
import org.elmerel.enventure.android.utilities.InjectorUtils;

public class AddNewExpenseFragment extends BaseFragment implements DatePickerDialog.OnDateSetListener {

    /**
     * The expense the form writes into: created or loaded in handleAction, changed by every input
     * callback and handed to the view model on save.
     */
    private Expense mExpense;

    /**
     * Intent action of the hosting activity, compared with the add-expense action to choose save
     * or update and to decide whether createdOn is stamped.
     */
    private String mAction;

    @BindView(R.id.itemDateContainer)
    View itemDateContainer;

    @BindView(R.id.itemDate)
    TextView itemDate;

    @BindView(R.id.expenseTitleTil)
    TextInputLayout expenseTitleTil;

    @BindView(R.id.expenseTitleEditTxt)
    TextInputEditText expenseTitleEditTxt;

    @BindView(R.id.expenseCostTil)
    TextInputLayout expenseCostTil;

    @BindView(R.id.expenseCostEditTxt)
    TextInputEditText expenseCostEditTxt;

    @BindView(R.id.expenseDetailsTil)
    TextInputLayout expenseDetailsTil;

    @BindView(R.id.expenseDetailsEditTxt)
    TextInputEditText expenseDetailsEditTxt;

    @BindView(R.id.addExpenseBtn)
    AppCompatButton addExpenseBtn;

    /**
     * Rebuilt by each setUpDate call so it opens on the current expense date; dateSelectorOnClick
     * only shows it.
     */
    private DatePickerDialog mDatePickerDialog;

    private AddExpenseViewModel mAddExpenseViewModel;

    public AddNewExpenseFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_add_new_expense, container, false);

        setToolbarTitle(getString(R.string.ledger_add_expense));

        // Read here, before onViewCreated, so handleAction knows its mode.
        mAction = getActivity().getIntent().getAction();

        // The provider scopes the view model to this fragment, and the InjectorUtils factory is
        // given the application context rather than the activity.
        mAddExpenseViewModel = ViewModelProviders.of(this, InjectorUtils.
                provideExpenseFactory(getActivity().getApplicationContext())).
                get(AddExpenseViewModel.class);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs once the view exists, because both branches write into views such as itemDate.
        handleAction();
    }

    /**
     * Add mode starts from a blank Expense dated now; edit mode waits for the stored expense and
     * fills the form from it.
     */
    private void handleAction() {
        switch (mAction) {
            case "org.elmerel.enventure.android.ACTION_ADD_NEW_EXPENSE":
                mExpense = new Expense();
                setUpDate(new Date());
                break;

            case "org.elmerel.enventure.android.ACTION_EDIT_EXPENSE":
                // Falls back to -1 when the intent carries no EXPENSE_ID extra.
                int expenseId = getActivity().getIntent().getIntExtra("EXPENSE_ID", -1);
                LiveData<Expense> expenseLiveData = mAddExpenseViewModel.getExpense(expenseId);
                // With this fragment as lifecycle owner, onChanged runs for each value the
                // LiveData delivers while the fragment is active, filling the form and rebuilding
                // the picker each time.
                expenseLiveData.observe(this, new Observer<Expense>() {
                    @Override
                    public void onChanged(@Nullable Expense expense) {
                        if (expense != null) {
                            // mExpense is assigned before any setText call, so the text callbacks
                            // that setText sets off write into the loaded expense.
                            mExpense = expense;
                            setUpDate(mExpense.dateOfExpense);

                            if (!TextUtils.isEmpty(mExpense.expenseDesc)) {
                                expenseTitleEditTxt.setText(mExpense.expenseDesc);
                                // Puts the cursor after the last character, e.g. at position 7 for
                                // a 7-character title.
                                expenseTitleEditTxt.setSelection(mExpense.expenseDesc.length());
                            }

                            // The cost is always written, e.g. 12.5f shows as "12.5" and 12f as
                            // "12.0"; that text passes back through afterExpenseCostInput.
                            expenseCostEditTxt.setText(String.valueOf(mExpense.expenseCost));

                            if (!TextUtils.isEmpty(mExpense.expenseDetails)) {
                                expenseDetailsEditTxt.setText(mExpense.expenseDetails);
                            }
                        }
                    }
                });
                break;
        }
    }

    /**
     * Shows the date, prepares the picker and stamps the expense: createdOn only in add mode,
     * updatedOn on every call, both with the current time rather than the expense date.
     */
    private void setUpDate(Date date) {
        itemDate.setText(Constants.itemDateFormat.format(date));

        Calendar calendar = Calendar.getInstance();
        // The picker opens on the expense's date; calendar stays at now for the timestamps below.
        Calendar expenseDay = Calendar.getInstance();
        expenseDay.setTime(date);
        mDatePickerDialog = new DatePickerDialog(getActivity(),
                this,
                expenseDay.get(Calendar.YEAR),
                expenseDay.get(Calendar.MONTH),
                expenseDay.get(Calendar.DAY_OF_MONTH));

        // No day later than today can be picked.
        mDatePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());

        mExpense.dateOfExpense = date;
        // In edit mode the loaded createdOn is kept.
        if("org.elmerel.enventure.android.ACTION_ADD_NEW_EXPENSE".equals(mAction)) {
            mExpense.createdOn = calendar.getTime();
        }
        mExpense.updatedOn = calendar.getTime();
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        // Calendar.getInstance starts at now and set changes only the date fields, so the current
        // time of day stays, e.g. a day picked at 14:30 is stored as that day at 14:30. Both the
        // picker and Calendar count months from zero, so month passes straight through.
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, dayOfMonth);

        mExpense.dateOfExpense = calendar.getTime();

        // Refreshes the label so it shows the chosen day.
        itemDate.setText(Constants.getFormattedDate(mExpense.dateOfExpense));
    }

    @OnTextChanged(value = R.id.expenseTitleEditTxt, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterExpenseDescInput(Editable editable) {
        // Trimming makes text of only spaces count as empty and store "" in the expense.
        String expenseDesc = editable.toString().trim();

        if (TextUtils.isEmpty(expenseDesc)) {
            setErrorViewForExpenseDesc();
        } else {
            // The error is cleared only while the title field is enabled.
            if(expenseTitleEditTxt.isEnabled()) {
                expenseTitleTil.setError(null);
                expenseTitleTil.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.rounded_rectangle_enabled));
            }
        }
        // The trimmed text is stored even when empty, so validateExpenseDesc later rejects it.
        mExpense.expenseDesc = expenseDesc;
    }

    @OnTextChanged(value = R.id.expenseDetailsEditTxt, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterExpenseDetailsInput(Editable editable) {
        // Details are optional, so nothing is checked; only the trimmed text is kept.
        mExpense.expenseDetails = editable.toString().trim();
    }

    @OnTextChanged(value = R.id.expenseCostEditTxt, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterExpenseCostInput(Editable editable) {
        float cost = 0;
        // Empty text shows the error and stores 0, which validateExpenseCost then rejects.
        if (TextUtils.isEmpty(editable)) {
            setErrorViewForExpenseCost();
        } else {
            // Text of only spaces passes the empty check but trims to "", which parseFloat
            // rejects, so it ends with cost 0 and the error shown.
            String costStr = editable.toString().trim();
            try {
                cost = Float.parseFloat(costStr);
            } catch (NumberFormatException e) {
                //Set cost 0 for exception
                setErrorViewForExpenseCost();
            }

            // A failed parse leaves cost at 0, so this branch shows the error as well; "0.00" also
            // parses to 0 and is refused, while "12.5" clears the error.
            if (0 == cost) {
                setErrorViewForExpenseCost();
            } else {
                expenseCostTil.setError(null);
                expenseCostTil.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.rounded_rectangle_enabled));
            }
        }
        // Stored in every case, so validateExpenseCost sees the last typed value, or 0 for empty
        // or unreadable input.
        mExpense.expenseCost = cost;
    }

    @OnClick(R.id.dateSelectorImg)
    public void dateSelectorOnClick() {
        // Shows the dialog built by the latest setUpDate, opened on the expense date.
        mDatePickerDialog.show();
    }

    /**
     * One message serves empty, unreadable and zero cost alike.
     */
    private void setErrorViewForExpenseCost() {
        expenseCostTil.setError(getString(R.string.error_expense_zero));
        expenseCostTil.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.rounded_rectangle_error));
    }

    private void setErrorViewForExpenseDesc() {
        expenseTitleTil.setError(getString(R.string.error_expense_title));
        expenseTitleTil.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.rounded_rectangle_error));
    }

    @OnClick(R.id.addExpenseBtn)
    public void addExpenseToLedger() {
        // && checks cost first, so the title error appears only once the cost is valid.
        if (validateExpenseCost() && validateExpenseDesc()) {
            saveExpense();
        }
    }

    private void saveExpense() {
        // Any action other than the add action, edit included, takes the update path.
        if ("org.elmerel.enventure.android.ACTION_ADD_NEW_EXPENSE".equals(mAction)) {
            mAddExpenseViewModel.saveExpense(mExpense);
        } else {
            mAddExpenseViewModel.updateExpense(mExpense);
        }
        // Closes the host activity once the expense has been handed to the view model.
        getActivity().finish();
    }

    private boolean validateExpenseCost() {
        // Compares the float exactly with 0, the value stored for empty, unreadable or zero input.
        if (0 == mExpense.expenseCost) {
            setErrorViewForExpenseCost();
            return false;
        }
        return true;
    }

    private boolean validateExpenseDesc() {
        if (TextUtils.isEmpty(mExpense.expenseDesc)) {
            setErrorViewForExpenseDesc();
            return false;
        }
        return true;
    }

    /**
     * Tapping the layout around a field moves focus to its edit text through the inherited
     * requestFocus.
     */
    @OnClick({R.id.expenseTitleTil})
    public void onExpenseTitleTilClick() {
        requestFocus(expenseTitleEditTxt);
    }

    @OnClick({R.id.expenseCostTil})
    public void onExpenseCostTilClick() {
        requestFocus(expenseCostEditTxt);
    }

    @OnClick({R.id.expenseDetailsTil})
    public void onExpenseDetailsTilClick() {
        requestFocus(expenseDetailsEditTxt);
    }

}
