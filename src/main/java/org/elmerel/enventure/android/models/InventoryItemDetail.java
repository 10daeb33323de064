/*
 * Plain data holder for an item's aggregated cost, payments, stock quantity and image path.
 */
package org.elmerel.enventure.android.models;

public class InventoryItemDetail
{
    public String itemName;
    public float totalCost;
    public float totalAmountPaid;
    public float totalQtyInStock;
    public String itemImagePath;
}
