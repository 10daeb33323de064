/*
 * Seeds products, purchases, sales and an expense through the repositories from InjectorUtils,
 * then reads the reports tab of the home screen as text: figures joins the six amounts, and top
 * lists the shown top-selling rows. The tests step through days with the arrows and pick a range
 * through the calendar menu. They wait for the figures with waitFor and settle again for the top
 * products. One test records every total-sales value shown, proving that a sale made today never
 * appears for yesterday or for a past range. Others check the share intent's image file and a tab
 * switch made during a hint's half-second wait.
 */
package org.elmerel.enventure.android.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import org.elmerel.enventure.android.EnventureTestCase;
import org.elmerel.enventure.android.R;
import org.elmerel.enventure.android.constants.Constants;
import org.elmerel.enventure.android.entities.Expense;
import org.elmerel.enventure.android.entities.Inventory;
import org.elmerel.enventure.android.entities.Product;
import org.elmerel.enventure.android.homescreen.HomeScreenActivity;
import org.elmerel.enventure.android.repositories.InventoryRepository;
import org.elmerel.enventure.android.repositories.SaleRepository;
import org.elmerel.enventure.android.sales.SalesFragment;
import org.elmerel.enventure.android.utilities.InjectorUtils;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** Reports: a day's figures and top products, the arrows, a picked range and its cancel, share. */
public class ReportsJobTest extends EnventureTestCase {

    /**
     * This order fixes the order of the six amounts in figures, and so in every expected string.
     */
    private static final int[] FIGURES = {R.id.reportProfitSubtitle, R.id.reportTotalSalesSubtitle,
            R.id.reportTotalExpensesSubtitle, R.id.reportYouOweSubtitle,
            R.id.reportReportOwedSubtitle, R.id.reportCashFlowSubtitle};
    /**
     * Five slots ranked first to fifth; top reads them in this order and checks each rank number.
     */
    private static final int[] TOP = {R.id.topSellingFirst, R.id.topSellingSecond,
            R.id.topSellingThird, R.id.topSellingForth, R.id.topSellingFifth};

    @Test
    public void eachDayShowsItsFiguresAndTopProductsAndARangeAddsThemUp() {
        signedIn();
        Date today = new Date();
        // minusDate gives the day before today; the purchases and two sales go there, while one
        // sale and the rent go on today.
        Date yesterday = Constants.minusDate(today);
        Context context = RuntimeEnvironment.getApplication();
        InventoryRepository inventory = InjectorUtils.provideInventoryRepository(context);
        SaleRepository sales = InjectorUtils.provideSaleRepository(context);
        inventory.saveProduct(product("Soap"), product("Rice"));
        // Soap costs 400 with 300 paid and Rice costs 200 fully paid, so purchase marks the first
        // Installment and the second Cash.
        inventory.saveInventory(purchase("Soap", 400, 300, yesterday), purchase("Rice", 200, 200, yesterday));
        sales.saveSale(sale("Soap", 1, 250, 250, "Cash", yesterday));
        sales.saveSale(sale("Rice", 1, 500, 300, "Installment", yesterday));
        sales.saveSale(sale("Soap", 1, 400, 400, "Cash", today));
        Expense rent = new Expense();
        rent.expenseDesc = "Rent";
        rent.expenseCost = 50;
        rent.dateOfExpense = rent.createdOn = rent.updatedOn = today;
        InjectorUtils.provideExpenseRepository(context).saveExpense(rent);
        settle();

        HomeScreenActivity home = home(3);
        // profit, total earned, total spent, you owe, you are owed, cash flow
        waitFor("today's report", () -> figures(home).equals("350 400 50 0 0 350"));
        // The top products come after a second settle, once the figures are already right.
        settle(); // the top products come through a query of their own
        assertEquals("Soap 400", top(home));
        assertEquals(Constants.getFormattedDate(today), text(home, R.id.dateText));

        home.findViewById(R.id.leftArrowCalendar).performClick();
        // Yesterday adds up from the seeds, for example earned 250 + 500 = 750, and you owe 400 -
        // 300 = 100 on the Soap purchase.
        waitFor("yesterday's report", () -> figures(home).equals("150 750 500 100 200 -50"));
        settle();
        // Top rows rank by amount, so Rice 500 comes ahead of Soap 250.
        assertEquals("Rice 500, Soap 250", top(home));
        assertEquals(Constants.getFormattedDate(yesterday), text(home, R.id.dateText));
        settle();
        home.findViewById(R.id.rightArrowCalendar).performClick();
        waitFor("today's report again", () -> figures(home).equals("350 400 50 0 0 350"));

        assertTrue(shadowOf(home).clickMenuItem(R.id.action_calendar));
        settle();
        pickRange(home.getSupportFragmentManager().findFragmentByTag(HomeScreenActivity.FRAGMENT_REPORTS_TAG),
                yesterday, today);
        // The range sums both days: profit 150 + 350 = 500, earned 750 + 400 = 1150, spent 500 +
        // 50 = 550, cash flow -50 + 350 = 300; Soap's two sales give 250 + 400 = 650 at the top.
        waitFor("the range's report", () -> figures(home).equals("500 1150 550 100 200 300"));
        settle();
        assertEquals("Soap 650, Rice 500", top(home));
        assertEquals(Constants.getFormattedDate(yesterday) + " - " + Constants.getFormattedDate(today),
                text(home, R.id.dateText));
        // With a range picked, the left day arrow is hidden; clicking the calendar item again
        // cancels the range and returns the tab to today.
        assertEquals(View.INVISIBLE, home.findViewById(R.id.leftArrowCalendar).getVisibility());

        assertTrue(shadowOf(home).clickMenuItem(R.id.action_calendar));
        waitFor("back to today", () -> figures(home).equals("350 400 50 0 0 350"));
        settle();
        assertEquals("Soap 400", top(home));
        assertEquals(Constants.getFormattedDate(today), text(home, R.id.dateText));
    }

