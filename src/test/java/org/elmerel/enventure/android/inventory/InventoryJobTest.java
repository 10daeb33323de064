/*
 * Drives the inventory screens end to end under Robolectric: each test signs in, creates items
 * through the add form or the stock helper, then checks what the home list, the item detail and
 * the edit form show, and what the product and inventory tables hold. addItem saves through the
 * form and returns the ItemDetailActivity that the save starts, so later steps can act on that
 * detail. Stored rows are read back with read, which observes a LiveData until it gives a non-null
 * value. Each screen started by a tap is taken with next from the activity that started it.
 */
package org.elmerel.enventure.android.inventory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.arch.lifecycle.LiveData;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import org.elmerel.enventure.android.EnventureTestCase;
import org.elmerel.enventure.android.R;
import org.elmerel.enventure.android.entities.Inventory;
import org.elmerel.enventure.android.entities.Product;
import org.elmerel.enventure.android.homescreen.HomeScreenActivity;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** Inventory: the list and its search, adding an item, its detail, update payment, delete, edit. */
public class InventoryJobTest extends EnventureTestCase {

    /**
     * Tests append ADD_NEW or EDIT_ENTRY to this prefix to build the action of the intent the
     * screen is launched with.
     */
    private static final String ACTION = "org.elmerel.enventure.android.ACTION_ITEM_";

    @Test
    public void addedItemsShowInTheListWithStockAndSearchNarrowsIt() {
        signedIn();
        addItem("Soap", "12", "600", null);
        addItem("Sugar", "3", "90", null);

        HomeScreenActivity home = home(1);
        RecyclerView list = home.findViewById(R.id.inventoryListRv);
        waitFor("both items listed", () -> list.getChildCount() == 2);
        String shown = visibleText(list);
        // Each row reads as the name, a newline, then "N in stock", where N is the quantity typed:
        // 12 for Soap and 3 for Sugar.
        assertTrue(shown, shown.contains("Soap\n12 in stock") && shown.contains("Sugar\n3 in stock"));

        SearchView search = (SearchView) shadowOf(home).getOptionsMenu()
                .findItem(R.id.action_search).getActionView();
        // "ug" occurs in Sugar but not in Soap, so one row must be left. The false argument sets
        // the text without submitting it, so the list narrows on the text change alone.
        search.setQuery("ug", false);
        waitFor("search narrows the list", () -> list.getChildCount() == 1);
        assertEquals("Sugar\n3 in stock\n", visibleText(list));
    }

