/*
 * Drives the Sales tab end to end on Robolectric. Each test signs in and stocks items, and some
 * also write sales straight through SaleRepository; each then opens the home screen and compares
 * the text that lists and fields show. The helpers chain screens in the order the app needs:
 * newSale goes from the add button to the item picker to the form. edit captures the detail's
 * started intent and builds the form from it, and saveEdit passes the form's result back to the
 * detail, because Robolectric records starts and results instead of running them. Expected list
 * text is today's date line followed by money amounts, so the header total and each row are
 * checked in one comparison.
 */
package org.elmerel.enventure.android.sales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.arch.lifecycle.LiveData;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import org.elmerel.enventure.android.EnventureTestCase;
import org.elmerel.enventure.android.R;
import org.elmerel.enventure.android.constants.Constants;
import org.elmerel.enventure.android.entities.Customer;
import org.elmerel.enventure.android.entities.Sale;
import org.elmerel.enventure.android.homescreen.HomeScreenActivity;
import org.elmerel.enventure.android.repositories.SaleRepository;
import org.elmerel.enventure.android.utilities.InjectorUtils;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.Calendar;
import java.util.Date;

/** The Sales tab: the day's list, recording a sale and a sale's detail. */
public class SalesJobTest extends EnventureTestCase {

    /** The header's date line of today's list, in the test's locale. */
    private String today;

    /**
     * Recomputed from the clock before each test. The trailing newline lets expected list text be
     * built by plain concatenation with the rows below the date line.
     */
    @Before
    public void setToday() {
        today = Constants.getFormattedDate(new Date()) + "\n";
    }

    /** Ann buys 5 Rice for 200 on installment and pays 80. */
    private static Customer annsInstallment(SaleRepository sales) {
        // The customer goes in unsaved with the sale; one test later reads ann.id from this same
        // object to query the balance.
        Customer ann = new Customer();
        ann.name = "Ann";
        ann.phoneNo = "0700111222";
        // The balance due from this sale is 200 − 80 = 120, which later tests check on the form
        // and on the detail.
        sales.saveCustomerAndSaleDetails(ann, sale("Rice", 5, 200, 80, "Installment", new Date()));
        // Lets the save finish before the caller opens a screen that reads it.
        settle();
        return ann;
    }

    private static SaleRepository sales() {
        return InjectorUtils.provideSaleRepository(RuntimeEnvironment.getApplication());
    }

    /** Add button, then the item picker, then the sale form for {@code item}. */
    private static AddNewSaleActivity newSale(Activity home, String item) {
        home.findViewById(R.id.addNewSaleBtn).performClick();
        Activity search = next(home);
        row(search, R.id.searchItemListRv, item).performClick();
        // The picker closes as soon as an item is chosen; the form is the activity it started.
        assertTrue(search.isFinishing());
        return next(search);
    }

    private static String stockShown(Activity home) {
        home.findViewById(R.id.addNewSaleBtn).performClick();
        // Leaves the picker open on top of home. Each row reads the name, then the count, such as
        // "Soap\n8 in stock\n".
        return shown(next(home), R.id.searchItemListRv);
    }

    private static void payBy(Activity form, int position) {
        ((Spinner) form.findViewById(R.id.paymentTypeSpinner)).setSelection(position);
        // Settles so that whatever the new selection changes on the form is in place before any
        // field is typed into.
        settle();
    }

    /** An SMS app, as a phone has, so that the app's smsto: intents resolve. */
    private static void installSmsApp() {
        ComponentName smsApp = new ComponentName("sms.app", "sms.app.Compose");
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packages.addActivityIfNotPresent(smsApp);
        // Implicit intents sent with startActivity match only filters that carry CATEGORY_DEFAULT,
        // so the filter needs that category as well as the action and the scheme.
        IntentFilter smsTo = new IntentFilter(Intent.ACTION_SENDTO);
        smsTo.addCategory(Intent.CATEGORY_DEFAULT);
        smsTo.addDataScheme("smsto");
        packages.addIntentFilterForActivity(smsApp, smsTo);
    }

    /** The detail's Edit button; the form it opens for a result. */
    private static AddNewSaleActivity edit(Activity detail) {
        detail.findViewById(R.id.txnEditBtn).performClick();
        // Robolectric records this start instead of running it; the recorded intent is the only
        // handle on the edit form.
        Intent editIntent = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals("org.elmerel.enventure.android.ACTION_SALE_TRANSACTION_EDIT", editIntent.getAction());
        // The form is built from that same intent, so it sees whatever extras the detail put on
        // it.
        return launch(editIntent);
    }

