/*
 * Declares the Room queries and writes for sales. Listings join sale to product on the product
 * name, so a sale whose item has no product row never appears in them. The detail query also
 * left-joins customer, so sales without a customer are kept. Read methods return LiveData and
 * re-emit when the tables they read change; the writes act directly.
 */
package org.elmerel.enventure.android.dao;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import java.util.Date;

import org.elmerel.enventure.android.entities.Sale;
import org.elmerel.enventure.android.models.SaleItem;
import org.elmerel.enventure.android.models.SaleItemTxnDetail;

@Dao
public interface SaleDao {

    /**
     * Inner join: only sales whose item_name matches a product name are returned.
     */
    @Query("SELECT * from sale INNER JOIN product ON product.name = item_name")
    LiveData<Sale[]> getAllSales();

    /**
     * Stock is all bought minus all sold; an item never sold counts as 0 sold.
     */
    @Query("select sum(inventory.quantity) - COALESCE((select sum(sale.quantity) from sale where sale.item_name = :searchText),0) from inventory where inventory.item_name = :searchText ")
    LiveData<Float> getQtyInStock(String searchText);

    /**
     * LIKE against an integer id without wildcards behaves as an equality match.
     */
    @Query("SELECT * FROM sale WHERE sale.id LIKE :saleId")
    LiveData<Sale> getSale(final int saleId);

    /**
     * The outer join keeps walk-in sales with no customer, and COALESCE gives them empty customer
     * name and phone instead of null.
     */
    @Query("SELECT product.name AS itemName, product.itemImagePath AS imgPath, sale.quantity AS qtySold, sale.totalPrice AS totalAmount, sale.paymentType AS paymentType, sale.amountPaid AS amountPaid, sale.customerId AS customerId, COALESCE(customer.name,\"\") AS customerName, COALESCE(customer.phoneNo,\"\")  AS customerPhone FROM sale LEFT OUTER JOIN customer ON sale.customerId = customer.id INNER JOIN product ON sale.item_name = product.name WHERE sale.id LIKE :saleId ORDER BY sale.dateOfSale DESC ")
    LiveData<SaleItemTxnDetail> getSaleDetail(final int saleId);

    @Query("SELECT * from sale INNER JOIN product ON product.name = item_name WHERE dateOfSale LIKE :date")
    LiveData<Sale[]> getSalesForDate(final Date date);

    @Query("SELECT sale.id AS saleId, product.itemImagePath AS imagePath, product.name AS name, sale.quantity AS quantitySold, sale.totalPrice AS totalPriceSold from sale INNER JOIN product ON product.name = item_name ORDER BY sale.dateOfSale DESC ")
    LiveData<SaleItem[]> getAllSaleItems();

    /**
     * Wildcards must be supplied inside searchText by the caller. A row matches when the text fits
     * the item name, quantity or total price, and its date also lies in the range.
     */
    @Query("SELECT sale.id AS saleId, product.itemImagePath AS imagePath, product.name AS name, sale.quantity AS quantitySold, sale.totalPrice AS totalPriceSold from sale INNER JOIN product ON product.name = item_name where ((item_name LIKE :searchText) OR (sale.quantity LIKE :searchText) OR (sale.totalPrice LIKE :searchText)) AND (dateOfSale BETWEEN :startDate AND :endDate) ORDER BY sale.dateOfSale DESC ")
    LiveData<SaleItem[]> getAllSaleItems(final String searchText, final Date startDate, final Date endDate);

    @Query("SELECT sale.id AS saleId, product.itemImagePath AS imagePath, product.name AS name, sale.quantity AS quantitySold, sale.totalPrice AS totalPriceSold from sale INNER JOIN product ON product.name = item_name where dateOfSale BETWEEN :startDate AND :endDate ORDER BY sale.dateOfSale DESC ")
    LiveData<SaleItem[]> getAllSaleItems(final Date startDate, final Date endDate);

    /**
     * Without COALESCE, a range with no sales yields a null Float rather than 0.
     */
    @Query("SELECT SUM(sale.totalPrice) FROM sale WHERE dateOfSale BETWEEN :startDate AND :endDate ")
    LiveData<Float> getTotalSalesAmount(final Date startDate, final Date endDate);

    /**
     * Outstanding amount for one customer and item. For example, sales totalling 120 with 80 paid
     * give 40, and no matching sales give 0.
     */
    @Query("SELECT COALESCE(SUM(totalPrice),0) - COALESCE(SUM(amountPaid),0) from sale where customerId LIKE :customerId AND item_name = :itemName")
    LiveData<Float> getBalanceDueForCustomer(final int customerId, final String itemName);

    /**
     * A sale whose primary key already exists replaces the stored row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(final Sale ... sales);

    @Update
    public void updateSale(final Sale sale);

    /**
     * Returns the row id of the inserted or replacing row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(final Sale sale);

    @Query("DELETE FROM sale")
    void deleteAllSale();

    @Query("DELETE FROM sale where id LIKE :saleId")
    void deleteSaleEntry(final int saleId);
}
