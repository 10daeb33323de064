/*
 * Declares customer writes, reads and a wipe, each read returning LiveData. The search variants
 * pass searchText straight to LIKE with no wildcards added, so callers must supply them, for
 * example "%ann%".
 */
package org.elmerel.enventure.android.dao;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import org.elmerel.enventure.android.entities.Customer;
import org.elmerel.enventure.android.models.CustomerDetail;
import org.elmerel.enventure.android.models.CustomerItem;

/**
 * A customer's balance due is worked out from that customer's sales (total price less amount
 * paid); the balanceDue column of customer is not read.
 */
@Dao
public interface CustomerDao {

    /**
     * REPLACE means a customer whose id already exists overwrites that row instead of failing the
     * insert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long[] insertAll(Customer... customers);

    @Query("SELECT * FROM customer")
    LiveData<Customer[]> getCustomers();

    @Query("SELECT * FROM customer WHERE name LIKE :searchText OR phoneNo LIKE :searchText")
    LiveData<Customer[]> getCustomers(String searchText);

    /**
     * The LEFT OUTER JOIN keeps customers with no sales, and COALESCE turns their NULL sums into
     * 0, giving a balance of 0. With sales of 100 paid 60 and 50 paid 50, the balance is 150 - 110
     * = 40.
     */
    @Query("SELECT customer.id AS customerId, customer.name AS name, customer.phoneNo AS phone, " +
            "COALESCE(SUM(sale.totalPrice),0) - COALESCE(SUM(sale.amountPaid),0) AS balanceDue " +
            "FROM customer LEFT OUTER JOIN sale ON sale.customerId = customer.id " +
            "GROUP BY customer.id ORDER BY customer.name")
    LiveData<CustomerItem[]> getMyCustomers();

    /**
     * The WHERE filters customers before grouping, so a matching customer still has all of its
     * sales summed.
     */
    @Query("SELECT customer.id AS customerId, customer.name AS name, customer.phoneNo AS phone, " +
            "COALESCE(SUM(sale.totalPrice),0) - COALESCE(SUM(sale.amountPaid),0) AS balanceDue " +
            "FROM customer LEFT OUTER JOIN sale ON sale.customerId = customer.id " +
            "WHERE customer.name LIKE :searchText OR customer.phoneNo LIKE :searchText " +
            "GROUP BY customer.id ORDER BY customer.name")
    LiveData<CustomerItem[]> getMyCustomers(String searchText);

    /**
     * One customer's sales, newest first.
     */
    @Query("SELECT item_name AS itemName, totalPrice AS totalPrice, amountPaid AS amountPaid, " +
            "dateOfSale AS date FROM sale WHERE customerId = :customerId ORDER BY dateOfSale DESC")
    LiveData<CustomerDetail[]> getCustomerDetail(int customerId);

    @Query("SELECT * FROM customer WHERE id = :id")
    LiveData<Customer> getCustomer(int id);

    @Query("DELETE FROM customer")
    void deleteAllCustomer();
}
