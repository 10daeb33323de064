/*
 * Drives the Ledger tab of the home screen. openLedger stores the sale, the purchase and the
 * expense through the repositories, opens home at index 2, waits for the balance and taps the
 * coachmarks away. The tests then check the header, each tab's list, a date range, search, the
 * detail screens, the expense form and the shared PDF. The home and ledger fields are set by
 * openLedger and read by every helper, so each test calls it first. Row text is compared with its
 * date lines stripped by DATE.
 */
package org.elmerel.enventure.android.ledger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;

import org.elmerel.enventure.android.EnventureTestCase;
import org.elmerel.enventure.android.ExpenseDetailActivity;
import org.elmerel.enventure.android.R;
import org.elmerel.enventure.android.constants.Constants;
import org.elmerel.enventure.android.entities.Expense;
import org.elmerel.enventure.android.entities.Inventory;
import org.elmerel.enventure.android.entities.Product;
import org.elmerel.enventure.android.homescreen.HomeScreenActivity;
import org.elmerel.enventure.android.inventory.ItemDetailActivity;
import org.elmerel.enventure.android.ledger.expenses.AddNewExpenseActivity;
import org.elmerel.enventure.android.repositories.InventoryRepository;
import org.elmerel.enventure.android.sales.TransactionDetailActivity;
import org.elmerel.enventure.android.utilities.InjectorUtils;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.Date;

import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView;

/**
 * The Ledger tab with a cash sale of Rice (500), a purchase of Soap on installment (300) and an
 * expense for Rent (50) ten days ago: net balance 150.
 */
@Config(qualifiers = "h1000dp")
public class LedgerJobTest extends EnventureTestCase {

    /**
     * Matches one formatted date line such as "Mar 14, 2020\n": a word, the day, a comma, the year
     * and a newline.
     */
    private static final String DATE = "\\w+ \\d+, \\d+\n";
    /**
     * Tab positions in the TabLayout's order. tab() also matches them against each page's
     * LEDGER_TAB argument.
     */
    private static final int ALL = 0, DEPOSITS = 1, EXPENSES = 2, DEBITS = 3, CREDITS = 4;

    /**
     * 10 × 24 × 3,600,000 ms is ten days, which puts the rent outside a range of today only.
     */
    private static final Date TEN_DAYS_AGO =
            new Date(System.currentTimeMillis() - 10 * 24 * 3600_000L);

    /**
     * Set by openLedger and used by the helpers below.
     */
    private HomeScreenActivity home;
    private LedgerFragment ledger;