    @Test
    public void aSaleTodayNeverShowsInTheFiguresOfAnotherDayOrARange() {
        signedIn();
        stock("Soap", 10, 300);
        Date yesterday = Constants.minusDate(new Date());
        SaleRepository sales = InjectorUtils.provideSaleRepository(RuntimeEnvironment.getApplication());
        HomeScreenActivity home = home(3);
        // Every value the total-sales field ever shows is recorded, not just the last one, so even
        // a brief wrong value fails the test.
        List<String> shownSales = new ArrayList<>();
        ((TextView) home.findViewById(R.id.reportTotalSalesSubtitle)).addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override public void afterTextChanged(Editable shown) {
                shownSales.add(amount(home.findViewById(R.id.reportTotalSalesSubtitle)));
            }
        });
        // The view moves to yesterday before today's 400 sale is saved, so that sale must not show
        // there.
        home.findViewById(R.id.leftArrowCalendar).performClick();
        settle();
        sales.saveSale(sale("Soap", 1, 400, 400, "Cash", new Date()));
        settle();

        assertTrue(shadowOf(home).clickMenuItem(R.id.action_calendar));
        settle();
        pickRange(home.getSupportFragmentManager().findFragmentByTag(HomeScreenActivity.FRAGMENT_REPORTS_TAG),
                yesterday, yesterday);
        settle();
        // This second sale would bring today's total to 400 + 100 = 500; neither 400 nor 500 may
        // ever show, and all six figures must read 0.
        sales.saveSale(sale("Soap", 1, 100, 100, "Cash", new Date()));
        settle();
        assertFalse(shownSales.toString(), shownSales.contains("400") || shownSales.contains("500"));
        assertEquals("0 0 0 0 0 0", figures(home));
    }

    @Test
    public void shareWritesTheReportImageAndOffersItThroughAChooser() throws Exception {
        signedIn();
        HomeScreenActivity home = home(3);
        waitFor("the report", () -> figures(home).equals("0 0 0 0 0 0"));

        assertTrue(shadowOf(home).clickMenuItem(R.id.action_share));
        // The share writes images/image.png under the cache directory; its size must match what
        // the file provider's content URI reports, which shows that the URI opens that same file.
        File image = new File(home.getCacheDir(), "images/image.png");
        assertTrue(image.length() > 0);
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The subject is built from the date text on screen, so for a single day it carries that
        // day's formatted date.
        assertEquals("Report for " + text(home, R.id.dateText), share.getStringExtra(Intent.EXTRA_SUBJECT));
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("org.elmerel.enventure.android.fileprovider", stream.getAuthority());
        assertEquals(image.length(), home.getContentResolver().openFileDescriptor(stream, "r")
                .getStatSize());
    }

    @Test
    public void leavingWithinHalfASecondOfDismissingTheFirstHintOpensTheOtherTab() {
        signedIn();
        HomeScreenActivity home = home(3);
        dismissCoachmark(home);
        // The tap lands before the pending hint's half-second timer fires; after idling 500 ms the
        // sales fragment must still be the one shown.
        tap(home.findViewById(R.id.action_sales)); // before the next hint's half-second wait is over
        idleFor(500);
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer)
                instanceof SalesFragment);
    }

    private static Product product(String name) {
        Product product = new Product();
        product.name = name;
        return product;
    }

    private static Inventory purchase(String name, float cost, float paid, Date date) {
        Inventory entry = new Inventory();
        entry.name = name;
        entry.quantity = 10;
        entry.totalCost = cost;
        entry.amountPaid = paid;
        // The payment type follows from the amounts: 400 cost with 300 paid gives Installment,
        // while 200 with 200 paid gives Cash. Quantity is fixed at 10, and all three dates share
        // the one given value.
        entry.paymentType = paid < cost ? "Installment" : "Cash";
        entry.dateOfPurchase = entry.createdOn = entry.updatedOn = date;
        return entry;
    }

    /** The six figures as shown, without the currency. */
    private static String figures(HomeScreenActivity home) {
        // Joins the amounts with single spaces and no leading space; a tab with no data reads 0 0
        // 0 0 0 0.
        StringBuilder shown = new StringBuilder();
        for (int id : FIGURES) {
            shown.append(shown.length() == 0 ? "" : " ").append(amount(home.findViewById(id)));
        }
        return shown.toString();
    }

    /** The shown top-selling rows, in rank order, as "name amount". */
    private static String top(HomeScreenActivity home) {
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < TOP.length; i++) {
            View row = home.findViewById(TOP[i]);
            // Hidden slots are skipped, so a day with one product yields one entry; each shown row
            // must still carry the rank of its slot, i + 1.
            if (!row.isShown()) {
                continue;
            }
            assertEquals(String.valueOf(i + 1), ((TextView) row.findViewById(R.id.topSellingNoTxt)).getText());
            shown.append(shown.length() == 0 ? "" : ", ")
                    .append(((TextView) row.findViewById(R.id.topSellingItemName)).getText()).append(' ')
                    .append(amount(row.findViewById(R.id.topSellingItemAmount)));
        }
        return shown.toString();
    }

    private static String amount(View view) {
        String text = ((TextView) view).getText().toString();
        // Keeps what follows the last space, so a text like X 350 gives 350 and X -50 gives -50; a
        // text with no space comes back whole, because lastIndexOf returns -1 and the substring
        // starts at 0.
        return text.substring(text.lastIndexOf(' ') + 1);
    }
}
