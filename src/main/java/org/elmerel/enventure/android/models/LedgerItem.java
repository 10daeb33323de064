/*
 * Plain data holder for one ledger entry: date, item, amount paid, payment type, quantity and
 * expense type.
 */
package org.elmerel.enventure.android.models;

import java.util.Date;

public class LedgerItem
{
    public int ledgerItemId;
    public Date date;
    public float amountPaid;
    public String itemName;
    public String paymentType;
    public float quantity;
    public String expenseType;
}
