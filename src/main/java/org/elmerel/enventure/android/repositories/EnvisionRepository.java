/*
 * Copies a remote database into local DAOs and the shared preferences, and writes the stored user
 * back. fetchAllRemoteData reads products first. Once they are inserted on the disk executor, it
 * starts the customer, inventory, expense, vendor and user reads, and the customer insert in turn
 * starts the sales read. Each read is a single-value listener whose callback converts the snapshot
 * to entities, hands the insert to the disk executor and sets a first-sync flag in the
 * preferences. deleteAll and updateAppVersion likewise queue their DAO work on the disk executor
 * and return before it runs.
 */
package org.elmerel.enventure.android.repositories;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;

import org.elmerel.enventure.android.common.AppExecutors;
import org.elmerel.enventure.android.dao.CustomerDao;
import org.elmerel.enventure.android.dao.ExpenseDao;
import org.elmerel.enventure.android.dao.InventoryDao;
import org.elmerel.enventure.android.dao.ProductDao;
import org.elmerel.enventure.android.dao.SaleDao;
import org.elmerel.enventure.android.dao.UserDao;
import org.elmerel.enventure.android.dao.VendorDao;
import org.elmerel.enventure.android.data.network.EnvisionNetworkDataSource;
import org.elmerel.enventure.android.data.network.NetworkUtils;
import org.elmerel.enventure.android.entities.Customer;
import org.elmerel.enventure.android.entities.Expense;
import org.elmerel.enventure.android.entities.Inventory;
import org.elmerel.enventure.android.entities.Product;
import org.elmerel.enventure.android.entities.Sale;
import org.elmerel.enventure.android.entities.User;
import org.elmerel.enventure.android.entities.Vendor;

/**
 * This class is responsible to recover and maintain the app's data:
 * it copies the remote data into the local DB and the user details into the preferences.
 */
public class EnvisionRepository {
    /**
     * Tag for the debug logs written by getInstance.
     */
    private static final String TAG = InventoryRepository.class.getSimpleName();

    // For singleton instantiation
    private static final Object LOCK = new Object();
    /**
     * Single shared instance, created by the first getInstance call.
     */
    private static EnvisionRepository sInstance;
    // Local data
    private ProductDao mProductDao;
    private InventoryDao mInventoryDao;
    private SaleDao mSaleDao;
    private ExpenseDao mExpenseDao;
    private UserDao mUserDao;
    private CustomerDao mCustomerDao;
    private VendorDao mVendorDao;
    private SharedPreferences mSharedPreferences;
    /**
     * Supplies the disk thread on which every DAO write in this class runs.
     */
    private final AppExecutors mExecutors;


    /**
     * Stores the given collaborators without checking them; getInstance is the route that reuses
     * one instance.
     */
    public EnvisionRepository(ProductDao mProductDao,
                              InventoryDao mInventoryDao,
                              SaleDao mSaleDao,
                              ExpenseDao mExpenseDao,
                              UserDao mUserDao, CustomerDao mCustomerDao,
                              VendorDao mVendorDao,
                              SharedPreferences mSharedPreferences,
                              AppExecutors mExecutors) {
        this.mProductDao = mProductDao;
        this.mInventoryDao = mInventoryDao;
        this.mSaleDao = mSaleDao;
        this.mExpenseDao = mExpenseDao;
        this.mUserDao = mUserDao;
        this.mCustomerDao = mCustomerDao;
        this.mVendorDao = mVendorDao;
        this.mSharedPreferences = mSharedPreferences;
        this.mExecutors = mExecutors;
    }

    public synchronized static EnvisionRepository getInstance(ProductDao productDao,
                                                              InventoryDao inventoryDao,
                                                              SaleDao mSaleDao,
                                                              ExpenseDao mExpenseDao,
                                                              UserDao mUserDao,
                                                              CustomerDao mCustomerDao,
                                                              VendorDao mVendorDao,
                                                              SharedPreferences sharedPreferences,
                                                              AppExecutors executors) {
        Log.d(TAG, "Getting the inventory repository");
        // Only the first call builds the instance. Later calls return it and ignore all their
        // arguments, so DAOs passed on a later call are never used.
        if (sInstance == null) {
            synchronized (LOCK) {
                sInstance = new EnvisionRepository(productDao, inventoryDao, mSaleDao, mExpenseDao,
                        mUserDao, mCustomerDao, mVendorDao, sharedPreferences, executors);
                Log.d(TAG, "Made new repository");
            }
        }
        return sInstance;
    }

