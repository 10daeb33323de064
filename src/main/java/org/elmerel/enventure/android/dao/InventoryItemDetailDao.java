/*
 * Declares one query that gives a single item's stock detail. It returns product name and image,
 * quantity bought minus quantity sold, and total cost and amount paid summed over all that item's
 * inventory rows.
 */
package org.elmerel.enventure.android.dao;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Query;

import org.elmerel.enventure.android.models.InventoryItemDetail;

@Dao
public interface InventoryItemDetailDao {
    /**
     * An item with no inventory rows returns no row, because product is inner-joined to the
     * inventory totals. Missing sales count as 0.
     */
    @Query("select productSet.productName as itemName, productSet.imgPath as itemImagePath, " +
            "inventorySet.quantityBought - COALESCE(sellSet.quantitySold,0)  as totalQtyInStock,  inventorySet.totalCost as totalCost, " +
            "inventorySet.amountPaid as totalAmountPaid " +
            "from (select name as productName, itemImagePath as imgPath from product) as productSet " +
            " inner join " +
            "(select item_name as itemName, sum(quantity) as quantityBought, sum(totalCost) as totalCost, sum(amountPaid) as amountPaid from inventory group by inventory.item_name) as inventorySet " +
            "on productSet.productName = inventorySet.itemName " +
            " left outer join " +
            "(select item_name as sName, sum(quantity) as quantitySold from sale group by sale.item_name) as sellSet " +
            " on inventorySet.itemName = sellSet.sName where inventorySet.itemName = :itemName group by productSet.productName")
    LiveData<InventoryItemDetail> getItemInventoryDetails(String itemName);
}
