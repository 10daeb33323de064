/*
 * Plain data holder for a sold item: quantity, total sale price and image path.
 */
package org.elmerel.enventure.android.models;

public class SaleItem
{
    public int saleId;
    public String name;
    public float quantitySold;
    public float totalPriceSold;
    public String imagePath;
}
