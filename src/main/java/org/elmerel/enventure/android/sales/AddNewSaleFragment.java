/*
 * Runs the form for recording a sale of one stock item or editing a stored sale, with the path
 * picked by the host activity's intent action. onCreateView reads the item name and stock from the
 * intent and gets the view model; onViewCreated then either prepares an empty form or loads the
 * sale and its customer and fills the views through setupForEdit. Each field's text-change handler
 * parses its text into a working field, and the payment-type spinner decides which sections show
 * and what amount is assumed paid. onAddToSaleBtnClick validates those working fields and hands a
 * new or updated Sale, and sometimes a new Customer, to the view model. It then finishes the
 * activity by opening or returning to TransactionDetailActivity, and the static selected phone and
 * customer id tie a phone picked from the lookup suggestions to the customer reused at save.
 */
package org.elmerel.enventure.android.sales;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatSpinner;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnFocusChange;
import butterknife.OnItemSelected;
import butterknife.OnTextChanged;

import io.reactivex.disposables.CompositeDisposable;

import java.util.Calendar;
import java.util.Date;

import org.elmerel.enventure.android.R;
import org.elmerel.enventure.android.base.BaseCoachmarkFragment;
import org.elmerel.enventure.android.constants.Constants;
import org.elmerel.enventure.android.entities.Customer;
import org.elmerel.enventure.android.entities.Sale;
import org.elmerel.enventure.android.utilities.InjectorUtils;

import uk.co.deanwild.materialshowcaseview.IShowcaseListener;
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView;

public class AddNewSaleFragment extends BaseCoachmarkFragment implements DatePickerDialog.OnDateSetListener {

    public static final int REQUEST_SEND_SMS = 100;

    @BindView(R.id.itemDateContainer) View itemDateContainer;
    @BindView(R.id.itemDate) TextView itemDate;
    @BindView(R.id.itemQtyTil) TextInputLayout itemQtyTil;
    @BindView(R.id.itemQtyEditTxt) TextInputEditText itemQtyEditTxt;
    @BindView(R.id.itemTotalPriceTil) TextInputLayout itemTotalCostTil;
    @BindView(R.id.itemTotalPriceEditTxt) TextInputEditText itemTotalCostEditTxt;
    @BindView(R.id.spinnerContainer) View spinnerContainer;
    @BindView(R.id.paymentTypeSpinner)AppCompatSpinner paymentTypeSpinner;
    @BindView(R.id.addToSaleBtn) AppCompatButton addToSaleBtn;
    @BindView(R.id.customerNameTil) TextInputLayout customerNameTil;
    @BindView(R.id.customerNameEditTxt) TextInputEditText customerNameEditTxt;
    @BindView(R.id.customerPhoneTil) TextInputLayout customerPhoneTil;
    @BindView(R.id.customerPhoneEditTxt) AutoCompleteTextView customerPhoneEditTxt;
    @BindView(R.id.customerDetailsContainer) View customerDetailsContainer;
    @BindView(R.id.itemNameTil) TextInputLayout itemNameTil;
    @BindView(R.id.itemNameEditTxt) TextInputEditText itemNameEditTxt;
    @BindView(R.id.itemBalanceTil) TextInputLayout itemBalanceTil;
    @BindView(R.id.itemBalanceEditTxt) TextInputEditText itemBalanceEditTxt;
    @BindView(R.id.itemAmountPaidTil) TextInputLayout itemAmountPaidTil;
    @BindView(R.id.itemAmountPaidEditTxt) TextInputEditText itemAmountPaidEditTxt;
    @BindView(R.id.installmentPhoneTil) TextInputLayout installmentPhoneTil;
    @BindView(R.id.installmentPhoneEditTxt) AutoCompleteTextView installmentPhoneEditTxt;
    @BindView(R.id.installmentContainer) View installmentContainer;
    @BindView(R.id.suggestedDateMsg) TextView suggestedDateMsg;
    @BindView(R.id.sendSmsCheckBox) CheckBox sendSmsCheckBox;
    @BindView(R.id.sendSmsMsg) TextView sendSmsMsg;
    @BindView(R.id.addNewSaleScrollView) ScrollView addNewSaleScrollView;
    @BindView(R.id.customerDetailsTxt) TextView customerDetailsTxt;
    @BindView(R.id.suggestedPriceMsg) TextView suggestedPriceMsg;

    /**
     * Rebuilt by each setUpDate call so it opens on the date being shown; its choice comes back
     * through onDateSet.
     */
    private DatePickerDialog mDatePickerDialog;
    private String mAction;
    private int mSaleId;
    /**
     * Upper bound for the quantity field. It comes from the intent extra, or -1 when the extra is
     * absent, so then any positive quantity is over stock. On edit the loaded sale's quantity is
     * added back, so the units already sold count as available again.
     */
    private float mItemQuantityInStock;
    /**
     * The working values read by validation and save. The text-change handlers, the spinner
     * handler and validateItemPrice keep them in step with the form.
     */
    private float mItemQuantity = 0.0f;
    private float mItemTotalPrice = 0.0f;
    private float mItemAmountPaid = 0.0f;
    /**
     * Filled in later by the lookup in getUnitCostForItem and left at 0 until that result arrives,
     * so a suggested price computed earlier reads 0.
     */
    private float mUnitCostPrice;

    private AddNewSaleActivityViewModel mAddNewSaleActivityViewModel;
    private Customer mCustomer;
    private Sale mSale;

    private String mItemName;
    private Date itemDateOfSale;
    private String mItemPaymentType;
    private String mCustomerName;
    private String mCustomerPhone;
    /**
     * Balance the add-on payment is checked against. It is set by the installment phone pick or,
     * on edit, by setupForEdit, and holds its earlier value (0 at first) until that lookup
     * answers.
     */
    private float mBalanceDue;
    /**
     * Set when a customer is picked from the phone suggestions or loaded for edit. The save paths
     * reuse mSelectedCustomerId only while the typed phone still equals mSelectedPhoneNo;
     * otherwise they create a new customer, and an add-on asks for the phone to be picked. Both
     * fields are static, so they are shared by every instance of this fragment.
     */
    private static String mSelectedPhoneNo;
    private static int mSelectedCustomerId;


    private Date mCreatedOn;
    private Date mUpdatedOn;

