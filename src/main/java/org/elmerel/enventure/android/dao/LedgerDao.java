/*
 * Read-only queries that merge the inventory, sale and expense tables into one ledger shape of id,
 * name, quantity, amount paid, payment type, a source tag and a date, plus running-balance sums.
 * Each query returns Room LiveData, so observers get a new result whenever a table read by that
 * query changes. Every searchText is used as a raw LIKE pattern, so callers supply their own
 * wildcards, for example "%" to match everything. Each date-bounded overload repeats its unbounded
 * twin with the range applied to the date column of every table it reads.
 */
package org.elmerel.enventure.android.dao;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Query;

import java.util.Date;

import org.elmerel.enventure.android.models.LedgerItem;

/**
 * Every query aliases its columns to the same names so Room can fill LedgerItem from any of them,
 * and the literal expenseType column records which table a row came from.
 */
@Dao
public interface LedgerDao {
    /**
     * Expense rows have no quantity or payment type, so they get 0 and the literal "expense" to
     * fit the UNION. Plain UNION drops rows that are identical in every column. The result columns
     * take their names from the first SELECT, and ORDER BY sorts the combined result newest first.
     */
    @Query("SELECT id AS ledgerItemId, item_name AS itemName, quantity AS quantity, amountPaid AS amountPaid, paymentType AS paymentType, \"inventory\" AS expenseType, dateOfPurchase AS date from inventory WHERE item_name LIKE :searchText OR quantity LIKE :searchText OR amountPaid LIKE :searchText OR paymentType LIKE :searchText OR dateOfPurchase LIKE :searchText " +
            "UNION SELECT id AS ledgerItemID, item_name AS itemName, quantity AS quantity, amountPaid AS amountPaid, paymentType AS paymentType, \"sale\" AS expenseType, dateOfSale AS date from sale WHERE item_name LIKE :searchText OR quantity LIKE :searchText OR amountPaid LIKE :searchText OR paymentType LIKE :searchText OR dateOfSale LIKE :searchText " +
            "UNION SELECT id as ledgerItemID, expenseDesc AS itemName, 0 AS quantity, expenseCost AS amountPaid, \"expense\" AS paymentType, \"expense\" AS expenseType, dateOfExpense as date from expense WHERE expenseDesc LIKE :searchText OR expenseCost LIKE :searchText OR dateOfExpense LIKE :searchText " +
            "ORDER by date desc")
    LiveData<LedgerItem[]> getAllLedgerEntries(String searchText);

    /**
     * Credit means sales paid in installments. LIKE with no wildcard acts as a case-insensitive
     * equality on the two installment labels. Unlike the full ledger search, searchText is not
     * matched against paymentType here.
     */
    @Query("SELECT id AS ledgerItemId, item_name AS itemName, quantity AS quantity, amountPaid AS amountPaid, paymentType AS paymentType, \"sale\" AS expenseType, dateOfSale AS date from sale WHERE (paymentType LIKE \"Installment Add On\" OR paymentType LIKE \"Installment\") AND (item_name LIKE :searchText OR quantity LIKE :searchText OR amountPaid LIKE :searchText OR dateOfSale LIKE :searchText) ORDER by date desc")
    LiveData<LedgerItem[]> getCreditEntries(String searchText);

    /**
     * BETWEEN includes both endpoints, so a sale dated exactly on startDate or endDate is
     * returned.
     */
    @Query("SELECT id AS ledgerItemId, item_name AS itemName, quantity AS quantity, amountPaid AS amountPaid, paymentType AS paymentType, \"sale\" AS expenseType, dateOfSale AS date from sale WHERE (paymentType LIKE \"Installment Add On\" OR paymentType LIKE \"Installment\") AND dateOfSale BETWEEN :startDate AND :endDate AND (item_name LIKE :searchText OR quantity LIKE :searchText OR amountPaid LIKE :searchText OR dateOfSale LIKE :searchText) ORDER by date desc")
    LiveData<LedgerItem[]> getCreditEntries(String searchText, Date startDate, Date endDate);