    /** Taps the form's save and hands its result back to the detail. */
    private static void saveEdit(AddNewSaleActivity edit, Activity detail) {
        edit.findViewById(R.id.addToSaleBtn).performClick();
        // A finished form means validation passed; a refused save keeps the form open.
        assertTrue(edit.isFinishing());
        // The detail learns of the edit only through this call, which feeds it the form's own
        // intent, result code and result data.
        shadowOf(detail).receiveResult(edit.getIntent(), shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        settle();
    }

    /** The calendar action, past its first-time coachmarks, then {@code day} in the picker. */
    private static void pickDay(Activity home, Calendar day) {
        idleFor(600); // the header's coachmark shows, the toolbar views are looked up
        dismissCoachmark(home);
        tap(home.findViewById(R.id.action_calendar));
        dismissCoachmark(home); // the first tap's coachmark: dismissing it opens the day picker
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar and DatePickerDialog both count months from zero, so MONTH passes through
        // unchanged.
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        // The positive button sets the day, and the settle lets the list reload for it.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    /**
     * Stock is Soap at 10 units for 50 and Rice at 20 units for 100. The cash sale saves with no
     * customer; the installment sale takes a customer and, with the SMS box ticked, texts them.
     */
    @Test
    public void cashAndInstallmentSalesShowInTheDayListAndLowerTheStock() {
        signIn();
        stock("Soap", 10, 50);
        stock("Rice", 20, 100);
        installSmsApp();
        HomeScreenActivity home = home(0);

        AddNewSaleActivity cash = newSale(home, "Soap");
        type(cash, R.id.itemQtyEditTxt, "2");
        type(cash, R.id.itemTotalPriceEditTxt, "30");
        assertEquals("Suggested price: 13.00", shown(cash, R.id.suggestedPriceMsg).trim()); // 2 × 50/10 × 1.3
        cash.findViewById(R.id.addToSaleBtn).performClick();
        assertTrue(cash.isFinishing());
        assertTrue(next(cash).isFinishing()); // the detail, opened without SALE_ID, closes

        AddNewSaleActivity installment = newSale(home, "Rice");
        payBy(installment, 1);
        type(installment, R.id.itemQtyEditTxt, "5");
        type(installment, R.id.itemTotalPriceEditTxt, "200");
        type(installment, R.id.itemAmountPaidEditTxt, "80");
        type(installment, R.id.customerNameEditTxt, "Ann");
        type(installment, R.id.customerPhoneEditTxt, "0700111222");
        ((CheckBox) installment.findViewById(R.id.sendSmsCheckBox)).setChecked(true);
        installment.findViewById(R.id.addToSaleBtn).performClick();
        // The form hands over to the detail, which sends the SMS and then finishes by itself.
        Activity detail = next(installment);
        Intent sms = shadowOf(detail).getNextStartedActivity();
        assertEquals("smsto:0700111222", sms.getDataString());
        // Quantities and amounts appear with one decimal place, hence 5.0, 200.0 and 80.0.
        assertEquals("Sale of " + today.trim() + ": Rice (Installment), quantity 5.0, total 200.0,"
                + " paid 80.0. Thank you!", sms.getStringExtra("sms_body"));
        assertTrue(detail.isFinishing());

        settle();
        // The header total is 230 = 200 + 30. Rice, saved last, is listed above Soap.
        assertEquals(today + money(230) + "Rice\n5 sold\n" + money(200) + "Soap\n2 sold\n" + money(30),
                shown(home, R.id.salesListRv));
        // Stock falls by the quantities sold: Rice 20 − 5 = 15, Soap 10 − 2 = 8.
        assertEquals("Rice\n15 in stock\nSoap\n8 in stock\n", stockShown(home));
    }

    @Test
    public void aQuantityAboveStockAClearedPriceOrAMissingCustomerShowsItsErrorAndSavesNothing() {
        signIn();
        stock("Soap", 3, 15);
        HomeScreenActivity home = home(0);
        AddNewSaleActivity form = newSale(home, "Soap");

        // 4 is above the 3 in stock, and the error shows as soon as the quantity is typed, before
        // any save.
        type(form, R.id.itemQtyEditTxt, "4");
        type(form, R.id.itemTotalPriceEditTxt, "60");
        assertEquals("Quantity is more than in stock", error(form, R.id.itemQtyTil));
        form.findViewById(R.id.addToSaleBtn).performClick();
        assertFalse(form.isFinishing());

        type(form, R.id.itemQtyEditTxt, "3");
        // A cleared price counts as zero.
        type(form, R.id.itemTotalPriceEditTxt, "");
        form.findViewById(R.id.addToSaleBtn).performClick();
        assertEquals("Amount must be more than zero", error(form, R.id.itemTotalPriceTil));
        assertFalse(form.isFinishing());

        type(form, R.id.itemTotalPriceEditTxt, "60");
        // An installment sale with no name and no phone fails on both fields at once.
        payBy(form, 1);
        type(form, R.id.itemAmountPaidEditTxt, "20");
        form.findViewById(R.id.addToSaleBtn).performClick();
        assertEquals("Enter the customer name", error(form, R.id.customerNameTil));
        assertEquals("Enter the customer phone number", error(form, R.id.customerPhoneTil));
        assertFalse(form.isFinishing());

        settle();
        // The total is still 0 and the stock still 3, so none of the three attempts saved
        // anything.
        assertEquals(today + money(0), shown(home, R.id.salesListRv));
        assertEquals("Soap\n3 in stock\n", stockShown(home));
    }

    @Test
    public void anInstallmentAddOnPaysNoMoreThanTheCustomersBalance() {
        signIn();
        stock("Rice", 20, 100);
        SaleRepository sales = sales();
        Customer ann = annsInstallment(sales);
        HomeScreenActivity home = home(0);
        AddNewSaleActivity form = newSale(home, "Rice");
        // Position 2 is the add-on payment type, which finds the customer by phone number.
        payBy(form, 2);
        type(form, R.id.installmentPhoneEditTxt, "0700");
        AutoCompleteTextView phone = form.findViewById(R.id.installmentPhoneEditTxt);
        phone.showDropDown();
        settle();
        phone.setListSelection(0); // Ann's suggestion
        phone.performCompletion();
        settle();
        assertEquals("0700111222", phone.getText().toString());
        // Ann's balance on Rice is 200 − 80 = 120.
        assertEquals("120\n", shown(form, R.id.itemBalanceEditTxt));

        // 130 is above that 120, so the save is refused.
        type(form, R.id.itemAmountPaidEditTxt, "130");
        form.findViewById(R.id.addToSaleBtn).performClick();
        assertEquals("Amount paid is more than the amount due", error(form, R.id.itemAmountPaidTil));
        assertFalse(form.isFinishing());
        // 50 fits, and afterwards the stored balance drops to 120 − 50 = 70.
        type(form, R.id.itemAmountPaidEditTxt, "50");
        form.findViewById(R.id.addToSaleBtn).performClick();
        assertTrue(form.isFinishing());

        LiveData<Float> balance = sales.getBalanceDue(ann.id, "Rice");
        // LiveData loads only while it has an active observer, so an empty one is attached before
        // getValue is polled.
        balance.observeForever(value -> { });
        waitFor("Ann's balance of 70", () -> Float.valueOf(70).equals(balance.getValue()));
        settle();
        String list = shown(home, R.id.salesListRv);
        // The add-on row is newest, so it comes first, with 0 sold. The header total stays at
        // Ann's 200.
        assertTrue(list, list.startsWith(today + money(200) + "Rice\n0 sold\n"));
    }

    @Test
    public void anotherDayFromTheCalendarAndASearchNarrowTheDayList() {
        signIn();
        stock("Soap", 10, 50);
        stock("Rice", 20, 100);
        // One calendar day back from now, so this sale falls on the previous day's list.
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        SaleRepository sales = sales();
        sales.saveSale(sale("Soap", 1, 15, 15, "Cash", yesterday.getTime()));
        long now = System.currentTimeMillis();
        sales.saveSale(sale("Soap", 2, 30, 30, "Cash", new Date(now)));
        sales.saveSale(sale("Rice", 4, 160, 160, "Cash", new Date(now - 1))); // newest first
        settle();
        HomeScreenActivity home = home(0);
        // 190 = 30 + 160; yesterday's Soap sale of 15 is left out.
        String todaysList = today + money(190) + "Soap\n2 sold\n" + money(30) + "Rice\n4 sold\n" + money(160);
        assertEquals(todaysList, shown(home, R.id.salesListRv));

        pickDay(home, yesterday);
        // The header follows the chosen day, with that day's date and a total of 15.
        assertEquals(Constants.getFormattedDate(yesterday.getTime()) + "\n" + money(15) + "Soap\n1 sold\n"
                + money(15), shown(home, R.id.salesListRv));
        tap(home.findViewById(R.id.action_calendar)); // now a cancel: back to today
        assertEquals(todaysList, shown(home, R.id.salesListRv));

        // The search keeps only Rice's row, but the header still totals the whole day at 190.
        search(home, "ri");
        assertEquals(today + money(190) + "Rice\n4 sold\n" + money(160), shown(home, R.id.salesListRv));
    }

    @Test
    public void aSaleAddedWhileAnotherDayOrASearchShowsKeepsThatDaysList() {
        signIn();
        stock("Soap", 10, 50);
        stock("Rice", 20, 100);
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        SaleRepository sales = sales();
        sales.saveSale(sale("Soap", 1, 15, 15, "Cash", yesterday.getTime()));
        sales.saveSale(sale("Rice", 4, 160, 160, "Cash", new Date()));
        settle();
        HomeScreenActivity home = home(0);
        pickDay(home, yesterday);

        // The sale is added while yesterday's list is showing.
        AddNewSaleActivity form = newSale(home, "Soap");
        type(form, R.id.itemQtyEditTxt, "2");
        type(form, R.id.itemTotalPriceEditTxt, "30");
        form.findViewById(R.id.addToSaleBtn).performClick();
        settle();
        // The new sale does not appear in yesterday's list; the total checked below shows it was
        // saved for today.
        assertEquals(Constants.getFormattedDate(yesterday.getTime()) + "\n" + money(15) + "Soap\n1 sold\n"
                + money(15), shown(home, R.id.salesListRv));

        tap(home.findViewById(R.id.action_calendar)); // back to today
        search(home, "ri");
        // Saved while the search for "ri" is active.
        sales.saveSale(sale("Soap", 1, 15, 15, "Cash", new Date()));
        settle();
        // 205 = 160 + 30 + 15. Both new Soap sales count in today's total, while the search still
        // hides their rows.
        assertEquals(today + money(205) + "Rice\n4 sold\n" + money(160), shown(home, R.id.salesListRv));
    }

    @Test
    public void theDetailShowsTheBalanceDueAndEditsAndDeletesTheSale() {
        signIn();
        stock("Rice", 20, 100);
        annsInstallment(sales());
        HomeScreenActivity home = home(0);

        // Rows are found by their text, and Ann's is the only Rice sale.
        row(home, R.id.salesListRv, "Rice").performClick();
        Activity detail = next(home);
        // (?s) lets . span lines, and the lazy match up to the lookahead drops all text above
        // "Rice\n5 sold", so only the detail's own fields are compared. The balance due is 120 =
        // 200 − 80.
        assertEquals("Rice\n5 sold\nPayment type\nInstallment\nTotal amount\n" + money(200) + "Amount paid\n"
                        + money(80) + "Balance due\n" + money(120) + "Customer name\nAnn\nMobile number\n0700111222\n"
                        + "Edit\nDelete\n", visibleText(detail.findViewById(R.id.itemDetailTitle).getRootView())
                        .replaceFirst("(?s).*?(?=Rice\n5 sold)", ""));

        AddNewSaleActivity edit = edit(detail);
        type(edit, R.id.itemAmountPaidEditTxt, "150");
        saveEdit(edit, detail);
        // 200 − 150 = 50.
        assertEquals("Balance due\n" + money(50), shown(detail, R.id.txnDetailBalanceDue));

        tap(detail.findViewById(R.id.txnDeleteBtn));
        // The dialog's second button confirms the delete. The detail then finishes, and the day's
        // total falls to 0.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogButtonTwo).performClick();
        assertTrue(detail.isFinishing());
        settle();
        assertEquals(today + money(0), shown(home, R.id.salesListRv));
    }

    @Test
    public void anEditAllowsNoMoreThanTheStockLeftByAllTheItemsSales() {
        signIn();
        stock("Soap", 10, 50);
        sales().saveSale(sale("Soap", 2, 30, 30, "Cash", new Date()));
        sales().saveSale(sale("Soap", 3, 45, 45, "Cash", new Date()));
        settle();
        HomeScreenActivity home = home(0);
        // Both rows are Soap, so the three-unit sale is picked by its count.
        row(home, R.id.salesListRv, "3 sold").performClick();
        Activity detail = next(home);

        AddNewSaleActivity edit = edit(detail);
        type(edit, R.id.itemQtyEditTxt, "9"); // 5 left in stock, and this sale's 3
        assertEquals("Quantity is more than in stock", error(edit, R.id.itemQtyTil));
        // 8 = the 5 left in stock + this sale's 3, the highest quantity the edit accepts.
        type(edit, R.id.itemQtyEditTxt, "8");
        assertNull(error(edit, R.id.itemQtyTil));
    }

    @Test
    public void anAddOnWhoseCustomerIsNotFoundOpensForEdit() {
        signIn();
        stock("Rice", 20, 100);
        sales().saveSale(sale("Rice", 0, 0, 50, "Installment Add On", new Date())); // no customer
        settle();
        HomeScreenActivity home = home(0);
        row(home, R.id.salesListRv, "Rice").performClick();
        AddNewSaleActivity edit = edit(next(home));
        // The form still opens despite the missing customer, and the paid field shows the stored
        // 50 without decimals.
        assertEquals("50", text(edit, R.id.itemAmountPaidEditTxt));
    }

    @Test
    public void anEditKeepsTheAmountPaidItShows() {
        signIn();
        stock("Rice", 20, 100);
        annsInstallment(sales());
        HomeScreenActivity home = home(0);
        row(home, R.id.salesListRv, "Rice").performClick();
        Activity detail = next(home);

        AddNewSaleActivity edit = edit(detail);
        // Only the total changes; the paid field keeps the 80 it was opened with.
        type(edit, R.id.itemTotalPriceEditTxt, "250");
        saveEdit(edit, detail);
        assertEquals("Amount paid\n" + money(80), shown(detail, R.id.txnDetailAmountPaid));
        // 250 − 80 = 170.
        assertEquals("Balance due\n" + money(170), shown(detail, R.id.txnDetailBalanceDue));
    }

    @Test
    public void theItemSearchListsOnlyItsMatchesAndMarksOnlyLowStockRed() {
        signIn();
        stock("Rice", 3, 30);
        stock("Soap", 10, 50);
        HomeScreenActivity home = home(0);
        home.findViewById(R.id.addNewSaleBtn).performClick();
        Activity search = next(home);
        // The search narrows in two steps, and only Soap contains "so".
        search(search, "s");
        search(search, "so");
        stock("Salt", 2, 10); // the inventory changes, e.g. by a sync
        // Salt, added after the search, stays out because it does not match "so".
        assertEquals("Soap\n10 in stock\n", shown(search, R.id.searchItemListRv));
        TextView inStock = row(search, R.id.searchItemListRv, "Soap").findViewById(R.id.itemsInStockTxt);
        // Soap's 10 in stock is not low, so its count is not shown in red.
        assertNotEquals(search.getColor(R.color.red_54), inStock.getCurrentTextColor());
    }

    @Test
    public void anEditThatAddsANewCustomerStoresTheEditedTotalWithThatCustomer() {
        signIn();
        stock("Tea Leaves", 20, 100);
        // Six for 39, a cash sale with no customer.
        sales().saveSale(sale("Tea Leaves", 6, 39, 39, "Cash", new Date()));
        settle();
        HomeScreenActivity home = home(0);
        row(home, R.id.salesListRv, "Tea Leaves").performClick();
        Activity detail = next(home);

        AddNewSaleActivity edit = edit(detail);
        type(edit, R.id.itemTotalPriceEditTxt, "42");
        type(edit, R.id.customerNameEditTxt, "Halima Said");
        type(edit, R.id.customerPhoneEditTxt, "0711000222");
        saveEdit(edit, detail);
        // The new total and the new customer both come back on the detail from the same save.
        assertEquals("Total amount\n" + money(42), shown(detail, R.id.txnDetailTotalAmount));
        assertEquals("Halima Said", rowValue(detail, R.id.txnDetailCustomerName));
        assertEquals("0711000222", rowValue(detail, R.id.txnDetailCustomerPhone));
    }

    @Test
    public void anEditWithTheSmsTickedSendsTheEditedSale() {
        signIn();
        stock("Rice", 20, 100);
        installSmsApp();
        annsInstallment(sales());
        HomeScreenActivity home = home(0);
        row(home, R.id.salesListRv, "Rice").performClick();
        Activity detail = next(home);

        AddNewSaleActivity edit = edit(detail);
        // The SMS must carry the edited paid amount of 150, not the stored 80.
        type(edit, R.id.itemAmountPaidEditTxt, "150");
        ((CheckBox) edit.findViewById(R.id.sendSmsCheckBox)).setChecked(true);
        saveEdit(edit, detail);
        // As with a new sale, the detail starts the SMS once it receives the form's result.
        Intent sms = shadowOf(detail).getNextStartedActivity();
        assertEquals("smsto:0700111222", sms.getDataString());
        assertEquals("Sale of " + today.trim() + ": Rice (Installment), quantity 5.0, total 200.0,"
                + " paid 150.0. Thank you!", sms.getStringExtra("sms_body"));
    }
}
