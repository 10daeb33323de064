/*
 * Collects a receiver name, amount, phone number and description, checks them, and hands them to
 * the Hover SDK's payment screen. Each field's after-text-changed handler trims the text, updates
 * that field's error display, and stores the accepted value in a member. validateInput reads only
 * those stored members, checking name, phone, amount, then description, and stops at the first
 * failure. A valid form starts PaymentRequestActivity for a result. onActivityResult shows the
 * outcome, and on success it moves to PaymentSuccessfulActivity and closes this screen.
 */
package org.elmerel.enventure.android;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatButton;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.hover.sdk.PaymentRequestActivity;

import org.elmerel.enventure.android.base.BaseActivity;

/**
 * Hover Payment Activity
 */
public class HoverPaymentActivity extends BaseActivity {

    @BindView(R.id.payReceiverNameTil)
    TextInputLayout payReceiverNameTil;
    @BindView(R.id.payReceiverAmountTil)
    TextInputLayout payReceiverAmountTil;
    @BindView(R.id.payReceiverNumberTil)
    TextInputLayout payReceiverNumberTil;
    @BindView(R.id.payReceiverDetailsTil)
    TextInputLayout payReceiverDetailsTil;

    @BindView(R.id.payReceiverNameEditTxt)
    TextInputEditText payReceiverNameEditTxt;
    @BindView(R.id.payReceiverAmountEditTxt)
    TextInputEditText payReceiverAmountEditTxt;
    @BindView(R.id.payReceiverNumberEditTxt)
    TextInputEditText payReceiverNumberEditTxt;
    @BindView(R.id.payReceiverDetailsEditTxt)
    TextInputEditText payReceiverDetailsEditTxt;

    @BindView(R.id.payBtn)
    AppCompatButton payBtn;

    /**
     * These four members hold the last accepted input; null, or 0 for the amount, counts as
     * missing in validateInput.
     */
    private String mReceiverName;
    private int mReceiverAmount;
    private String mReceiverPhone;
    private String mReceiverDescription;


