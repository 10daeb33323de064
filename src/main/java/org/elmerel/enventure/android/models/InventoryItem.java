/*
 * Plain data holder for an inventory entry; name starts empty and quantity zero.
 */
package org.elmerel.enventure.android.models;

public class InventoryItem
{
    public String name = "";
    public float qtyInStock = 0;
    public String imagePath;
}
