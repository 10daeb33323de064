/*
 * Builds two live dashboard reports over a date range by running raw SQL against the Room
 * database: one row of totals, and the five best-selling products. Each method binds its dates as
 * timestamps into a pooled statement, then wraps it in a ComputableLiveData. That wrapper runs the
 * query on first compute and again whenever a watched table changes. The bound statement is kept
 * for the wrapper's whole life and returned to the pool only at finalization.
 */
package org.elmerel.enventure.android.dao;

import android.arch.lifecycle.ComputableLiveData;
import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;
import android.support.annotation.NonNull;

import java.util.Date;
import java.util.Set;

import org.elmerel.enventure.android.data.DateConverter;
import org.elmerel.enventure.android.models.Report;
import org.elmerel.enventure.android.models.TopSellingProduct;

/**
 * Implements ReportDao by hand-binding the date parameters and mapping the cursor columns onto the
 * Report and TopSellingProduct fields.
 */
public class ReportDao_Impl implements ReportDao {
  /**
   * Database that supplies the cursors and the invalidation tracker for both reports.
   */
  private final RoomDatabase __db;

  public ReportDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public LiveData<Report> getReportForDateRange(final Date startDate, final Date endDate) {
    // Three one-row aggregate subqueries over sale (t1), inventory (t2) and expense (t3) are
    // cross-joined, so the result is one row. COALESCE turns an empty range's NULL sums into 0.
    // Example: sales 500 with 300 paid, inventory cost 200 with 150 paid, expenses 50 give
    // totalSales 500, totalExpenses 150+50=200, totalProfit 500-200-50=250, totalOwed 500-300=200
    // and totalOwe 200-150=50.
    final String _sql = "SELECT COALESCE(t1.totalSales,0) as totalSales, COALESCE(t2.amountPaid,0) + COALESCE(t3.expenses,0) as totalExpenses, (COALESCE(t1.totalSales, 0) - COALESCE(t2.totalCost,0) - COALESCE(t3.expenses,0)) as totalProfit, (COALESCE(t1.totalSales,0) - COALESCE(t1.amountPaid,0)) as totalOwed, (COALESCE(t2.totalCost,0) - COALESCE(t2.amountPaid,0)) as totalOwe from (SELECT SUM(totalPrice) as totalSales, SUM(amountPaid) as amountPaid from sale where dateOfSale BETWEEN ? AND ?) as t1, (SELECT SUM(totalCost) as totalCost, SUM(amountPaid) as amountPaid from inventory where dateOfPurchase BETWEEN ? AND ? ) as t2, (SELECT SUM(expenseCost) as expenses from expense where dateOfExpense BETWEEN ? AND ? ) as t3 ";
    // Six placeholders: a start/end pair for each of the three subqueries, in sale, inventory,
    // expense order.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 6);
    int _argIndex = 1;
    Long _tmp;
    _tmp = DateConverter.toTimestamp(startDate);
    // A null timestamp is bound as SQL NULL; BETWEEN against NULL matches no row, so that
    // subquery's sums fall back to 0 via COALESCE.
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    _argIndex = 2;
    _tmp = DateConverter.toTimestamp(endDate);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    // Slots 3 and 4 repeat the same range for the inventory subquery; each placeholder must be
    // bound separately even though the values match.
    _argIndex = 3;
    _tmp = DateConverter.toTimestamp(startDate);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    _argIndex = 4;
    _tmp = DateConverter.toTimestamp(endDate);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    // Slots 5 and 6 cover the expense subquery.
    _argIndex = 5;
    _tmp = DateConverter.toTimestamp(startDate);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    _argIndex = 6;
    _tmp = DateConverter.toTimestamp(endDate);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    // The same bound statement is reused by every recompute, so it must stay unreleased until this
    // object is finalized.
    return new ComputableLiveData<Report>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected Report compute() {
        // The observer is created once, on the first compute. It is held in a field because the
        // tracker only keeps a weak reference to it, and an unreferenced observer could be
        // collected and stop delivering updates.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("sale","inventory","expense") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // Any write to sale, inventory or expense marks the value stale, so compute runs
              // again and the report is re-posted.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfTotalSales = _cursor.getColumnIndexOrThrow("totalSales");
          final int _cursorIndexOfTotalExpenses = _cursor.getColumnIndexOrThrow("totalExpenses");
          final int _cursorIndexOfTotalProfit = _cursor.getColumnIndexOrThrow("totalProfit");
          final int _cursorIndexOfTotalOwed = _cursor.getColumnIndexOrThrow("totalOwed");
          final int _cursorIndexOfTotalOwe = _cursor.getColumnIndexOrThrow("totalOwe");
          final Report _result;
          // The row is read only if the cursor has one; otherwise the LiveData carries null.
          if(_cursor.moveToFirst()) {
            _result = new Report();
            // Sums are read as float, so large or fractional totals carry float precision.
            _result.totalSales = _cursor.getFloat(_cursorIndexOfTotalSales);
            _result.totalExpenses = _cursor.getFloat(_cursorIndexOfTotalExpenses);
            _result.totalProfit = _cursor.getFloat(_cursorIndexOfTotalProfit);
            _result.totalOwed = _cursor.getFloat(_cursorIndexOfTotalOwed);
            _result.totalOwe = _cursor.getFloat(_cursorIndexOfTotalOwe);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the statement to the RoomSQLiteQuery pool once this LiveData source is
        // garbage-collected.
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public LiveData<TopSellingProduct[]> getTopFiveProducts(final Date startDate,
      final Date endDate) {
    // Joins each sale to its product by name, sums totalPrice per item, and keeps the five highest
    // sums. Sales whose item_name has no matching product row are dropped by the inner join.
    final String _sql = "SELECT SUM(totalPrice) as itemSales, product.name as itemName, product.itemImagePath as itemImagePath from sale INNER JOIN product ON product.name = sale.item_name  WHERE dateOfSale BETWEEN ? AND ? GROUP BY item_name ORDER BY itemSales DESC LIMIT 5";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    Long _tmp;
    _tmp = DateConverter.toTimestamp(startDate);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    _argIndex = 2;
    _tmp = DateConverter.toTimestamp(endDate);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    // Recomputes when sale or product changes, since both tables feed the ranking.
    return new ComputableLiveData<TopSellingProduct[]>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected TopSellingProduct[] compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("sale","product") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfItemSales = _cursor.getColumnIndexOrThrow("itemSales");
          final int _cursorIndexOfItemName = _cursor.getColumnIndexOrThrow("itemName");
          final int _cursorIndexOfItemImagePath = _cursor.getColumnIndexOrThrow("itemImagePath");
          // The array is sized from the cursor's row count, so it holds zero to five entries and
          // is empty, not null, for a range with no sales.
          final TopSellingProduct[] _result = new TopSellingProduct[_cursor.getCount()];
          int _index = 0;
          // Rows arrive in descending itemSales order, so index 0 is the top seller.
          while(_cursor.moveToNext()) {
            final TopSellingProduct _item;
            _item = new TopSellingProduct();
            _item.itemSales = _cursor.getFloat(_cursorIndexOfItemSales);
            _item.itemName = _cursor.getString(_cursorIndexOfItemName);
            _item.itemImagePath = _cursor.getString(_cursorIndexOfItemImagePath);
            _result[_index] = _item;
            _index ++;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }
}
