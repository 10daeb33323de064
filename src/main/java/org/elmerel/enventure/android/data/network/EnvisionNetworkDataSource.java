/*
 * Mirrors the app's products, inventory purchases, sales, customers, vendors, expenses and user
 * profile into Firebase Realtime Database under the per-user paths held in NetworkUtils, and
 * uploads local image files to Firebase Storage. Each stored inventory, sale and expense also gets
 * a record pushed under the shared transactions root, and each customer and vendor gets one under
 * people. The generated push key is kept in the entity's pushId so later updates and deletes can
 * find that record. Updates and most deletes first read the stored node once and do their writes
 * in the callback, so they finish after the calling method has returned. No write result is
 * returned or checked, and every onCancelled does nothing.
 */
package org.elmerel.enventure.android.data.network;

import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.storage.UploadTask;

import java.io.File;
import java.util.Iterator;

import org.elmerel.enventure.android.constants.Constants;
import org.elmerel.enventure.android.entities.Customer;
import org.elmerel.enventure.android.entities.Expense;
import org.elmerel.enventure.android.entities.Inventory;
import org.elmerel.enventure.android.entities.Product;
import org.elmerel.enventure.android.entities.Sale;
import org.elmerel.enventure.android.entities.User;
import org.elmerel.enventure.android.entities.Vendor;

public class EnvisionNetworkDataSource {
    public static final String TAG = EnvisionNetworkDataSource.class.getSimpleName();

    /**
     * Writes each product under its name, replacing any product of the same name, then starts an
     * upload of its image when a path is set. The node is written whether or not the upload later
     * succeeds.
     */
    public static void storeProducts(@NonNull Product... products) {

        for(Product product : products) {
            NetworkUtils.productReference.child(product.name).setValue(product);

            saveProductImage(product.name, product.itemImagePath);
        }
    }

    /**
     * Uploads the local file at itemImagePath to images/<uid>/<name> in storage. A null or empty
     * path skips the upload, and the completion listener ignores the outcome.
     */
    private static void saveProductImage(String name, String itemImagePath) {
        if (!TextUtils.isEmpty(itemImagePath)) {
            Uri file = Uri.fromFile(new File(itemImagePath));
            NetworkUtils.mProductImageRef.child(name).putFile(file)
                    .addOnCompleteListener(new OnCompleteListener<UploadTask.TaskSnapshot>() {
                        @Override
                        public void onComplete(@NonNull Task<UploadTask.TaskSnapshot> task) {
                            //Do nothing
                        }
                    });
        }
    }

    /**
     * Removes only the product node; the item's inventory, sale and transaction records are left,
     * unlike in deleteInventory.
     */
    public static void deleteProduct(String itemName) {
        NetworkUtils.productReference.child(itemName).removeValue();
    }

    /**
     * For each inventory the transaction is pushed first, so its key is already in pushId when the
     * inventory is written to inventory/<uid>/<name>/<createdOn millis>. Writing in the other
     * order would store the node without its link. For example, an item Rice created at 1000 ms
     * lands at Rice/1000, and a second one with the same name and time replaces it.
     */
    public static void storeInventories(@NonNull Inventory... inventories) {

        for(final Inventory inventory : inventories) {

            inventory.pushId = storeInventoryAsTransaction(inventory);

            NetworkUtils.inventoryReference.child(String.valueOf(inventory.name))
                    .child(String.valueOf(inventory.createdOn.getTime())).setValue(inventory);
        }
    }