    @Test
    public void tabsHeaderDateRangeSearchAndRows() {
        openLedger();
        // 500 from the sale, less the 300 paid on the installment purchase (not its cost of 600),
        // less the 50 rent, gives 150.
        assertEquals("Net balance\nSelect currency 150\n", visibleText(ledger.ledgerHeader));
        String all = tab(ALL);
        assertTrue(all, all.contains("Sold Rice") && all.contains("Bought Soap on installment")
                && all.contains("Spent on Rent"));
        // Rows without their dates.
        assertEquals("Deposit\nSold Rice\n+ Select currency 500\n", tab(DEPOSITS).replaceAll(DATE, ""));
        assertEquals("Expense\nSpent on Rent\n- Select currency 50\n", tab(EXPENSES).replaceAll(DATE, ""));
        assertEquals("Debit\nBought Soap on installment\n- Select currency 300\n",
                tab(DEBITS).replaceAll(DATE, ""));
        // There are no credits, so that page shows no text at all.
        assertEquals("", tab(CREDITS));

        // A range of today only leaves out the expense of ten days ago; its cancel brings it back.
        pickTodayAsRange();
        // With the rent left out the balance is 500 − 300 = 200.
        waitFor("the range", () -> balance().equals("Select currency 200"));
        assertFalse(tab(ALL).contains("Rent"));
        assertEquals("", tab(EXPENSES));
        String today = Constants.getFormattedDate(new Date());
        // Under a range the header shows the range label in place of the "Net balance" title.
        assertEquals(today + " - " + today + "\nSelect currency 200\n",
                visibleText(ledger.ledgerHeader));
        shadowOf(home).clickMenuItem(R.id.action_calendar);
        waitFor("the range to go", () -> balance().equals("Select currency 150"));
        assertTrue(tab(ALL).contains("Spent on Rent"));

        // Search hides the header and keeps what matches.
        MenuItem search = ((Toolbar) home.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_search);
        // The search view is expanded before its query is set.
        search.expandActionView();
        ((SearchView) search.getActionView()).setQuery("Rice", false);
        settle();
        assertEquals(View.GONE, ledger.ledgerHeader.getVisibility());
        all = tab(ALL);
        assertTrue(all, all.contains("Sold Rice") && !all.contains("Soap") && !all.contains("Rent"));
        ((SearchView) search.getActionView()).setQuery("", false);
        settle();
        assertEquals(View.VISIBLE, ledger.ledgerHeader.getVisibility());

        // Each row opens its own detail screen.
        tab(ALL);
        // tab(ALL) above makes the All page current, and clickRow finds each row by its
        // description.
        Intent opened = clickRow("Sold Rice");
        assertEquals(TransactionDetailActivity.class.getName(),
                opened.getComponent().getClassName());
        // A positive SALE_ID shows that the stored sale's id was passed to the detail.
        assertTrue(opened.getIntExtra("SALE_ID", -1) > 0);
        opened = clickRow("Bought Soap on installment");
        assertEquals(ItemDetailActivity.class.getName(), opened.getComponent().getClassName());
        // A purchase row opens the item detail with the entry-edit action rather than the add
        // action.
        assertEquals("org.elmerel.enventure.android.ACTION_ITEM_EDIT_ENTRY", opened.getAction());
        opened = clickRow("Spent on Rent");
        assertEquals(ExpenseDetailActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void addExpenseChecksTitleAndCost() {
        openLedger();
        tap(home.findViewById(R.id.addNewExpenseBtn));
        AddNewExpenseActivity add = next(home);
        type(add, R.id.expenseCostEditTxt, "0");
        tap(add.findViewById(R.id.addExpenseBtn));
        // Cost 0 is rejected while the title is still empty. The title error is checked only after
        // the cost is valid.
        assertEquals("Cost must be more than zero", error(add, R.id.expenseCostTil));
        type(add, R.id.expenseCostEditTxt, "80");
        tap(add.findViewById(R.id.addExpenseBtn));
        assertEquals("Enter what the expense was for", error(add, R.id.expenseTitleTil));
        assertFalse(add.isFinishing());

        type(add, R.id.expenseTitleEditTxt, "Transport");
        type(add, R.id.expenseCostEditTxt, "");
        tap(add.findViewById(R.id.addExpenseBtn));
        assertEquals("Cost must be more than zero", error(add, R.id.expenseCostTil));
        assertFalse(add.isFinishing());
        type(add, R.id.expenseCostEditTxt, "80");
        type(add, R.id.expenseDetailsEditTxt, "Bus fare");
        tap(add.findViewById(R.id.addExpenseBtn));
        assertTrue(add.isFinishing());
        waitFor("the new expense", () -> tab(EXPENSES).contains("Spent on Transport"));
        // The new 80 expense lowers the balance from 150 to 70.
        assertEquals("Select currency 70", balance());
    }

    @Test
    public void expenseDetailEditsAndDeletes() {
        openLedger();
        tab(EXPENSES);
        clickRow("Spent on Rent");
        ExpenseDetailActivity detail = next(home);
        assertTrue(shown(detail), shown(detail).contains(Constants.getFormattedDate(TEN_DAYS_AGO)
                + "\nDescription\nRent\nCost\n50.0\nMore details\nOffice\n"));

        tap(detail.findViewById(R.id.expenseEditBtn));
        AddNewExpenseActivity edit = next(detail);
        assertEquals("org.elmerel.enventure.android.ACTION_EDIT_EXPENSE", edit.getIntent().getAction());
        assertEquals("Rent", text(edit, R.id.expenseTitleEditTxt));
        type(edit, R.id.expenseTitleEditTxt, "Shop rent");
        type(edit, R.id.expenseCostEditTxt, "60");
        tap(edit.findViewById(R.id.addExpenseBtn));
        assertTrue(edit.isFinishing());
        waitFor("the edit", () -> shown(detail).contains("Shop rent\nCost\n60.0\n"));

        tap(detail.findViewById(R.id.expenseDeleteBtn));
        Fragment detailFragment = detail.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        // The delete confirmation is a child fragment of the detail fragment, tagged
        // DELETE_EXPENSE. The helper finds it there and taps its confirm button.
        Fragment confirm = detailFragment.getChildFragmentManager().findFragmentByTag("DELETE_EXPENSE");
        tap(confirm.getView().findViewById(R.id.dialogButtonTwo));
        assertTrue(detail.isFinishing());
        // The rent, edited to 60, is gone, so the balance is back to 500 − 300 = 200.
        waitFor("the delete", () -> balance().equals("Select currency 200"));
        assertFalse(tab(EXPENSES).contains("Shop rent"));
    }

    @Test
    public void shareWritesPdfAndStartsChooser() throws Exception {
        openLedger();
        String pdf = share();
        assertTrue(pdf, pdf.contains("Net balance: 150.0") && pdf.contains("Sold Rice 500.0")
                && pdf.contains("Bought Soap 300.0") && pdf.contains("Spent on Rent 50.0"));

        // Over a range, the report starts from the balance before it.
        pickTodayAsRange();
        pdf = share();
        // Over today only, the rent is the one record before the range, so the balance carried in
        // is −50.
        assertTrue(pdf, pdf.contains("Net balance: 200.0") && pdf.contains("Previous -50.0")
                && pdf.contains("Sold Rice 500.0") && !pdf.contains("Rent"));
    }

    @Test
    public void aCancelledRangeSharesTheWholeLedger() throws Exception {
        openLedger();
        pickTodayAsRange();
        shadowOf(home).clickMenuItem(R.id.action_calendar);
        waitFor("the range to go", () -> balance().equals("Select currency 150"));
        // The range was cancelled, so the whole ledger is reported, as it was before any range was
        // picked.
        String pdf = share();
        // The rows run oldest first, each with the balance after it.
        assertTrue(pdf, pdf.contains("Net balance: 150.0") && pdf.contains("Spent on Rent 50.0 -50.0"));
    }

    private void openLedger() {
        signIn();
        Context context = RuntimeEnvironment.getApplication();
        InventoryRepository inventory = InjectorUtils.provideInventoryRepository(context);
        Product rice = new Product();
        rice.name = "Rice";
        Product soap = new Product();
        soap.name = "Soap";
        // The products are stored before the sale and the purchase that name them.
        inventory.saveProduct(rice, soap);
        InjectorUtils.provideSaleRepository(context).saveSale(sale("Rice", 2, 500, 500, "Cash", new Date()));
        Inventory purchase = new Inventory();
        purchase.name = "Soap";
        purchase.quantity = 3;
        purchase.amountPaid = 300;
        purchase.totalCost = 600;
        purchase.paymentType = "Installment";
        // The chained assignment gives the purchase, created and updated dates one shared Date.
        purchase.dateOfPurchase = purchase.createdOn = purchase.updatedOn = new Date();
        inventory.saveInventory(purchase);
        Expense rent = new Expense();
        rent.expenseDesc = "Rent";
        rent.expenseDetails = "Office";
        rent.expenseCost = 50;
        rent.dateOfExpense = rent.createdOn = rent.updatedOn = TEN_DAYS_AGO;
        InjectorUtils.provideExpenseRepository(context).saveExpense(rent);
        settle();

        home = home(2);
        ledger = (LedgerFragment) home.getSupportFragmentManager()
                .findFragmentByTag(HomeScreenActivity.FRAGMENT_LEDGER_TAG);
        while (shadowOf(home).getNextStartedActivity() != null) ;
        waitFor("the net balance", () -> balance().equals("Select currency 150"));
        dismissCoachmarks();
    }

    /** Taps a coachmark away, as the user does, until none is left. */
    private void dismissCoachmarks() {
        // Time passes before each look and after each tap. The loop ends when the decor view holds
        // no MaterialShowcaseView.
        idleFor(600);
        MaterialShowcaseView coachmark;
        while ((coachmark = findFirst(home.getWindow().getDecorView(), MaterialShowcaseView.class)) != null) {
            coachmark.performClick();
            idleFor(600);
        }
    }

    /** Selects a tab and returns the text its list shows. */
    private String tab(int position) {
        ((ViewGroup) ((TabLayout) home.findViewById(R.id.ledgerTabs)).getChildAt(0)).getChildAt(position).performClick();
        dismissCoachmarks();
        for (Fragment page : ledger.getChildFragmentManager().getFragments()) {
            // The child fragment manager can also hold pages that are not added or are being
            // removed. Only a live page whose LEDGER_TAB equals position is read.
            if (page.isAdded() && !page.isRemoving() && page.getArguments().getInt("LEDGER_TAB") == position) {
                return visibleText(page.getView());
            }
        }
        // A missing page fails the test rather than returning empty text.
        throw new AssertionError("no page " + position);
    }

    private Intent clickRow(String description) {
        row(home, R.id.fragmentContainer, description).performClick();
        // peek leaves the intent queued, so a test can still take the started screen with next, as
        // expenseDetailEditsAndDeletes does.
        return shadowOf(home).peekNextStartedActivity();
    }

    /** Calendar menu, its coachmark, then today as both ends of the range. */
    private void pickTodayAsRange() {
        shadowOf(home).clickMenuItem(R.id.action_calendar);
        dismissCoachmarks();
        pickRange(ledger, new Date(), new Date());
        settle();
    }

    private String share() throws Exception {
        shadowOf(home).clickMenuItem(R.id.action_share);
        // A one-slot array lets the lambda store the intent it finds.
        Intent[] chooser = new Intent[1];
        waitFor("the chooser", () -> (chooser[0] = shadowOf(home).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_CHOOSER, chooser[0].getAction());
        // The chooser carries the ACTION_SEND intent under EXTRA_INTENT.
        Intent send = chooser[0].getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("application/pdf", send.getType());
        Uri pdf = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("org.elmerel.enventure.android.fileprovider", pdf.getAuthority());
        assertEquals("ledger.pdf", pdf.getLastPathSegment());
        // The PDF is read from filesDir/ledgerfiles/ledger.pdf, the file the URI's last segment
        // names, and only page 1's text is extracted.
        PdfReader reader = new PdfReader(new File(home.getFilesDir(), "ledgerfiles/ledger.pdf").getPath());
        try {
            return PdfTextExtractor.getTextFromPage(reader, 1);
        } finally {
            // The reader is closed even when the extraction throws.
            reader.close();
        }
    }

    private String balance() {
        // The header's amount text, such as "Select currency 150".
        return ((TextView) ledger.ledgerHeader.findViewById(R.id.netBalanceAmount)).getText().toString();
    }
}
