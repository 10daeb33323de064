/*
 * Aggregate queries for a reporting screen over an inclusive date range: one summary row of sales,
 * expenses, profit and outstanding balances, and the five best-selling products.
 */
package org.elmerel.enventure.android.dao;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Query;

import java.util.Date;

import org.elmerel.enventure.android.models.Report;
import org.elmerel.enventure.android.models.TopSellingProduct;

@Dao
public interface ReportDao {
    /**
     * Each subquery always yields exactly one row, so the cross join gives one row even when
     * tables are empty. Expenses count inventory amountPaid, while profit subtracts inventory
     * totalCost. Example: sales price 1000 with 800 received, inventory cost 600 with 400 paid,
     * expenses 100 gives totalSales 1000, totalExpenses 500, totalProfit 300, totalOwed 200,
     * totalOwe 200.
     */
    @Query("SELECT COALESCE(t1.totalSales,0) as totalSales, COALESCE(t2.amountPaid,0) + COALESCE(t3.expenses,0) as totalExpenses, (COALESCE(t1.totalSales, 0) - COALESCE(t2.totalCost,0) - COALESCE(t3.expenses,0)) as totalProfit, (COALESCE(t1.totalSales,0) - COALESCE(t1.amountPaid,0)) as totalOwed, (COALESCE(t2.totalCost,0) - COALESCE(t2.amountPaid,0)) as totalOwe " +
            "from (SELECT SUM(totalPrice) as totalSales, SUM(amountPaid) as amountPaid from sale where dateOfSale BETWEEN :startDate AND :endDate) as t1, " +
            "(SELECT SUM(totalCost) as totalCost, SUM(amountPaid) as amountPaid from inventory where dateOfPurchase BETWEEN :startDate AND :endDate ) as t2, " +
            "(SELECT SUM(expenseCost) as expenses from expense where dateOfExpense BETWEEN :startDate AND :endDate ) as t3 ")
    LiveData<Report> getReportForDateRange(Date startDate, Date endDate);

    /**
     * The inner join drops sales whose item_name has no matching product row. Sales are grouped
     * per item, ranked by summed totalPrice, and capped at five, so fewer come back if fewer
     * products sold.
     */
    @Query("SELECT SUM(totalPrice) as itemSales, product.name as itemName, product.itemImagePath as itemImagePath from sale INNER JOIN product ON product.name = sale.item_name " +
            " WHERE dateOfSale BETWEEN :startDate AND :endDate GROUP BY item_name ORDER BY itemSales DESC LIMIT 5")
    LiveData<TopSellingProduct[]> getTopFiveProducts(Date startDate, Date endDate);
}
