/*
 * Plain data holder for one entry in a customer's transaction list.
 */
package org.elmerel.enventure.android.models;

import java.util.Date;

public class CustomerDetail
{
    public String itemName;
    public float totalPrice;
    public float amountPaid;
    public Date date;
}
