/*
 * Shows one sale transaction (item image and name, quantity sold, payment, amounts and customer)
 * and lets the user edit or delete it. onViewCreated reads the sale ID from the host activity's
 * intent, finds the row views and gets the view model, then handleTransactionDetail observes the
 * detail. Each non-null detail fills the screen and starts observing stock for its item name,
 * which is kept in mQtyInStock for the edit screen. Edit opens AddNewSaleActivity for a result,
 * and a successful result reloads the detail; delete asks first through a child dialog whose
 * positive click deletes and finishes the activity. An SMS to the customer is offered from intent
 * extras on the first view creation and again after a successful edit.
 */
package org.elmerel.enventure.android.sales;

import android.app.Activity;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.AppCompatButton;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import org.elmerel.enventure.android.R;
import org.elmerel.enventure.android.base.BaseFragment;
import org.elmerel.enventure.android.constants.Constants;
import org.elmerel.enventure.android.interfaces.FragmentAlertDialog;
import org.elmerel.enventure.android.inventory.CustomAlertDialogFragment;
import org.elmerel.enventure.android.models.SaleItemTxnDetail;
import org.elmerel.enventure.android.utilities.InjectorUtils;

/**
 * Implements FragmentAlertDialog, whose doPositiveClick and doNegativeClick hold the outcomes of
 * the delete confirmation.
 */
