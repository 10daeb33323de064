/*
 * Checks through the app's repositories that local writes are mirrored into the in-process
 * Firebase tree under the signed-in user's uid, and that signing in again imports that tree back
 * into Room. Each record node carries a pushId that links it to one shared entry under
 * transactions or people, and assertTransaction and assertPerson follow that link. writeShop saves
 * one purchase, sale, customer, vendor and expense, and keeps them in fields so the tests can
 * edit, delete and compare against them. copy imitates rows read back from Room, and rows flattens
 * a query into text for exact comparison.
 */
package org.elmerel.enventure.android.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;

import com.firebase.ui.auth.SignInActivity;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;

import org.elmerel.enventure.android.EnventureTestCase;
import org.elmerel.enventure.android.R;
import org.elmerel.enventure.android.data.EnvisionDatabase;
import org.elmerel.enventure.android.data.network.EnvisionNetworkDataSource;
import org.elmerel.enventure.android.data.network.NetworkUtils;
import org.elmerel.enventure.android.data.network.Person;
import org.elmerel.enventure.android.data.network.Transaction;
import org.elmerel.enventure.android.entities.Customer;
import org.elmerel.enventure.android.entities.Expense;
import org.elmerel.enventure.android.entities.Inventory;
import org.elmerel.enventure.android.entities.Product;
import org.elmerel.enventure.android.entities.Sale;
import org.elmerel.enventure.android.entities.User;
import org.elmerel.enventure.android.entities.Vendor;
import org.elmerel.enventure.android.homescreen.HomeScreenActivity;
import org.elmerel.enventure.android.signup.LoggedInActivity;
import org.elmerel.enventure.android.utilities.InjectorUtils;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.Date;

/** The remote copy: every write mirrored under the user's uid, and brought back on a new sign-in. */
public class SyncJobTest extends EnventureTestCase {

    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * A fixed time, 1500000000000 ms, so the purchase and expense nodes, keyed by this time in
     * milliseconds, sit at paths the test can build.
     */
    private final Date when = new Date(1_500_000_000_000L);
    /**
     * Set by writeShop. The tests read sale.id and customer.id after the save, for paths such as
     * sale/uid/Rice/id and for the sale's customerId.
     */
    private Inventory stock;
    private Sale sale;
    private Customer customer;
    private Vendor vendor;
    private Expense expense;

    @Test
    public void writesLandUnderTheUsersNodesAndDeletesRemoveThem() {
        signIn();
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        writeShop();

        assertTrue(remote("products/" + uid + "/Rice").exists());
        DataSnapshot bought = remote("inventory/" + uid + "/Rice/" + when.getTime());
        assertEquals(5f, bought.getValue(Inventory.class).quantity, 0);
        // Transactions read as type, item, quantity and total. The purchase is type 2 with 5.0 and
        // -50.0, the sale is type 1 with -2.0 and 30.0, and the expense below is type 3 with 0.0
        // and 100.0.
        assertTransaction(bought, "2 Rice 5.0 -50.0", uid);
        DataSnapshot sold = remote("sale/" + uid + "/Rice/" + sale.id);
        assertEquals(customer.id, sold.getValue(Sale.class).customerId);
        assertTransaction(sold, "1 Rice -2.0 30.0", uid);
        DataSnapshot spent = remote("expense/" + uid + "/" + when.getTime());
        assertTransaction(spent, "3 Rent 0.0 100.0", uid);
        // Customers and vendors share the people branch, and each is keyed here by phone number.
        // The customer is type 1 and the vendor type 2.
        assertPerson(remote("customer/" + uid + "/0711"), "1 Joy 0711");
        assertPerson(remote("vendor/" + uid + "/0722"), "2 Mills 0722");

        InjectorUtils.provideSaleRepository(app).deleteSaleTransaction("Rice", sale.id);
        InjectorUtils.provideExpenseRepository(app).deteleExpense(expense);
        InjectorUtils.provideVendorRepository(app).deleteVendor(vendor);
        settle();
        InjectorUtils.provideInventoryRepository(app).deleteAllItemEntries("Rice");
        settle();
        for (String gone : new String[]{"products", "inventory", "sale", "expense", "vendor",
                "transactions"}) {
            assertFalse(gone, remote(gone).exists());
        }
        // Joy's entry is the one person left once the vendor is deleted.
        assertEquals(1, remote("people").getChildrenCount()); // customers are never deleted
    }