    /**
     * Deletion is queued on the disk executor, so the tables may still hold data when this method
     * returns. The seven tables are cleared one after another in the order below.
     */
    public void deleteAll() {
        mExecutors.diskIO().execute(new Runnable() {
            @Override
            public void run() {
                mInventoryDao.deleteAllInventory();
                mSaleDao.deleteAllSale();
                mCustomerDao.deleteAllCustomer();
                mVendorDao.deleteAllVendor();
                mUserDao.deleteAllUser();
                mExpenseDao.deleteAllExpense();
                mProductDao.deleteAllProduct();
            }
        });
    }


    /**
     * Starts the chained sync. Every later read depends on the product read arriving, since the
     * other fetches are launched only from its callback.
     */
    public void fetchAllRemoteData() {
        fetchAllProducts();
    }

    private void fetchAllProducts() {
        ValueEventListener productsValueEventListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // The array is sized from the child count, so a snapshot with 3 children yields
                // exactly 3 slots, filled in iteration order.
                final Product[] products;
                products = new Product[(int) dataSnapshot.getChildrenCount()];
                int i = 0;
                for (DataSnapshot productSnapshot : dataSnapshot.getChildren()) {
                    products[i] = new Product();
                    products[i++] = productSnapshot.getValue(Product.class);
                }

                // Insertion and the follow-up reads run on the disk thread, so products are stored
                // before any dependent read is started.
                mExecutors.diskIO().execute(new Runnable() {
                    @Override
                    public void run() {
                        mProductDao.insertAll(products);
                        // These five reads run side by side. Only sales waits, because it is
                        // started from the customer callback.
                        fetchAllCustomers();
                        fetchAllInventory();
                        fetchAllExpenses();
                        fetchAllVendors();
                        fetchAllUsers();
                    }
                });

                // This flag is set on the callback thread right after the insert is queued, so it
                // can be true before the products reach the local DB.
                mSharedPreferences.edit().putBoolean("PREFERENCE_FIRST_TIME_SYNC_PRODUCT", true).apply();
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        };

