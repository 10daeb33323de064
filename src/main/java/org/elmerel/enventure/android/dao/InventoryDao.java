/*
 * Declares Room queries over the inventory, product and sale tables. They cover inserting and
 * updating Inventory rows, renames and deletes keyed by exact item name, and reads returned as
 * LiveData. The stock queries join product to per-item totals taken from inventory and sale, and
 * compute quantity bought minus quantity sold.
 */
package org.elmerel.enventure.android.dao;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import org.elmerel.enventure.android.entities.Inventory;
import org.elmerel.enventure.android.models.InventoryItem;
import org.elmerel.enventure.android.models.InventoryItemDetail;

/**
 * A database access objects for Inventory
 * Used to insert items to the inventory, or get them from the inventory
 */
@Dao
public interface InventoryDao {
    /**
     * A conflicting row is replaced, and the array holds one row id per argument.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long[] insertAll(Inventory... inventories);


    @Update
    void update(Inventory... inventories);

    /**
     * Only inventory is renamed here. updateSaleEntries does the same for sale, and neither method
     * touches product names.
     */
    @Query("UPDATE inventory SET item_name = :newItemName WHERE item_name = :oldItemName")
    void updateInventoryEntries(String oldItemName, String newItemName);

    @Query("UPDATE sale SET item_name = :newItemName WHERE item_name = :oldItemName")
    void updateSaleEntries(String oldItemName, String newItemName);

    /**
     * The inner join drops inventory rows whose item_name has no product row, which
     * getAllLoggedEntries still returns.
     */
    @Query("SELECT * from inventory INNER JOIN product ON product.name = item_name")
    LiveData<Inventory[]> getAllInventory();

    /**
     * The name must match exactly, letter case included, so no other item's rows go with it.
     */
    @Query("DELETE FROM sale WHERE item_name = :itemName")
    void deleteSale(String itemName);

    @Query("DELETE FROM inventory")
    void deleteAllInventory();

    @Query("SELECT * from inventory")
    LiveData<Inventory[]> getAllLoggedEntries();

    @Query("DELETE FROM inventory WHERE item_name = :itemName;")
    void deleteInventory(String itemName);

    @Query("DELETE FROM product WHERE name = :itemName;")
    void deleteProduct(String itemName);

    @Query("SELECT * from inventory where id = :id")
    LiveData<Inventory> getInventoryItem(int id);


    /**
     * Each table is summed in its own subquery before joining, so sales are not counted once per
     * inventory row. COALESCE makes items with no sales count 0 sold; bought 10 and 5 with 4 sold
     * gives 11 in stock. Products with no inventory rows are left out.
     */
    @Query("select productSet.productName as name, productSet.imgPath as imagePath, " +
            "inventorySet.quantityBought - COALESCE(sellSet.quantitySold,0)  as qtyInStock " +
            "from (select name as productName, itemImagePath as imgPath from product) as productSet " +
            " inner join " +
            "(select item_name as itemName, sum(quantity) as quantityBought from inventory group by inventory.item_name) as inventorySet " +
            "on productSet.productName = inventorySet.itemName " +
            " left outer join " +
            "(select item_name as sName, sum(quantity) as quantitySold from sale group by sale.item_name) as sellSet " +
            " on inventorySet.itemName = sellSet.sName group by productSet.productName")
    LiveData<InventoryItem[]> getAllInventoryItems();

    /**
     * searchText is used as given, so the caller adds any % wildcards. It is also matched against
     * the stock figure as text, so '%1%' matches a stock of 11.
     */
    @Query("select productSet.productName as name, productSet.imgPath as imagePath, " +
            "inventorySet.quantityBought - COALESCE(sellSet.quantitySold,0)  as qtyInStock " +
            "from (select name as productName, itemImagePath as imgPath from product) as productSet " +
            " inner join " +
            "(select item_name as itemName, sum(quantity) as quantityBought from inventory group by inventory.item_name) as inventorySet " +
            "on productSet.productName = inventorySet.itemName " +
            " left outer join " +
            "(select item_name as sName, sum(quantity) as quantitySold from sale group by sale.item_name) as sellSet " +
            " on inventorySet.itemName = sellSet.sName where inventorySet.itemName LIKE :searchText or qtyInStock LIKE :searchText group by productSet.productName")
    LiveData<InventoryItem[]> getAllInventoryItems(String searchText);

    

    /**
     * Here totalQtyInStock is this one entry's quantity, not stock net of sales.
     */
    @Query("SELECT item_name as itemName, product.itemImagePath as itemImagePath, " +
            "inventory.quantity as totalQtyInStock, inventory.totalCost as totalCost, " +
            "inventory.amountPaid as totalAmountPaid  FROM inventory " +
            "inner join product ON name = inventory.item_name WHERE inventory.id = :id ")
    LiveData<InventoryItemDetail> getInventoryItemEntry(int id);

    /**
     * Multiplying by 1.0 forces real division, so a cost of 100 over 8 units gives 12.5, not 12.
     * With no rows or a zero quantity total, the result is NULL.
     */
    @Query("SELECT SUM(totalCost)*1.0/SUM(quantity) FROM inventory WHERE item_name = :itemName")
    LiveData<Float> getUnitCostForItem(String itemName);

    /**
     * Rows whose paymentType contains Add On, or is NULL, are skipped, and the latest
     * dateOfPurchase wins.
     */
    @Query("SELECT * from inventory where item_name = :itemName and paymentType not like '%Add On%' ORDER BY dateOfPurchase DESC LIMIT 1")
    LiveData<Inventory> getLastEntryForItem(String itemName);
}