    @Test
    public void editsRewriteTheNodeAndItsTransactionWithoutLosingTheLink() {
        signIn();
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        writeShop();
        // The screens hand in rows read back from Room, which holds no pushId.
        Inventory editedStock = copy(stock, new Inventory());
        // Quantity goes from 5 to 8, and below the sale goes from 2 to 3 and the expense from 100
        // to 120. The entry found through each record's pushId must show the new values.
        editedStock.quantity = 8;
        Sale editedSale = copy(sale, new Sale());
        editedSale.quantity = 3;
        Expense editedExpense = copy(expense, new Expense());
        editedExpense.expenseCost = 120;
        InjectorUtils.provideInventoryRepository(app).updateInventory(editedStock);
        InjectorUtils.provideSaleRepository(app).updateSale(editedSale);
        InjectorUtils.provideExpenseRepository(app).updateExpense(editedExpense);
        settle();

        assertTransaction(remote("inventory/" + uid + "/Rice/" + when.getTime()), "2 Rice 8.0 -50.0", uid);
        assertTransaction(remote("sale/" + uid + "/Rice/" + sale.id), "1 Rice -3.0 30.0", uid);
        assertTransaction(remote("expense/" + uid + "/" + when.getTime()), "3 Rent 0.0 120.0", uid);
        // Still three: each edit rewrote its linked transaction instead of adding one.
        assertEquals(3, remote("transactions").getChildrenCount());

        // Deleting an edited record still finds the transaction it is linked to.
        InjectorUtils.provideSaleRepository(app).deleteSaleTransaction("Rice", sale.id);
        InjectorUtils.provideExpenseRepository(app).deteleExpense(editedExpense);
        settle();
        // Three, less the sale's and the expense's, leaves the purchase's one.
        assertEquals(1, remote("transactions").getChildrenCount());
    }

    @Test
    public void renamingAnItemMovesItsSalesToTheNewName() {
        signIn();
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        writeShop();
        Product renamed = new Product(); // the edit screen saves the new name first
        renamed.name = "Brown rice";
        InjectorUtils.provideInventoryRepository(app).saveProduct(renamed);
        InjectorUtils.provideInventoryRepository(app).updateAllItemEntries("Rice", "Brown rice");
        settle();

        // The whole Rice branch of sale is gone. The same sale id now sits under the new name with
        // its transaction renamed, and there are still three transactions in all.
        assertFalse(remote("sale/" + uid + "/Rice").exists());
        assertTransaction(remote("sale/" + uid + "/Brown rice/" + sale.id), "1 Brown rice -2.0 30.0", uid);
        assertEquals(3, remote("transactions").getChildrenCount());
    }

    @Test
    public void signingInAgainAfterLogoutImportsTheDataAndOpensHome() {
        signedIn();
        writeShop();
        User owner = new User();
        owner.firstName = "Ann";
        EnvisionNetworkDataSource.storeUser(owner); // as the profile's save sends it
        ActivityController<HomeScreenActivity> home = Robolectric.buildActivity(HomeScreenActivity.class,
                new Intent().putExtra("BOTTOM_BAR_POSITION", 4)).setup();
        settle();
        tap(home.get().findViewById(R.id.accountLogout));
        // Logout left no inventory rows, so what the queries below find came back from the remote
        // tree.
        assertEquals("", rows("SELECT item_name FROM inventory"));
        home.destroy(); // finished on logout

        LoggedInActivity loggedIn = next(signIn());
        SharedPreferences flags = userPreferences();
        // Seven keys with this prefix in the user preferences mark the import as done. isSyncing
        // is still true at that point.
        waitFor("the seven sync flags", () -> flags.getAll().keySet().stream()
                .filter(key -> key.startsWith("PREFERENCE_FIRST_TIME_SYNC_")).count() == 7);
        assertTrue(LoggedInActivity.isSyncing);
        idleFor(1000);
        assertFalse(LoggedInActivity.isSyncing); // cleared by the seven-flag handler alone
        assertTrue(loggedIn.isFinishing());
        // Robolectric hands out started intents most recent first, so Home must be the last screen
        // this activity started.
        Intent opened = shadowOf(loggedIn).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(HomeScreenActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(SignInActivity.class.getName(), // opened once: next comes the screen started before it
                shadowOf(loggedIn).getNextStartedActivity().getComponent().getClassName());
        // The first name saved before logout returns both in the preferences and in the remote
        // user node.
        assertEquals("Ann", flags.getString("USER_PREFERENCE_FIRST_NAME", null));
        assertEquals("Ann", remote(NetworkUtils.userReference).getValue(User.class).firstName);

        assertEquals("Rice", rows("SELECT name FROM product"));
        // The import restores each record's values: here the purchase's item, quantity 5, cost 50
        // and creation time, and the sale's link to the same customer id.
        assertEquals("Rice 5 50 " + when.getTime(),
                rows("SELECT item_name, quantity, totalCost, createdOn FROM inventory"));
        assertEquals("Rice 2 30 " + customer.id,
                rows("SELECT item_name, quantity, totalPrice, customerId FROM sale"));
        assertEquals("Rent 100", rows("SELECT expenseDesc, expenseCost FROM expense"));
        assertEquals("Joy 0711", rows("SELECT name, phoneNo FROM customer"));
        assertEquals("Mills 0722", rows("SELECT name, phoneNo FROM vendor"));
    }

    @Test
    public void theUpgradeUploadsEachItemUnderItsOwnSafeName() throws Exception {
        signIn();
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        // A shop kept by the version before: names with a dot, one inside the other.
        SupportSQLiteDatabase old = db().getOpenHelper().getWritableDatabase();
        // A dot cannot stand in a Realtime Database key. The second name begins with the first, so
        // the checks below catch a rename that reaches the longer name through the shorter one.
        for (String item : new String[]{"Cola 0.5L", "Cola 0.5L x6"}) {
            old.execSQL("INSERT INTO product (name) VALUES (?)", new Object[]{item});
            old.execSQL("INSERT INTO inventory (item_name, paymentType, quantity, amountPaid, totalCost,"
                    + " dateOfPurchase, createdOn, updatedOn) VALUES (?, 'Cash', 1.5, 90, 90, ?, ?, ?)",
                    new Object[]{item, when.getTime(), when.getTime(), when.getTime()});
        }
        // Version 1 marks the file as kept by the older schema, so Room has to migrate it on the
        // next open.
        old.setVersion(1);
        db().close();
        // Nulling the static sInstance field drops the held database, so the closed one is not
        // reused.
        Field instance = EnvisionDatabase.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);

        // Each dot became a dash in both tables, and the quantity 1.5 came through unchanged.
        assertEquals("Cola 0-5L 1.5\nCola 0-5L x6 1.5",
                rows("SELECT item_name, quantity FROM inventory ORDER BY item_name"));
        assertEquals("Cola 0-5L\nCola 0-5L x6", rows("SELECT name FROM product ORDER BY name"));
        // There is exactly one purchase under the longer name, so the shorter name's row was not
        // uploaded into it.
        DataSnapshot uploaded = remote("inventory/" + uid + "/Cola 0-5L x6");
        assertEquals(1, uploaded.getChildrenCount());
        assertEquals(1.5f, uploaded.getChildren().iterator().next().getValue(Inventory.class).quantity, 0);
    }