        // A single-value listener fires once with the current contents and then detaches, so a
        // later remote change does not trigger another sync.
        NetworkUtils.productReference.addListenerForSingleValueEvent(productsValueEventListener);
    }


    private void fetchAllInventory() {
        ValueEventListener inventoryValueEventListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // A null snapshot skips the insert but still sets the flag below, marking
                // inventory as synced with nothing inserted.
                if (dataSnapshot != null) {
                    final List<Inventory> inventories = new ArrayList<>();
                    for (DataSnapshot itemSnapshot : dataSnapshot.getChildren()) {
                        // Inventory is nested two levels deep: each child of the root is a group
                        // whose children are the records. For example, 2 groups of 3 records give
                        // 6 entities.
                        for (DataSnapshot inventorySnapshot : itemSnapshot.getChildren()) {
                            inventories.add(inventorySnapshot.getValue(Inventory.class));
                        }
                    }
                    // The typed toArray gives the DAO an Inventory array of the list's size.
                    final Inventory[] finalArr = inventories.toArray(new Inventory[inventories.size()]);

                    mExecutors.diskIO().execute(new Runnable() {
                        @Override
                        public void run() {
                            mInventoryDao.insertAll(finalArr);
                        }
                    });
                }

                mSharedPreferences.edit().putBoolean("PREFERENCE_FIRST_TIME_SYNC_INVENTORY", true).apply();
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        };

        NetworkUtils.inventoryReference.addListenerForSingleValueEvent(inventoryValueEventListener);
    }

    /**
     * Reached only from the customer callback, either after customers have been inserted or at
     * once if the customer snapshot was null.
     */
    private void fetchAllSales() {
        ValueEventListener saleValueEventListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                if (dataSnapshot != null) {
                    final List<Sale> sales = new ArrayList<>();
                    for (DataSnapshot itemSnapshot : dataSnapshot.getChildren()) {
                        for (DataSnapshot saleSnapshot : itemSnapshot.getChildren()) {
                            sales.add(saleSnapshot.getValue(Sale.class));
                        }
                    }
                    final Sale[] finalArr = sales.toArray(new Sale[sales.size()]);

                    mExecutors.diskIO().execute(new Runnable() {
                        @Override
                        public void run() {
                            mSaleDao.insertAll(finalArr);
                        }
                    });

                    // Unlike the other readers, this flag is set only when a snapshot arrived.
                    mSharedPreferences.edit().putBoolean("PREFERENCE_FIRST_TIME_SYNC_SALES", true).apply();
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        };

        NetworkUtils.saleReference.addListenerForSingleValueEvent(saleValueEventListener);
    }

    /**
     * Called from the product insert task. Its own insert task then starts the sales read, keeping
     * customers ahead of sales.
     */
    private void fetchAllCustomers() {
        ValueEventListener customerValueEventListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                if (dataSnapshot != null) {
                    final Customer[] customers;
                    customers = new Customer[(int) dataSnapshot.getChildrenCount()];
                    int i = 0;
                    for (DataSnapshot customerSnapshot : dataSnapshot.getChildren()) {
                        customers[i] = new Customer();
                        customers[i++] = customerSnapshot.getValue(Customer.class);
                    }
                    mExecutors.diskIO().execute(new Runnable() {
                        @Override
                        public void run() {
                            mCustomerDao.insertAll(customers);
                            // Started after the insert on the disk thread, so sales are read only
                            // once customers are stored.
                            fetchAllSales();
                        }
                    });
                }else{
                    // Sales are still fetched when there is no customer snapshot, so the chain
                    // continues past this point.
                    fetchAllSales();
                }
                mSharedPreferences.edit().putBoolean("PREFERENCE_FIRST_TIME_SYNC_CUSTOMER", true).apply();

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        };

        NetworkUtils.customerReference.addListenerForSingleValueEvent(customerValueEventListener);
    }


    private void fetchAllVendors() {
        ValueEventListener vendorValueEventListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                // A null snapshot leaves the vendor table untouched, but the sync flag below is
                // still written.
                if (dataSnapshot != null) {

                    final Vendor[] vendors;
                    vendors = new Vendor[(int) dataSnapshot.getChildrenCount()];
                    int i = 0;
                    for (DataSnapshot vendorSnapshot : dataSnapshot.getChildren()) {
                        vendors[i] = new Vendor();
                        vendors[i++] = vendorSnapshot.getValue(Vendor.class);
                    }
                    mExecutors.diskIO().execute(new Runnable() {
                        @Override
                        public void run() {
                            mVendorDao.insertAll(vendors);
                        }
                    });
                }

                // apply writes the flag asynchronously.
                mSharedPreferences.edit().putBoolean("PREFERENCE_FIRST_TIME_SYNC_VENDOR", true).apply();

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        };

        NetworkUtils.vendorReference.addListenerForSingleValueEvent(vendorValueEventListener);
    }

    /**
     * Follows the vendor pattern: one flat level of children is mapped to Expense, inserted on the
     * disk thread, and the flag is set either way.
     */
    private void fetchAllExpenses() {
        ValueEventListener expenseValueEventListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                if (dataSnapshot != null) {
                    final Expense[] expenses;
                    expenses = new Expense[(int) dataSnapshot.getChildrenCount()];
                    int i = 0;
                    for (DataSnapshot expenseSnapshot : dataSnapshot.getChildren()) {
                        expenses[i] = new Expense();
                        expenses[i++] = expenseSnapshot.getValue(Expense.class);
                    }
                    mExecutors.diskIO().execute(new Runnable() {
                        @Override
                        public void run() {
                            mExpenseDao.insertAll(expenses);
                        }
                    });
                }

                mSharedPreferences.edit().putBoolean("PREFERENCE_FIRST_TIME_SYNC_EXPENSE", true).apply();

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        };

        NetworkUtils.expenseReference.addListenerForSingleValueEvent(expenseValueEventListener);
    }

    /**
     * Reads a single user object and copies its non-empty fields into preferences.
     */
    private void fetchAllUsers() {
        ValueEventListener userValueEventListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Maps the whole snapshot to one User, which is null when the node holds no value.
                User user = dataSnapshot.getValue(User.class);
                SharedPreferences.Editor editor = mSharedPreferences.edit();

                /* Set the user preferences (if any) */
                if (user != null) {
                    // Only non-empty fields overwrite stored values, so an empty remote field
                    // keeps whatever was stored before.
                    if (!TextUtils.isEmpty(user.phoneNo)) {
                        editor.putString("USER_PREFERENCE_PHONE_NO", user.phoneNo);
                    }
                    if (!TextUtils.isEmpty(user.email)) {
                        editor.putString("USER_PREFERENCE_EMAIL_ID", user.email);
                    }
                    if (!TextUtils.isEmpty(user.firstName)) {
                        editor.putString("USER_PREFERENCE_FIRST_NAME", user.firstName);
                    }
                    if (!TextUtils.isEmpty(user.lastName)) {
                        editor.putString("USER_PREFERENCE_LAST_NAME", user.lastName);
                    }
                    if (!TextUtils.isEmpty(user.accountImagePath)) {
                        editor.putString("USER_PREFERENCE_ACCOUNT_IMAGE_PATH", user.accountImagePath);
                    }
                    if (!TextUtils.isEmpty(user.country)) {
                        editor.putString("USER_PREFERENCE_COUNTRY", user.country);
                    }
                    if (!TextUtils.isEmpty(user.currency)) {
                        editor.putString("USER_PREFERENCE_CURRENCY", user.currency);
                    }
                    if (!TextUtils.isEmpty(user.language)) {
                        editor.putString("USER_PREFERENCE_LANGUAGE", user.language);
                    }
                    if (!TextUtils.isEmpty(user.versionName)) {
                        editor.putString("USER_PREFERENCE_VERSION_NAME", user.versionName);
                    }
                    // A zero version code is treated as absent and left out.
                    if ((user.versionCode) != 0L) {
                        editor.putInt("USER_PREFERENCE_VERSION_CODE", user.versionCode);
                    }
                }

                // The user flag is written even when no user was found.
                editor.putBoolean("PREFERENCE_FIRST_TIME_SYNC_USER", true);
                // commit writes synchronously on the callback thread and, unlike the apply calls
                // elsewhere, finishes the write before returning.
                editor.commit();
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        };

        NetworkUtils.userReference.addListenerForSingleValueEvent(userValueEventListener);
    }

    // Rebuilds the user from the stored preferences and saves it locally and remotely
    public void updateAppVersion() {
        // Fields missing from preferences become empty strings and the version code 0, so a device
        // that never synced produces a user with blank fields.
        final User user = new User();
        user.firstName = mSharedPreferences.getString("USER_PREFERENCE_FIRST_NAME", "");
        user.lastName = mSharedPreferences.getString("USER_PREFERENCE_LAST_NAME", "");
        user.phoneNo = mSharedPreferences.getString("USER_PREFERENCE_PHONE_NO", "");
        user.email = mSharedPreferences.getString("USER_PREFERENCE_EMAIL_ID", "");
        user.country = mSharedPreferences.getString("USER_PREFERENCE_COUNTRY", "");
        user.language = mSharedPreferences.getString("USER_PREFERENCE_LANGUAGE", "");
        user.currency = mSharedPreferences.getString("USER_PREFERENCE_CURRENCY", "");
        user.accountImagePath = mSharedPreferences.getString("USER_PREFERENCE_ACCOUNT_IMAGE_PATH", "");
        user.versionName = mSharedPreferences.getString("USER_PREFERENCE_VERSION_NAME", "");
        user.versionCode = mSharedPreferences.getInt("USER_PREFERENCE_VERSION_CODE", 0);

        // Deleting first leaves the user table holding only this one row once the task finishes.
        mExecutors.diskIO().execute(new Runnable() {
            @Override
            public void run() {
                mUserDao.deleteAllUser();
                mUserDao.insertAll(user);
            }
        });
        // The remote store is called at once on the calling thread, without waiting for the local
        // replacement queued above.
        EnvisionNetworkDataSource.storeUser(user);
    }

}
