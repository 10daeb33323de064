/*
 * Plain data holder for one sale transaction's customer, item, payment amounts, payment type,
 * quantity sold and image.
 */
package org.elmerel.enventure.android.models;

public class SaleItemTxnDetail
{
    public int customerId;
    public String customerName;
    public String customerPhone;
    public String itemName;
    public float amountPaid;
    public float totalAmount;
    public String paymentType;
    public int qtySold;
    public String imgPath;
}
