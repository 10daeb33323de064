/*
 * Copies every row of the local product, sale, inventory, expense, customer and vendor tables to
 * the network store while Room upgrades the database between the two versions given to the
 * constructor. migrate first calls the network data source's clearing step. It then walks the six
 * tables in that order, one cursor at a time, turning each row into the matching entity and
 * passing it to the matching store method. The product pass runs first because it can rename
 * products in the product, sale and inventory tables, and the later sale and inventory queries
 * then read the renamed values. A date column whose text does not parse as a long stops the whole
 * migration with an exception.
 */
package org.elmerel.enventure.android.data.migrations;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.room.migration.Migration;
import android.database.Cursor;
import android.support.annotation.NonNull;

import java.util.Date;

import org.elmerel.enventure.android.data.network.EnvisionNetworkDataSource;
import org.elmerel.enventure.android.data.network.NetworkUtils;
import org.elmerel.enventure.android.data.network.Transaction;
import org.elmerel.enventure.android.entities.Customer;
import org.elmerel.enventure.android.entities.Expense;
import org.elmerel.enventure.android.entities.Inventory;
import org.elmerel.enventure.android.entities.Product;
import org.elmerel.enventure.android.entities.Sale;
import org.elmerel.enventure.android.entities.Vendor;

/**
 * ReconciliationMigration
 *
 * Migration of Transactional Data to Network Store in preparation for Database upgrades to occur.
 **/
public class ReconciliationMigration extends Migration {

    /**
     * ReconciliationMigration Constructor
     * @param startVersion - SQLite Version number the Migration is FROM.
     * @param endVersion - SQLite Version number the Migration is TO.
     */
    public ReconciliationMigration(int startVersion, int endVersion) {
        // Room runs migrate only for an upgrade from startVersion to endVersion; the class keeps
        // no state of its own beyond these two numbers.
        super(startVersion, endVersion);
    }

