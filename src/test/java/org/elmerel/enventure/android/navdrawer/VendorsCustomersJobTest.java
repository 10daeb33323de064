/*
 * Drives the drawer's My vendors and My customers screens: adding vendors by hand and from the
 * phone book, searching, the detail screens, calls and payment reminders. Before each test the
 * user is signed in, and activities are registered for ACTION_DIAL on tel: and for ACTION_INSERT
 * on calendar content URIs, so the call and reminder intents have somewhere to resolve. PhoneBook
 * is installed under the contacts authority in the test that picks contacts, and serves fixed
 * contacts. Lists are checked as text with assertShown, and listed records the row counts of later
 * refreshes.
 */
package org.elmerel.enventure.android.navdrawer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.provider.ContactsContract;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import com.wafflecopter.multicontactpicker.ContactPickerActivity;

import org.elmerel.enventure.android.EnventureTestCase;
import org.elmerel.enventure.android.R;
import org.elmerel.enventure.android.constants.Constants;
import org.elmerel.enventure.android.entities.Customer;
import org.elmerel.enventure.android.entities.Product;
import org.elmerel.enventure.android.entities.Sale;
import org.elmerel.enventure.android.entities.Vendor;
import org.elmerel.enventure.android.navdrawer.customers.MyCustomersActivity;
import org.elmerel.enventure.android.navdrawer.vendors.AddNewVendorActivity;
import org.elmerel.enventure.android.navdrawer.vendors.MyVendorsActivity;
import org.elmerel.enventure.android.repositories.SaleRepository;
import org.elmerel.enventure.android.utilities.InjectorUtils;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

/** The drawer's My vendors and My customers screens. */
public class VendorsCustomersJobTest extends EnventureTestCase {