    /**
     * Request code that onActivityResult checks to recognise the payment screen's answer.
     */
    public static final int HOVER_REQUEST = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hover_payment);

        setToolbarTitle(getString(R.string.make_payment));
        // Shows the toolbar's up arrow, which onOptionsItemSelected turns into a back press.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                // Treats up as back, so the screen returns to whichever activity started it rather
                // than to a fixed parent.
                onBackPressed();

                return true;
        }

        // Any other item is left to the superclass.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Runs after every edit. Empty or whitespace-only input shows the error and clears the stored
     * name. Otherwise the error clears and the trimmed name is stored, but only while the field is
     * enabled.
     */
    @OnTextChanged(value = R.id.payReceiverNameEditTxt, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterReceiverNameInput(Editable inputEditable) {
        final String inputStr = inputEditable.toString().trim();

        if (TextUtils.isEmpty(inputStr)) {
            mReceiverName = null;
            setErrorViewForReceiverName();
        } else if (payReceiverNameEditTxt.isEnabled()) {
            payReceiverNameTil.setError(null);
            payReceiverNameTil.setBackground(ContextCompat.getDrawable(this,
                    R.drawable.rounded_rectangle_enabled));
            mReceiverName = inputEditable.toString().trim();
        }
    }

    private void setErrorViewForReceiverName() {
        // Used by both the text handler and validateInput, so the same message and error
        // background appear whether the field was cleared or never filled.
        payReceiverNameTil.setError(getString(R.string.receiver_name_not_empty));
        payReceiverNameTil.setBackground(ContextCompat.getDrawable(this,
                R.drawable.rounded_rectangle_error));
    }

    /**
     * The amount must parse as an int. Text such as "abc", "12.5", or anything past 2147483647
     * throws and shows the amount error. A leading sign is accepted, so "-5" parses. An empty
     * field stores 0, which validateInput treats as a missing amount.
     */
    @OnTextChanged(value = R.id.payReceiverAmountEditTxt, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterReceiverAmountInput(Editable inputEditable) {
        final String inputStr = inputEditable.toString().trim();

        if (TextUtils.isEmpty(inputStr)) {
            mReceiverAmount = 0;
            setErrorViewForReceiverAmount();
        } else if (payReceiverNameEditTxt.isEnabled()) {
            // Reset before parsing so a failed parse leaves 0, which validateInput rejects; e.g.
            // "12.5" throws and the amount stays 0.
            mReceiverAmount = 0;
            final String inputAmountStr = inputEditable.toString().trim();
            try {
                // An entered "0" parses and clears the error here, but validateInput still rejects
                // it just like an empty field.
                mReceiverAmount = Integer.parseInt(inputAmountStr);
            } catch (NumberFormatException numEx) {
                // Something else was entered, so show the amount error
                setErrorViewForReceiverAmount();
                return;
            }
            
            // Reached only after a successful parse, because the catch returns early.
            payReceiverAmountTil.setError(null);
            payReceiverAmountTil.setBackground(ContextCompat.getDrawable(this,
                    R.drawable.rounded_rectangle_enabled));
        }
    }

    private void setErrorViewForReceiverAmount() {
        payReceiverAmountTil.setError(getString(R.string.receiver_amount_not_empty));
        payReceiverAmountTil.setBackground(ContextCompat.getDrawable(this,
                R.drawable.rounded_rectangle_error));
    }

    /**
     * Only emptiness is checked. Any non-blank text is stored as the phone number; a blank field
     * clears it.
     */
    @OnTextChanged(value = R.id.payReceiverNumberEditTxt, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterReceiverNumberInput(Editable inputEditable) {
        final String inputStr = inputEditable.toString().trim();

        if (TextUtils.isEmpty(inputStr)) {
            mReceiverPhone = null;
            setErrorViewForReceiverNumber();
        } else if (payReceiverNameEditTxt.isEnabled()) {
            payReceiverNumberTil.setError(null);
            payReceiverNumberTil.setBackground(ContextCompat.getDrawable(this,
                    R.drawable.rounded_rectangle_enabled));
            mReceiverPhone = inputEditable.toString().trim();
        }
    }

    private void setErrorViewForReceiverNumber() {
        payReceiverNumberTil.setError(getString(R.string.receiver_number_not_empty));
        payReceiverNumberTil.setBackground(ContextCompat.getDrawable(this,
                R.drawable.rounded_rectangle_error));
    }

    @OnTextChanged(value = R.id.payReceiverDetailsEditTxt, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterReceiverDetailInput(Editable inputEditable) {
        // Blank text clears the stored description and shows its error; other text is trimmed and
        // stored while the details field is enabled.
        final String inputStr = inputEditable.toString().trim();

        if (TextUtils.isEmpty(inputStr)) {
            mReceiverDescription = null;
            setErrorViewForReceiverDetail();
        } else if (payReceiverDetailsEditTxt.isEnabled()) {
            payReceiverDetailsTil.setError(null);
            payReceiverDetailsTil.setBackground(ContextCompat.getDrawable(this,
                    R.drawable.rounded_rectangle_enabled));
            mReceiverDescription = inputEditable.toString().trim();
        }
    }

    private void setErrorViewForReceiverDetail() {
        payReceiverDetailsTil.setError(getString(R.string.pay_description_not_empty));
        payReceiverDetailsTil.setBackground(ContextCompat.getDrawable(this,
                R.drawable.rounded_rectangle_error));
    }

    /**
     * Nothing past this point runs unless every field passes validation. The payment request
     * answers through onActivityResult with HOVER_REQUEST.
     */
    @OnClick(R.id.payBtn)
    public void onPayBtnClick() {
        final boolean isInputValid = validateInput();

        if (!isInputValid) {
            return;
        }

        Intent paymentIntent = new Intent(this, PaymentRequestActivity.class);
        paymentIntent.putExtra("receiver_name", mReceiverName);
        // The amount is an int, so it is sent as an int extra, not as text.
        paymentIntent.putExtra("amount", mReceiverAmount);
        paymentIntent.putExtra("phone_number", mReceiverPhone);
        paymentIntent.putExtra("description", mReceiverDescription);
        startActivityForResult(paymentIntent, HOVER_REQUEST);
    }

    private boolean validateInput() {
        // Checks run in this order and return at the first failure, so one tap marks at most one
        // field; e.g. with the name and amount both empty, only the name error is set.
        if (TextUtils.isEmpty(mReceiverName)) {
            setErrorViewForReceiverName();

            return false;
        }
        if (TextUtils.isEmpty(mReceiverPhone)) {
            setErrorViewForReceiverNumber();

            return false;
        }
        // Only zero is rejected here, so a negative amount such as -5 passes.
        if (mReceiverAmount == 0) {
            setErrorViewForReceiverAmount();

            return false;
        }
        if (TextUtils.isEmpty(mReceiverDescription)) {
            setErrorViewForReceiverDetail();

            return false;
        }

        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // RESULT_OK means the payment screen reported success; its operator message and
        // transaction uuid are shown as two long toasts before the success screen opens.
        if (requestCode == HOVER_REQUEST && resultCode == RESULT_OK) { // HOVER TRANSACTION WAS SUCCESSFUL
            String operator_message = data.getStringExtra("response_message");
            Toast.makeText(this, "Operator message: " + operator_message, Toast.LENGTH_LONG).show();

            String uuid = data.getStringExtra("uuid");
            Toast.makeText(this, "Transaction UUID: " + uuid, Toast.LENGTH_LONG).show();

            final Intent intent = new Intent(this, PaymentSuccessfulActivity.class);
            startActivity(intent);

            // Closing here means going back from the success screen does not return to the filled
            // form.
            finish();
        } else if ((requestCode == HOVER_REQUEST && resultCode == RESULT_CANCELED)) { // HOVER TRANSACTION FAILED
            String error_message = data.getStringExtra("error");
            Toast.makeText(this, "Error: " + error_message, Toast.LENGTH_LONG).show();
            if (data.hasExtra("uuid")) {
                Log.e("Example", "UUID of failed transaction: " + data.getStringExtra("uuid"));
            }
        }
    }
}