    /**
     * The stored copy is read first because only it holds the pushId of the linked transaction;
     * the rewritten node keeps that pushId. The lookup key is name plus createdOn, so
     * changing either one targets a different node.
     */
    public static void updateInventories(@NonNull final Inventory... inventories) {

        for(final Inventory inventory : inventories) {
            NetworkUtils.inventoryReference.child(inventory.name)
                    .child(String.valueOf(inventory.createdOn.getTime()))
                    .addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {
                            // This runs once, after the read completes, so every write below
                            // happens after updateInventories has already returned.
                            if(dataSnapshot != null) {
                                Inventory anInventory = dataSnapshot.getValue(Inventory.class);

                                // A node that was never stored reads as null and then nothing is
                                // written, so this method cannot create inventories.
                                if(anInventory != null) {
                                    // The transaction is rebuilt from the new values and
                                    // overwritten in place at the stored pushId, so its key does
                                    // not change.
                                    updateInventoryTransaction(anInventory.pushId, inventory);
                                    inventory.pushId = anInventory.pushId;
                                    NetworkUtils.inventoryReference.child(inventory.name)
                                            .child(String.valueOf(inventory.createdOn.getTime())).setValue(inventory);
                                }

                            }

                        }

                        @Override
                        public void onCancelled(DatabaseError databaseError) {

                        }
                    });
        }
    }

    /**
     * Same pattern as updateInventories: the stored sale supplies pushId, then the transaction and
     * the sale node (keeping that pushId) are both overwritten. Sales are keyed by name, then id.
     */
    public static void updateSale(final Sale sale) {
        NetworkUtils.saleReference.child(sale.name)
                .child(String.valueOf(sale.id)).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                if(dataSnapshot != null) {
                    Sale aSale = dataSnapshot.getValue(Sale.class);
                    // As in updateInventories, nothing is written for a sale that was never stored.
                    if(aSale != null) {
                        updateSaleTransaction(aSale.pushId, sale);
                        sale.pushId = aSale.pushId;
                        NetworkUtils.saleReference.child(sale.name).child(String.valueOf(sale.id)).setValue(sale);
                    }
                }

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
    }

    /**
     * Moves every inventory and sale stored under oldName to newName. Each old transaction is
     * deleted, and storeInventories or storeSales pushes a new one, so the pushIds change. The
     * inventory read and the sale read run independently and either may finish first. The product
     * node itself is not touched here.
     */
    public static void updateProductName(final String oldName, final String newName) {

        //inventories
        NetworkUtils.inventoryReference.child(oldName).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                if(dataSnapshot != null) {
                    Iterable<DataSnapshot> inventories = dataSnapshot.getChildren();

                    Iterator<DataSnapshot> itr = inventories.iterator();
                    while(itr.hasNext()) {
                        DataSnapshot aDS = itr.next();
                        Inventory anInventory = aDS.getValue(Inventory.class);
                        anInventory.name = newName;
                        // The old transaction goes before storeInventories pushes a replacement,
                        // leaving one transaction per record, under a new key.
                        deleteTransactionByPushId(anInventory.pushId);
                        storeInventories(anInventory);
                    }

                    // This runs only after every child has been re-stored under newName. With no
                    // children the loop does nothing and only this removal happens.
                    NetworkUtils.inventoryReference.child(oldName).removeValue();
                }

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });

        //sales
        NetworkUtils.saleReference.child(oldName).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                if(dataSnapshot != null) {
                    Iterable<DataSnapshot> sales = dataSnapshot.getChildren();

                    Iterator<DataSnapshot> itr = sales.iterator();
                    while(itr.hasNext()) {
                        DataSnapshot aDS = itr.next();
                        Sale aSale = aDS.getValue(Sale.class);
                        aSale.name = newName;
                        deleteTransactionByPushId(aSale.pushId);
                        // The sale is re-stored under newName/<id>, keeping its id.
                        storeSales(aSale);
                    }

                    // As with inventories, the old node goes once every sale is re-stored.
                    NetworkUtils.saleReference.child(oldName).removeValue();
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });

    }

    /**
     * Expenses are keyed only by createdOn in milliseconds, so that value picks the node. The
     * stored pushId picks the transaction to overwrite, and the rewritten node keeps it.
     */
    public static void updateExpense(Expense expense) {
        NetworkUtils.expenseReference.child(String.valueOf(expense.createdOn.getTime()))
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {

                        if(dataSnapshot != null) {
                            Expense anExpense = dataSnapshot.getValue(Expense.class);
                            // Nothing is written for an expense that was never stored.
                            if(anExpense != null) {
                                updateExpenseTransaction(anExpense.pushId, expense);
                                expense.pushId = anExpense.pushId;
                                NetworkUtils.expenseReference.child(String.valueOf(expense.createdOn.getTime())).setValue(expense);
                            }
                        }
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {

                    }
                });

    }

    /**
     * Deletes everything stored for an item: the transactions behind its inventories and sales,
     * their nodes, and the product node. The product removal runs at once, while the inventory and
     * sale nodes are removed in their read callbacks, after this method returns.
     */
    public static void deleteInventory(final String itemName) {
        NetworkUtils.inventoryReference.child(itemName).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                if(dataSnapshot != null) {
                    Iterator<DataSnapshot> inventories = dataSnapshot.getChildren().iterator();

                    while(inventories.hasNext()) {
                        Inventory inventory = inventories.next().getValue(Inventory.class);
                        // Each transaction is found through the pushId saved when the inventory
                        // was stored.
                        deleteTransactionByPushId(inventory.pushId);
                    }
                }
                // This sits outside the null check, so the node is removed after every completed
                // read, even one that found nothing.
                NetworkUtils.inventoryReference.child(itemName).removeValue();
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });

        NetworkUtils.productReference.child(itemName).removeValue();

        NetworkUtils.saleReference.child(itemName).addListenerForSingleValueEvent(new ValueEventListener() {

            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                if(dataSnapshot != null) {
                    Iterator<DataSnapshot> sales = dataSnapshot.getChildren().iterator();

                    while(sales.hasNext()) {
                        Sale sale = sales.next().getValue(Sale.class);
                        deleteTransactionByPushId(sale.pushId);
                    }
                }
                NetworkUtils.saleReference.child(itemName).removeValue();
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
    }

    /**
     * Uses the same order as storeInventories: the transaction is pushed first so that pushId is
     * set before the sale is written to sale/<uid>/<name>/<id>. A second sale with the same name
     * and id replaces the first node, while both transactions remain.
     */
    public static void storeSales(@NonNull Sale... sales) {

        for(final Sale sale : sales) {

            sale.pushId = storeSaleAsTransaction(sale);

            NetworkUtils.saleReference.child(sale.name)
                    .child(String.valueOf(sale.id)).setValue(sale);

        }
    }

    /**
     * Reads the stored sale to learn its pushId, removes that transaction, then removes the sale
     * node whether or not it existed.
     */
    public static void deleteSaleById(final String itemName, final int id) {
        NetworkUtils.saleReference.child(itemName)
                .child(String.valueOf(id)).addListenerForSingleValueEvent(new ValueEventListener() {

            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                Sale sale = dataSnapshot.getValue(Sale.class);
                // A sale that was never stored has no transaction to remove.
                if(sale != null) {
                    // This is the same removal that deleteTransactionByPushId performs.
                    NetworkUtils.transactionsReference.child(sale.pushId).removeValue();
                }
                NetworkUtils.saleReference.child(itemName).child(String.valueOf(id)).removeValue();

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
    }

    /**
     * Drops every sale node for the item in one call without reading them, so their entries under
     * transactions stay.
     */
    public static void deleteSales(String itemName) {
        NetworkUtils.saleReference.child(itemName).removeValue();
    }


    /**
     * Pushes a people record first and keeps its key in pushId, then writes the customer under
     * customer/<uid>/<phoneNo>. Customers with the same phone number share one node, with the
     * later one replacing the earlier, yet each still gets its own people record.
     */
    public static void storeCustomers(Customer... customers) {

        for(final Customer customer : customers) {

            customer.pushId = storeCustomerAsPerson(customer);

            NetworkUtils.customerReference.child(customer.phoneNo).setValue(customer);
        }
    }

    /**
     * Works like storeCustomers, keyed by phone number under vendor/<uid>, with the vendor's
     * address and company copied into the people record.
     */
    public static void storeVendors(Vendor... vendors) {

        for(final Vendor vendor : vendors) {

            vendor.pushId = storeVendorAsPerson(vendor);

            NetworkUtils.vendorReference.child(vendor.phoneNo).setValue(vendor);
        }
    }

    /**
     * For each vendor, reads the stored node by phone number to get its pushId, removes that
     * people record, then removes the vendor node.
     */
    public static void deleteVendors(final Vendor... vendors) {

        for(final Vendor vendor : vendors) {

            NetworkUtils.vendorReference.child(vendor.phoneNo).addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    Vendor aDeleteVendor = dataSnapshot.getValue(Vendor.class);
                    // A vendor that was never stored has no people record to remove.
                    if(aDeleteVendor != null) {
                        deletePersonByPushId(aDeleteVendor.pushId);
                    }
                    // This runs even when nothing was stored under that phone number.
                    NetworkUtils.vendorReference.child(vendor.phoneNo).removeValue();
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {

                }
            });


        }
    }

    /**
     * Pushes the expense transaction first, then writes the expense under expense/<uid>/<createdOn
     * millis>. Two expenses created in the same millisecond share that key, and the later write
     * replaces the earlier one.
     */
    public static void storeExpenses(Expense... expenses) {

        for(final Expense expense : expenses) {

            expense.pushId = storeExpenseAsTransaction(expense);

            NetworkUtils.expenseReference.child(String.valueOf(expense.createdOn.getTime()))
                    .setValue(expense);


        }
    }

    /**
     * Reads each stored expense by its createdOn key. Only when it exists are its transaction and
     * its node removed, and the node key is taken from the stored copy.
     */
    public static void deleteExpenses(Expense... expenses) {

        for(final Expense expense : expenses) {

            NetworkUtils.expenseReference.child(String.valueOf(expense.createdOn.getTime()))
                    .addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {
                            Expense anExpense = dataSnapshot.getValue(Expense.class);
                            // An expense that was never stored has nothing to remove.
                            if(anExpense != null) {
                                deleteTransactionByPushId(anExpense.pushId);
                                NetworkUtils.expenseReference.child(String.valueOf(anExpense.createdOn.getTime())).removeValue();
                            }
                        }

                        @Override
                        public void onCancelled(DatabaseError databaseError) {

                        }
                    });

        }
    }

    /**
     * Attaches a lasting listener on the user's products that logs the whole snapshot now and
     * after every later change. Nothing here removes it, so each call adds one more listener.
     */
    public static void fetchAllProducts() {
        ValueEventListener listener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                Log.d(TAG, dataSnapshot.toString());
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        };

        NetworkUtils.productReference.addValueEventListener(listener);
    }

    /**
     * Overwrites the user's profile node, then uploads the account image to user/<uid> in storage
     * when a path is set.
     */
    public static void storeUser(User user) {
        NetworkUtils.userReference.setValue(user);
        saveUserImage(user);
    }

    private static void saveUserImage(User user) {
        if (!TextUtils.isEmpty(user.accountImagePath)) {
            Uri file = Uri.fromFile(new File(user.accountImagePath));
            NetworkUtils.mUserImageRef.putFile(file)
                    .addOnCompleteListener(new OnCompleteListener<UploadTask.TaskSnapshot>() {
                        @Override
                        public void onComplete(@NonNull Task<UploadTask.TaskSnapshot> task) {
                            //Do nothing
                        }
                    });
        }
    }

    /**
     * push() makes a new unique child key on the client, so the key can be returned at once while
     * setValue completes in the background. Every call creates a new transaction and never updates
     * an existing one.
     */
    public static String storeTransaction(Transaction transaction) {
        DatabaseReference transactionRef = NetworkUtils.transactionsReference.push();
        transactionRef.setValue(transaction);
        return transactionRef.getKey();
    }

    /**
     * Works like storeTransaction, but for the shared people root.
     */
    public static String storePerson(Person person) {
        DatabaseReference personRef = NetworkUtils.peopleReference.push();
        personRef.setValue(person);
        return personRef.getKey();
    }


    /**
     * Inventory is money going out, so amountPaid and totalCost are negated while quantity stays
     * positive: totalCost 250 becomes -250 and quantity 10 stays 10. Dates become millisecond
     * strings and customerId is 0. storeInventoryAsTransaction builds the same fields for a new
     * record, so a change to one mapping needs the same change in the other.
     */
    private static Transaction convertInventoryToTransaction(Inventory inventory) {
        Transaction t = new Transaction();
        t.amountPaid = inventory.amountPaid * -1;
        t.createdOn = String.valueOf(inventory.createdOn.getTime());
        t.customerId = 0;
        t.dateOfTransaction = String.valueOf(inventory.dateOfPurchase.getTime());
        t.item = inventory.name;
        t.paymentType = Transaction.getPaymentTypeCode(inventory.paymentType);
        t.quantity = inventory.quantity;
        t.totalCost = inventory.totalCost * -1;
        t.updatedOn = String.valueOf(inventory.updatedOn.getTime());
        t.transactionId = inventory.id;
        t.details = "";
        t.type = Constants.TRANSACTION_TYPE_INVENTORY;

        return t;
    }

    /**
     * A sale is the mirror image: money stays positive and quantity is negated, so selling 4 units
     * for 100 stores quantity -4 and totalCost 100. The sale's customerId is kept.
     */
    private static Transaction convertSaleToTransaction(Sale sale) {
        Transaction t = new Transaction();
        t.amountPaid = sale.amountPaid;
        t.updatedOn = String.valueOf(sale.updatedOn.getTime());
        t.totalCost = sale.totalPrice;
        t.quantity = (-1 * sale.quantity);
        t.dateOfTransaction = String.valueOf(sale.dateOfSale.getTime());
        t.item = sale.name;
        t.createdOn = String.valueOf(sale.createdOn.getTime());
        t.paymentType = Transaction.getPaymentTypeCode(sale.paymentType);
        t.customerId = sale.customerId;
        t.transactionId = sale.id;
        t.details = "";
        t.type = Constants.TRANSACTION_TYPE_SALE;

        return t;
    }

    /**
     * An expense keeps its cost positive in both amountPaid and totalCost, with quantity 0 and
     * customerId 0, and always uses the Cash code 0. Its description goes to item and its details
     * to details.
     */
    private static Transaction convertExpenseToTransaction(Expense expense) {
        Transaction t = new Transaction();
        t.amountPaid = expense.expenseCost;
        t.totalCost = expense.expenseCost;
        t.dateOfTransaction = String.valueOf(expense.dateOfExpense.getTime());
        t.createdOn = String.valueOf(expense.createdOn.getTime());
        t.updatedOn = String.valueOf(expense.updatedOn.getTime());
        t.customerId = 0;
        t.paymentType = Transaction.getPaymentTypeCode("Cash");
        t.item = expense.expenseDesc;
        t.quantity = 0;
        t.transactionId = expense.id;
        t.details = expense.expenseDetails;
        t.type = Constants.TRANSACTION_TYPE_EXPENSE;

        return t;
    }

    /**
     * Builds the same record as convertInventoryToTransaction and pushes it as a new transaction,
     * returning the generated key for the inventory's pushId.
     */
    private static String storeInventoryAsTransaction(Inventory inventory) {
        Transaction t = new Transaction();
        t.amountPaid = inventory.amountPaid * -1;
        t.createdOn = String.valueOf(inventory.createdOn.getTime());
        t.customerId = 0;
        t.dateOfTransaction = String.valueOf(inventory.dateOfPurchase.getTime());
        t.item = inventory.name;
        t.paymentType = Transaction.getPaymentTypeCode(inventory.paymentType);
        t.quantity = inventory.quantity;
        t.totalCost = inventory.totalCost * -1;
        t.updatedOn = String.valueOf(inventory.updatedOn.getTime());
        t.transactionId = inventory.id;
        t.details = "";
        t.type = Constants.TRANSACTION_TYPE_INVENTORY;

        return storeTransaction(t);
    }

    /**
     * Uses the same mapping as convertSaleToTransaction, pushed as a new transaction, and returns
     * its key.
     */
    private static String storeSaleAsTransaction(Sale sale) {
        Transaction t = new Transaction();
        t.amountPaid = sale.amountPaid;
        t.updatedOn = String.valueOf(sale.updatedOn.getTime());
        t.totalCost = sale.totalPrice;
        t.quantity = (-1 * sale.quantity);
        t.dateOfTransaction = String.valueOf(sale.dateOfSale.getTime());
        t.item = sale.name;
        t.createdOn = String.valueOf(sale.createdOn.getTime());
        t.paymentType = Transaction.getPaymentTypeCode(sale.paymentType);
        t.customerId = sale.customerId;
        t.transactionId = sale.id;
        t.details = "";
        t.type = Constants.TRANSACTION_TYPE_SALE;

        return storeTransaction(t);
    }

    /**
     * Uses the same mapping as convertExpenseToTransaction, pushed as a new transaction, and
     * returns its key.
     */
    private static String storeExpenseAsTransaction(Expense expense) {
        Transaction t = new Transaction();
        t.amountPaid = expense.expenseCost;
        t.totalCost = expense.expenseCost;
        t.dateOfTransaction = String.valueOf(expense.dateOfExpense.getTime());
        t.createdOn = String.valueOf(expense.createdOn.getTime());
        t.updatedOn = String.valueOf(expense.updatedOn.getTime());
        t.customerId = 0;
        t.paymentType = Transaction.getPaymentTypeCode("Cash");
        t.item = expense.expenseDesc;
        t.quantity = 0;
        t.transactionId = expense.id;
        t.details = expense.expenseDetails;
        t.type = Constants.TRANSACTION_TYPE_EXPENSE;

        return storeTransaction(t);
    }

    /**
     * A customer has no address or company name, so both are empty; the balance due is copied and
     * type marks the record as a customer.
     */
    private static String storeCustomerAsPerson(Customer customer) {
        Person p = new Person();
        p.address = "";
        p.companyName = "";
        p.balanceDue = customer.balanceDue;
        p.name = customer.name;
        p.phoneNo = customer.phoneNo;
        p.personId = customer.id;
        p.type = Constants.PEOPLE_TYPE_CUSTOMER;

        return storePerson(p);
    }

    /**
     * A vendor carries its address and company name, and its balanceDue is fixed at -1.
     */
    private static String storeVendorAsPerson(Vendor vendor) {
        Person p = new Person();
        p.address = vendor.address;
        p.companyName = vendor.companyName;
        p.balanceDue = -1;
        p.name = vendor.name;
        p.phoneNo = vendor.phoneNo;
        p.personId = vendor.id;
        p.type = Constants.PEOPLE_TYPE_VENDOR;

        return storePerson(p);
    }

    /**
     * Removes the transaction at this push key. It is used wherever an inventory, sale or expense
     * is deleted or re-stored under a new name.
     */
    private static void deleteTransactionByPushId(String pushId) {
        NetworkUtils.transactionsReference.child(pushId).removeValue();
    }

    private static void deletePersonByPushId(String pushId) {
        NetworkUtils.peopleReference.child(pushId).removeValue();
    }

    /**
     * setValue replaces the whole transaction at the existing key with one rebuilt from the new
     * values, so the key, and every pushId pointing to it, stay valid.
     */
    private static void updateInventoryTransaction(String pushId, Inventory inventory) {
        Transaction t = convertInventoryToTransaction(inventory);

        NetworkUtils.transactionsReference.child(pushId).setValue(t);
    }

    private static void updateSaleTransaction(String pushId, Sale sale) {
        Transaction t = convertSaleToTransaction(sale);

        NetworkUtils.transactionsReference.child(pushId).setValue(t);
    }

    private static void updateExpenseTransaction(String pushId, Expense expense) {
        Transaction t = convertExpenseToTransaction(expense);

        NetworkUtils.transactionsReference.child(pushId).setValue(t);
    }

    /**
     * Removes the six per-user subtrees. The user profile node, the shared transactions and people
     * roots, and the stored images are left untouched here.
     */
    public static void clearFirebaseContentsBeforeMigration() {
        NetworkUtils.productReference.removeValue();
        NetworkUtils.saleReference.removeValue();
        NetworkUtils.inventoryReference.removeValue();
        NetworkUtils.customerReference.removeValue();
        NetworkUtils.vendorReference.removeValue();
        NetworkUtils.expenseReference.removeValue();
    }
}
