/*
 * Drives the payment form of HoverPaymentActivity through Robolectric: fill types the fields, the
 * pay button is clicked, and the started intents and the results handed back are checked. Two
 * tests leave the amount blank and expect only the amount field's error and no started activity.
 * One test reaches the form from the home screen drawer and feeds it the result of a real
 * PaymentRequestActivity built from the sent intent. The last test hands back RESULT_OK by hand.
 * Each test opens a fresh form, through openForm or through the drawer.
 */
package org.elmerel.enventure.android.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hover.sdk.PaymentRequestActivity;

import org.elmerel.enventure.android.EnventureTestCase;
import org.elmerel.enventure.android.HoverPaymentActivity;
import org.elmerel.enventure.android.PaymentSuccessfulActivity;
import org.elmerel.enventure.android.R;
import org.elmerel.enventure.android.homescreen.HomeScreenActivity;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Make a payment: the form's checks, the payment service's refusal, and a paid request. */
public class PaymentJobTest extends EnventureTestCase {

    @Test
    public void anEmptyAmountShowsItsErrorAndStartsNothing() {
        HoverPaymentActivity pay = openForm();
        // fill skips the empty amount, so that field is never typed. The pay button is still
        // enabled, so the amount is checked when the button is clicked, not by disabling it.
        fill(pay, "Ann", "", "0712345678", "Stock");
        assertTrue(pay.findViewById(R.id.payBtn).isEnabled());
        pay.findViewById(R.id.payBtn).performClick();
        assertEquals("Enter the amount", error(pay, R.id.payReceiverAmountTil));
        // Only the amount field carries an error; the name field, filled with Ann, stays clear.
        assertNull(error(pay, R.id.payReceiverNameTil));
        assertNull(shadowOf(pay).getNextStartedActivity());
    }

    @Test
    public void anAmountClearedAfterTypingShowsItsErrorAndStartsNothing() {
        HoverPaymentActivity pay = openForm();
        fill(pay, "Ann", "250", "0712345678", "Stock");
        // Unlike the first test, the amount field has held text and then been emptied before the
        // click.
        type(pay, R.id.payReceiverAmountEditTxt, "");
        pay.findViewById(R.id.payBtn).performClick();
        assertEquals("Enter the amount", error(pay, R.id.payReceiverAmountTil));
        assertNull(shadowOf(pay).getNextStartedActivity());
    }

    @Test
    public void theDrawersPaymentSendsTheFormAndTheServicesRefusalShowsOnTheForm() {
        signedIn();
        HomeScreenActivity home = launch(HomeScreenActivity.class, new Intent());
        // Drawer entry 3; the closed drawer slides open only when drawn, which the host does not do.
        View payment = ((ViewGroup) home.mDrawerView.getChildAt(0)).getChildAt(2);
        assertEquals("Make payment", ((TextView) payment.findViewById(R.id.itemNameTxt)).getText().toString());
        payment.performClick();
        HoverPaymentActivity pay = next(home);
        fill(pay, "Ann", "250", "0712345678", "Stock");
        pay.findViewById(R.id.payBtn).performClick();

        // The pay click starts the service for a result with the form's request code; the started
        // intent is then read again to check its extras.
        assertEquals(HoverPaymentActivity.HOVER_REQUEST,
                shadowOf(pay).getNextStartedActivityForResult().requestCode);
        Intent sent = shadowOf(pay).getNextStartedActivity();
        assertEquals(PaymentRequestActivity.class.getName(), sent.getComponent().getClassName());
        // The four extras are joined into one string so that one assertion checks them all; the
        // amount travels as an int, so a missing extra would read as the default 0.
        assertEquals("Ann 250 0712345678 Stock", sent.getStringExtra("receiver_name") + " "
                + sent.getIntExtra("amount", 0) + " " + sent.getStringExtra("phone_number") + " "
                + sent.getStringExtra("description"));

        // The real service activity is built with the sent intent and its own result is handed
        // back to the form, so whatever it refuses with arrives as the error extra.
        PaymentRequestActivity service = Robolectric.buildActivity(PaymentRequestActivity.class, sent)
                .setup().get();
        Intent refusal = shadowOf(service).getResultIntent();
        shadowOf(pay).receiveResult(sent, shadowOf(service).getResultCode(), refusal);
        // The refusal shows as a toast prefixed with Error:, the form stays open, and nothing new
        // is started.
        assertEquals("Error: " + refusal.getStringExtra("error"), ShadowToast.getTextOfLatestToast());
        assertFalse(pay.isFinishing());
        assertNull(shadowOf(pay).getNextStartedActivity());
    }

    @Test
    public void aPaidRequestOpensTheSuccessScreen() {
        HoverPaymentActivity pay = openForm();
        fill(pay, "Ann", "250", "0712345678", "Stock");
        pay.findViewById(R.id.payBtn).performClick();
        // Only the intent is kept; receiveResult matches the result to the request through this
        // intent.
        Intent sent = shadowOf(pay).getNextStartedActivityForResult().intent;

        // The payment service set to pay, by the test alone.
        shadowOf(pay).receiveResult(sent, Activity.RESULT_OK, new Intent()
                .putExtra("response_message", "Paid 250 to Ann").putExtra("uuid", "txn-1"));
        // One result gives two toasts: the operator message first, then the transaction UUID as
        // the latest one.
        assertTrue(ShadowToast.showedToast("Operator message: Paid 250 to Ann"));
        assertEquals("Transaction UUID: txn-1", ShadowToast.getTextOfLatestToast());
        // The form finishes, and the next started activity is the success screen, whose return
        // button finishes it in turn.
        assertTrue(pay.isFinishing());
        PaymentSuccessfulActivity success = next(pay);
        success.findViewById(R.id.returnPayment).performClick();
        assertTrue(success.isFinishing());
    }

    private HoverPaymentActivity openForm() {
        // Calls signedIn before launching the form with an empty intent, as the drawer test also
        // does before opening home.
        signedIn();
        return launch(HoverPaymentActivity.class, new Intent());
    }

    /** Types the form as a user would; an empty value leaves its field untouched. */
    private static void fill(Activity pay, String name, String amount, String number, String details) {
        // values and fields are paired by index, so both arrays must keep the order name, amount,
        // number, details; fill(pay, "Ann", "", "0712345678", "Stock") types three fields and
        // leaves the amount as the layout had it.
        String[] values = {name, amount, number, details};
        int[] fields = {R.id.payReceiverNameEditTxt, R.id.payReceiverAmountEditTxt,
                R.id.payReceiverNumberEditTxt, R.id.payReceiverDetailsEditTxt};
        for (int i = 0; i < fields.length; i++) {
            if (!values[i].isEmpty()) {
                type(pay, fields[i], values[i]);
            }
        }
    }
}