    /**
     * Mirrors getCreditEntries over inventory purchases: purchases bought in installments are what
     * the shop still owes.
     */
    @Query("SELECT id AS ledgerItemId, item_name AS itemName, quantity AS quantity, amountPaid AS amountPaid, paymentType AS paymentType, \"inventory\" AS expenseType, dateOfPurchase AS date from inventory WHERE (paymentType LIKE \"Installment Add On\" OR paymentType LIKE \"Installment\") AND (item_name LIKE :searchText OR quantity LIKE :searchText OR amountPaid LIKE :searchText OR dateOfPurchase LIKE :searchText) ORDER BY date desc")
    LiveData<LedgerItem[]> getDebitEntries(String searchText);

    /**
     * Same inclusive range rule as the credit overload, applied to dateOfPurchase.
     */
    @Query("SELECT id AS ledgerItemId, item_name AS itemName, quantity AS quantity, amountPaid AS amountPaid, paymentType AS paymentType, \"inventory\" AS expenseType, dateOfPurchase AS date from inventory WHERE (paymentType LIKE \"Installment Add On\" OR paymentType LIKE \"Installment\") AND dateOfPurchase BETWEEN :startDate AND :endDate AND (item_name LIKE :searchText OR quantity LIKE :searchText OR amountPaid LIKE :searchText OR dateOfPurchase LIKE :searchText) ORDER BY date desc")
    LiveData<LedgerItem[]> getDebitEntries(String searchText, Date startDate, Date endDate);

    /**
     * The sale rows' payment type must match the caller's pattern; passing "%" disables that
     * filter and leaves only the text search.
     */
    @Query("SELECT id AS ledgerItemId, item_name AS itemName, quantity AS quantity, amountPaid AS amountPaid, paymentType AS paymentType, \"sale\" AS expenseType, dateOfSale AS date from sale WHERE paymentType LIKE :paymentType AND (item_name LIKE :searchText OR quantity LIKE :searchText OR amountPaid LIKE :searchText OR dateOfSale LIKE :searchText) ORDER by date desc")
    LiveData<LedgerItem[]> getDepositEntries(String paymentType, String searchText);

    /**
     * The parentheses around the OR group keep the paymentType and date conditions applying to
     * every search term.
     */
    @Query("SELECT id AS ledgerItemId, item_name AS itemName, quantity AS quantity, amountPaid AS amountPaid, paymentType AS paymentType, \"sale\" AS expenseType, dateOfSale AS date from sale WHERE paymentType LIKE :paymentType AND dateOfSale BETWEEN :startDate AND :endDate AND (item_name LIKE :searchText OR quantity LIKE :searchText OR amountPaid LIKE :searchText OR dateOfSale LIKE :searchText) ORDER by date desc")
    LiveData<LedgerItem[]> getDepositEntries(String paymentType, String searchText, Date startDate, Date endDate);

    /**
     * The paymentType pattern filters only the inventory half. Every expense row matching
     * searchText is included whatever paymentType is passed.
     */
    @Query("SELECT id AS ledgerItemId, item_name AS itemName, quantity AS quantity, amountPaid AS amountPaid, paymentType AS paymentType, \"inventory\" AS expenseType, dateOfPurchase AS date from inventory WHERE paymentType LIKE :paymentType AND (item_name LIKE :searchText OR quantity LIKE :searchText OR amountPaid LIKE :searchText OR dateOfPurchase LIKE :searchText) " +
            "UNION SELECT id as ledgerItemID, expenseDesc AS itemName, 0 AS quantity, expenseCost AS amountPaid, \"expense\" AS paymentType, \"expense\" AS expenseType, dateOfExpense as date from expense WHERE expenseDesc LIKE :searchText OR expenseCost LIKE :searchText OR dateOfExpense LIKE :searchText " +
            "ORDER by date desc")
    LiveData<LedgerItem[]> getExpensesEntries(String paymentType, String searchText);

