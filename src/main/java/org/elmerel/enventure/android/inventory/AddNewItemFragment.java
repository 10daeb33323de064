package org.elmerel.enventure.android.inventory;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatSpinner;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnItemSelected;
import butterknife.OnTextChanged;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.util.Calendar;
import java.util.Date;

import org.elmerel.enventure.android.R;
import org.elmerel.enventure.android.base.BaseCoachmarkFragment;
import org.elmerel.enventure.android.constants.Constants;
import org.elmerel.enventure.android.data.network.NetworkUtils;
import org.elmerel.enventure.android.entities.Inventory;
import org.elmerel.enventure.android.entities.Product;
import org.elmerel.enventure.android.models.InventoryItemDetail;
import org.elmerel.enventure.android.utilities.InjectorUtils;

import pl.aprilapps.easyphotopicker.DefaultCallback;
import pl.aprilapps.easyphotopicker.EasyImage;

import uk.co.deanwild.materialshowcaseview.IShowcaseListener;
import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView;

/**
 * @brief A {@link BaseCoachmarkFragment} that acts as the primary input mechanism for adding or
 * updating a {@link Product} or {@link Inventory}.
 */
public class AddNewItemFragment extends BaseCoachmarkFragment implements
        DatePickerDialog.OnDateSetListener, View.OnTouchListener {

    /**
     * Tag for the debug log written when an image is picked.
     */
    private static final String TAG = AddNewItemFragment.class.getSimpleName();

    /**
     * Purchase date of the entry; starts as the date handed to setUpDate and changes only in onDateSet.
     */
    private Date mItemDateOfPurchase;
    /**
     * Written to new entries only; updateInventoryObject leaves an existing entry's createdOn as
     * it was.
     */
    private Date mCreatedOn;
    private Date mUpdatedOn;

    /**
     * Empty means no image has been picked or loaded yet. An image picked from the camera or
     * gallery replaces it with an absolute file path.
     */
    private String mItemImgPath = "";
    private String mItemPaymentType;
    private String mItemName;
    /**
     * Stored name and image path. They start as the name handed in and no image, and the detail
     * observer replaces them with the stored ones. The edit flows compare against them to tell a
     * rename or an image change from an entry-only edit.
     */
    private String mOldItemName;
    private String mOldItemImgPath = "";
    /**
     * Intent action chosen by the caller. It decides which fields are shown, the button label and
     * which save path addToInventory takes.
     */
    private String mAction;

    /**
     * Kept in step with the text fields by the text-change callbacks. Empty text and text that
     * fails to parse are stored as 0, which the validators then reject.
     */
    private float mItemQuantity = 0;
    private float mItemTotalCost = 0;
    private float mItemAmountPaid = 0;

    private Inventory mInventory;

    /**
     * Request code matched in onRequestPermissionsResult to resume opening the camera.
     */
    private static final int REQUEST_WRITE_STORAGE = 100;

    @BindView(R.id.itemImageView)
    ImageView itemImageView;

    @BindView(R.id.itemDate)
    TextView itemDate;

    @BindView(R.id.itemNameEditTxt)
    TextInputEditText itemNameEditTxt;

    @BindView(R.id.itemQtyEditTxt)
    TextInputEditText itemQtyEditTxt;

    @BindView(R.id.itemTotalCostEditTxt)
    TextInputEditText itemTotalCostEditTxt;

    @BindView(R.id.spinnerContainer)
    View spinnerContainer;

    @BindView(R.id.addFromGalleryBtn)
    AppCompatButton addFromGalleryBtn;

    @BindView(R.id.addFromCameraBtn)
    AppCompatButton addFromCameraBtn;

    @BindView(R.id.addToInventoryBtn)
    AppCompatButton addToInventoryBtn;

    @BindView(R.id.dateSelectorImg)
    ImageView dateSelectorImg;

    @BindView(R.id.suggestedDateMsg)
    TextView suggestedDateMsg;

    @BindView(R.id.addNewItemScrollView)
    ScrollView addNewItemScrollView;

    @BindView(R.id.paymentTypeSpinner)
    AppCompatSpinner paymentTypeSpinner;

    @BindView(R.id.itemAmountPaidEditTxt)
    TextInputEditText itemAmountPaidEditTxt;

    @BindView(R.id.itemAmountPaidTil)
    TextInputLayout itemAmountPaidTil;

    @BindView(R.id.itemNameTil)
    TextInputLayout itemNameTil;

    @BindView(R.id.itemQtyTil)
    TextInputLayout itemQtyTil;

    @BindView(R.id.itemTotalCostTil)
    TextInputLayout itemTotalCostTil;

    @BindView(R.id.itemDateContainer)
    View itemDateContainer;

    private DatePickerDialog mDatePickerDialog;

    private AddNewItemActivityViewModel mAddNewItemActivityViewModel;

    @Override
    public void setUpCoachmarks() {
        initShowcaseView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_add_new_item, container, false);
        // The view model is scoped to this fragment, so its LiveData observers below end with the
        // fragment's lifecycle.
        mAddNewItemActivityViewModel = ViewModelProviders.of(this,
                InjectorUtils.provideAddNewItemFactory(getActivity().getApplicationContext()))
                .get(AddNewItemActivityViewModel.class);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mAction = getActivity().getIntent().getAction();
        // The caller passes the product name under "ITEM_NAME". The edit flows pass it to
        // setItemName, which calls length() on it and so needs a non-null value.
        mItemName = getActivity().getIntent().getStringExtra("ITEM_NAME");
        mOldItemName = mItemName;
        // The detail lookup is asynchronous, so handleAction still runs with the name from the
        // intent. The observer fills in the stored name and image path later.
        if (!TextUtils.isEmpty(mItemName)) {
            getProductDetails();
        }
        handleAction();
        setUpCoachmarks();
    }

    /**
     * Retrieve a {@link Product}'s detail.
     */
    private void getProductDetails() {
        mAddNewItemActivityViewModel.getItemInventoryDetail(mItemName).observe(this,
                new Observer<InventoryItemDetail>() {
                    @Override
                    public void onChanged(@Nullable InventoryItemDetail inventoryItemDetail) {
                        // A missing product leaves mOldItemName and mOldItemImgPath as they
                        // started.
                        if (inventoryItemDetail != null) {
                            mItemName = inventoryItemDetail.itemName;
                            mOldItemName = inventoryItemDetail.itemName;
                            mItemImgPath = inventoryItemDetail.itemImagePath;
                            mOldItemImgPath = inventoryItemDetail.itemImagePath;
                            // Reloads the image once the stored path arrives.
                            // setupItemNameAndImage may already have run with the initial empty
                            // path.
                            if (!TextUtils.isEmpty(mItemImgPath)) {
                                Glide.with(AddNewItemFragment.this)
                                        .load(mItemImgPath)
                                        .apply(new RequestOptions()
                                                .centerCrop())
                                        .into(itemImageView);
                            }
                        }
                    }
                });
    }

    /**
     * Adjust the screen based on the given user action.
     */
    private void handleAction() {
        // Each branch sets up its own visible fields. An action matching no case leaves the form
        // as inflated, and addToInventory then does nothing for it.
        switch (mAction) {
            case "org.elmerel.enventure.android.ACTION_ITEM_ADD_NEW":
                // Every branch that adds an entry builds the date picker first, because
                // dateSelectorOnClick shows mDatePickerDialog without a null check.
                setUpDate(new Date());
                setupSpinner();
                // A new item starts with only the name field. afterItemNameInput,
                // afterItemQtyInput and afterItemTotalCostInput reveal the next fields in turn.
                setUpVisibility();
                addToInventoryBtn.setText(getString(R.string.add_new_product));
                break;
            case "org.elmerel.enventure.android.ACTION_ITEM_UPDATE_PAYMENT":
                setUpDate(new Date());
                setupUpdatePayment();
                break;
            case "org.elmerel.enventure.android.ACTION_ITEM_ADD_MORE":
                setUpDate(new Date());
                setupItemNameAndImage();
                setupSpinner();
                // Adding stock to an existing product keeps its stored image, so the pick buttons
                // are hidden.
                clearUploadImageButtons();
                addToInventoryBtn.setText(getString(R.string.update));
                break;
            case "org.elmerel.enventure.android.ACTION_ITEM_EDIT":
                // The edit flows build the date picker inside their observers, so it exists only
                // once the entry has loaded.
                setupForEdit();
                addToInventoryBtn.setText(getString(R.string.update));
                break;
            case "org.elmerel.enventure.android.ACTION_ITEM_EDIT_ENTRY":
                setupForEntryEdit();
                addToInventoryBtn.setText(getString(R.string.update));
                break;
        }
    }

    /**
     * Set default hidden fields.
     */
    private void setUpVisibility() {
        spinnerContainer.setVisibility(View.GONE);
        itemQtyTil.setVisibility(View.GONE);
        itemTotalCostTil.setVisibility(View.GONE);
        addFromGalleryBtn.setVisibility(View.GONE);
        addFromCameraBtn.setVisibility(View.GONE);
        itemImageView.setVisibility(View.GONE);
    }

    /**
     * Set up this instance for editing the product.
     */
    private void setupForEdit() {
        mAddNewItemActivityViewModel.getLastEntryForItem(mItemName).observe(this, new Observer<Inventory>() {
            @Override
            public void onChanged(@Nullable Inventory inventory) {
                // setText below fires the text-change callbacks, which copy the loaded quantity,
                // cost and amount paid into mItemQuantity, mItemTotalCost and mItemAmountPaid.
                if (inventory != null) {
                    mInventory = inventory;
                    itemQtyEditTxt.setText(Constants.decimalFormat.format(inventory.quantity));
                    itemTotalCostEditTxt.setText(Constants.decimalFormat.format(inventory.totalCost));
                    itemAmountPaidEditTxt.setText(Constants.decimalFormat.format(inventory.amountPaid));
                    // Selecting the spinner position is how mItemPaymentType gets the entry's
                    // payment type in this flow.
                    setupSpinnerAtPosition();
                    setUpDate(mInventory.dateOfPurchase);
                    // Installment entries need the amount-paid field, which is otherwise hidden.
                    if (inventory.paymentType.equals("Installment")) {
                        itemAmountPaidTil.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        setItemName();
    }

    /**
     * Set the screen's name field with the {@link Product}'s name.
     */
    private void setItemName() {
        itemNameEditTxt.setText(mItemName);
        // Puts the cursor after the last character of the name.
        itemNameEditTxt.setSelection(mItemName.length());
        itemNameEditTxt.setEnabled(true);
    }

    /**
     * Set up this instance for editing a single {@link Inventory} entry.
     */
    private void setupForEntryEdit() {
        int itemId = getActivity().getIntent().getIntExtra("ITEM_ID", -1);
        // -1 is the default when the caller passed no "ITEM_ID". With nothing to edit the screen
        // closes.
        if (itemId == -1) {
            getActivity().finish();
        } else {
            mAddNewItemActivityViewModel.getInventoryItem(itemId).observe(this, new Observer<Inventory>() {
                @Override
                public void onChanged(@Nullable Inventory inventory) {
                    if (inventory != null) {
                        mInventory = inventory;
                        itemQtyEditTxt.setText(Constants.decimalFormat.format(inventory.quantity));
                        itemTotalCostEditTxt.setText(Constants.decimalFormat.format(inventory.totalCost));
                        itemAmountPaidEditTxt.setText(Constants.decimalFormat.format(inventory.amountPaid));
                        setupSpinnerAtPosition();
                        setUpDate(mInventory.dateOfPurchase);
                        if (inventory.paymentType.equals("Installment")) {
                            itemAmountPaidTil.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });
            setItemName();
        }
    }

    /**
     * Set up and manage a date picker used for purchase date.
     *
     * @param date the purchase date the picker and the entry start from.
     */
    private void setUpDate(Date date) {
        // The created and updated timestamps share the current instant; the purchase date is the
        // one handed in.
        itemDateContainer.setVisibility(View.VISIBLE);
        itemDate.setText(Constants.itemDateFormat.format(date));
        Calendar calendar = Calendar.getInstance();
        mCreatedOn = calendar.getTime();
        mUpdatedOn = calendar.getTime();
        calendar.setTime(date);
        mDatePickerDialog = new DatePickerDialog(getActivity(), this, calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // Caps the picker at the current moment, so a purchase date can't be set in the future.
        mDatePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        mItemDateOfPurchase = calendar.getTime();
    }

    /**
     * Initialize the spinner on the Add screen.
     */
    private void setupSpinner() {
        ArrayAdapter<CharSequence> paymentTypeAdapter = ArrayAdapter.createFromResource(getActivity(),
                R.array.item_new_add_payment_options, R.layout.spinner_item);
        paymentTypeAdapter.setDropDownViewResource(R.layout.spinner_item);
        paymentTypeSpinner.setAdapter(paymentTypeAdapter);
        paymentTypeSpinner.setOnTouchListener(this);
    }

    /**
     * Highlights the spinner with the payment type of the entry being edited.
     */
    private void setupSpinnerAtPosition() {
        setupSpinner();
        String[] spinnerItems = Constants.getSpinnerForInventory();
        // Relies on Constants.getSpinnerForInventory() listing payment types in the same order as
        // the spinner's adapter array. With no match the spinner keeps its current position.
        for (int i = 0, j = spinnerItems.length; i < j; i++) {
            if (spinnerItems[i].equals(mInventory.paymentType)) {
                paymentTypeSpinner.setSelection(i);
                break;
            }
        }
    }

    /**
     * Reset the visibility of the {@link #addFromCameraBtn} and {@link #addFromGalleryBtn}.
     */
    private void clearUploadImageButtons() {
        addFromCameraBtn.setVisibility(View.GONE);
        addFromGalleryBtn.setVisibility(View.GONE);
        itemImageView.setVisibility(View.GONE);
    }

    /**
     * Set up this instance for the update payment user action for a
     * product that is currently being installmented.
     */
    private void setupUpdatePayment() {
        setupItemNameAndImage();
        clearUploadImageButtons();
        spinnerContainer.setVisibility(View.GONE);
        // With no selection listener, the spinner can't change mItemPaymentType here.
        // validateAndUpdatePayment sets it at save time instead.
        paymentTypeSpinner.setOnItemSelectedListener(null);
        itemQtyTil.setVisibility(View.GONE);
        itemTotalCostTil.setVisibility(View.GONE);
        itemAmountPaidTil.setVisibility(View.VISIBLE);
        addToInventoryBtn.setText(getString(R.string.update_payment));
    }

    /**
     * Initialize the {@link #itemNameEditTxt} and {@link #itemImageView}.
     */
    private void setupItemNameAndImage() {
        itemNameTil.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.rounded_rectangle_disabled));
        itemNameEditTxt.setEnabled(false);
        itemNameEditTxt.setText(mItemName);
        itemNameEditTxt.setTextColor(ContextCompat.getColor(getActivity(), R.color.charcoal_grey_87));
        // mItemImgPath may still be empty here; the detail observer reloads the image when the
        // stored path arrives.
        Glide.with(AddNewItemFragment.this)
                .load(mItemImgPath)
                .apply(new RequestOptions()
                        .centerCrop())
                .into(itemImageView);
    }

    @OnClick(R.id.dateSelectorImg)
    public void dateSelectorOnClick() {
        // The first tap shows the coachmark and opens the picker only when it is dismissed. Later
        // taps open the picker directly.
        if (!coachmarkPreferences.getBoolean("PREFERENCE_COACHMARKS_DATE_PICKER", false)) {
            showCoachmark(dateSelectorImg, getString(R.string.coachmark_add_new_item_date_selector),
                    "SHOWCASE_ADDITEM_DATE")
                    .addShowcaseListener(new IShowcaseListener() {
                        @Override
                        public void onShowcaseDisplayed(MaterialShowcaseView materialShowcaseView) {
                            // no op
                        }

                        @Override
                        public void onShowcaseDismissed(MaterialShowcaseView materialShowcaseView) {
                            // The dismissal can arrive after the fragment has been detached. In
                            // that case the picker is not shown and the coachmark flag is not
                            // saved.
                            if (getActivity() != null && isAdded()) {
                                mDatePickerDialog.show();
                                coachmarkPreferences.edit().putBoolean("PREFERENCE_COACHMARKS_DATE_PICKER", true).apply();
                            }
                        }
                    });
        } else {
            // Show the DatePickerDialog
            mDatePickerDialog.show();
        }
    }

    @OnTextChanged(value = R.id.itemNameEditTxt, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterItemNameInput(Editable editable) {
        // Whitespace-only names count as empty, and mItemName is stored trimmed. For example, "
        // Soap " is stored as "Soap".
        if (TextUtils.isEmpty(editable.toString().trim())) {
            setErrorViewForItemName();
        } else if (itemNameEditTxt.isEnabled()) {
            itemNameTil.setError(null);
            itemNameTil.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.rounded_rectangle_enabled));
        }
        mItemName = editable.toString().trim();
        // Step-by-step reveal for new items only. A non-empty name shows the payment type and
        // quantity fields.
        if (mAction.equals("org.elmerel.enventure.android.ACTION_ITEM_ADD_NEW")) {
            if (spinnerContainer.getVisibility() == View.GONE) {
                spinnerContainer.setVisibility(View.VISIBLE);
                itemQtyTil.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Show the coachmark for {@link #spinnerContainer}.
     */
    public void onSpinnerContainerClick() {
        showCoachmark(spinnerContainer, getString(R.string.coachmark_add_new_item_payment_type),
                "SHOWCASE_ADDITEM_PAYMENT_TYPE");
    }

    @OnItemSelected(R.id.paymentTypeSpinner)
    public void onPaymentTypeSpinnerItemClick(Spinner spinner, int position) {
        String itemSelected = (String) spinner.getItemAtPosition(position);
        // A new entry on Installment starts with nothing paid, so the user must enter an amount;
        // an edited entry keeps the amount paid it loaded into the field. Any other type assumes
        // full payment of the total cost as it is at selection time.
        if (getString(R.string.payment_type_installment).equals(itemSelected)) {
            itemAmountPaidTil.setVisibility(View.VISIBLE);
            mItemAmountPaid = mInventory == null ? 0 : mInventory.amountPaid;
        } else {
            itemAmountPaidTil.setVisibility(View.GONE);
            mItemAmountPaid = mItemTotalCost;
        }
        // Maps the localized spinner label to a fixed stored value. Saved entries,
        // validateAmountPaid and setupSpinnerAtPosition compare against these exact strings.
        if (getString(R.string.payment_type_installment).equals(itemSelected)) {
            mItemPaymentType = "Installment";
        }
        if (getString(R.string.payment_type_installment_add_on).equals(itemSelected)) {
            mItemPaymentType = "Installment Add On";
        }
        if (getString(R.string.payment_type_cash).equals(itemSelected)) {
            mItemPaymentType = "Cash";
        }
    }

    @OnTextChanged(value = R.id.itemQtyEditTxt, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterItemQtyInput(Editable editable) {

        if (TextUtils.isEmpty(editable)) {
            setErrorViewForItemQty();
            mItemQuantity = 0;
        } else {
            String quantityStr = editable.toString().trim();
            float itemQty;
            try {
                // Signed input is allowed, so negative values pass here; only zero is rejected.
                // For example, "0.00" parses to 0 and shows the error.
                itemQty = Float.parseFloat(quantityStr);
            } catch (NumberFormatException nfe) {
                setErrorViewForItemQty();
                itemQty = 0;
            }
            if (0 == itemQty) {
                setErrorViewForItemQty();
            } else {
                itemQtyTil.setError(null);
                itemQtyTil.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.rounded_rectangle_enabled));
            }
            mItemQuantity = itemQty;
            // Entering a quantity reveals the total-cost field when adding a new item.
            if (mAction.equals("org.elmerel.enventure.android.ACTION_ITEM_ADD_NEW") && itemTotalCostTil.getVisibility() == View.GONE) {
                itemTotalCostTil.setVisibility(View.VISIBLE);
            }
        }
    }

    @OnTextChanged(value = R.id.itemTotalCostEditTxt, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterItemTotalCostInput(Editable editable) {
        if (TextUtils.isEmpty(editable)) {
            setErrorViewForItemCost();
            mItemTotalCost = 0;
        } else {
            String costStr = editable.toString().trim();
            float cost;
            try {
                cost = Float.parseFloat(costStr);
            } catch (NumberFormatException nfe) {
                setErrorViewForItemCost();
                cost = 0;
            }
            if (0 == cost) {
                setErrorViewForItemCost();
            } else {
                itemTotalCostTil.setError(null);
                itemTotalCostTil.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.rounded_rectangle_enabled));
            }
            mItemTotalCost = cost;
            // Entering the cost reveals the image pickers when adding a new item. The small scroll
            // helps bring them into view.
            if (mAction.equals("org.elmerel.enventure.android.ACTION_ITEM_ADD_NEW") && addFromGalleryBtn.getVisibility() == View.GONE) {
                addFromCameraBtn.setVisibility(View.VISIBLE);
                addFromGalleryBtn.setVisibility(View.VISIBLE);
                itemImageView.setVisibility(View.VISIBLE);
                addNewItemScrollView.scrollBy(0, 20);
            }
        }
    }

    @OnTextChanged(value = R.id.itemAmountPaidEditTxt, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterItemAmountPaidInput(Editable editable) {
        if (TextUtils.isEmpty(editable)) {
            setErrorViewForItemPaid();
            mItemAmountPaid = 0;
        } else {
            itemAmountPaidTil.setError(null);
            itemAmountPaidTil.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.rounded_rectangle_enabled));
            String costStr = editable.toString().trim();
            float paid;
            try {
                paid = Float.parseFloat(costStr);
            } catch (NumberFormatException nfe) {
                setErrorViewForItemPaid();
                paid = 0;
            }
            // A zero amount is an error only for Installment; with Cash it is accepted here.
            if (0 == paid && "Installment".equals(mItemPaymentType)) {
                setErrorViewForItemPaid();
            } else {
                itemAmountPaidTil.setError(null);
                itemAmountPaidTil.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.rounded_rectangle_enabled));
            }
            mItemAmountPaid = paid;
        }
    }

    @OnClick(R.id.addToInventoryBtn)
    public void addToInventory() {
        // ACTION_ITEM_EDIT and ACTION_ITEM_EDIT_ENTRY share one save path. Both update the loaded
        // mInventory instead of adding a new entry.
        switch (mAction) {
            case "org.elmerel.enventure.android.ACTION_ITEM_ADD_NEW":
                validateAndSaveNew();
                break;
            case "org.elmerel.enventure.android.ACTION_ITEM_ADD_MORE":
                validateAndSaveInventory();
                break;
            case "org.elmerel.enventure.android.ACTION_ITEM_UPDATE_PAYMENT":
                validateAndUpdatePayment();
                break;
            case "org.elmerel.enventure.android.ACTION_ITEM_EDIT_ENTRY":
            case "org.elmerel.enventure.android.ACTION_ITEM_EDIT":
                validateAndUpdate();
                break;
        }
    }

    /**
     * Validate the current instance's input then update the {@link #mItemName} and the
     * {@link #mInventory}.
     */
    private void validateAndUpdate() {
        // The validators run in this order. validateItemCost must run before validateAmountPaid
        // because it fills in the amount paid for Cash.
        if (validateItemName()) {
            if (validateItemQuantity()) {
                if (validateItemCost()) {
                    if (validateAmountPaid()) {
                        // A rename saves the product under the new name and renames its entries.
                        // When the name is unchanged but the image path differs, only the
                        // product's image is updated.
                        if (!mOldItemName.equals(mItemName)) {
                            updateProduct();
                        } else if (!mOldItemImgPath.equals(mItemImgPath)) {
                            // update only image
                            Product product = new Product();
                            product.name = mItemName;
                            product.itemImagePath = mItemImgPath;
                            mAddNewItemActivityViewModel.updateProduct(product);
                        }
                        // Always runs, so the loaded entry is rewritten with the current form
                        // values and the possibly new name.
                        updateInventoryItem();
                        Intent updateResultIntent = new Intent();
                        // Returns the current name so the caller can reload the product, which may
                        // have been renamed.
                        updateResultIntent.putExtra("ITEM_NAME", mItemName);
                        getActivity().setResult(Activity.RESULT_OK, updateResultIntent);
                        getActivity().onBackPressed();
                    }
                }
            }
        }
    }

    /**
     * Save the renamed {@link Product} and rename all of its entries.
     */
    private void updateProduct() {
        // The product with the new name is saved before existing entries are moved to it.
        saveProduct();
        mAddNewItemActivityViewModel.updateAllEntries(mOldItemName, mItemName);
    }

    /**
     * Validate and save the current instance's input as a new {@link Inventory} entry.
     */
    private void validateAndSaveInventory() {
        if (validateItemName()) {
            if (validateItemQuantity()) {
                if (validateItemCost()) {
                    if (validateAmountPaid()) {
                        saveInventoryItem();
                        getActivity().onBackPressed();
                    }
                }
            }
        }
    }

    /**
     * Save the current instance's updated input for the update payment user action.
     */
    private void validateAndUpdatePayment() {
        // Forced before validation, so a payment of zero is rejected.
        mItemPaymentType = "Installment Add On";
        if (validateAmountPaid()) {
            // A payment-only entry carries no stock. For example, paying 500 records quantity 0,
            // total cost 0 and amount paid 500.
            mItemQuantity = 0;
            mItemTotalCost = 0;
            saveInventoryItem();
            getActivity().onBackPressed();
        }
    }

    /**
     * Save the current instance's input for a new {@link Inventory} entry.
     */
    private void validateAndSaveNew() {
        if (validateItemName()) {
            if (validateItemQuantity()) {
                if (validateItemCost()) {
                    if (validateAmountPaid()) {
                        // The product is saved before its first entry. The form is then replaced
                        // by the detail screen, so Back does not return to it.
                        saveProductAndInventory();
                        Intent intent = new Intent(getActivity(), ItemDetailActivity.class);
                        intent.setAction("org.elmerel.enventure.android.ACTION_ITEM_DETAIL");
                        intent.putExtra("ITEM_NAME", mItemName);
                        startActivity(intent);
                        getActivity().finish();
                    }
                }
            }
        }
    }

    /**
     * Validate the Amount paid field of the current instance's input.
     *
     * @return true, if the Amount Paid is valid.
     */
    private boolean validateAmountPaid() {
        // Only zero is rejected, and only for the installment types. Cash always passes because
        // validateItemCost sets its amount.
        if (("Installment".equals(mItemPaymentType) || "Installment Add On".equals(mItemPaymentType)) && 0 == mItemAmountPaid) {
            setErrorViewForItemPaid();
            return false;
        }
        return true;
    }

    /**
     * Validate the Total cost field of the current instance's input.
     *
     * @return true, if the Total Cost is valid.
     */
    private boolean validateItemCost() {
        if (0 == mItemTotalCost) {
            setErrorViewForItemCost();
            return false;
        } else if ("Cash".equals(mItemPaymentType)) {
            // Side effect: Cash is treated as paid in full at save time. For example, a total of
            // 1200 gives an amount paid of 1200, even if the cost changed after the type was
            // chosen.
            mItemAmountPaid = mItemTotalCost;
        }
        return true;
    }

    /**
     * Validate the Quantity field of the current instance's input.
     *
     * @return true, if the Total Quantity is valid.
     */
    private boolean validateItemQuantity() {
        if (0 == mItemQuantity) {
            setErrorViewForItemQty();
            return false;
        }
        return true;
    }

    /**
     * Validate the Name field of the current instance's input.
     *
     * @return true, if the Name's string is valid.
     */
    private boolean validateItemName() {
        // Both an empty name and a name rejected by NetworkUtils.verifyItemName show the same
        // error.
        if (TextUtils.isEmpty(mItemName) || !NetworkUtils.verifyItemName(mItemName)) {
            setErrorViewForItemName();
            return false;
        }
        return true;
    }

    /**
     * Save the current instance's {@link Product} and a new {@link Inventory} entry for it.
     */
    private void saveProductAndInventory() {
        saveProduct();
        saveInventoryItem();
    }

    /**
     * Save a new Inventory entry in the database.
     */
    private void saveInventoryItem() {
        // Always a fresh object, so each call adds a separate entry rather than changing
        // mInventory.
        mInventory = new Inventory();
        createInventoryObject();
        mAddNewItemActivityViewModel.addNewInventory(mInventory);
    }

    /**
     * Populate the {@link #mInventory} instance with the current instance's input.
     */
    private void createInventoryObject() {
        mInventory.dateOfPurchase = mItemDateOfPurchase;
        mInventory.createdOn = mCreatedOn;
        mInventory.updatedOn = mUpdatedOn;
        mInventory.name = mItemName;
        mInventory.quantity = mItemQuantity;
        mInventory.totalCost = mItemTotalCost;
        mInventory.amountPaid = mItemAmountPaid;
        mInventory.paymentType = mItemPaymentType;
    }

    /**
     * Update the {@link #mInventory} instance with the current instance's input.
     */
    private void updateInventoryObject() {
        // createdOn is not touched, so an edited entry keeps its original creation time.
        mInventory.dateOfPurchase = mItemDateOfPurchase;
        mInventory.updatedOn = mUpdatedOn;
        mInventory.name = mItemName;
        mInventory.quantity = mItemQuantity;
        mInventory.totalCost = mItemTotalCost;
        mInventory.amountPaid = mItemAmountPaid;
        mInventory.paymentType = mItemPaymentType;
    }

    /**
     * Save the updated {@link #mInventory} instance.
     */
    private void updateInventoryItem() {
        updateInventoryObject();
        mAddNewItemActivityViewModel.updateInventoryItem(mInventory);
    }

    /**
     * Create and save a new {@link Product}.
     */
    private void saveProduct() {
        Product product = new Product();
        product.name = mItemName;
        product.itemImagePath = mItemImgPath;
        mAddNewItemActivityViewModel.addNewProduct(product);
    }

    /**
     * Update the text input layout with an error handler for the Name field.
     */
    private void setErrorViewForItemName() {
        itemNameTil.setError(getString(R.string.error_item_name_empty));
        itemNameTil.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.rounded_rectangle_error));
    }

    /**
     * Update the text input layout with an error handler for the Quantity field.
     */
    private void setErrorViewForItemQty() {
        itemQtyTil.setError(getString(R.string.error_item_qty_zero));
        itemQtyTil.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.rounded_rectangle_error));
    }

    /**
     * Update the text input layout with an error handler for the TotalCost field.
     */
    private void setErrorViewForItemCost() {
        itemTotalCostTil.setError(getString(R.string.error_item_cost_zero));
        itemTotalCostTil.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.rounded_rectangle_error));
    }

    /**
     * Update the text input layout with an error handler for the AmountPaid field.
     */
    private void setErrorViewForItemPaid() {
        itemAmountPaidTil.setError(getString(R.string.error_item_amount_paid_zero));
        itemAmountPaidTil.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.rounded_rectangle_error));
    }

    @OnClick(R.id.addFromGalleryBtn)
    void onAddFromGalleryBtnClick() {
        // Start the image picker.
        EasyImage.openGallery(this, 0);
    }

    @OnClick(R.id.addFromCameraBtn)
    void onAddFromCameraBtnClick() {
        // Start the camera once the storage permission is granted, otherwise ask for it.
        int hasWriteStoragePermission = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (hasWriteStoragePermission == PackageManager.PERMISSION_GRANTED) {
            EasyImage.openCamera(this, 0);
        } else {
            // The camera opens from onRequestPermissionsResult only if the permission is granted.
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_WRITE_STORAGE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_WRITE_STORAGE:
                // If the request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    EasyImage.openCamera(this, 0);
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        EasyImage.handleActivityResult(requestCode, resultCode, data, getActivity(), new DefaultCallback() {
            @Override
            public void onImagePicked(File imageFile, EasyImage.ImageSource source, int type) {
                // Only the path is kept here. It is written to the product on the next save, and
                // in the edit flows a changed path triggers a product update.
                mItemImgPath = imageFile.getAbsolutePath();
                Glide.with(AddNewItemFragment.this)
                        .load(mItemImgPath)
                        .apply(new RequestOptions()
                                .centerCrop())
                        .into(itemImageView);
                Log.d(TAG, mItemImgPath);
            }
        });
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        // Month is zero-based, as the picker delivers it. The time of day stays at the current
        // time, not midnight.
        calendar.set(year, month, day);
        mItemDateOfPurchase = calendar.getTime();
        itemDate.setText(Constants.getFormattedDate(mItemDateOfPurchase));
        // Any date other than today shows the suggested-date message.
        if (!Constants.isSameDay(calendar, Calendar.getInstance())) {
            suggestedDateMsg.setVisibility(View.VISIBLE);
        } else {
            suggestedDateMsg.setVisibility(View.GONE);
        }
    }

    /**
     * Set the focus on the {@link #itemNameEditTxt}.
     */
    @OnClick(R.id.itemNameTil)
    public void onItemNameTilClick() {
        requestFocus(itemNameEditTxt);
    }

    /**
     * Show the coachmark before allowing the user to input the {@link TextInputEditText}.
     *
     * @param view    the current focused item.
     * @param hasFocus true, if the EditText gets focus.
     */
    @OnFocusChange({R.id.itemQtyEditTxt, R.id.itemTotalCostEditTxt})
    public void onFocusChangeEditTxt(View view, boolean hasFocus) {
        if(view == itemQtyEditTxt) {
            handleItemQtyFocusChange(view, hasFocus);
        } else if (view == itemTotalCostEditTxt) {
            handleItemTotalCostFocusChange(view, hasFocus);
        }
    }

    /**
     * Show the coachmark before the {@link #itemQtyTil} before opening the Software keyboard.
     * @param view    the current focused item.
     * @param hasFocus true, if the EditText gets focus.
     */
    private void handleItemQtyFocusChange(View view, boolean hasFocus) {
        String toolTipMessage;
        boolean coachmarkShown;
        // Editing uses its own preference key, so the edit hint still appears after the add hint
        // has been seen. ACTION_ITEM_EDIT_ENTRY uses the add key.
        if ("org.elmerel.enventure.android.ACTION_ITEM_EDIT".equals(mAction)) {
            toolTipMessage = getString(R.string.coachmark_edit_item_quantity);
            coachmarkShown = coachmarkPreferences.getBoolean("PREFERENCE_COACHMARKS_INVENTORY_EDIT_QTY", false);
        } else {
            coachmarkShown = coachmarkPreferences.getBoolean("PREFERENCE_COACHMARKS_ADD_NEW_ITEM_QUANTITY", false);
            toolTipMessage = getString(R.string.coachmark_add_new_item_quantity);
        }
        if (coachmarkShown) {
            return;
        }
        if (view == itemQtyEditTxt && hasFocus) {
            // Hide the keyboard.
            hideSoftInput(itemQtyEditTxt);
            // TYPE_NULL keeps the keyboard from opening while the coachmark covers the field. The
            // dismiss listener restores numeric input.
            itemQtyEditTxt.setInputType(InputType.TYPE_NULL);
            handleItemQtyCoachmark(toolTipMessage);
            if ("org.elmerel.enventure.android.ACTION_ITEM_EDIT".equals(mAction)) {
                // The flag is saved when the coachmark is shown, not when it is dismissed.
                coachmarkPreferences.edit().putBoolean("PREFERENCE_COACHMARKS_INVENTORY_EDIT_QTY", true).commit();
            } else {
                coachmarkPreferences.edit().putBoolean("PREFERENCE_COACHMARKS_ADD_NEW_ITEM_QUANTITY", true).commit();
            }
        }
    }

    /**
     * Show the coachmark before the {@link #itemTotalCostTil} before opening the Software keyboard.
     * @param view    the current focused item.
     * @param hasFocus true, if the EditText gets focus.
     */
    private void handleItemTotalCostFocusChange(View view, boolean hasFocus) {
        boolean coachmarkShown = coachmarkPreferences.getBoolean("PREFERENCE_COACHMARKS_ADD_NEW_ITEM_TOTALCOST", false);
        if (coachmarkShown) {
            return;
        }
        if (view == itemTotalCostEditTxt && hasFocus) {
            // Hide the keyboard.
            hideSoftInput(itemTotalCostTil);
            itemTotalCostEditTxt.setInputType(InputType.TYPE_NULL);
            // The coachmark and its saved flag come 100 ms after focus, once the keyboard has been
            // asked to hide, unless the fragment has left its activity by then.
            itemTotalCostEditTxt.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isAdded()) {
                        return;
                    }
                    handleItemTotalCostCoachmark();
                    coachmarkPreferences.edit().putBoolean("PREFERENCE_COACHMARKS_ADD_NEW_ITEM_TOTALCOST", true).commit();
                }
            }, 100L);
        }
    }

    /**
     * Manage the coachmark view for the add new item user action.
     * @param toolTipMessage the message to display inside the coachmark.
     */
    private void handleItemQtyCoachmark(String toolTipMessage) {
        hideSoftInput(getActivity().getCurrentFocus());
        MaterialShowcaseView materialShowcaseView = showCoachmark(itemQtyTil, toolTipMessage, "SHOWCASE_ADDITEM_QUANTITY");
        materialShowcaseView.addShowcaseListener(new IShowcaseListener() {
            @Override
            public void onShowcaseDisplayed(MaterialShowcaseView materialShowcaseView) {
                // no op
            }
            @Override
            public void onShowcaseDismissed(MaterialShowcaseView materialShowcaseView) {
                // Guards against a dismissal that arrives after the fragment has been detached.
                if (getActivity() != null && isAdded()) {
                    requestFocus(itemQtyEditTxt);
                    itemQtyEditTxt.setCursorVisible(true);
                    // Restores signed decimal number input, replacing the TYPE_NULL set while the
                    // coachmark was shown.
                    itemQtyEditTxt.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                }
            }
        });
    }

    /**
     * Manage the coachmark for the add new item user action.
     */
    private void handleItemTotalCostCoachmark() {
        hideSoftInput(getActivity().getCurrentFocus());
        MaterialShowcaseView materialShowcaseView = showCoachmark(itemTotalCostTil, getString(R.string.coachmark_add_new_item_total_cost), "SHOWCASE_ADDITEM_COST");
        materialShowcaseView.addShowcaseListener(new IShowcaseListener() {
            @Override
            public void onShowcaseDisplayed(MaterialShowcaseView materialShowcaseView) {
                // no op
            }
            @Override
            public void onShowcaseDismissed(MaterialShowcaseView materialShowcaseView) {
                if (getActivity() != null && isAdded()) {
                    requestFocus(itemTotalCostEditTxt);
                    itemTotalCostEditTxt.setCursorVisible(true);
                    itemTotalCostEditTxt.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                }
            }
        });
    }

    /**
     * Set the focus on the {@link #itemTotalCostEditTxt}.
     */
    @OnClick(R.id.itemTotalCostTil)
    public void onItemTotalCostTilClick() {
        requestFocus(itemTotalCostEditTxt);
    }

    @OnClick(R.id.itemAmountPaidTil)
    public void onItemAmountPaidTilClick() {
        requestFocus(itemAmountPaidEditTxt);
    }

    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        hideSoftInput(v);
        // Returning false leaves the touch unconsumed, so the spinner still handles it after the
        // keyboard is hidden and the coachmark request is made.
        onSpinnerContainerClick();
        return false;
    }
}