    /** The customer lookups of the last text typed into each phone field. */
    private LiveData<Customer[]> mCustomerPhoneLookup, mInstallmentPhoneLookup;

    private final CompositeDisposable mDisposable = new CompositeDisposable();

    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             Bundle savedInstanceState) {

        // Only the layout and the view model are set up here; the bound views are first used in
        // onViewCreated.
        View view = inflater.inflate(R.layout.fragment_add_new_sale, container, false);
        // On edit this extra is later replaced by the sale's own name in setupForEdit.
        mItemName = getActivity().getIntent().getStringExtra("ITEM_NAME");
        mItemQuantityInStock = getActivity().getIntent().getFloatExtra("ITEM_QTY_IN_STOCK", -1f);

        // The view model is scoped to this fragment and built through the app's injector factory,
        // so the repository calls below all go through it.
        mAddNewSaleActivityViewModel = ViewModelProviders.of(this,
                InjectorUtils.provideAddNewSaleFactory(getActivity().getApplicationContext()))
                .get(AddNewSaleActivityViewModel.class);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The action string and the sale id decide between the new and edit paths. mAction is
        // compared again at save and when finishing.
        mAction = getActivity().getIntent().getAction();
        mSaleId = getActivity().getIntent().getIntExtra("SALE_ID",-1);

        handleAction();

    }

    private void handleAction() {

        // An action matching neither case leaves the form without spinner, date or data.
        switch(mAction){

            // New sale: the spinner gets its adapter, the item name and today's date are shown,
            // and the customer section stays hidden until afterItemTotalPriceInput sees a price.
            case "org.elmerel.enventure.android.ACTION_SALE_TRANSACTION_NEW":
                setupSpinner();
                setUpItemName();
                setUpDate(new Date());
                setUpCoachmarks();
                customerDetailsContainer.setVisibility(View.GONE);
                getUnitCostForItem();
                break;

            // Edit: nothing is filled here. The views are set in setupForEdit once both lookups
            // return. getUnitCostForItem reads mItemName now, which is still the intent extra,
            // because the sale arrives later through LiveData.
            case "org.elmerel.enventure.android.ACTION_SALE_TRANSACTION_EDIT":
                getSaleAndCustomer();
                getUnitCostForItem();
                break;
        }
    }

    private void getSaleAndCustomer() {

        // The sale is observed for this fragment's lifecycle, so the callback runs once the
        // fragment is started and again whenever the stored sale changes.
        mAddNewSaleActivityViewModel.getSale(mSaleId).observe(this, new Observer<Sale>() {
            @Override
            public void onChanged(@Nullable Sale sale) {
                 if(sale != null){

                     mSale = sale;
                     // Puts the sale's own quantity back into the stock bound. For example, 5 in
                     // stock and a sale of 3 gives a limit of 8 for the edited quantity.
                     mItemQuantityInStock = mItemQuantityInStock + mSale.quantity;
                     // The customer can only be looked up once the sale supplies customerId.
                     // setupForEdit still runs when no customer is found, with mCustomer left as
                     // it was; an add-on then leaves its phone and balance to be picked again.
                     mAddNewSaleActivityViewModel.getCustomer(mSale.customerId).observe(AddNewSaleFragment.this, new Observer<Customer>() {
                         @Override
                         public void onChanged(@Nullable Customer customer) {
                             if(customer != null){
                                 mCustomer = customer;
                             }
                             setupForEdit();
                         }
                     });
                 }
            }
        });
    }

    private void getUnitCostForItem(){

        // The unit cost feeds the suggested price shown by the quantity and price handlers.
        mAddNewSaleActivityViewModel.getUnitCostOfItem(mItemName).observe(this, new Observer<Float>() {
            @Override
            public void onChanged(@Nullable Float unitCostPrice) {

                // A null result leaves the previous unit cost, which starts at 0.
                if(unitCostPrice != null){
                    mUnitCostPrice = unitCostPrice;
                }
            }
        });
    }

    /**
     * Copies the stored sale into the working fields before filling the views. Each setText below
     * fires the matching text-change handler, which re-derives the field from the text. The
     * spinner selection fires onPaymentTypeSpinnerItemClick, which sets the visible sections and
     * keeps the sale's amount paid for the installment types.
     */
    private void setupForEdit() {

        itemDateOfSale = mSale.dateOfSale;
        mItemName = mSale.name;
        mItemPaymentType = mSale.paymentType;
        mItemQuantity = mSale.quantity;
        mItemTotalPrice = mSale.totalPrice;
        mItemAmountPaid = mSale.amountPaid;
        // With this id, updateSale can keep the sale's customer while the phone field is
        // untouched.
        mSelectedCustomerId = mSale.customerId;

        if(mCustomer != null) {
            mCustomerPhone = mCustomer.phoneNo;
            mCustomerName = mCustomer.name;
            // Marks the loaded phone as the picked one, so the save paths reuse
            // mSelectedCustomerId unless the user changes the phone text.
            mSelectedPhoneNo = mCustomerPhone;
        }

        setUpDate(mSale.dateOfSale);
        itemNameEditTxt.setText(mSale.name);
        setupSpinnerAtPosition();

        // An add-on shows the installment phone instead of the customer fields. setText runs
        // afterInstallmentPhoneInput, which copies the phone into mCustomerPhone, so it matches
        // mSelectedPhoneNo at save.
        if(mSale.paymentType.equals("Installment Add On") && mCustomer != null) {
            installmentPhoneEditTxt.setText(mCustomer.phoneNo);
            mAddNewSaleActivityViewModel.getBalanceDue(mCustomer.id,mSale.name).observe(this, new Observer<Float>() {
                @Override
                public void onChanged(@Nullable Float balanceDue) {
                    // Adds this sale's own payment back to the looked-up balance, so the add-on
                    // check allows the same amount again. For example, a balance of 200 and a
                    // stored payment of 50 allow up to 250.
                    mBalanceDue = balanceDue + mSale.amountPaid;
                    itemBalanceEditTxt.setText(Constants.decimalFormat.format(mBalanceDue));
                }
            });
        } else {
            if(mCustomer != null) {
                customerNameEditTxt.setText(mCustomer.name);
                customerPhoneEditTxt.setText(mCustomer.phoneNo);
            }
        }

        // Both installment types show the amount paid. setText runs afterItemAmountPaidInput,
        // which stores the parsed value in mItemAmountPaid.
        if(mSale.paymentType.equals("Installment") ||
                mSale.paymentType.equals("Installment Add On")) {
            itemAmountPaidTil.setVisibility(View.VISIBLE);
            itemAmountPaidEditTxt.setText(Constants.decimalFormat.format(mSale.amountPaid));
        }

        // Quantity is filled before the total. mItemTotalPrice already holds the sale's total, so
        // afterItemQtyInput shows the suggested price, and afterItemTotalPriceInput then sets the
        // same message again.
        itemQtyEditTxt.setText(Constants.decimalFormat.format(mSale.quantity));
        itemTotalCostEditTxt.setText(Constants.decimalFormat.format(mSale.totalPrice));
    }

    /**
     * The Done key on the customer phone or amount paid field runs the same save as the button.
     */
    @OnEditorAction({R.id.customerPhoneEditTxt, R.id.itemAmountPaidEditTxt})
    protected boolean onSaveEditorAction(int actionId){

        if(EditorInfo.IME_ACTION_DONE == actionId){
            onAddToSaleBtnClick();
            // False is returned on both branches, so the editor action is never reported as
            // handled.
            return false;
        }

        return false;
    }

    /**
     * Picks the spinner row by the index of the sale's type in Constants.getSpinnerForSale(). That
     * array must list the types in the same order as R.array.item_new_sale_payment_options for the
     * index to land on the right row. With no match, the adapter's first row stays selected.
     */
    private void setupSpinnerAtPosition() {

        setupSpinner();

        String[] spinnerValues = Constants.getSpinnerForSale();
        int counter = 0;

        for(String paymentType : spinnerValues){

            if(paymentType.equals(mSale.paymentType)){
                paymentTypeSpinner.setSelection(counter);
                return;
            }

            counter++;
        }
    }

    /**
     * Labels come from the resource array. The spinner's first selection runs
     * onPaymentTypeSpinnerItemClick, which is what first sets mItemPaymentType and the visible
     * sections on a new sale.
     */
    private void setupSpinner() {

        ArrayAdapter<CharSequence> arrayAdapter = ArrayAdapter
                .createFromResource(getActivity(),R.array.item_new_sale_payment_options,
                        R.layout.spinner_item);
        arrayAdapter.setDropDownViewResource(R.layout.spinner_item);
        paymentTypeSpinner.setAdapter(arrayAdapter);
    }

    /**
     * Shows the date, sets it as the sale date and builds a picker opened on that day. On edit
     * this is the stored sale date.
     */
    private void setUpDate(Date date) {

        itemDateContainer.setVisibility(View.VISIBLE);
        itemDate.setText(Constants.itemDateFormat.format(date));

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        mDatePickerDialog = new DatePickerDialog(getActivity(),this,
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // The picker's upper bound is the current moment, so a sale can't be dated in the future.
        mDatePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        itemDateOfSale = calendar.getTime();

        // Both timestamps take the shown date; the save paths stamp their Sale objects with new
        // Date() on their own.
        mCreatedOn = calendar.getTime();
        mUpdatedOn = calendar.getTime();
    }

    private void setUpItemName() {
        // The name comes from the intent and is displayed in the form's text colour.
        itemNameEditTxt.setText(mItemName);
        itemNameEditTxt.setTextColor(ContextCompat.getColor(getActivity(),
                R.color.charcoal_grey_87));
    }

    @OnClick(R.id.itemDate)
    public void dateSelectorOnClick() {
        // The dialog exists only after setUpDate has run on one of the two action paths.
        mDatePickerDialog.show();
    }

    @OnClick(R.id.addToSaleBtn)
    public void onAddToSaleBtnClick() {

        // An add-on only checks that the phone is the customer picked from the suggestions and the
        // amount paid against the balance due. Quantity, price and customer validation are
        // skipped, and the sale is stored with quantity and total 0.
        if("Installment Add On".equals(mItemPaymentType)){

            // The phone must have been picked from the suggestions (mSelectedPhoneNo set) and left
            // unchanged since. A typed but unpicked phone fails with the empty-phone error.
            if(TextUtils.isEmpty(mSelectedPhoneNo) || !mSelectedPhoneNo.equals(mCustomerPhone)) {

                setErrorViewForInstallmentPhone();

            } else if(mItemAmountPaid > mBalanceDue){

                // For example, a balance due of 100 and an amount paid of 120 is rejected here.
                setErrorViewForItemPaid(getString(R.string.amount_paid_greater_balance));

            } else {

                // Clears any earlier amount-paid error before saving.
                itemAmountPaidTil.setError(null);
                itemAmountPaidTil.setBackground(ContextCompat
                        .getDrawable(getActivity(),R.drawable.rounded_rectangle_enabled));

                // Edit rewrites the loaded sale in place; new builds a fresh Sale for the picked
                // customer.
                if(mAction.equals("org.elmerel.enventure.android.ACTION_SALE_TRANSACTION_EDIT")){
                    updateSaleForInstallment();
                } else {
                    saveSaleForInstallment();
                }

                // Only one of these runs. Both sendSms and startTransactionDetailActivity finish
                // the host activity.
                if(sendSmsCheckBox.getVisibility() == View.VISIBLE && sendSmsCheckBox.isChecked()){
                    sendSms();
                } else {
                    startTransactionDetailActivity();
                }

            }

        } else {

            // The validators run in this order and the first failure stops the save.
            // validateItemPrice also sets the amount paid to the total for Cash, so that side
            // effect happens only after the installment check passes.
            if(!validateAmountPaid()) return;
            if(!validateItemPrice()) return;
            if(!validateItemQuantity()) return;
            if(!validateCustomerDetails()) return;

            // Edit rewrites the loaded sale; new inserts a sale and maybe a customer.
            if(mAction.equals("org.elmerel.enventure.android.ACTION_SALE_TRANSACTION_EDIT")) {
                updateCustomerAndSale();
            } else {
                saveCustomerAndSale();
            }

            // The checkbox shows only once a customer phone has been typed, see showSmsCheckbox.
            if(sendSmsCheckBox.getVisibility() == View.VISIBLE && sendSmsCheckBox.isChecked()){
                sendSms();
            } else {
                startTransactionDetailActivity();
            }
        }

    }

    /**
     * With a blank name the sale keeps the customer held in mSelectedCustomerId. Otherwise the
     * picked-phone test decides between that customer and a new one.
     */
    private void updateCustomerAndSale() {

        if(TextUtils.isEmpty(mCustomerName)) {
            updateSale();
        } else {

            // A phone that was never picked, or was edited after the pick, creates a customer with
            // a zero balance. The view model then updates the sale against it.
            if(TextUtils.isEmpty(mSelectedPhoneNo) || !mSelectedPhoneNo.equals(mCustomerPhone)) {

                Customer customer = new Customer();
                customer.name = mCustomerName;
                customer.phoneNo = mCustomerPhone;
                customer.balanceDue = 0f;

                setSaleFromForm();
                // The sale's customerId is not set here; linking it to the new customer is left to
                // addNewCustomerAndUpdateSale.
                mAddNewSaleActivityViewModel.addNewCustomerAndUpdateSale(customer, mSale);

            } else {
                updateSale();
            }
        }
    }

    /**
     * Writes the form into the loaded sale and assigns the remembered customer id before the
     * update.
     */
    private void updateSale() {
        setSaleFromForm();
        mSale.customerId = mSelectedCustomerId;
        mAddNewSaleActivityViewModel.updateSale(mSale);
    }

    /** The form's values, all but the customer, into the edited sale. */
    private void setSaleFromForm() {
        mSale.dateOfSale = itemDateOfSale;
        mSale.name = mItemName;
        mSale.paymentType = mItemPaymentType;
        mSale.quantity = mItemQuantity;
        mSale.totalPrice = mItemTotalPrice;
        mSale.amountPaid = mItemAmountPaid;
        // Only updatedOn is restamped; createdOn keeps the stored value.
        mSale.updatedOn = new Date();
    }

    /**
     * An edited add-on is stored like a new one: quantity and total 0, with only the amount paid,
     * date and customer carried.
     */
    private void updateSaleForInstallment() {

        mSale.dateOfSale = itemDateOfSale;
        mSale.name = mItemName;
        mSale.paymentType = mItemPaymentType;
        mSale.quantity = 0f;
        mSale.totalPrice = 0f;
        mSale.amountPaid = mItemAmountPaid;
        mSale.customerId = mSelectedCustomerId;
        mSale.updatedOn = new Date();
        mAddNewSaleActivityViewModel.updateSale(mSale);
    }

     private void checkPermissionAndSendSms(){

        // sendSms already finishes the activity after starting or returning its intent, so the
        // second call repeats that step.
        sendSms();
        startTransactionDetailActivity();

    }

    /**
     * An edit returns RESULT_OK with the intent to the activity that opened the form and closes
     * it. A new sale opens TransactionDetailActivity and closes the form, so Back doesn't return
     * to it.
     */
    private void startTransactionDetailActivity() {

        Intent intent = new Intent(getActivity(),TransactionDetailActivity.class);

        if(mAction.equals("org.elmerel.enventure.android.ACTION_SALE_TRANSACTION_EDIT")){
            getActivity().setResult(Activity.RESULT_OK,intent);
            getActivity().finish();
        } else {
            startActivity(intent);
            getActivity().finish();
        }

    }

    private void sendSms() {

        // The message is built from the working fields, not the saved Sale, so for an add-on it
        // uses mItemQuantity and mItemTotalPrice as they stand.
        String message = String.format(getString(R.string.send_sms_sale_msg),
                Constants.getFormattedDate(itemDateOfSale),mItemName,mItemPaymentType,
                mItemQuantity,mItemTotalPrice,mItemAmountPaid);

        Intent intent = new Intent(getActivity(),TransactionDetailActivity.class);
        // The phone and message go to TransactionDetailActivity as extras; no message is sent from
        // this fragment.
        intent.putExtra("CUSTOMER_PHONE",mCustomerPhone);
        intent.putExtra("CUSTOMER_PHONE_SMS_MSG", message);

       // Same finish rule as startTransactionDetailActivity: return a result on edit, start the
       // activity on new.
       if(mAction.equals("org.elmerel.enventure.android.ACTION_SALE_TRANSACTION_EDIT")){
            getActivity().setResult(Activity.RESULT_OK,intent);
            getActivity().finish();
        } else {
            startActivity(intent);
            getActivity().finish();
        }
    }

    /**
     * The add-on payment is stored as its own sale with quantity and total 0, tied to the customer
     * picked through the installment phone.
     */
    private void saveSaleForInstallment() {

        Sale sale = new Sale();
        sale.dateOfSale = itemDateOfSale;
        sale.name = mItemName;
        sale.paymentType = mItemPaymentType;
        sale.quantity = 0f;
        sale.totalPrice =0f;
        sale.amountPaid = mItemAmountPaid;
        sale.customerId = mSelectedCustomerId;
        // createdOn and updatedOn are the save moment, while dateOfSale is the date chosen in the
        // picker.
        sale.createdOn = new Date();
        sale.updatedOn = new Date();

        mAddNewSaleActivityViewModel.addNewSale(sale);
    }

    private void saveCustomerAndSale() {

        Sale sale = new Sale();
        sale.dateOfSale = itemDateOfSale;
        sale.name = mItemName;
        sale.paymentType = mItemPaymentType;
        sale.quantity = mItemQuantity;
        sale.totalPrice = mItemTotalPrice;
        sale.amountPaid = mItemAmountPaid;
        sale.createdOn = new Date();
        sale.updatedOn = new Date();

        // A blank name saves the sale without setting any customer, even if a phone was typed.
        // validateCustomerDetails has already rejected a phone without a name.
        if(TextUtils.isEmpty(mCustomerName)) {
            mAddNewSaleActivityViewModel.addNewSale(sale);
        } else {

            // Reuses the picked customer only if the phone text still equals the picked phone;
            // otherwise a new customer with zero balance is saved together with the sale.
            if(TextUtils.isEmpty(mSelectedPhoneNo) || !mSelectedPhoneNo.equals(mCustomerPhone)) {

                Customer customer = new Customer();
                customer.name = mCustomerName;
                customer.phoneNo = mCustomerPhone;
                customer.balanceDue = 0f;

                mAddNewSaleActivityViewModel.addNewCustomerAndSale(customer,sale);

            } else {

                sale.customerId = mSelectedCustomerId;
                mAddNewSaleActivityViewModel.addNewSale(sale);
            }
        }
    }

    @OnItemSelected(R.id.paymentTypeSpinner)
    public void onPaymentTypeSpinnerItemClick(Spinner spinner, int position) {

        // The label is matched against the string resources, then mapped below to the fixed values
        // that validation and save compare against.
        String item = (String) spinner.getItemAtPosition(position);

        if(getString(R.string.payment_type_installment).equals(item) ||
                getString(R.string.payment_type_installment_add_on).equals(item)) {
            itemAmountPaidTil.setVisibility(View.VISIBLE);
            // On a new sale an installment type clears the amount paid so it must be entered; an
            // edited sale keeps the amount paid it loaded into the field. Any other type assumes
            // full payment of the current total.
            mItemAmountPaid = mSale == null ? 0f : mSale.amountPaid;
            customerDetailsTxt.setText(getString(R.string.customer_details));

            setCoachmarkForAmountPaid();

        } else {
            // Non-installment types hide the field and take the current total as paid.
            // validateItemPrice repeats this for Cash at save, because the total may change after
            // the type is chosen.
            itemAmountPaidTil.setVisibility(View.GONE);
            mItemAmountPaid = mItemTotalPrice;
            customerDetailsTxt.setText(getString(R.string.customer_details_optional));
        }

        // The add-on swaps the quantity, price and customer sections for the installment phone and
        // balance. Every other type restores them.
        if(getString(R.string.payment_type_installment_add_on).equals(item)) {
            handleInstallmentAddOn();
            suggestedPriceMsg.setVisibility(View.GONE);
        } else {
            removeInstallmentAddOn();
        }

        // A label matching none of the three leaves mItemPaymentType as it was.
        if(getString(R.string.payment_type_installment).equals(item)){
            mItemPaymentType = "Installment";
        }

        if(getString(R.string.payment_type_installment_add_on).equals(item)){
            mItemPaymentType = "Installment Add On";
        }

        if(getString(R.string.payment_type_cash).equals(item)){
            mItemPaymentType = "Cash";
        }

    }

    /**
     * Scrolls the amount-paid field into view before queuing its coachmark, so the highlight falls
     * on a visible view.
     */
    private void setCoachmarkForAmountPaid() {
        initShowcaseView();
        addNewSaleScrollView.scrollTo(0,itemAmountPaidTil.getBottom());
        addCoachmark(itemAmountPaidTil,getString(R.string.coachmark_dismiss_text_got_it),
                getString(R.string.coachmark_add_sale_installment), "SHOWCASE_ADDSALE_AMOUNTPAID");
        startCoachmarkSequence();
    }

    private void removeInstallmentAddOn() {

        installmentContainer.setVisibility(View.GONE);
        // On a new sale the customer section stays hidden here; afterItemTotalPriceInput reveals
        // it once a price is entered.
        if(!mAction.equals("org.elmerel.enventure.android.ACTION_SALE_TRANSACTION_NEW")){
            customerDetailsContainer.setVisibility(View.VISIBLE);
        }
        itemQtyTil.setVisibility(View.VISIBLE);
        itemTotalCostTil.setVisibility(View.VISIBLE);
    }

    private void handleInstallmentAddOn() {

        // The add-on collects only the installment phone and the amount paid, so quantity, price
        // and customer fields are hidden.
        installmentContainer.setVisibility(View.VISIBLE);
        customerDetailsContainer.setVisibility(View.GONE);
        itemQtyTil.setVisibility(View.GONE);
        itemTotalCostTil.setVisibility(View.GONE);
    }


    @OnTextChanged(value = R.id.itemQtyEditTxt, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterItemQtyInput(Editable editable) {

        // An empty field stores quantity 0, which validateItemQuantity rejects at save, and hides
        // the suggested price.
        if(TextUtils.isEmpty(editable)) {
            setErrorViewForItemQty(getString(R.string.error_item_qty_zero));
            suggestedPriceMsg.setVisibility(View.GONE);
            mItemQuantity = 0f;
            return;
        }

        float itemQty;
        String itemQtyString = editable.toString().trim();

        try {
            itemQty = Float.parseFloat(itemQtyString);

        } catch (NumberFormatException e) {
            // Unparseable text is treated as quantity 0 with the same error.
            setErrorViewForItemQty(getString(R.string.error_item_qty_zero));
            itemQty = 0f;
        }

        if(0f == itemQty){
            setErrorViewForItemQty(getString(R.string.error_item_qty_zero));
        } else {

            // A quantity over stock shows an error but is still stored; validateItemQuantity
            // blocks the save. With stock -1 every positive quantity gets this error.
            if(mItemQuantityInStock < itemQty) {
                setErrorViewForItemQty(getString(R.string.error_item_qty_stock_exceed));
            } else {
                itemQtyTil.setError(null);
                itemQtyTil.setBackground(ContextCompat
                        .getDrawable(getActivity(),R.drawable.rounded_rectangle_enabled));
            }
        }

        // Stored even when invalid, so the save-time validators see the same number as the field.
        mItemQuantity = itemQty;

        // The suggestion shows only once a total exists. It is quantity × unit cost × 1.3; for
        // example, 2 units at a unit cost of 50 suggest 130.
        if(mItemTotalPrice != 0f){
            suggestedPriceMsg.setVisibility(View.VISIBLE);
            float suggestedPrice = mItemQuantity * mUnitCostPrice * 1.3f;
            suggestedPriceMsg.setText(getString(R.string.add_sale_suggested_price,suggestedPrice));
        }
    }


    @OnTextChanged(value = R.id.itemTotalPriceEditTxt, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterItemTotalPriceInput(Editable editable) {

        // Clearing the price stores 0 and hides the suggestion. Any non-empty text shows the
        // suggestion before the text is parsed.
        if(TextUtils.isEmpty(editable)) {
            setErrorViewForItemCost();
            suggestedPriceMsg.setVisibility(View.GONE);
            mItemTotalPrice = 0f;
            return;
        } else {
            suggestedPriceMsg.setVisibility(View.VISIBLE);
            float suggestedPrice = mItemQuantity * mUnitCostPrice * 1.3f;
            suggestedPriceMsg.setText(getString(R.string.add_sale_suggested_price,suggestedPrice));
        }

        float itemPrice ;
        String itemPriceString = editable.toString().trim();

        try {
            itemPrice = Float.parseFloat(itemPriceString);
        } catch (NumberFormatException e) {
            // Unparseable text is treated as price 0 with the same error, which validateItemPrice
            // rejects at save.
            setErrorViewForItemCost();
            itemPrice = 0f;
        }

        if(0f == itemPrice){
            setErrorViewForItemCost();
        } else {
            itemTotalCostTil.setError(null);
            itemTotalCostTil.setBackground(ContextCompat
                    .getDrawable(getActivity(),R.drawable.rounded_rectangle_enabled));
        }

        mItemTotalPrice = itemPrice;

        // The first price on a new sale reveals the customer section, and the GONE check makes
        // this happen once. The post waits for layout so the name field has a height, scrolls down
        // by it, and puts focus back on the price field.
        if(mAction.equals("org.elmerel.enventure.android.ACTION_SALE_TRANSACTION_NEW") &&
                customerDetailsContainer.getVisibility() == View.GONE) {

            customerDetailsContainer.setVisibility(View.VISIBLE);
            addNewSaleScrollView.post(new Runnable() {
                @Override
                public void run() {

                    addNewSaleScrollView.scrollBy(0, customerNameTil.getHeight());
                    requestFocus(itemTotalCostEditTxt);

                }
            });

        }
    }

    @OnTextChanged(value = R.id.itemAmountPaidEditTxt, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterItemAmountPaidInput(Editable editable) {

        // Empty text stores 0 and shows the zero-amount error.
        if(TextUtils.isEmpty(editable)) {
            setErrorViewForItemPaid();
            mItemAmountPaid = 0f;
            return;
        }

        // If parsing fails, the amount stays 0 and the error stays shown.
        float amountPaid = 0;
        String amountPaidString = editable.toString().trim();

        try {
            amountPaid = Float.parseFloat(amountPaidString);
            itemAmountPaidTil.setError(null);
            itemAmountPaidTil.setBackground(ContextCompat
                    .getDrawable(getActivity(),R.drawable.rounded_rectangle_enabled));
        } catch (NumberFormatException e) {
            // The error is set without resetting amountPaid, which is still 0 from its
            // declaration.
            setErrorViewForItemPaid();
        }

        mItemAmountPaid = amountPaid;
    }

    @OnTextChanged(value = R.id.customerNameEditTxt, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterCustomerNameInput(Editable editable) {

        // A blank name shows the error. The error is cleared only while the field is enabled.
        if(TextUtils.isEmpty(editable.toString().trim())) {
            setErrorViewForCustomerName();
        } else {

            if(customerNameEditTxt.isEnabled()) {
                customerNameTil.setError(null);
                customerNameTil.setBackground(ContextCompat
                        .getDrawable(getActivity(), R.drawable.rounded_rectangle_enabled));
            }
        }

        // The trimmed name is what the save paths test; blank means no customer is saved.
        mCustomerName = editable.toString().trim();
    }

    @OnTextChanged(value = R.id.customerPhoneEditTxt, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterCustomerPhoneInput(Editable editable) {

        // A blank phone also hides the SMS option, so showSmsCheckbox reveals it again on the next
        // non-blank text.
        if(TextUtils.isEmpty(editable.toString().trim())) {
            setErrorViewForCustomerPhone();
            sendSmsCheckBox.setVisibility(View.GONE);
            sendSmsMsg.setVisibility(View.GONE);
        } else {

            if(customerPhoneEditTxt.isEnabled()) {
                customerPhoneTil.setError(null);
                customerPhoneTil.setBackground(ContextCompat
                        .getDrawable(getActivity(), R.drawable.rounded_rectangle_enabled));

                // Each change starts a new lookup with the text in the search format. Dropping the
                // old LiveData's observers stops an earlier query's result from replacing the
                // suggestions.
                String query = getString(R.string.search_query_format, editable.toString().trim());

                if(mCustomerPhoneLookup != null) {
                    mCustomerPhoneLookup.removeObservers(this);
                }
                mCustomerPhoneLookup = mAddNewSaleActivityViewModel.getCustomers(query);
                mCustomerPhoneLookup.observe(this, new Observer<Customer[]>() {

                    @Override
                    public void onChanged(@Nullable Customer[] customers) {

                        // Each suggestion row shows the Customer's toString text.
                        ArrayAdapter<Customer> adapter = new ArrayAdapter<>(getActivity(),
                                android.R.layout.simple_list_item_1, customers);
                        customerPhoneEditTxt.setAdapter(adapter);
                    }
                });

                showSmsCheckbox();
            }
        }


        // The pick listener is set again on every change, replacing the previous one. A pick sets
        // both fields' text, which runs their handlers and updates mCustomerPhone and
        // mCustomerName, before the static pick fields are set.
        customerPhoneEditTxt.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {

                Customer customer = (Customer) customerPhoneEditTxt.getAdapter().getItem(pos);
                customerPhoneEditTxt.setText(customer.phoneNo);
                customerPhoneEditTxt.setSelection(customerPhoneEditTxt.getText().length());
                customerNameEditTxt.setText(customer.name);
                mSelectedPhoneNo = customer.phoneNo;
                mSelectedCustomerId = customer.id;

                showSmsCheckbox();

            }
        });

        // Runs on every branch, so mCustomerPhone always holds the latest trimmed phone text,
        // blank included.
        mCustomerPhone = editable.toString().trim();
    }

    private void showSmsCheckbox() {

        // Acts only while the message is hidden, so the reveal and scroll happen once per
        // non-blank phone. The post lets layout finish before scrolling to the bottom and
        // refocusing the phone field.
        if(sendSmsMsg.getVisibility() == View.GONE) {

            sendSmsCheckBox.setVisibility(View.VISIBLE);
            sendSmsMsg.setVisibility(View.VISIBLE);

            addNewSaleScrollView.post(new Runnable() {
                @Override
                public void run() {

                    addNewSaleScrollView.fullScroll(ScrollView.FOCUS_DOWN);
                    requestFocus(customerPhoneEditTxt);

                }
            });

        }
    }

    @OnTextChanged(value = R.id.installmentPhoneEditTxt, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterInstallmentPhoneInput(Editable editable) {

       // Same lookup scheme as the customer phone, but without the SMS option.
       if(TextUtils.isEmpty(editable.toString().trim())) {
            setErrorViewForInstallmentPhone();
        } else {

           if(installmentPhoneEditTxt.isEnabled()) {
               installmentPhoneTil.setError(null);
               installmentPhoneTil.setBackground(ContextCompat
                       .getDrawable(getActivity(), R.drawable.rounded_rectangle_enabled));

               String query = getString(R.string.search_query_format, editable.toString().trim());

               if(mInstallmentPhoneLookup != null) {
                   mInstallmentPhoneLookup.removeObservers(this);
               }
               mInstallmentPhoneLookup = mAddNewSaleActivityViewModel.getCustomers(query);
               mInstallmentPhoneLookup.observe(this, new Observer<Customer[]>() {

                   @Override
                   public void onChanged(@Nullable Customer[] customers) {

                       ArrayAdapter<Customer> adapter = new ArrayAdapter<>(getActivity(),
                               android.R.layout.simple_list_item_1, customers);
                       installmentPhoneEditTxt.setAdapter(adapter);
                   }
               });
           }
        }

        installmentPhoneEditTxt.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {

                Customer customer = (Customer) installmentPhoneEditTxt.getAdapter().getItem(pos);
                installmentPhoneEditTxt.setText(customer.phoneNo);
                installmentPhoneEditTxt.setSelection(installmentPhoneEditTxt.getText().length());
                // The balance arrives later through LiveData, while the pick fields below are set
                // at once. A save before the answer checks against the previous mBalanceDue.
                mAddNewSaleActivityViewModel.getBalanceDue(customer.id,mItemName).observe(AddNewSaleFragment.this, new Observer<Float>() {

                    @Override
                    public void onChanged(@Nullable Float balanceDue) {
                        mBalanceDue = balanceDue;
                        itemBalanceEditTxt.setText(Constants.decimalFormat.format(balanceDue));
                    }
                });


                mSelectedPhoneNo = customer.phoneNo;
                mSelectedCustomerId = customer.id;

            }
        });

        // The installment phone writes the same mCustomerPhone as the customer phone, so the
        // add-on check compares the pick with whichever phone field changed last.
        mCustomerPhone = editable.toString().trim();
    }

    private boolean validateAmountPaid() {

        // Only plain Installment is checked against the total, for example 120 paid on a total of
        // 100 fails. Cash is set to the total in validateItemPrice, and add-ons are checked
        // against the balance in onAddToSaleBtnClick.
        if("Installment".equals(mItemPaymentType)){
            if(mItemAmountPaid > mItemTotalPrice){
                setErrorViewForItemPaid(getString(R.string.amount_paid_greater_balance));
                return false;
            }
        }

        return true;
    }

    private boolean validateItemPrice() {

        // Covers an empty field, unparseable text and an entered 0, since the price handler stores
        // 0 for all three.
        if(0f == mItemTotalPrice){
            setErrorViewForItemCost();
            return false;
        }

        // Re-syncs a Cash sale's payment with a total that may have changed after the spinner set
        // it.
        if("Cash".equals(mItemPaymentType)){
            mItemAmountPaid = mItemTotalPrice;
        }

        return true;
    }

    private boolean validateItemQuantity() {

        // For example, stock 5 and quantity 6 fails the second check; 0, empty or unparseable text
        // fails the first.
        if(0f == mItemQuantity) {
            setErrorViewForItemQty(getString(R.string.error_item_qty_zero));
            return false;
        }

        if(mItemQuantity > mItemQuantityInStock) {
            setErrorViewForItemQty(getString(R.string.error_item_qty_stock_exceed));
            return false;
        }

        return true;
    }

    private boolean validateCustomerDetails() {

        // Every check runs without returning early, so several customer fields can be marked in
        // one tap.
        boolean isValid = true;

        // Name and phone are optional for non-installment sales, but they must be given together.
        if(!TextUtils.isEmpty(mCustomerName) && TextUtils.isEmpty(mCustomerPhone)) {
            setErrorViewForCustomerPhone();
            isValid = false;
        }

        if(TextUtils.isEmpty(mCustomerName) && !TextUtils.isEmpty(mCustomerPhone)) {
            setErrorViewForCustomerName();
            isValid = false;
        }

        // Installment requires both, and clears each filled field's error here, since the name and
        // phone handlers clear errors only while the fields are enabled.
        if("Installment".equals(mItemPaymentType)){

            if(TextUtils.isEmpty(mCustomerName)) {
                setErrorViewForCustomerName();
                isValid = false;
            } else {
                customerNameTil.setError(null);
                customerNameTil.setBackground(ContextCompat
                        .getDrawable(getActivity(),R.drawable.rounded_rectangle_enabled));
            }

            if(TextUtils.isEmpty(mCustomerPhone)) {
                setErrorViewForCustomerPhone();
                isValid = false;
            } else {
                customerPhoneTil.setError(null);
                customerPhoneTil.setBackground(ContextCompat
                        .getDrawable(getActivity(),R.drawable.rounded_rectangle_enabled));
            }
        }

        return isValid;
    }


    /**
     * The error text and red background stay until a handler for the same field sets the error to
     * null and restores the enabled background.
     */
    private void setErrorViewForItemQty(String message) {

        itemQtyTil.setError(message);
        itemQtyTil.setBackground(ContextCompat
                .getDrawable(getActivity(),R.drawable.rounded_rectangle_error));
    }

    private void setErrorViewForItemCost() {

        itemTotalCostTil.setError(getString(R.string.error_item_cost_zero));
        itemTotalCostTil.setBackground(ContextCompat
                .getDrawable(getActivity(),R.drawable.rounded_rectangle_error));
    }

    private void setErrorViewForItemPaid() {

        itemAmountPaidTil.setError(getString(R.string.error_item_amount_paid_zero));
        itemAmountPaidTil.setBackground(ContextCompat
                .getDrawable(getActivity(),R.drawable.rounded_rectangle_error));
    }

    /**
     * Used for the amount-over-balance or amount-over-total message; the no-argument version uses
     * the zero-amount text.
     */
    private void setErrorViewForItemPaid(String message) {

        itemAmountPaidTil.setError(message);
        itemAmountPaidTil.setBackground(ContextCompat
                .getDrawable(getActivity(),R.drawable.rounded_rectangle_error));
    }

    private void setErrorViewForCustomerName() {

        customerNameTil.setError(getString(R.string.error_customer_name_empty));
        customerNameTil.setBackground(ContextCompat
                .getDrawable(getActivity(),R.drawable.rounded_rectangle_error));
    }

    private void setErrorViewForCustomerPhone() {

        customerPhoneTil.setError(getString(R.string.error_customer_phone_empty));
        customerPhoneTil.setBackground(ContextCompat
                .getDrawable(getActivity(),R.drawable.rounded_rectangle_error));
    }

    private void setErrorViewForInstallmentPhone() {

        installmentPhoneTil.setError(getString(R.string.error_customer_phone_empty));
        installmentPhoneTil.setBackground(ContextCompat
                .getDrawable(getActivity(),R.drawable.rounded_rectangle_error));
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {

        // Calendar.set with only year, month and day keeps the current time of day, so the stored
        // sale date carries the time the date was picked.
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, dayOfMonth);

        itemDateOfSale = calendar.getTime();
        // Formatted by Constants.getFormattedDate, while setUpDate uses Constants.itemDateFormat.
        itemDate.setText(Constants.getFormattedDate(itemDateOfSale));

        // The suggested-date message shows whenever the picked day is not today.
        if(!Constants.isSameDay(calendar,Calendar.getInstance())){
            suggestedDateMsg.setVisibility(View.VISIBLE);
        } else {
            suggestedDateMsg.setVisibility(View.GONE);
        }

    }

    /**
     * Taps on the outer layouts move focus to the inner fields, so the whole framed area works as
     * the input.
     */
    @OnClick(R.id.itemQtyTil)
    public void onItemQtyTilClick() {
        requestFocus(itemQtyEditTxt);
    }

    @OnClick(R.id.itemTotalPriceTil)
    public void onItemTotalPriceTilClick() {
        requestFocus(itemTotalCostEditTxt);
    }

    @OnClick(R.id.itemAmountPaidTil)
    public void onItemAmountPaidTilClick() {
        requestFocus(itemAmountPaidEditTxt);
    }

    @OnClick(R.id.customerNameTil)
    public void onCustomerNameTilClick() {
        requestFocus(customerNameEditTxt);
    }

    @OnClick(R.id.customerPhoneTil)
    public void onCustomerPhoneTilClick() {
        requestFocus(customerPhoneEditTxt);
    }

    @Override
    public void setUpCoachmarks() {
        // Only prepares the showcase view; the amount-paid coachmark is queued later by
        // setCoachmarkForAmountPaid.
        initShowcaseView();
    }

    @OnFocusChange({R.id.customerNameEditTxt, R.id.customerPhoneEditTxt})
    public void onFocusChangeEditTxt(View view, boolean hasFocus) {

        // Both fields share one binding; the view identity picks the matching coachmark handler.
        if(view == customerNameEditTxt){
            handleCustomerNameFocusChange(view,hasFocus);
        }

        if(view == customerPhoneEditTxt){
            handleCustomerPhoneFocusChange(view,hasFocus);
        }
    }

    private void handleCustomerPhoneFocusChange(View view, boolean hasFocus) {

        // The first focus, while the preference is false, hides the keyboard and sets TYPE_NULL so
        // typing can't start while the coachmark is pending. After 100 ms the coachmark shows and
        // the preference is written with commit, so it isn't shown again however it is dismissed.
        if(!coachmarkPreferences.getBoolean("PREFERENCE_COACHMARKS_ADDSALE_CUSTOMER_PHONE", false)){
            if(view == customerPhoneEditTxt && hasFocus){
                hideSoftInput(customerPhoneEditTxt);
                customerPhoneEditTxt.setInputType(EditorInfo.TYPE_NULL);

                customerPhoneEditTxt.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        handleCustomerPhoneCoachmark();
                        coachmarkPreferences.edit().putBoolean("PREFERENCE_COACHMARKS_ADDSALE_CUSTOMER_PHONE",true).commit();
                    }
                }, 100);

            }
        }

    }

    private void handleCustomerPhoneCoachmark() {

        // Hides the keyboard for whichever view holds focus at that moment, not only the phone
        // field.
        View view = getActivity().getCurrentFocus();
        hideSoftInput(view);

        showCoachmark(customerPhoneTil, getString(R.string.coachmark_add_sale_customer_phone),
                "SHOWCASE_ADDSALE_CUSTOMERPHONE").addShowcaseListener(new IShowcaseListener() {

            @Override
            public void onShowcaseDisplayed(MaterialShowcaseView showcaseView) {}

            @Override
            public void onShowcaseDismissed(MaterialShowcaseView showcaseView) {

                // The dismissal can arrive after the fragment is detached or its views are gone,
                // hence both checks. The restored input type is plain text without suggestions,
                // whatever type the layout gave the field.
                if (getActivity() != null && isAdded()) {
                    if (customerPhoneEditTxt != null) {
                        requestFocus(customerPhoneEditTxt);
                        customerPhoneEditTxt.setCursorVisible(true);
                        customerPhoneEditTxt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
                    }
                }

            }
        });
    }

    private void handleCustomerNameFocusChange(View view, boolean hasFocus) {

        // Same first-focus coachmark flow as the phone field, with its own preference key.
        if(!coachmarkPreferences.getBoolean("PREFERENCE_COACHMARKS_ADDSALE_CUSTOMER_NAME", false)){
            if(view == customerNameEditTxt && hasFocus){
                hideSoftInput(customerNameEditTxt);
                customerNameEditTxt.setInputType(EditorInfo.TYPE_NULL);

                customerNameEditTxt.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        handleCustomerNameCoachmark();
                        coachmarkPreferences.edit().putBoolean("PREFERENCE_COACHMARKS_ADDSALE_CUSTOMER_NAME",true).commit();
                    }
                }, 100);

            }
        }

    }

    private void handleCustomerNameCoachmark() {

        View view = getActivity().getCurrentFocus();
        hideSoftInput(view);

        showCoachmark(customerNameTil, getString(R.string.coachmark_add_sale_customer_name),
                "SHOWCASE_ADDSALE_CUSTOMERNAME").addShowcaseListener(new IShowcaseListener() {

            @Override
            public void onShowcaseDisplayed(MaterialShowcaseView showcaseView) {}

            @Override
            public void onShowcaseDismissed(MaterialShowcaseView showcaseView) {

                // Focus, cursor and a plain text input type come back only while the fragment is
                // still attached.
                if (getActivity() != null && isAdded()) {
                    if (customerNameEditTxt != null) {
                        requestFocus(customerNameEditTxt);
                        customerNameEditTxt.setCursorVisible(true);
                        customerNameEditTxt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);

                    }
                }

            }
        });
    }


}