    /** An item bought and sold to a customer, a vendor and an expense, saved through the repositories. */
    private void writeShop() {
        Product rice = new Product();
        rice.name = "Rice";
        stock = new Inventory();
        stock.name = "Rice";
        stock.paymentType = "Cash";
        stock.quantity = 5;
        // The chained assignment gives amountPaid and totalCost both 50, and the line below gives
        // the same Date to all three times.
        stock.totalCost = stock.amountPaid = 50;
        stock.dateOfPurchase = stock.createdOn = stock.updatedOn = when;
        InjectorUtils.provideInventoryRepository(app).saveProduct(rice);
        InjectorUtils.provideInventoryRepository(app).saveInventory(stock);
        settle();

        customer = new Customer();
        customer.name = "Joy";
        customer.phoneNo = "0711";
        sale = sale("Rice", 2, 30, 30, "Cash", when);
        InjectorUtils.provideSaleRepository(app).saveCustomerAndSaleDetails(customer, sale);

        vendor = new Vendor();
        vendor.name = "Mills";
        vendor.phoneNo = "0722";
        vendor.companyName = vendor.address = "";
        InjectorUtils.provideVendorRepository(app).saveVendors(vendor);

        expense = new Expense();
        expense.expenseDesc = "Rent";
        expense.expenseDetails = "";
        expense.expenseCost = 100;
        expense.dateOfExpense = expense.createdOn = expense.updatedOn = when;
        InjectorUtils.provideExpenseRepository(app).saveExpense(expense);
        settle();
    }

    /** The shared transaction the node links to: type, item, quantity and total cost. */
    private static void assertTransaction(DataSnapshot node, String expected, String uid) {
        // Follows the node's pushId to its shared entry and checks that the entry also names the
        // same user in userKey.
        Transaction t = remote("transactions/" + pushId(node)).getValue(Transaction.class);
        assertEquals(expected, t.type + " " + t.item + " " + t.quantity + " " + t.totalCost);
        assertEquals(uid, t.userKey);
    }

    private static void assertPerson(DataSnapshot node, String expected) {
        Person p = remote("people/" + pushId(node)).getValue(Person.class);
        assertEquals(expected, p.type + " " + p.name + " " + p.phoneNo);
    }

    /**
     * Scans the children by key rather than reading a typed field, and fails the test when the
     * node holds no pushId.
     */
    private static String pushId(DataSnapshot node) {
        for (DataSnapshot field : node.getChildren()) {
            if ("pushId".equals(field.getKey())) {
                return field.getValue(String.class);
            }
        }
        throw new AssertionError("no pushId in " + node);
    }

    /** The public fields of a stored row, as Room gives them back: without pushId. */
    private static <T> T copy(T from, T to) {
        try {
            for (Field field : from.getClass().getFields()) {
                field.set(to, field.getName().equals("pushId") ? null : field.get(from));
            }
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
        return to;
    }

    /** Rows of a query on the local database, fields split by spaces, rows by newlines. */
    private String rows(String sql) {
        StringBuilder text = new StringBuilder();
        try (Cursor cursor = db().query(sql, null)) {
            while (cursor.moveToNext()) {
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    text.append(i == 0 ? (text.length() == 0 ? "" : "\n") : " ").append(cursor.getString(i));
                }
            }
        }
        return text.toString();
    }
}