    /**
     * Room calls this with the database still at startVersion. Only the renames in the product
     * pass change the local tables; every other step only reads rows and sends copies of their
     * values out.
     */
    @Override
    public void migrate(@NonNull SupportSQLiteDatabase database) {

        // Called once, before any query, so everything the six passes store is sent after this
        // step and never before it.
        EnvisionNetworkDataSource.clearFirebaseContentsBeforeMigration();

        // Scratch locals shared by all six passes; each pass assigns a variable before reading it,
        // so nothing carries over from an earlier table.
        int customerId;
        float quantity;
        float amountPaid;
        float totalPrice;
        String item;
        String dateOfTransaction;
        String paymentType;
        float totalCost;
        float expenseCost;
        String expenseDesc;
        String expenseDetails;
        String dateOfExpense;
        String companyName;
        String phoneNo;
        String itemImagePath;
        String createdOn;
        String updatedOn;

        // Product pass: must run before the sale and inventory passes so that their queries see
        // any names fixed here.
        Cursor cursor = database.query("select * from product");

        // Same pattern in every pass: a null cursor skips the table, and the finally block closes
        // the cursor even when parsing or a store call throws.
        if (cursor != null) {
            try {

                // On an empty table moveToFirst returns false and the do/while body never runs, so
                // nothing is stored for that table.
                if (cursor.moveToFirst()) {
                    do {

                        // Get Data from Query
                        item = cursor.getString(cursor.getColumnIndex("name"));
                        // Read alongside the name so the stored product keeps its image path
                        // whether or not the name is replaced.
                        itemImagePath = cursor.getString(cursor.getColumnIndex("itemImagePath"));

                        // Fail Safe against Old Replaced Names - will catch replaced names and
                        // fix through transactions but will not if none exist
                        if(!NetworkUtils.verifyItemName(item)) {
                            // Computed once per failing name and applied to all three tables, so
                            // product, sale and inventory rows end up with the same replacement
                            // text.
                            String replacementItem = NetworkUtils.sanitizeItemName(item);

                            // Only rows with exactly the old name are renamed, so other products
                            // whose names contain it keep theirs.
                            database.execSQL("update product set name = ? where name = ?", new Object[]{replacementItem, item});
                            // Sale and inventory rows are matched by their item_name text. For
                            // example, if a product named A is replaced by B, every sale and
                            // inventory row whose item_name is exactly A becomes B.
                            database.execSQL("update sale set item_name = ? where item_name = ?", new Object[]{replacementItem, item});
                            database.execSQL("update inventory set item_name = ? where item_name = ?", new Object[]{replacementItem, item});
                            // Swaps the local value so the product stored below carries the
                            // replacement name rather than the old one.
                            item = replacementItem;
                        }

                        Product product = new Product();
                        product.name = item;
                        product.itemImagePath = itemImagePath;

                        // Called once per product row, after any rename has been written locally.
                        EnvisionNetworkDataSource.storeProducts(product);

                    } while (cursor.moveToNext());
                }

            }
            finally {
                cursor.close();
            }
        }

        // Sale pass: item_name already reflects any rename made in the product pass, because this
        // query runs after those updates.
        cursor = database.query("select * from sale");

        if (cursor != null) {
            try {

                if (cursor.moveToFirst()) {
                    do {

                        item = cursor.getString(cursor.getColumnIndex("item_name"));
                        dateOfTransaction = cursor.getString(cursor.getColumnIndex("dateOfSale"));
                        createdOn = cursor.getString(cursor.getColumnIndex("createdOn"));
                        updatedOn = cursor.getString(cursor.getColumnIndex("updatedOn"));
                        paymentType = cursor.getString(cursor.getColumnIndex("paymentType"));
                        // Read with getFloat, so amountPaid, totalPrice and quantity are carried
                        // as floats whatever column type holds them.
                        amountPaid = cursor.getFloat(cursor.getColumnIndex("amountPaid"));
                        totalPrice = cursor.getFloat(cursor.getColumnIndex("totalPrice"));
                        customerId = cursor.getInt(cursor.getColumnIndex("customerId"));
                        quantity = cursor.getFloat(cursor.getColumnIndex("quantity"));
                        int id = cursor.getInt(cursor.getColumnIndex("id"));

                        // Convert to Transaction Model
                        Transaction transaction = new Transaction();
                        transaction.item = item;
                        transaction.dateOfTransaction = dateOfTransaction;
                        transaction.createdOn = createdOn;
                        transaction.updatedOn = updatedOn;
                        transaction.paymentType = Transaction.getPaymentTypeCode(paymentType);
                        transaction.amountPaid = amountPaid;
                        transaction.totalCost = totalPrice;
                        transaction.quantity = quantity *-1;
                        transaction.customerId = customerId;
                        transaction.transactionId = id;

                        // Convert to Sale Entity
                        Sale sale = new Sale();
                        sale.name = item;
                        // Dates are stored as text holding epoch milliseconds. For example,
                        // "86400000" becomes a Date one day after the epoch. Null or non-numeric
                        // text throws NumberFormatException, which ends the migration after the
                        // finally block closes the cursor.
                        sale.dateOfSale = new Date(Long.parseLong(dateOfTransaction));
                        sale.createdOn = new Date(Long.parseLong(createdOn));
                        sale.updatedOn = new Date(Long.parseLong(updatedOn));
                        sale.paymentType = paymentType;
                        sale.amountPaid = amountPaid;
                        sale.totalPrice = totalPrice;
                        // The Sale entity gets quantity with the sign it has in the table.
                        sale.quantity = quantity;
                        sale.customerId = customerId;
                        // Copies the local primary key so the stored sale keeps the same id it had
                        // in the sale table.
                        sale.id = id;

                        // Put to Network
                        EnvisionNetworkDataSource.storeSales(sale);

                    } while (cursor.moveToNext());
                }

            }
            finally {
                cursor.close();
            }
        }

        // Inventory pass: reads dateOfPurchase and totalCost in place of the sale columns; it has
        // no customer column.
        cursor = database.query("select * from inventory");

        if (cursor != null) {
            try {

                if (cursor.moveToFirst()) {
                    do {

                        item = cursor.getString(cursor.getColumnIndex("item_name"));
                        dateOfTransaction = cursor.getString(cursor.getColumnIndex("dateOfPurchase"));
                        createdOn = cursor.getString(cursor.getColumnIndex("createdOn"));
                        updatedOn = cursor.getString(cursor.getColumnIndex("updatedOn"));
                        paymentType = cursor.getString(cursor.getColumnIndex("paymentType"));
                        amountPaid = cursor.getFloat(cursor.getColumnIndex("amountPaid"));
                        totalCost = cursor.getFloat(cursor.getColumnIndex("totalCost"));
                        int id = cursor.getInt(cursor.getColumnIndex("id"));
                        quantity = cursor.getFloat(cursor.getColumnIndex("quantity"));

                        // Convert to Transaction Model
                        Transaction transaction = new Transaction();
                        transaction.item = item;
                        transaction.dateOfTransaction = dateOfTransaction;
                        transaction.createdOn = createdOn;
                        transaction.updatedOn = updatedOn;
                        transaction.paymentType = Transaction.getPaymentTypeCode(paymentType);
                        transaction.amountPaid = amountPaid * -1.0f;
                        transaction.totalCost = -1.0f * totalCost;
                        transaction.quantity = quantity;
                        transaction.customerId = 0;
                        transaction.transactionId = id;

                        // Convert to Inventory Entity
                        Inventory inventory = new Inventory();
                        inventory.name = item;
                        // Same epoch-millisecond parsing as the sale pass, with the same exception
                        // on null or non-numeric text.
                        inventory.dateOfPurchase = new Date(Long.parseLong(dateOfTransaction));
                        inventory.createdOn = new Date(Long.parseLong(createdOn));
                        inventory.updatedOn = new Date(Long.parseLong(updatedOn));
                        inventory.paymentType = paymentType;
                        // The Inventory entity keeps amountPaid and totalCost with the signs they
                        // have in the table.
                        inventory.amountPaid = amountPaid;
                        inventory.totalCost = totalCost;
                        inventory.quantity = quantity;
                        inventory.id = id;

                        // Put to Network
                        EnvisionNetworkDataSource.storeInventories(inventory);

                    } while (cursor.moveToNext());
                }

            }
            finally {
                cursor.close();
            }
        }

        // Expense pass: rows carry no item name, so they are unaffected by the product renames.
        cursor = database.query("select * from expense");

        if (cursor != null) {
            try {

                if (cursor.moveToFirst()) {
                    do {

                        createdOn = cursor.getString(cursor.getColumnIndex("createdOn"));
                        updatedOn = cursor.getString(cursor.getColumnIndex("updatedOn"));
                        dateOfExpense = cursor.getString(cursor.getColumnIndex("dateOfExpense"));
                        expenseDesc = cursor.getString(cursor.getColumnIndex("expenseDesc"));
                        expenseDetails = cursor.getString(cursor.getColumnIndex("expenseDetails"));
                        expenseCost = cursor.getFloat(cursor.getColumnIndex("expenseCost"));
                        int id = cursor.getInt(cursor.getColumnIndex("id"));

                        // Create New Entity
                        Expense expense = new Expense();
                        // All three expense dates go through Long.parseLong, so any one bad value
                        // stops the migration.
                        expense.createdOn = new Date(Long.parseLong(createdOn));
                        expense.dateOfExpense = new Date(Long.parseLong(dateOfExpense));
                        expense.updatedOn = new Date(Long.parseLong(updatedOn));
                        expense.expenseCost = expenseCost;
                        expense.expenseDesc = expenseDesc;
                        expense.expenseDetails = expenseDetails;
                        // Copies the local expense id so the stored record keeps the same key.
                        expense.id = id;

                        EnvisionNetworkDataSource.storeExpenses(expense);

                    } while (cursor.moveToNext());
                }

            }
            finally {
                cursor.close();
            }
        }

        // Customer Conversion
        cursor = database.query("select * from customer");

        // Customer pass: reads only name, phone, balance due and id, so it has no date parsing
        // that could throw.
        if (cursor != null) {
            try {

                if (cursor.moveToFirst()) {
                    do {

                        item = cursor.getString(cursor.getColumnIndex("name"));
                        phoneNo = cursor.getString(cursor.getColumnIndex("phoneNo"));
                        // The balanceDue column is held in the amountPaid scratch variable, and
                        // two lines below it is written back to customer.balanceDue.
                        amountPaid = cursor.getFloat(cursor.getColumnIndex("balanceDue"));
                        customerId = cursor.getInt(cursor.getColumnIndex("id"));

                        // Create New Entity
                        Customer customer = new Customer();
                        customer.name = item;
                        customer.phoneNo = phoneNo;
                        customer.balanceDue = amountPaid;
                        // customer.id takes the table's id column, the same kind of value the sale
                        // pass reads from sale.customerId.
                        customer.id = customerId;

                        EnvisionNetworkDataSource.storeCustomers(customer);


                    } while (cursor.moveToNext());
                }

            }
            finally {
                cursor.close();
            }
        }

        // Vendor Conversion
        cursor = database.query("select * from vendor");

        if (cursor != null) {
            try {

                if (cursor.moveToFirst()) {
                    do {

                        // The address column is held in the createdOn scratch variable. It is
                        // copied to vendor.address below and is never parsed as a date.
                        createdOn = cursor.getString(cursor.getColumnIndex("address"));
                        companyName = cursor.getString(cursor.getColumnIndex("companyName"));
                        item = cursor.getString(cursor.getColumnIndex("name"));
                        phoneNo = cursor.getString(cursor.getColumnIndex("phoneNo"));
                        int id = cursor.getInt(cursor.getColumnIndex("id"));

                        // Create New Entity
                        Vendor vendor = new Vendor();
                        vendor.address = createdOn;
                        vendor.companyName = companyName;
                        vendor.name = item;
                        vendor.phoneNo = phoneNo;
                        // Copies the local vendor id so the stored record keeps the same key.
                        vendor.id = id;

                        // Vendors are the last table sent. Once this pass finishes, migrate
                        // returns to Room, which then treats the upgrade to endVersion as done.
                        EnvisionNetworkDataSource.storeVendors(vendor);

                    } while (cursor.moveToNext());
                }

            }
            finally {
                // Closing here frees the last cursor; the method reassigns the same cursor
                // variable for each table, so each pass must close its own cursor before the next
                // query.
                cursor.close();
            }
        }


    }

}
