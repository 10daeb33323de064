/*
 * Plain data holder pairing an item's name and image with its sales total.
 */
package org.elmerel.enventure.android.models;

public class TopSellingProduct
{
    public String itemName;
    public float itemSales;
    public String itemImagePath;
}