    /** The phone book the contact picker reads: id, name and numbers of each contact. */
    public static class PhoneBook extends ContentProvider {
        /**
         * Each entry holds an id, a name and one or more numbers. Baker Bob has two.
         */
        static final String[][] CONTACTS = {{"7", "Auntie", "0733000333"},
                {"3", "Baker Bob", "0711000111", "0711000999"}, {"5", "Miller Mo", "0722000222"}};

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor takes the caller's projection, so each row gives one value per column: id
            // and name for the contact list, and one number for a phone query.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (String[] contact : CONTACTS) {
                // The contact list URI returns every contact. Any other URI is answered as a phone
                // query for the contact whose id equals args[0], with one row per number.
                if (uri.equals(ContactsContract.Contacts.CONTENT_URI)) {
                    cursor.addRow(new Object[]{Long.valueOf(contact[0]), contact[1]});
                } else if (contact[0].equals(args[0])) {
                    for (int i = 2; i < contact.length; i++) cursor.addRow(new Object[]{contact[i]});
                }
            }
            return cursor;
        }

        /**
         * Returning true marks the provider as loaded.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Before
    public void signInAndInstallDialerAndCalendar() {
        signedIn();
        ComponentName phone = new ComponentName("phone.app", "phone.app.Dial");
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packages.addActivityIfNotPresent(phone);
        IntentFilter dial = new IntentFilter(Intent.ACTION_DIAL);
        // The dial filter carries CATEGORY_DEFAULT because startActivity adds that category to
        // implicit intents.
        dial.addCategory(Intent.CATEGORY_DEFAULT);
        dial.addDataScheme("tel");
        packages.addIntentFilterForActivity(phone, dial);
        ComponentName calendar = new ComponentName("calendar.app", "calendar.app.NewEvent");
        packages.addActivityIfNotPresent(calendar);
        IntentFilter insert = new IntentFilter(Intent.ACTION_INSERT);
        insert.addCategory(Intent.CATEGORY_DEFAULT);
        insert.addDataScheme("content");
        // The content scheme plus the calendar authority lets CalendarContract.Events.CONTENT_URI
        // match.
        insert.addDataAuthority(CalendarContract.AUTHORITY, null);
        packages.addIntentFilterForActivity(calendar, insert);
    }

    private static <T extends Activity> T open(Class<T> screen) {
        return launch(screen, new Intent());
    }

    /** Room refreshes the screens from its own threads: waits for the text, else shows the difference. */
    private static void assertShown(String expected, Activity activity, int id) {
        try {
            waitFor(expected, () -> expected.equals(shown(activity, id)));
        } catch (AssertionError e) {
            // On timeout the wait's own failure is replaced by assertEquals, so the message shows
            // the expected and actual text.
            assertEquals(expected, shown(activity, id));
        }
    }

    /** The list screen's add button, then the dialog's choice. */
    private static void addVendor(Activity vendors, int choice) {
        settle(); // ButterKnife takes no click until the last one's reset has run
        tap(vendors.findViewById(R.id.addNewVendorBtn));
        tap(ShadowDialog.getLatestDialog().findViewById(choice));
    }

    /** The rows the list holds after each change of its contents, from now on. */
    private static List<Integer> listed(Activity activity, int id) {
        // The observer is added now, so only changes from this call on are counted. Each onChanged
        // appends the adapter's item count at that moment.
        RecyclerView.Adapter<?> adapter = ((RecyclerView) activity.findViewById(id)).getAdapter();
        List<Integer> counts = new ArrayList<>();
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                counts.add(adapter.getItemCount());
            }
        });
        return counts;
    }

    private static void assertDialled(Activity from, String number) {
        // The started activity is taken off the queue, so each dial is checked once.
        Intent dial = shadowOf(from).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + number, dial.getDataString());
    }

    @Test
    public void vendorsAddedByHandAndFromThePhoneBookShowInTheListAndASearchNarrowsIt() {
        MyVendorsActivity vendors = open(MyVendorsActivity.class);

        addVendor(vendors, R.id.addVendorOwn);
        Activity form = next(vendors);
        form.findViewById(R.id.addVendorDetailsBtn).performClick();
        // With nothing entered, the name error shows first. The phone error shows once a name is
        // given.
        assertEquals("Enter the vendor name", error(form, R.id.vendorNameTil));
        assertFalse(form.isFinishing());
        type(form, R.id.vendorNameEditTxt, "Flour Depot");
        form.findViewById(R.id.addVendorDetailsBtn).performClick();
        assertEquals("Enter the vendor phone number", error(form, R.id.vendorPhoneTil));
        type(form, R.id.vendorPhoneEditTxt, "0700999000");
        type(form, R.id.vendorCompanyEditText, "Depot Ltd");
        form.findViewById(R.id.addVendorDetailsBtn).performClick();
        assertTrue(form.isFinishing());

        // Contacts are granted before the phone book is chosen, so the picker starts without a
        // permission request. The next test covers the request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);
        addVendor(vendors, R.id.addVendorPhoneBook);
        Intent pick = shadowOf(vendors).getNextStartedActivityForResult().intent;
        Activity picker = launch(pick);
        ListView contacts = findFirst(picker.getWindow().getDecorView(), ListView.class);
        assertEquals("Auntie\nBaker Bob\nMiller Mo\n", visibleText(contacts));
        // Positions 1 and 2 are Baker Bob and Miller Mo. Auntie is left unpicked.
        contacts.performItemClick(contacts.getChildAt(1), 1, 1);
        contacts.performItemClick(contacts.getChildAt(2), 2, 2);
        findButton(picker, "OK").performClick();
        // The picker's result is handed back to the vendor list by hand.
        shadowOf(vendors).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        settle();
        assertShown("Flour Depot\n0700999000\nBaker Bob\n0711000111\nMiller Mo\n0722000222\n", // first numbers
                vendors, R.id.vendorRv);

        // "0722" matches only Miller Mo's number, which shows that the search covers phone
        // numbers.
        search(vendors, "0722");
        assertShown("Miller Mo\n0722000222\n", vendors, R.id.vendorRv);
        List<Integer> listed = listed(vendors, R.id.vendorRv);
        Vendor oil = new Vendor();
        oil.name = "Oil Co";
        oil.phoneNo = "0744000444";
        // Oil Co's name and number do not contain "0722". A refresh from the search's own query
        // therefore still holds one row.
        InjectorUtils.provideVendorRepository(RuntimeEnvironment.getApplication()).saveVendors(oil);
        settle();
        assertEquals(Collections.singleton(1), new HashSet<>(listed)); // only the search's own result
        row(vendors, R.id.vendorRv, "Miller Mo").findViewById(R.id.vendorCallBtn).performClick();
        assertEquals(Manifest.permission.CALL_PHONE, // asked for first
                shadowOf(vendors).getLastRequestedPermission().requestedPermissions[0]);
        // Clears the starts queued so far, so assertDialled sees only the dial started after the
        // grant.
        shadowOf(vendors).clearNextStartedActivities();
        // The call permission result is delivered by hand as granted, which must start the dial to
        // Miller Mo's number.
        vendors.onRequestPermissionsResult(shadowOf(vendors).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertDialled(vendors, "0722000222");
    }

    @Test
    public void grantingTheContactsPermissionAskedForByThePhoneBookChoiceOpensThePhoneBook() {
        MyVendorsActivity vendors = open(MyVendorsActivity.class);
        addVendor(vendors, R.id.addVendorPhoneBook);
        PermissionsRequest asked = shadowOf(vendors).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_CONTACTS, asked.requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        vendors.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        settle();
        // After the grant, the picker is started for a result and the choice dialog is no longer
        // showing.
        assertEquals(new ComponentName(vendors, ContactPickerActivity.class),
                shadowOf(vendors).getNextStartedActivityForResult().intent.getComponent());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theVendorDetailShowsTheVendorAndEditsAndDeletesIt() {
        Vendor vendor = new Vendor();
        vendor.name = "Flour Depot";
        vendor.phoneNo = "0700999000";
        vendor.companyName = "Depot Ltd";
        InjectorUtils.provideVendorRepository(RuntimeEnvironment.getApplication()).saveVendors(vendor);
        settle();
        MyVendorsActivity vendors = open(MyVendorsActivity.class);
        assertShown("Flour Depot\n0700999000\n", vendors, R.id.vendorRv);
        row(vendors, R.id.vendorRv, "Flour Depot").performClick();
        Activity detail = next(vendors);
        // No address was saved, so the detail shows "Not set".
        assertShown("Flour Depot\n0700999000\nCompany\nDepot Ltd\nAddress\nNot set\nCall\n",
                detail, R.id.fragmentContainer);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        detail.findViewById(R.id.vendorCallBtn).performClick();
        assertDialled(detail, "0700999000");

        detail.findViewById(R.id.action_edit).performClick();
        assertTrue(detail.isFinishing());
        // The edit screen is built from the intent the detail started, and its controller is kept
        // so the screen can be ended below.
        ActivityController<AddNewVendorActivity> editScreen = Robolectric.buildActivity(AddNewVendorActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup();
        Activity edit = editScreen.get();
        assertShown("Depot Ltd\n", edit, R.id.vendorCompanyEditText); // the form is filled in
        assertEquals("Update vendor details", ((TextView) edit.findViewById(R.id.addVendorDetailsBtn)).getText());
        type(edit, R.id.vendorAddressEditTxt, "Market St 4");
        type(edit, R.id.vendorNameEditTxt, "Flour House");
        edit.findViewById(R.id.addVendorDetailsBtn).performClick();
        assertTrue(edit.isFinishing());
        editScreen.pause().stop().destroy(); // as the system ends a finished screen
        settle();
        // Only the name was changed, so the list shows the new name with the same number.
        assertShown("Flour House\n0700999000\n", vendors, R.id.vendorRv);

        row(vendors, R.id.vendorRv, "Flour House").performClick();
        detail = next(vendors);
        assertShown("Flour House\n0700999000\nCompany\nDepot Ltd\nAddress\nMarket St 4\nCall\n",
                detail, R.id.fragmentContainer);
        shadowOf(detail).clickMenuItem(R.id.action_delete_vendor); // in the overflow
        settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogButtonTwo).performClick();
        assertTrue(detail.isFinishing());
        settle();
        // After the delete the list holds no rows, so it shows no text.
        assertShown("", vendors, R.id.vendorRv);
    }

    private static Sale installment(String item, float total, float paid, int daysAgo) {
        Calendar day = Calendar.getInstance();
        // The sale day is moved back daysAgo days from now. Each sale has a quantity of 1.
        day.add(Calendar.DAY_OF_MONTH, -daysAgo);
        return sale(item, 1, total, paid, "Installment", day.getTime());
    }

    private static Customer customer(String name, String phone) {
        Customer customer = new Customer();
        customer.name = name;
        customer.phoneNo = phone;
        return customer;
    }

    @Test
    @Config(qualifiers = "h800dp") // room for the footer below the two sales
    public void twoInstallmentSalesShowTheirCustomerOnceWithTheSummedBalanceAndTheDetailListsBoth() {
        // The products are stored before the sales that name them.
        for (String item : new String[]{"Rice", "Soap"}) {
            Product product = new Product();
            product.name = item;
            InjectorUtils.provideInventoryRepository(RuntimeEnvironment.getApplication()).saveProduct(product);
        }
        SaleRepository sales = InjectorUtils.provideSaleRepository(RuntimeEnvironment.getApplication());
        Customer ann = customer("Ann", "0700111222");
        // Ann owes 200 − 80 = 120 on Rice, and Bea owes 30 − 10 = 20.
        sales.saveCustomerAndSaleDetails(ann, installment("Rice", 200, 80, 1));
        sales.saveCustomerAndSaleDetails(customer("Bea", "0799000111"), installment("Soap", 30, 10, 0));
        settle();
        Sale second = installment("Soap", 50, 20, 0); // picked from the phone suggestions: Ann's id
        second.customerId = ann.id;
        sales.saveSale(second);
        settle();

        MyCustomersActivity customers = open(MyCustomersActivity.class);
        // The second sale adds 50 − 20 = 30 to Ann's 120, giving one row for Ann with 150.
        assertShown("Ann\n150\nBea\n20\n", customers, R.id.fragmentContainer);
        // "bE" matches Bea in any case and does not match Ann.
        search(customers, "bE");
        assertShown("Bea\n20\n", customers, R.id.fragmentContainer);
        List<Integer> listed = listed(customers, R.id.fragmentContainer);
        // Cy does not contain "be", so a refresh from the current search keeps one row.
        sales.saveCustomerAndSaleDetails(customer("Cy", "0788000333"), installment("Rice", 10, 5, 0));
        settle();
        assertEquals(Collections.singleton(1), new HashSet<>(listed)); // only the search's own result
        // Clearing the search brings Ann's row back so it can be tapped.
        search(customers, "");

        row(customers, R.id.fragmentContainer, "Ann").performClick();
        Activity detail = next(customers);
        // The detail lists today's Soap sale before yesterday's Rice sale. installment("", 0, 0,
        // 1) is used only for yesterday's date.
        assertShown("Ann\n0700111222\nSoap\n" + Constants.getFormattedDate(new Date()) + "\n" + money(50) + money(20)
                + "Rice\n" + Constants.getFormattedDate(installment("", 0, 0, 1).dateOfSale) + "\n" + money(200)
                + money(80) + "Balance due\n" + money(150) + "Call\n", detail, R.id.fragmentContainer);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        detail.findViewById(R.id.customerCallBtn).performClick();
        assertDialled(detail, "0700111222");
        detail.findViewById(R.id.action_add_reminder).performClick();
        Intent reminder = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSERT, reminder.getAction());
        assertEquals(CalendarContract.Events.CONTENT_URI, reminder.getData());
        assertEquals("Payment reminder: Ann", reminder.getStringExtra(CalendarContract.Events.TITLE));
        // The reminder text carries the 150 balance due, printed as 150.0.
        assertEquals("Call 0700111222 about the balance due of 150.0",
                reminder.getStringExtra(CalendarContract.Events.DESCRIPTION));
    }
}
