/*
 * Keeps one Room database for the whole process, opened lazily under the file name "envision" with
 * DateConverter for Date columns and a migration registered for moving an installed version 1 file
 * to version 2. getInstance must be used to obtain it, so every caller shares one instance and
 * therefore one set of DAOs. The abstract DAO getters are filled in by EnvisionDatabase_Impl.
 */
package org.elmerel.enventure.android.data;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.TypeConverters;
import android.content.Context;

import org.elmerel.enventure.android.dao.CustomerDao;
import org.elmerel.enventure.android.dao.ExpenseDao;
import org.elmerel.enventure.android.dao.InventoryDao;
import org.elmerel.enventure.android.dao.InventoryItemDetailDao;
import org.elmerel.enventure.android.dao.LedgerDao;
import org.elmerel.enventure.android.dao.ProductDao;
import org.elmerel.enventure.android.dao.ReportDao;
import org.elmerel.enventure.android.dao.SaleDao;
import org.elmerel.enventure.android.dao.UserDao;
import org.elmerel.enventure.android.dao.VendorDao;
import org.elmerel.enventure.android.data.migrations.ReconciliationMigration;
import org.elmerel.enventure.android.entities.Customer;
import org.elmerel.enventure.android.entities.Expense;
import org.elmerel.enventure.android.entities.Inventory;
import org.elmerel.enventure.android.entities.Product;
import org.elmerel.enventure.android.entities.Sale;
import org.elmerel.enventure.android.entities.User;
import org.elmerel.enventure.android.entities.Vendor;

/**
 * The app's one local database. Version 2 keeps the schema of version 1; the step from 1 to 2
 * only uploads the stored rows (ReconciliationMigration).
 */
@Database(entities = {Product.class, Inventory.class, Sale.class, Customer.class, Vendor.class,
        Expense.class, User.class}, version = 2, exportSchema = false)
@TypeConverters(DateConverter.class)
public abstract class EnvisionDatabase extends RoomDatabase {

    // File name Room opens in the app's database directory; changing it starts a new, empty
    // database.
    private static final String DATABASE_NAME = "envision";

    // For Singleton instantiation
    private static final Object LOCK = new Object();

    // Volatile so that a thread reading it outside the lock sees a fully built instance.
    private static volatile EnvisionDatabase sInstance;

    // Only the first call's context is used; later calls ignore their argument and return the
    // cached instance.
    public static EnvisionDatabase getInstance(Context context) {
        // The outer check skips locking once the instance exists; the inner one stops two threads
        // that both saw null from building two databases.
        if (sInstance == null) {
            synchronized (LOCK) {
                if (sInstance == null) {
                    // The application context is taken so the singleton does not hold on to an
                    // Activity passed in by a caller.
                    sInstance = Room.databaseBuilder(context.getApplicationContext(),
                            EnvisionDatabase.class, DATABASE_NAME)
                            .addMigrations(new ReconciliationMigration(1, 2))
                            .build();
                }
            }
        }
        return sInstance;
    }

    // Each DAO getter is overridden in EnvisionDatabase_Impl, which creates each DAO once and then
    // returns that same object.
    public abstract ProductDao productDao();

    public abstract InventoryDao inventoryDao();

    public abstract InventoryItemDetailDao inventoryDetailDao();

    public abstract SaleDao saleDao();

    public abstract CustomerDao customerDao();

    public abstract VendorDao vendorDao();

    public abstract ExpenseDao expenseDao();

    public abstract UserDao userDao();

    public abstract LedgerDao ledgerDao();

    public abstract ReportDao reportDao();
}