public class TransactionDetailFragment extends BaseFragment implements
        FragmentAlertDialog {
    /**
     * Tag under which the delete confirmation dialog is added to the child fragment manager.
     */
    public static final String TAG_DELETE_ITEM = "DELETE_ITEM";
    /**
     * Request code sent with the edit intent; onActivityResult acts only on a result that carries
     * it.
     */
    public static final int REQUEST_EDIT_SALE_TRANSACTION = 1;
    @BindView(R.id.itemDetailImage) ImageView itemDetailImage;
    @BindView(R.id.itemDetailTitle) TextView itemDetailName;
    @BindView(R.id.itemDetailSubTitle) TextView itemDetailSold;
    /**
     * Each of these six rows holds an itemDetailRowName label and an itemDetailRowValue text,
     * which onViewCreated looks up inside the row.
     */
    @BindView(R.id.txnDetailPaymentType) View txnDetailPaymentType;
    @BindView(R.id.txnDetailTotalAmount) View txnDetailTotalAmount;
    @BindView(R.id.txnDetailAmountPaid) View txnDetailAmountPaid;
    @BindView(R.id.txnDetailBalanceDue) View txnDetailBalanceDue;
    @BindView(R.id.txnDetailCustomerName) View txnDetailCustomerName;
    @BindView(R.id.txnDetailCustomerPhone) View txnDetailCustomerPhone;
    @BindView(R.id.txnEditBtn) AppCompatButton txnEditBtn;
    @BindView(R.id.txnDeleteBtn) AppCompatButton txnDeleteBtn;

    /**
     * Value texts of the six rows, cached in onViewCreated and written by setupUIWithData on every
     * detail update.
     */
    TextView mPaymentTypeTxt, mTotalAmtTxt, mAmtPaidTxt, mBalanceDueTxt,
            mCustomerNameTxt, mCustomerPhoneTxt;

    /**
     * Sale being shown, from the "SALE_ID" intent extra, where -1 means the extra was absent.
     */
    private int mSaleId;
    /**
     * Item name of the last loaded detail, passed to delete and to the edit screen, so it stays
     * null until the first detail arrives.
     */
    private String mItemName;
    /**
     * Set in onCreateView and used to format the quantity-sold text.
     */
    Resources resources;

    private TransactionDetailFragmentViewModel mTransactionDetailFragmentViewModel;
    /**
     * Latest stock for the item, 0 until the stock LiveData emits a non-null value; sent to the
     * edit screen as ITEM_QTY_IN_STOCK.
     */
    private float mQtyInStock;

    /** The detail and stock currently observed; a reload or a new detail replaces them. */
    private LiveData<SaleItemTxnDetail> mSaleTxnDetailLiveData;
    private LiveData<Float> mQtyInStockLiveData;

    public TransactionDetailFragment (){}

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View itemDetailView = inflater.inflate(R.layout.fragment_transaction_detail, container, false);
        resources = getResources();
        // Runs on the first view creation, before the data loads, so the SMS app can open straight
        // away; a view recreated from saved state does not open it again.
        if (savedInstanceState == null) {
            checkSmsToSend(getActivity().getIntent().getExtras());
        }
        return itemDetailView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Every row uses the same child IDs, so each value and label must be looked up inside its
        // own row rather than from the fragment root; the labels set below never change
        // afterwards.
        mPaymentTypeTxt = txnDetailPaymentType.findViewById(R.id.itemDetailRowValue);
        mTotalAmtTxt = txnDetailTotalAmount.findViewById(R.id.itemDetailRowValue);
        mAmtPaidTxt = txnDetailAmountPaid.findViewById(R.id.itemDetailRowValue);
        mBalanceDueTxt = txnDetailBalanceDue.findViewById(R.id.itemDetailRowValue);
        mCustomerNameTxt = txnDetailCustomerName.findViewById(R.id.itemDetailRowValue);
        mCustomerPhoneTxt = txnDetailCustomerPhone.findViewById(R.id.itemDetailRowValue);

        ((TextView) txnDetailPaymentType.findViewById(R.id.itemDetailRowName)).
                setText(getString(R.string.transaction_detail_payment_type));
        ((TextView) txnDetailTotalAmount.findViewById(R.id.itemDetailRowName)).
                setText(getString(R.string.transaction_detail_total_amount));
        ((TextView) txnDetailAmountPaid.findViewById(R.id.itemDetailRowName)).
                setText(getString(R.string.transaction_detail_amount_paid));
        ((TextView) txnDetailBalanceDue.findViewById(R.id.itemDetailRowName)).
                setText(getString(R.string.transaction_detail_balance_due));
        ((TextView) txnDetailCustomerName.findViewById(R.id.itemDetailRowName)).
                setText(getString(R.string.transaction_detail_customer_name));
        ((TextView) txnDetailCustomerPhone.findViewById(R.id.itemDetailRowName)).
                setText(getString(R.string.transaction_detail_mobile_no));

        // Get the ID of the sale from the intent
        mSaleId = getActivity().getIntent().getIntExtra("SALE_ID", -1);
        // getIntExtra returns the default -1 when no SALE_ID extra was passed, and the host
        // activity is then asked to finish.
        if (mSaleId == -1) {
            getActivity().finish();
        }

        // Get the ViewModel for this fragment
        TransactionDetailViewModelFactory factory = InjectorUtils
                .provideTransactionDetailFactoy(getActivity().getApplicationContext());
        // Scoped to this fragment, so the same view model instance is returned across
        // configuration changes and the factory runs only when none exists yet.
        mTransactionDetailFragmentViewModel = ViewModelProviders.of(this, factory)
                .get(TransactionDetailFragmentViewModel.class);

        // Called only after both mSaleId and the view model are set, since it needs both.
        handleTransactionDetail();
    }

    /**
     * Removes observers of any previous detail LiveData before requesting a new one, so a reload
     * after an edit does not leave two observers writing the same views.
     */
    private void handleTransactionDetail(){
        if (mSaleTxnDetailLiveData != null) {
            mSaleTxnDetailLiveData.removeObservers(TransactionDetailFragment.this);
        }
        mSaleTxnDetailLiveData = mTransactionDetailFragmentViewModel
                .getSaleTransactionDetail(mSaleId);
        // Observing with the fragment as owner ties updates to its lifecycle. Each non-null detail
        // then observes stock for that item name in place of the previous one.
        mSaleTxnDetailLiveData.observe(TransactionDetailFragment.this, new Observer<SaleItemTxnDetail>() {
            @Override
            public void onChanged(@Nullable SaleItemTxnDetail saleItemTxnDetail) {
                // A null detail leaves the screen and the current stock observer untouched.
                if (saleItemTxnDetail != null) {
                    setupUIWithData(saleItemTxnDetail);
                    if (mQtyInStockLiveData != null) {
                        mQtyInStockLiveData.removeObservers(TransactionDetailFragment.this);
                    }
                    mQtyInStockLiveData = mTransactionDetailFragmentViewModel
                            .getQtyInStock(saleItemTxnDetail.itemName);
                    mQtyInStockLiveData.observe(TransactionDetailFragment.this, new Observer<Float>() {
                        @Override
                        public void onChanged(@Nullable Float aFloat) {
                            // A null stock value keeps the previous mQtyInStock.
                            if (aFloat != null) {
                                mQtyInStock = aFloat;
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Reads the extras of the host activity's intent or of an edit's result. A missing bundle or
     * a null or empty phone sends nothing. The message may be null.
     */
    private void checkSmsToSend(Bundle bundle) {
        if (bundle == null) {
            return;
        }

        String phoneNumber = bundle.getString("CUSTOMER_PHONE");
        if (TextUtils.isEmpty(phoneNumber)) {
            return;
        }
        String message = bundle.getString("CUSTOMER_PHONE_SMS_MSG");
        sendSms(phoneNumber, message);
    }

    /**
     * Uses ACTION_SENDTO with an smsto: URI so that messaging apps handle it, and puts the text in
     * the sms_body extra to prefill the message.
     */
    private void sendSms(String toNumber, String smsMessage) {
        Intent smsIntent = new Intent(Intent.ACTION_SENDTO);
        smsIntent.setData(Uri.parse("smsto:" + toNumber));
        smsIntent.putExtra("sms_body", smsMessage);
        // resolveActivity returns null when no installed app handles the intent; skipping
        // startActivity then avoids an ActivityNotFoundException.
        if (smsIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            startActivity(smsIntent);
        }
    }

    /**
     * Runs on every detail emission and overwrites each field, so the screen always shows the
     * latest detail.
     */
    private void setupUIWithData(@Nullable SaleItemTxnDetail saleItemTxnDetail) {
        // Binding Glide to the fragment ties the image load to its lifecycle; the placeholder
        // shows while the image loads.
        Glide.with(TransactionDetailFragment.this)
                .load(saleItemTxnDetail.imgPath)
                .apply(new RequestOptions()
                    .placeholder(R.drawable.ic_no_image_placeholder)
                    .centerCrop())
                .into(itemDetailImage);
        mItemName = saleItemTxnDetail.itemName;
        itemDetailName.setText(saleItemTxnDetail.itemName);
        // qtySold is formatted with the shared Constants.decimalFormat and inserted into the
        // transaction_detail_sold string.
        itemDetailSold.setText(resources.getString(R.string.transaction_detail_sold,
                Constants.decimalFormat.format(saleItemTxnDetail.qtySold)));
        mPaymentTypeTxt.setText(saleItemTxnDetail.paymentType);

        // An "Installment Add On" payment hides both label and value of the total and balance
        // rows; other types show them, with balance due as totalAmount minus amountPaid, e.g. 500
        // total and 200 paid shows 300.
        if ("Installment Add On".equals(saleItemTxnDetail.paymentType)) {
            mTotalAmtTxt.setVisibility(View.GONE);
            mBalanceDueTxt.setVisibility(View.GONE);
            ((TextView) txnDetailTotalAmount.findViewById(R.id.itemDetailRowName)).
                    setVisibility(View.GONE);
            ((TextView) txnDetailBalanceDue.findViewById(R.id.itemDetailRowName)).
                    setVisibility(View.GONE);
        } else {
            mTotalAmtTxt.setText(setCurrencyValues(saleItemTxnDetail.totalAmount));
            mBalanceDueTxt.setText(setCurrencyValues(saleItemTxnDetail.
                    totalAmount - saleItemTxnDetail.amountPaid));
        }
        // Amount paid, customer name and phone are shown for every payment type.
        mAmtPaidTxt.setText(setCurrencyValues(saleItemTxnDetail.amountPaid));
        mCustomerNameTxt.setText(saleItemTxnDetail.customerName);
        mCustomerPhoneTxt.setText(saleItemTxnDetail.customerPhone);
    }

    /**
     * Only asks for confirmation; the deletion itself happens in doPositiveClick.
     */
    @OnClick(R.id.txnDeleteBtn)
    public void OnTransactionDeleteClick() {
        FragmentManager fragmentManager = getChildFragmentManager();
        CustomAlertDialogFragment alertDialogFragment = CustomAlertDialogFragment.newInstance(
                getString(R.string.item_sale_delete_dialog),
                getString(R.string.dialog_button_cancel),
                getString(R.string.dialog_button_delete));
        alertDialogFragment.show(fragmentManager.beginTransaction(), TAG_DELETE_ITEM);
    }

    /**
     * Deletes by item name and sale ID, then finishes the activity because the shown sale no
     * longer exists.
     */
    @Override
    public void doPositiveClick() {
        mTransactionDetailFragmentViewModel.deleteSaleTransaction(mItemName,
                mSaleId);
        getActivity().finish();
    }

    @Override
    public void doNegativeClick() {
        // Do nothing
    }

    @OnClick(R.id.txnEditBtn)
    public void OnTransactionEditClick() {
        // Start AddNewSaleActivity in "edit" mode, passing in the sale/txn ID
        Intent editSaleIntent = new Intent(getActivity(), AddNewSaleActivity.class);
        // The custom action puts AddNewSaleActivity in edit mode; the extras carry the current
        // sale ID, item name and last observed stock.
        editSaleIntent.setAction("org.elmerel.enventure.android.ACTION_SALE_TRANSACTION_EDIT");
        editSaleIntent.putExtra("SALE_ID", mSaleId);
        editSaleIntent.putExtra("ITEM_NAME", mItemName);
        editSaleIntent.putExtra("ITEM_QTY_IN_STOCK", mQtyInStock);
        // Starting from the fragment routes the result back to this fragment's onActivityResult
        // with REQUEST_EDIT_SALE_TRANSACTION.
        startActivityForResult(editSaleIntent, REQUEST_EDIT_SALE_TRANSACTION);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful edit reloads. The SMS check reads the edit's result data.
        if (requestCode == REQUEST_EDIT_SALE_TRANSACTION && resultCode == Activity.RESULT_OK) {
            checkSmsToSend(data.getExtras());
            // Reloading swaps in a fresh detail LiveData, so the screen reflects the edited sale.
            handleTransactionDetail();
        }
    }

}