    /**
     * Here the expense half is also date-bounded, with its OR terms grouped so the range holds for
     * each of them.
     */
    @Query("SELECT id AS ledgerItemId, item_name AS itemName, quantity AS quantity, amountPaid AS amountPaid, paymentType AS paymentType, \"inventory\" AS expenseType, dateOfPurchase AS date from inventory WHERE paymentType LIKE :paymentType AND dateOfPurchase BETWEEN :startDate AND :endDate AND (item_name LIKE :searchText OR quantity LIKE :searchText OR amountPaid LIKE :searchText OR dateOfPurchase LIKE :searchText) " +
            "UNION SELECT id as ledgerItemID, expenseDesc AS itemName, 0 AS quantity, expenseCost AS amountPaid, \"expense\" AS paymentType, \"expense\" AS expenseType, dateOfExpense as date from expense WHERE dateOfExpense BETWEEN :startDate AND :endDate AND (expenseDesc LIKE :searchText OR expenseCost LIKE :searchText OR dateOfExpense LIKE :searchText) " +
            "ORDER by date desc")
    LiveData<LedgerItem[]> getExpensesEntries(String paymentType, String searchText, Date startDate, Date endDate);

    /**
     * Because AND binds tighter than OR in SQL, the OR terms are parenthesised in each branch.
     * Without that, only the first LIKE would be date-limited and out-of-range rows would leak in
     * through the others.
     */
    @Query("SELECT id AS ledgerItemId, item_name AS itemName, quantity AS quantity, amountPaid AS amountPaid, paymentType AS paymentType, \"inventory\" AS expenseType, dateOfPurchase AS date from inventory WHERE dateOfPurchase BETWEEN :startDate AND :endDate AND (item_name LIKE :searchText OR quantity LIKE :searchText OR amountPaid LIKE :searchText OR paymentType LIKE :searchText OR dateOfPurchase LIKE :searchText) " +
            "UNION SELECT id AS ledgerItemID, item_name AS itemName, quantity AS quantity, amountPaid AS amountPaid, paymentType AS paymentType, \"sale\" AS expenseType, dateOfSale AS date from sale WHERE dateOfSale BETWEEN :startDate AND :endDate AND (item_name LIKE :searchText OR quantity LIKE :searchText OR amountPaid LIKE :searchText OR paymentType LIKE :searchText OR dateOfSale LIKE :searchText) " +
            "UNION SELECT id as ledgerItemID, expenseDesc AS itemName, 0 AS quantity, expenseCost AS amountPaid, \"expense\" AS paymentType, \"expense\" AS expenseType, dateOfExpense as date from expense WHERE dateOfExpense BETWEEN :startDate AND :endDate AND (expenseDesc LIKE :searchText OR expenseCost LIKE :searchText OR dateOfExpense LIKE :searchText) " +
            "ORDER by date desc ")
    LiveData<LedgerItem[]> getLedgerEntries(String searchText,Date startDate, Date endDate);

    /**
     * Money received on sales minus money paid for inventory plus expenses, over all time.
     * COALESCE turns the NULL sum of an empty table into 0. Example: sales 500, inventory 200,
     * expenses 50 gives 500 − (200 + 50) = 250.
     */
    @Query("SELECT COALESCE(sum(amountPaid),0) - (SELECT COALESCE(sum(amountPaid),0) + (SELECT COALESCE(sum(expenseCost), 0) FROM expense) FROM inventory) FROM sale")
    LiveData<Float> getNetBalance();

    /**
     * The same formula with each table restricted to its own date column, endpoints included.
     */
    @Query("SELECT COALESCE(sum(amountPaid),0) - (SELECT COALESCE(sum(amountPaid),0) + (SELECT COALESCE(sum(expenseCost), 0) FROM expense WHERE dateOfExpense BETWEEN :startDate AND :endDate)" +
            "FROM inventory WHERE dateOfPurchase BETWEEN :startDate AND :endDate) FROM sale WHERE dateOfSale BETWEEN :startDate AND :endDate")
    LiveData<Float> getNetBalance(Date startDate, Date endDate);

    /**
     * Uses a strict < so rows dated exactly beforeDate are left out, whereas the BETWEEN overloads
     * count them.
     */
    @Query("SELECT COALESCE(sum(amountPaid),0) - (SELECT COALESCE(sum(amountPaid),0) + (SELECT COALESCE(sum(expenseCost), 0) FROM expense WHERE dateOfExpense < :beforeDate) FROM inventory WHERE dateOfPurchase < :beforeDate) FROM sale WHERE dateOfSale < :beforeDate")
    LiveData<Float> getPreviousNetBalance(Date beforeDate);
}
