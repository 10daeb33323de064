/*
 * Holds aggregate sales, expense, owed and profit totals and derives a cash-flow figure from them.
 */
package org.elmerel.enventure.android.models;

import android.arch.persistence.room.Ignore;

public class Report
{
    public float totalSales;
    public float totalExpenses;
    public float totalOwed;
    public float totalOwe;
    public float totalProfit;

    /**
     * Room skips this field, and its initializer runs while every total is still zero, so it
     * starts at zero.
     */
    @Ignore
    public float totalCashFlow = totalSales - totalOwed - (totalExpenses + totalOwe);

    /**
     * Recomputed from the current totals on each call: sales 100, expenses 30, owed 10 and owe 5
     * give 100 - 30 - 15 = 55.
     */
    public float getTotalCashFlow()
    {
        return this.totalSales - this.totalExpenses - (this.totalOwed + this.totalOwe);
    }
}