    @Test
    public void whileSearchingOnlyTheLastQueryRefreshesTheList() {
        signedIn();
        addItem("Soap", "12", "600", null);
        addItem("Sugar", "3", "90", null);
        HomeScreenActivity home = home(1);
        RecyclerView list = home.findViewById(R.id.inventoryListRv);
        waitFor("both items listed", () -> list.getChildCount() == 2);
        SearchView search = (SearchView) shadowOf(home).getOptionsMenu()
                .findItem(R.id.action_search).getActionView();
        // Two queries are typed, with a settle after each so that each gets to run. Only the later
        // "su" should decide what the list holds.
        search.setQuery("s", false);
        settle();
        search.setQuery("su", false);
        settle();

        // The observer is added after both queries, so it records only the refreshes that the
        // stock change below causes.
        List<Integer> refreshes = new ArrayList<>();
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                refreshes.add(list.getAdapter().getItemCount());
            }
        });
        // Salt does not contain "su". A refresh that follows the current query therefore keeps one
        // row, Sugar, and any other row count would come from the earlier query.
        stock("Salt", 2, 40);
        // This makes sure at least one refresh happened, so the allMatch below cannot pass on an
        // empty list.
        assertFalse(refreshes.isEmpty());
        assertTrue("rows on each refresh: " + refreshes, refreshes.stream().allMatch(rows -> rows == 1));
        assertEquals("Sugar\n3 in stock\n", visibleText(list));
    }

    @Test
    public void aLowStockRowLosesItsRedOnceRestocked() {
        signedIn();
        addItem("Soap", "3", "90", null);
        HomeScreenActivity home = home(1);
        RecyclerView list = home.findViewById(R.id.inventoryListRv);
        waitFor("the item listed", () -> list.getChildCount() == 1);
        int red = ContextCompat.getColor(home, R.color.red_54);
        // A quantity of 3 shows in red_54. After 10 more are added the quantity is 13, and the row
        // must lose both the red and the stock icon.
        assertEquals(red, ((TextView) list.getChildAt(0).findViewById(R.id.itemsInStockTxt)).getCurrentTextColor());

        list.getChildAt(0).findViewById(R.id.itemAdd).performClick();
        AddNewItemActivity more = next(home);
        // As in fill, a frame passes before anything is typed into the newly opened form.
        idleFor(100);
        type(more, R.id.itemQtyEditTxt, "10");
        type(more, R.id.itemTotalCostEditTxt, "300");
        tap(more.findViewById(R.id.addToInventoryBtn));
        // 3 in stock plus the 10 just added gives 13.
        waitFor("the stock added", () -> visibleText(list).equals("Soap\n13 in stock\n"));
        View row = list.getChildAt(0);
        assertNotEquals(red, ((TextView) row.findViewById(R.id.itemsInStockTxt)).getCurrentTextColor());
        // A null drawable means the low-stock icon was cleared when the row was rebound.
        assertNull(((ImageView) row.findViewById(R.id.itemStockImg)).getDrawable());
    }

    @Test
    public void aRowsPlusAddsStockItsEditIconRenamesTheItemAndTheRowOpensItsDetail() {
        signedIn();
        addItem("Soap", "12", "600", null);
        HomeScreenActivity home = home(1);
        RecyclerView list = home.findViewById(R.id.inventoryListRv);
        waitFor("the item listed", () -> list.getChildCount() == 1);

        list.getChildAt(0).findViewById(R.id.itemAdd).performClick();
        AddNewItemActivity more = next(home);
        idleFor(100);
        type(more, R.id.itemQtyEditTxt, "5");
        type(more, R.id.itemTotalCostEditTxt, "250");
        more.findViewById(R.id.addToInventoryBtn).performClick();
        assertTrue(more.isFinishing());
        // 12 in stock plus 5 gives 17.
        waitFor("the stock added", () -> visibleText(list).equals("Soap\n17 in stock\n"));

        list.getChildAt(0).findViewById(R.id.itemEdit).performClick();
        dismissCoachmark(home);
        AddNewItemActivity edit = next(home);
        type(edit, R.id.itemNameEditTxt, "Bar soap");
        edit.findViewById(R.id.addToInventoryBtn).performClick();
        assertTrue(edit.isFinishing());
        // The rename must leave the quantity at 17.
        waitFor("the item renamed", () -> visibleText(list).equals("Bar soap\n17 in stock\n"));

        list.getChildAt(0).performClick();
        ItemDetailActivity detail = next(home);
        // Both purchases were cash, so paid equals cost: 600 + 250 = 850 cost, 850 paid, 0 owed.
        assertEquals("850 850 0", totals(detail));
        assertTrue(shown(detail).contains("Bar soap\n17 in stock"));
    }

    @Test
    public void anEmptyNameOrANothingPaidInstalmentShowsItsErrorAndSavesNothing() {
        signedIn();
        AddNewItemActivity add = launch(AddNewItemActivity.class, new Intent(ACTION + "ADD_NEW"));
        add.findViewById(R.id.addToInventoryBtn).performClick();
        assertEquals("Enter the item name", error(add, R.id.itemNameTil));

        // An empty but non-null paid selects Installment and leaves the paid field blank, which
        // the form treats as nothing paid.
        fill(add, "Rice", "5", "500", "");
        tap(add.findViewById(R.id.addToInventoryBtn));
        assertEquals("Amount paid must be more than zero", error(add, R.id.itemAmountPaidTil));
        // No detail screen was started and no product row was written, so a failed check saves
        // nothing.
        assertNull(shadowOf(add).getNextStartedActivity());
        assertEquals(0, read(db().productDao().getAll()).length);
    }

    @Test
    public void aClearedQuantityOrCostIsNotSaved() {
        signedIn();
        AddNewItemActivity add = launch(AddNewItemActivity.class, new Intent(ACTION + "ADD_NEW"));
        fill(add, "Rice", "5", "500", null);
        type(add, R.id.itemQtyEditTxt, "");
        tap(add.findViewById(R.id.addToInventoryBtn));
        type(add, R.id.itemQtyEditTxt, "5");
        type(add, R.id.itemTotalCostEditTxt, "");
        tap(add.findViewById(R.id.addToInventoryBtn));
        // Only the cost error is asserted. The earlier tap with an empty quantity must also have
        // saved nothing, and the empty product table below confirms that.
        assertEquals("Amount must be more than zero", error(add, R.id.itemTotalCostTil));
        assertNull(shadowOf(add).getNextStartedActivity());
        assertEquals(0, read(db().productDao().getAll()).length);
    }

    @Test
    public void detailShowsInstalmentTotalsUpdatePaymentLowersWhatIsOwedAndDeleteRemovesIt() {
        signedIn();
        ItemDetailActivity detail = addItem("Flour", "10", "1000", "400");
        assertTrue(shown(detail).contains("Flour\n10 in stock"));
        // Cost 1000 with 400 paid leaves 1000 − 400 = 600 owed.
        assertEquals("1000 400 600", totals(detail));

        detail.findViewById(R.id.itemUpdatePaymentBtn).performClick();
        dismissCoachmark(detail);
        AddNewItemActivity pay = next(detail);
        type(pay, R.id.itemAmountPaidEditTxt, "250");
        pay.findViewById(R.id.addToInventoryBtn).performClick();
        assertTrue(pay.isFinishing());
        // The payment of 250 raises paid to 400 + 250 = 650 and lowers owed to 1000 − 650 = 350.
        waitFor("the payment to show", () -> totals(detail).equals("1000 650 350"));

        tap(detail.findViewById(R.id.itemDeleteBtn));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(visibleText(confirm.getWindow().getDecorView()).contains("Delete this item?"));
        // dialogButtonTwo confirms the delete. The product and its logged inventory entry must
        // both be gone afterwards.
        tap(confirm.findViewById(R.id.dialogButtonTwo));
        assertTrue(detail.isFinishing());
        assertEquals(0, read(db().productDao().getAll()).length);
        assertEquals(0, read(db().inventoryDao().getAllLoggedEntries()).length);
    }

    @Test
    public void anItemsDetailAndDeleteLeaveAnotherWhoseNameItsNameWouldMatchAsAPattern() {
        signedIn();
        addItem("Tea bags", "5", "100", null);
        // In SQL LIKE an underscore matches any single character, so "Tea_bags" used as a pattern
        // would also match "Tea bags". The checks below make sure only the exact name is shown and
        // deleted.
        ItemDetailActivity detail = addItem("Tea_bags", "3", "60", null);
        assertTrue(shown(detail).contains("Tea_bags\n3 in stock"));
        tap(detail.findViewById(R.id.itemDeleteBtn));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialogButtonTwo));

        Product[] products = read(db().productDao().getAll());
        assertEquals(1, products.length);
        assertEquals("Tea bags", products[0].name);
        Inventory[] left = read(db().inventoryDao().getAllLoggedEntries());
        assertEquals(1, left.length);
        assertEquals("Tea bags", left[0].name);
    }

    @Test
    public void aCameraPhotoIsStoredWithTheNewItem() {
        signedIn();
        // The storage permission is granted up front, so the camera tap goes straight to the
        // capture intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AddNewItemActivity add = launch(AddNewItemActivity.class, new Intent(ACTION + "ADD_NEW"));
        fill(add, "Tea", "2", "80", null);
        tap(add.findViewById(R.id.addFromCameraBtn)); // the bound clicks take one tap a frame
        Intent camera = shadowOf(add).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The result carries an 8×8 bitmap under "data", the extra that ACTION_IMAGE_CAPTURE uses
        // for its thumbnail when no output URI is given.
        shadowOf(add).receiveResult(camera, Activity.RESULT_OK, new Intent()
                .putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
        tap(add.findViewById(R.id.addToInventoryBtn));
        Product tea = read(db().productDao().getAll())[0];
        assertEquals("Tea", tea.name);
        // The stored path must name a file with content, which shows the bitmap was written to
        // disk with the new item.
        assertTrue(tea.itemImagePath, new File(tea.itemImagePath).length() > 0);
    }

    @Test
    public void editingAnEntryKeepsItsPurchaseDate() {
        signedIn();
        AddNewItemActivity add = launch(AddNewItemActivity.class, new Intent(ACTION + "ADD_NEW"));
        add.findViewById(R.id.dateSelectorImg).performClick();
        dismissCoachmark(add);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so month 2 is March and the date reads "Mar 14, 2020"
        // below.
        picker.updateDate(2020, 2, 14);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        fill(add, "Oil", "4", "200", null);
        tap(add.findViewById(R.id.addToInventoryBtn));
        Inventory entry = read(db().inventoryDao().getAllLoggedEntries())[0];

        // A ledger row opens the entry's detail, whose menu edits it.
        ItemDetailActivity detail = launch(ItemDetailActivity.class, new Intent(ACTION + "EDIT_ENTRY")
                .putExtra("ITEM_ID", entry.id).putExtra("ITEM_NAME", "Oil"));
        assertTrue(shadowOf(detail).clickMenuItem(R.id.action_edit));
        // peek leaves the intent queued for next to take, and it keeps the intent so it can be
        // passed back with the result.
        Intent editIntent = shadowOf(detail).peekNextStartedActivityForResult().intent;
        AddNewItemActivity edit = next(detail);
        assertEquals("Mar 14, 2020", text(edit, R.id.itemDate));
        type(edit, R.id.itemQtyEditTxt, "6");
        tap(edit.findViewById(R.id.addToInventoryBtn));
        // The edit screen's result code and intent are handed back to the detail by hand, since
        // nothing here routes results between activities.
        shadowOf(detail).receiveResult(editIntent, shadowOf(edit).getResultCode(),
                shadowOf(edit).getResultIntent());
        waitFor("the edited entry to show", () -> shown(detail)
                .contains("Oil\n6 items"));

        Inventory edited = read(db().inventoryDao().getInventoryItem(entry.id));
        // Only the quantity was changed, so the stored purchase date must equal the one first
        // picked.
        assertEquals(entry.dateOfPurchase, edited.dateOfPurchase);
    }

    @Test
    public void editingAnInstalmentPurchasesQuantityAndCostKeepsItsAmountPaid() {
        signedIn();
        ItemDetailActivity detail = addItem("Cooking Oil", "12", "2100", "800");
        assertTrue(shadowOf(detail).clickMenuItem(R.id.action_edit));
        AddNewItemActivity edit = next(detail);
        // The edit form is filled with the stored amount paid, 800.
        assertEquals("800", text(edit, R.id.itemAmountPaidEditTxt));
        type(edit, R.id.itemQtyEditTxt, "14");
        type(edit, R.id.itemTotalCostEditTxt, "2240");
        tap(edit.findViewById(R.id.addToInventoryBtn));
        assertNull(error(edit, R.id.itemAmountPaidTil));
        assertTrue(edit.isFinishing());

        Inventory edited = read(db().inventoryDao().getAllLoggedEntries())[0];
        // The stored fields print as floating-point values. The new quantity and cost were saved
        // while amountPaid kept its 800.
        assertEquals("14.0 2240.0 800.0", edited.quantity + " " + edited.totalCost + " " + edited.amountPaid);
    }

    /** Fills the add-new form as a user would, saves it and returns the item detail it opens. */
    private ItemDetailActivity addItem(String name, String qty, String cost, String paid) {
        // The form opens with the ADD_NEW action, the same as in the tests that launch it
        // directly.
        AddNewItemActivity add = launch(AddNewItemActivity.class, new Intent(ACTION + "ADD_NEW"));
        fill(add, name, qty, cost, paid);
        tap(add.findViewById(R.id.addToInventoryBtn));
        // The save must have started the item detail, because next takes that started screen.
        return next(add);
    }

    /** Types the form's fields; a non-null paid picks Installment first. */
    private static void fill(Activity add, String name, String qty, String cost, String paid) {
        type(add, R.id.itemNameEditTxt, name);
        idleFor(100); // a frame lays out the revealed spinner, which then reports its first type
        type(add, R.id.itemQtyEditTxt, qty);
        type(add, R.id.itemTotalCostEditTxt, cost);
        // A null paid leaves the spinner at its default, position 0, and skips the paid field.
        // Position 1 is Installment.
        if (paid != null) {
            ((Spinner) add.findViewById(R.id.paymentTypeSpinner)).setSelection(1);
            // A frame passes after the selection, as after the name, before the paid amount is
            // typed.
            idleFor(100);
            type(add, R.id.itemAmountPaidEditTxt, paid);
        }
    }

    /** Total cost, paid and owed as the detail shows them, without the currency. */
    private static String totals(Activity detail) {
        StringBuilder shown = new StringBuilder();
        // The rows are read in the order cost, paid, owed.
        for (int row : new int[]{R.id.itemDetailTotalCost, R.id.itemDetailYouPaid, R.id.itemDetailYouOwe}) {
            String value = rowValue(detail, row);
            // Only the text after the last space is kept, so a row ending in " 850" gives "850". A
            // space goes before each value except the first.
            shown.append(shown.length() == 0 ? "" : " ").append(value.substring(value.lastIndexOf(' ') + 1));
        }
        return shown.toString();
    }

    /**
     * Returns the first non-null value the LiveData gives. An empty array is not null, so an empty
     * table returns a length of 0 and the wait still ends. A LiveData that only ever gives null
     * fails the wait.
     */
    private static <T> T read(LiveData<T> data) {
        AtomicReference<T> value = new AtomicReference<>();
        data.observeForever(value::set);
        waitFor("the stored value", () -> value.get() != null);
        return value.get();
    }
}
