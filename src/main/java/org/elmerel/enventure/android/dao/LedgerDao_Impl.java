/*
 * Turns rows from the inventory, sale and expense tables into observable ledger views for Room.
 * Each method acquires a pooled RoomSQLiteQuery and binds its arguments once, in placeholder
 * order. It then wraps the statement in a ComputableLiveData whose compute step runs the query and
 * maps each cursor row to a LedgerItem, or reads one Float for the balance queries. A lazily
 * registered observer reruns compute when a table the query reads changes. The statement returns
 * to the pool only when that LiveData is finalized. Methods share nothing but the database handle,
 * so they can be called in any order.
 */
package org.elmerel.enventure.android.dao;

import android.arch.lifecycle.ComputableLiveData;
import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.InvalidationTracker.Observer;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;
import android.support.annotation.NonNull;
import java.lang.Float;
import java.lang.Long;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.Date;
import java.util.Set;
import org.elmerel.enventure.android.data.DateConverter;
import org.elmerel.enventure.android.models.LedgerItem;

/**
 * Implements LedgerDao against a RoomDatabase. No method queries the database on the calling
 * thread; each returns a LiveData whose value is produced later by compute, so callers must
 * observe it to get results, and a LiveData that is never observed never runs its query.
 */
@SuppressWarnings("unchecked")
public class LedgerDao_Impl implements LedgerDao {
  /**
   * Database handle shared by every query and every invalidation registration in this class; it is
   * set once at construction and never replaced.
   */
  private final RoomDatabase __db;

  public LedgerDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  /**
   * Returns inventory, sale and expense rows whose searchable fields match searchText, newest
   * first. searchText is used as a LIKE pattern exactly as given, so any % or _ wildcards must
   * already be in it: "%rice%" matches an item name containing rice, while plain "rice" only
   * matches a field equal to it, ignoring ASCII case.
   */
  @Override
  public LiveData<LedgerItem[]> getAllLedgerEntries(String searchText) {
    // The three SELECTs joined by UNION must keep the same seven columns in the same order. Result
    // column names come from the first SELECT, so the ledgerItemID aliases in later branches still
    // read back as ledgerItemId. ORDER BY sorts the whole union, and UNION drops rows identical in
    // every column. Expense rows get quantity 0 and the label expense in both paymentType and
    // expenseType; expenseType tells which table an id belongs to, since ids may repeat across
    // tables.
    final String _sql = "SELECT id AS ledgerItemId, item_name AS itemName, quantity AS quantity, amountPaid AS amountPaid, paymentType AS paymentType, \"inventory\" AS expenseType, dateOfPurchase AS date from inventory WHERE item_name LIKE ? OR quantity LIKE ? OR amountPaid LIKE ? OR paymentType LIKE ? OR dateOfPurchase LIKE ? UNION SELECT id AS ledgerItemID, item_name AS itemName, quantity AS quantity, amountPaid AS amountPaid, paymentType AS paymentType, \"sale\" AS expenseType, dateOfSale AS date from sale WHERE item_name LIKE ? OR quantity LIKE ? OR amountPaid LIKE ? OR paymentType LIKE ? OR dateOfSale LIKE ? UNION SELECT id as ledgerItemID, expenseDesc AS itemName, 0 AS quantity, expenseCost AS amountPaid, \"expense\" AS paymentType, \"expense\" AS expenseType, dateOfExpense as date from expense WHERE expenseDesc LIKE ? OR expenseCost LIKE ? OR dateOfExpense LIKE ? ORDER by date desc";
    // The argument count must equal the number of ? placeholders: 5 in the inventory branch, 5 in
    // the sale branch and 3 in the expense branch give 13. Adding or removing a placeholder in the
    // SQL means changing this count and the bindings below together.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 13);
    // Every placeholder is bound in textual order with the same searchText. When searchText is
    // null, NULL is bound everywhere; since x LIKE NULL is NULL rather than true, no WHERE clause
    // matches and the LiveData emits an empty array.
    int _argIndex = 1;
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    _argIndex = 2;
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    _argIndex = 3;
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    _argIndex = 4;
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    _argIndex = 5;
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    _argIndex = 6;
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    _argIndex = 7;
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    _argIndex = 8;
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    _argIndex = 9;
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    _argIndex = 10;
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    _argIndex = 11;
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    _argIndex = 12;
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    _argIndex = 13;
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    // The bindings are made once, before this LiveData exists, so every recomputation reruns the
    // same arguments; a different search needs a new call and a new LiveData. ComputableLiveData
    // runs compute on a background executor when the LiveData becomes active and again after each
    // invalidate call.
    return new ComputableLiveData<LedgerItem[]>() {
      // Holds the invalidation observer strongly. The tracker keeps only a weak reference, so
      // without this field the observer could be garbage-collected and table changes would stop
      // refreshing the data.
      private Observer _observer;

      @Override
      protected LedgerItem[] compute() {
        // Registration happens on the first compute rather than at creation, so an unobserved
        // LiveData never registers; the null check stops later recomputations from adding a second
        // observer.
        if (_observer == null) {
          // The watched tables must match the tables in the SQL above; a table the query reads but
          // this list omits could change without refreshing the result.
          _observer = new Observer("inventory","sale","expense") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // invalidate marks the cached array stale and schedules compute again while the
              // LiveData has active observers.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // Runs the prepared statement on compute's background thread; the finally block closes the
        // cursor even when a column lookup or row mapping throws.
        final Cursor _cursor = __db.query(_statement);
        try {
          // Columns are looked up by alias, so each name here must match an AS alias in the SQL; a
          // renamed alias makes getColumnIndexOrThrow throw IllegalArgumentException and the
          // compute fails.
          final int _cursorIndexOfLedgerItemId = _cursor.getColumnIndexOrThrow("ledgerItemId");
          final int _cursorIndexOfItemName = _cursor.getColumnIndexOrThrow("itemName");
          final int _cursorIndexOfQuantity = _cursor.getColumnIndexOrThrow("quantity");
          final int _cursorIndexOfAmountPaid = _cursor.getColumnIndexOrThrow("amountPaid");
          final int _cursorIndexOfPaymentType = _cursor.getColumnIndexOrThrow("paymentType");
          final int _cursorIndexOfExpenseType = _cursor.getColumnIndexOrThrow("expenseType");
          final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
          // The array is sized from the row count up front and filled in cursor order, which keeps
          // the ORDER BY date desc ordering; no matching rows yields a zero-length array, not
          // null.
          final LedgerItem[] _result = new LedgerItem[_cursor.getCount()];
          int _index = 0;
          while(_cursor.moveToNext()) {
            final LedgerItem _item;
            _item = new LedgerItem();
            _item.ledgerItemId = _cursor.getInt(_cursorIndexOfLedgerItemId);
            _item.itemName = _cursor.getString(_cursorIndexOfItemName);
            _item.quantity = _cursor.getFloat(_cursorIndexOfQuantity);
            _item.amountPaid = _cursor.getFloat(_cursorIndexOfAmountPaid);
            _item.paymentType = _cursor.getString(_cursorIndexOfPaymentType);
            _item.expenseType = _cursor.getString(_cursorIndexOfExpenseType);
            // Dates are stored as long values and converted with DateConverter; a NULL column is
            // passed on as a null Long instead of calling getLong, so toDate receives the missing
            // value rather than a number.
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfDate);
            }
            _item.date = DateConverter.toDate(_tmp);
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
        // The pooled statement is released only when this ComputableLiveData is finalized, because
        // every recomputation reuses it with its bindings; releasing it after a single query would
        // leave later recomputations without a valid statement.
        _statement.release();
      }
    }.getLiveData();
  }

  /**
   * Lists sale rows recorded under either installment payment label whose name, quantity, amount
   * or sale date matches searchText, newest first.
   */
  @Override
  public LiveData<LedgerItem[]> getCreditEntries(String searchText) {
    // The installment labels are LIKE operands without wildcards, so they match only those labels
    // up to ASCII case. The parentheses keep the OR of labels separate from the OR of search
    // fields: a sale with paymentType Cash is excluded even when its item name matches searchText.
    final String _sql = "SELECT id AS ledgerItemId, item_name AS itemName, quantity AS quantity, amountPaid AS amountPaid, paymentType AS paymentType, \"sale\" AS expenseType, dateOfSale AS date from sale WHERE (paymentType LIKE \"Installment Add On\" OR paymentType LIKE \"Installment\") AND (item_name LIKE ? OR quantity LIKE ? OR amountPaid LIKE ? OR dateOfSale LIKE ?) ORDER by date desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    _argIndex = 2;
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    _argIndex = 3;
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    _argIndex = 4;
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    return new ComputableLiveData<LedgerItem[]>() {
      private Observer _observer;

      @Override
      protected LedgerItem[] compute() {
        if (_observer == null) {
          // Only the sale table is watched, because it is the only table this query reads;
          // inventory or expense changes leave this LiveData untouched.
          _observer = new Observer("sale") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfLedgerItemId = _cursor.getColumnIndexOrThrow("ledgerItemId");
          final int _cursorIndexOfItemName = _cursor.getColumnIndexOrThrow("itemName");
          final int _cursorIndexOfQuantity = _cursor.getColumnIndexOrThrow("quantity");
          final int _cursorIndexOfAmountPaid = _cursor.getColumnIndexOrThrow("amountPaid");
          final int _cursorIndexOfPaymentType = _cursor.getColumnIndexOrThrow("paymentType");
          final int _cursorIndexOfExpenseType = _cursor.getColumnIndexOrThrow("expenseType");
          final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
          final LedgerItem[] _result = new LedgerItem[_cursor.getCount()];
          int _index = 0;
          while(_cursor.moveToNext()) {
            final LedgerItem _item;
            _item = new LedgerItem();
            _item.ledgerItemId = _cursor.getInt(_cursorIndexOfLedgerItemId);
            _item.itemName = _cursor.getString(_cursorIndexOfItemName);
            _item.quantity = _cursor.getFloat(_cursorIndexOfQuantity);
            _item.amountPaid = _cursor.getFloat(_cursorIndexOfAmountPaid);
            _item.paymentType = _cursor.getString(_cursorIndexOfPaymentType);
            _item.expenseType = _cursor.getString(_cursorIndexOfExpenseType);
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfDate);
            }
            _item.date = DateConverter.toDate(_tmp);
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

  /**
   * Same filter as the one-argument getCreditEntries, further limited to sales dated from
   * startDate to endDate, both ends included since BETWEEN is inclusive.
   */
  @Override
  public LiveData<LedgerItem[]> getCreditEntries(String searchText, Date startDate, Date endDate) {
    final String _sql = "SELECT id AS ledgerItemId, item_name AS itemName, quantity AS quantity, amountPaid AS amountPaid, paymentType AS paymentType, \"sale\" AS expenseType, dateOfSale AS date from sale WHERE (paymentType LIKE \"Installment Add On\" OR paymentType LIKE \"Installment\") AND dateOfSale BETWEEN ? AND ? AND (item_name LIKE ? OR quantity LIKE ? OR amountPaid LIKE ? OR dateOfSale LIKE ?) ORDER by date desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 6);
    // The two date placeholders come before the four search placeholders in the SQL text, so they
    // take indexes 1 and 2 and searchText takes 3 to 6; reordering clauses in the SQL means
    // renumbering these bindings.
    int _argIndex = 1;
    final Long _tmp;
    // Each Date goes through DateConverter.toTimestamp. A null result binds NULL, and BETWEEN with
    // a NULL bound is never true, so the query then returns no rows.
    _tmp = DateConverter.toTimestamp(startDate);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    _argIndex = 2;
    final Long _tmp_1;
    _tmp_1 = DateConverter.toTimestamp(endDate);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_1);
    }
    _argIndex = 3;
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    _argIndex = 4;
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    _argIndex = 5;
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    _argIndex = 6;
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    return new ComputableLiveData<LedgerItem[]>() {
      private Observer _observer;

      @Override
      protected LedgerItem[] compute() {
        if (_observer == null) {
          _observer = new Observer("sale") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfLedgerItemId = _cursor.getColumnIndexOrThrow("ledgerItemId");
          final int _cursorIndexOfItemName = _cursor.getColumnIndexOrThrow("itemName");
          final int _cursorIndexOfQuantity = _cursor.getColumnIndexOrThrow("quantity");
          final int _cursorIndexOfAmountPaid = _cursor.getColumnIndexOrThrow("amountPaid");
          final int _cursorIndexOfPaymentType = _cursor.getColumnIndexOrThrow("paymentType");
          final int _cursorIndexOfExpenseType = _cursor.getColumnIndexOrThrow("expenseType");
          final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
          final LedgerItem[] _result = new LedgerItem[_cursor.getCount()];
          int _index = 0;
          while(_cursor.moveToNext()) {
            final LedgerItem _item;
            _item = new LedgerItem();
            _item.ledgerItemId = _cursor.getInt(_cursorIndexOfLedgerItemId);
            _item.itemName = _cursor.getString(_cursorIndexOfItemName);
            _item.quantity = _cursor.getFloat(_cursorIndexOfQuantity);
            _item.amountPaid = _cursor.getFloat(_cursorIndexOfAmountPaid);
            _item.paymentType = _cursor.getString(_cursorIndexOfPaymentType);
            _item.expenseType = _cursor.getString(_cursorIndexOfExpenseType);
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfDate);
            }
            _item.date = DateConverter.toDate(_tmp_2);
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

  /**
   * Lists inventory purchases under either installment label that match searchText, newest first.
   * It mirrors getCreditEntries but reads inventory, uses dateOfPurchase as the date and labels
   * rows inventory.
   */
  @Override
  public LiveData<LedgerItem[]> getDebitEntries(String searchText) {
    final String _sql = "SELECT id AS ledgerItemId, item_name AS itemName, quantity AS quantity, amountPaid AS amountPaid, paymentType AS paymentType, \"inventory\" AS expenseType, dateOfPurchase AS date from inventory WHERE (paymentType LIKE \"Installment Add On\" OR paymentType LIKE \"Installment\") AND (item_name LIKE ? OR quantity LIKE ? OR amountPaid LIKE ? OR dateOfPurchase LIKE ?) ORDER BY date desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    _argIndex = 2;
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    _argIndex = 3;
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    _argIndex = 4;
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    return new ComputableLiveData<LedgerItem[]>() {
      private Observer _observer;

      @Override
      protected LedgerItem[] compute() {
        if (_observer == null) {
          // Only inventory is watched because this query reads no other table; sale or expense
          // edits do not trigger a recompute here.
          _observer = new Observer("inventory") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfLedgerItemId = _cursor.getColumnIndexOrThrow("ledgerItemId");
          final int _cursorIndexOfItemName = _cursor.getColumnIndexOrThrow("itemName");
          final int _cursorIndexOfQuantity = _cursor.getColumnIndexOrThrow("quantity");
          final int _cursorIndexOfAmountPaid = _cursor.getColumnIndexOrThrow("amountPaid");
          final int _cursorIndexOfPaymentType = _cursor.getColumnIndexOrThrow("paymentType");
          final int _cursorIndexOfExpenseType = _cursor.getColumnIndexOrThrow("expenseType");
          final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
          final LedgerItem[] _result = new LedgerItem[_cursor.getCount()];
          int _index = 0;
          while(_cursor.moveToNext()) {
            final LedgerItem _item;
            _item = new LedgerItem();
            _item.ledgerItemId = _cursor.getInt(_cursorIndexOfLedgerItemId);
            _item.itemName = _cursor.getString(_cursorIndexOfItemName);
            _item.quantity = _cursor.getFloat(_cursorIndexOfQuantity);
            _item.amountPaid = _cursor.getFloat(_cursorIndexOfAmountPaid);
            _item.paymentType = _cursor.getString(_cursorIndexOfPaymentType);
            _item.expenseType = _cursor.getString(_cursorIndexOfExpenseType);
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfDate);
            }
            _item.date = DateConverter.toDate(_tmp);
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

  /**
   * Date-bounded form of getDebitEntries: purchases dated from startDate to endDate inclusive,
   * with the dates bound at indexes 1 and 2 ahead of the four search arguments.
   */
  @Override
  public LiveData<LedgerItem[]> getDebitEntries(String searchText, Date startDate, Date endDate) {
    final String _sql = "SELECT id AS ledgerItemId, item_name AS itemName, quantity AS quantity, amountPaid AS amountPaid, paymentType AS paymentType, \"inventory\" AS expenseType, dateOfPurchase AS date from inventory WHERE (paymentType LIKE \"Installment Add On\" OR paymentType LIKE \"Installment\") AND dateOfPurchase BETWEEN ? AND ? AND (item_name LIKE ? OR quantity LIKE ? OR amountPaid LIKE ? OR dateOfPurchase LIKE ?) ORDER BY date desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 6);
    int _argIndex = 1;
    final Long _tmp;
    _tmp = DateConverter.toTimestamp(startDate);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    _argIndex = 2;
    final Long _tmp_1;
    _tmp_1 = DateConverter.toTimestamp(endDate);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_1);
    }
    _argIndex = 3;
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    _argIndex = 4;
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    _argIndex = 5;
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    _argIndex = 6;
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    return new ComputableLiveData<LedgerItem[]>() {
      private Observer _observer;

      @Override
      protected LedgerItem[] compute() {
        if (_observer == null) {
          _observer = new Observer("inventory") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfLedgerItemId = _cursor.getColumnIndexOrThrow("ledgerItemId");
          final int _cursorIndexOfItemName = _cursor.getColumnIndexOrThrow("itemName");
          final int _cursorIndexOfQuantity = _cursor.getColumnIndexOrThrow("quantity");
          final int _cursorIndexOfAmountPaid = _cursor.getColumnIndexOrThrow("amountPaid");
          final int _cursorIndexOfPaymentType = _cursor.getColumnIndexOrThrow("paymentType");
          final int _cursorIndexOfExpenseType = _cursor.getColumnIndexOrThrow("expenseType");
          final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
          final LedgerItem[] _result = new LedgerItem[_cursor.getCount()];
          int _index = 0;
          while(_cursor.moveToNext()) {
            final LedgerItem _item;
            _item = new LedgerItem();
            _item.ledgerItemId = _cursor.getInt(_cursorIndexOfLedgerItemId);
            _item.itemName = _cursor.getString(_cursorIndexOfItemName);
            _item.quantity = _cursor.getFloat(_cursorIndexOfQuantity);
            _item.amountPaid = _cursor.getFloat(_cursorIndexOfAmountPaid);
            _item.paymentType = _cursor.getString(_cursorIndexOfPaymentType);
            _item.expenseType = _cursor.getString(_cursorIndexOfExpenseType);
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfDate);
            }
            _item.date = DateConverter.toDate(_tmp_2);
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

  /**
   * Lists sale rows whose paymentType matches the caller's paymentType pattern and whose name,
   * quantity, amount or sale date matches searchText, newest first. Both arguments are LIKE
   * patterns, so a paymentType of % accepts any non-null payment type.
   */
  @Override
  public LiveData<LedgerItem[]> getDepositEntries(String paymentType, String searchText) {
    // The payment-type test is ANDed with the parenthesized search group, so a row must pass both:
    // paymentType Cash with searchText %rice% keeps only cash sales where at least one listed
    // field matches rice.
    final String _sql = "SELECT id AS ledgerItemId, item_name AS itemName, quantity AS quantity, amountPaid AS amountPaid, paymentType AS paymentType, \"sale\" AS expenseType, dateOfSale AS date from sale WHERE paymentType LIKE ? AND (item_name LIKE ? OR quantity LIKE ? OR amountPaid LIKE ? OR dateOfSale LIKE ?) ORDER by date desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    // paymentType is the first placeholder, so it is bound at index 1 and the four search copies
    // follow at 2 to 5; a null paymentType binds NULL and yields no rows even when searchText
    // matches.
    int _argIndex = 1;
    if (paymentType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, paymentType);
    }
    _argIndex = 2;
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    _argIndex = 3;
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    _argIndex = 4;
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    _argIndex = 5;
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    return new ComputableLiveData<LedgerItem[]>() {
      private Observer _observer;

      @Override
      protected LedgerItem[] compute() {
        if (_observer == null) {
          _observer = new Observer("sale") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfLedgerItemId = _cursor.getColumnIndexOrThrow("ledgerItemId");
          final int _cursorIndexOfItemName = _cursor.getColumnIndexOrThrow("itemName");
          final int _cursorIndexOfQuantity = _cursor.getColumnIndexOrThrow("quantity");
          final int _cursorIndexOfAmountPaid = _cursor.getColumnIndexOrThrow("amountPaid");
          final int _cursorIndexOfPaymentType = _cursor.getColumnIndexOrThrow("paymentType");
          final int _cursorIndexOfExpenseType = _cursor.getColumnIndexOrThrow("expenseType");
          final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
          final LedgerItem[] _result = new LedgerItem[_cursor.getCount()];
          int _index = 0;
          while(_cursor.moveToNext()) {
            final LedgerItem _item;
            _item = new LedgerItem();
            _item.ledgerItemId = _cursor.getInt(_cursorIndexOfLedgerItemId);
            _item.itemName = _cursor.getString(_cursorIndexOfItemName);
            _item.quantity = _cursor.getFloat(_cursorIndexOfQuantity);
            _item.amountPaid = _cursor.getFloat(_cursorIndexOfAmountPaid);
            _item.paymentType = _cursor.getString(_cursorIndexOfPaymentType);
            _item.expenseType = _cursor.getString(_cursorIndexOfExpenseType);
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfDate);
            }
            _item.date = DateConverter.toDate(_tmp);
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

  /**
   * Date-bounded deposit query. Placeholders in text order are paymentType, startDate, endDate and
   * then four searchText copies, which gives the count of 7.
   */
  @Override
  public LiveData<LedgerItem[]> getDepositEntries(String paymentType, String searchText,
      Date startDate, Date endDate) {
    final String _sql = "SELECT id AS ledgerItemId, item_name AS itemName, quantity AS quantity, amountPaid AS amountPaid, paymentType AS paymentType, \"sale\" AS expenseType, dateOfSale AS date from sale WHERE paymentType LIKE ? AND dateOfSale BETWEEN ? AND ? AND (item_name LIKE ? OR quantity LIKE ? OR amountPaid LIKE ? OR dateOfSale LIKE ?) ORDER by date desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 7);
    int _argIndex = 1;
    if (paymentType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, paymentType);
    }
    _argIndex = 2;
    final Long _tmp;
    _tmp = DateConverter.toTimestamp(startDate);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    _argIndex = 3;
    final Long _tmp_1;
    _tmp_1 = DateConverter.toTimestamp(endDate);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_1);
    }
    _argIndex = 4;
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    _argIndex = 5;
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    _argIndex = 6;
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    _argIndex = 7;
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    return new ComputableLiveData<LedgerItem[]>() {
      private Observer _observer;

      @Override
      protected LedgerItem[] compute() {
        if (_observer == null) {
          _observer = new Observer("sale") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfLedgerItemId = _cursor.getColumnIndexOrThrow("ledgerItemId");
          final int _cursorIndexOfItemName = _cursor.getColumnIndexOrThrow("itemName");
          final int _cursorIndexOfQuantity = _cursor.getColumnIndexOrThrow("quantity");
          final int _cursorIndexOfAmountPaid = _cursor.getColumnIndexOrThrow("amountPaid");
          final int _cursorIndexOfPaymentType = _cursor.getColumnIndexOrThrow("paymentType");
          final int _cursorIndexOfExpenseType = _cursor.getColumnIndexOrThrow("expenseType");
          final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
          final LedgerItem[] _result = new LedgerItem[_cursor.getCount()];
          int _index = 0;
          while(_cursor.moveToNext()) {
            final LedgerItem _item;
            _item = new LedgerItem();
            _item.ledgerItemId = _cursor.getInt(_cursorIndexOfLedgerItemId);
            _item.itemName = _cursor.getString(_cursorIndexOfItemName);
            _item.quantity = _cursor.getFloat(_cursorIndexOfQuantity);
            _item.amountPaid = _cursor.getFloat(_cursorIndexOfAmountPaid);
            _item.paymentType = _cursor.getString(_cursorIndexOfPaymentType);
            _item.expenseType = _cursor.getString(_cursorIndexOfExpenseType);
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfDate);
            }
            _item.date = DateConverter.toDate(_tmp_2);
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

  /**
   * Combines inventory purchases filtered by the paymentType pattern and searchText with every
   * expense row matching searchText, newest first. paymentType filters only the inventory branch;
   * expense rows carry the label expense in paymentType but are selected whatever the argument is.
   */
  @Override
  public LiveData<LedgerItem[]> getExpensesEntries(String paymentType, String searchText) {
    // Placeholders run paymentType, four inventory search copies, then three expense search
    // copies, 8 in all. The expense WHERE needs no parentheses because it is a single OR chain
    // with nothing ANDed to it.
    final String _sql = "SELECT id AS ledgerItemId, item_name AS itemName, quantity AS quantity, amountPaid AS amountPaid, paymentType AS paymentType, \"inventory\" AS expenseType, dateOfPurchase AS date from inventory WHERE paymentType LIKE ? AND (item_name LIKE ? OR quantity LIKE ? OR amountPaid LIKE ? OR dateOfPurchase LIKE ?) UNION SELECT id as ledgerItemID, expenseDesc AS itemName, 0 AS quantity, expenseCost AS amountPaid, \"expense\" AS paymentType, \"expense\" AS expenseType, dateOfExpense as date from expense WHERE expenseDesc LIKE ? OR expenseCost LIKE ? OR dateOfExpense LIKE ? ORDER by date desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 8);
    int _argIndex = 1;
    if (paymentType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, paymentType);
    }
    _argIndex = 2;
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    _argIndex = 3;
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    _argIndex = 4;
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    _argIndex = 5;
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    _argIndex = 6;
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    _argIndex = 7;
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    _argIndex = 8;
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    return new ComputableLiveData<LedgerItem[]>() {
      private Observer _observer;

      @Override
      protected LedgerItem[] compute() {
        if (_observer == null) {
          // Both tables read by the union are watched; sale is left out because neither branch
          // reads it.
          _observer = new Observer("inventory","expense") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfLedgerItemId = _cursor.getColumnIndexOrThrow("ledgerItemId");
          final int _cursorIndexOfItemName = _cursor.getColumnIndexOrThrow("itemName");
          final int _cursorIndexOfQuantity = _cursor.getColumnIndexOrThrow("quantity");
          final int _cursorIndexOfAmountPaid = _cursor.getColumnIndexOrThrow("amountPaid");
          final int _cursorIndexOfPaymentType = _cursor.getColumnIndexOrThrow("paymentType");
          final int _cursorIndexOfExpenseType = _cursor.getColumnIndexOrThrow("expenseType");
          final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
          final LedgerItem[] _result = new LedgerItem[_cursor.getCount()];
          int _index = 0;
          while(_cursor.moveToNext()) {
            final LedgerItem _item;
            _item = new LedgerItem();
            _item.ledgerItemId = _cursor.getInt(_cursorIndexOfLedgerItemId);
            _item.itemName = _cursor.getString(_cursorIndexOfItemName);
            _item.quantity = _cursor.getFloat(_cursorIndexOfQuantity);
            _item.amountPaid = _cursor.getFloat(_cursorIndexOfAmountPaid);
            _item.paymentType = _cursor.getString(_cursorIndexOfPaymentType);
            _item.expenseType = _cursor.getString(_cursorIndexOfExpenseType);
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfDate);
            }
            _item.date = DateConverter.toDate(_tmp);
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

  /**
   * Date-bounded form of getExpensesEntries; the same range is applied separately to
   * dateOfPurchase in the inventory branch and to dateOfExpense in the expense branch.
   */
  @Override
  public LiveData<LedgerItem[]> getExpensesEntries(String paymentType, String searchText,
      Date startDate, Date endDate) {
    // Twelve placeholders in text order: paymentType, the inventory date pair, four inventory
    // search copies, the expense date pair and three expense search copies. The expense search
    // group is parenthesized so its ORs stay inside the date range.
    final String _sql = "SELECT id AS ledgerItemId, item_name AS itemName, quantity AS quantity, amountPaid AS amountPaid, paymentType AS paymentType, \"inventory\" AS expenseType, dateOfPurchase AS date from inventory WHERE paymentType LIKE ? AND dateOfPurchase BETWEEN ? AND ? AND (item_name LIKE ? OR quantity LIKE ? OR amountPaid LIKE ? OR dateOfPurchase LIKE ?) UNION SELECT id as ledgerItemID, expenseDesc AS itemName, 0 AS quantity, expenseCost AS amountPaid, \"expense\" AS paymentType, \"expense\" AS expenseType, dateOfExpense as date from expense WHERE dateOfExpense BETWEEN ? AND ? AND (expenseDesc LIKE ? OR expenseCost LIKE ? OR dateOfExpense LIKE ?) ORDER by date desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 12);
    int _argIndex = 1;
    if (paymentType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, paymentType);
    }
    _argIndex = 2;
    final Long _tmp;
    _tmp = DateConverter.toTimestamp(startDate);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    _argIndex = 3;
    final Long _tmp_1;
    _tmp_1 = DateConverter.toTimestamp(endDate);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_1);
    }
    _argIndex = 4;
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    _argIndex = 5;
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    _argIndex = 6;
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    _argIndex = 7;
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    // The dates are converted and bound a second time for the expense branch's own BETWEEN; each ?
    // needs its own binding even when the value repeats.
    _argIndex = 8;
    final Long _tmp_2;
    _tmp_2 = DateConverter.toTimestamp(startDate);
    if (_tmp_2 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_2);
    }
    _argIndex = 9;
    final Long _tmp_3;
    _tmp_3 = DateConverter.toTimestamp(endDate);
    if (_tmp_3 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_3);
    }
    _argIndex = 10;
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    _argIndex = 11;
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    _argIndex = 12;
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    return new ComputableLiveData<LedgerItem[]>() {
      private Observer _observer;

      @Override
      protected LedgerItem[] compute() {
        if (_observer == null) {
          _observer = new Observer("inventory","expense") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfLedgerItemId = _cursor.getColumnIndexOrThrow("ledgerItemId");
          final int _cursorIndexOfItemName = _cursor.getColumnIndexOrThrow("itemName");
          final int _cursorIndexOfQuantity = _cursor.getColumnIndexOrThrow("quantity");
          final int _cursorIndexOfAmountPaid = _cursor.getColumnIndexOrThrow("amountPaid");
          final int _cursorIndexOfPaymentType = _cursor.getColumnIndexOrThrow("paymentType");
          final int _cursorIndexOfExpenseType = _cursor.getColumnIndexOrThrow("expenseType");
          final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
          final LedgerItem[] _result = new LedgerItem[_cursor.getCount()];
          int _index = 0;
          while(_cursor.moveToNext()) {
            final LedgerItem _item;
            _item = new LedgerItem();
            _item.ledgerItemId = _cursor.getInt(_cursorIndexOfLedgerItemId);
            _item.itemName = _cursor.getString(_cursorIndexOfItemName);
            _item.quantity = _cursor.getFloat(_cursorIndexOfQuantity);
            _item.amountPaid = _cursor.getFloat(_cursorIndexOfAmountPaid);
            _item.paymentType = _cursor.getString(_cursorIndexOfPaymentType);
            _item.expenseType = _cursor.getString(_cursorIndexOfExpenseType);
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfDate);
            }
            _item.date = DateConverter.toDate(_tmp_4);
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

  /**
   * Date-bounded form of getAllLedgerEntries: each of the three branches applies the inclusive
   * startDate to endDate range to its own date column before its search group.
   */
  @Override
  public LiveData<LedgerItem[]> getLedgerEntries(String searchText, Date startDate, Date endDate) {
    final String _sql = "SELECT id AS ledgerItemId, item_name AS itemName, quantity AS quantity, amountPaid AS amountPaid, paymentType AS paymentType, \"inventory\" AS expenseType, dateOfPurchase AS date from inventory WHERE dateOfPurchase BETWEEN ? AND ? AND (item_name LIKE ? OR quantity LIKE ? OR amountPaid LIKE ? OR paymentType LIKE ? OR dateOfPurchase LIKE ?) UNION SELECT id AS ledgerItemID, item_name AS itemName, quantity AS quantity, amountPaid AS amountPaid, paymentType AS paymentType, \"sale\" AS expenseType, dateOfSale AS date from sale WHERE dateOfSale BETWEEN ? AND ? AND (item_name LIKE ? OR quantity LIKE ? OR amountPaid LIKE ? OR paymentType LIKE ? OR dateOfSale LIKE ?) UNION SELECT id as ledgerItemID, expenseDesc AS itemName, 0 AS quantity, expenseCost AS amountPaid, \"expense\" AS paymentType, \"expense\" AS expenseType, dateOfExpense as date from expense WHERE dateOfExpense BETWEEN ? AND ? AND (expenseDesc LIKE ? OR expenseCost LIKE ? OR dateOfExpense LIKE ?) ORDER by date desc ";
    // Nineteen placeholders: per branch a date pair plus the search copies, 2+5 for inventory, 2+5
    // for sale and 2+3 for expense, bound in that order below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 19);
    int _argIndex = 1;
    final Long _tmp;
    _tmp = DateConverter.toTimestamp(startDate);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    _argIndex = 2;
    final Long _tmp_1;
    _tmp_1 = DateConverter.toTimestamp(endDate);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_1);
    }
    _argIndex = 3;
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    _argIndex = 4;
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    _argIndex = 5;
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    _argIndex = 6;
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    _argIndex = 7;
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    _argIndex = 8;
    final Long _tmp_2;
    _tmp_2 = DateConverter.toTimestamp(startDate);
    if (_tmp_2 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_2);
    }
    _argIndex = 9;
    final Long _tmp_3;
    _tmp_3 = DateConverter.toTimestamp(endDate);
    if (_tmp_3 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_3);
    }
    _argIndex = 10;
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    _argIndex = 11;
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    _argIndex = 12;
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    _argIndex = 13;
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    _argIndex = 14;
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    _argIndex = 15;
    final Long _tmp_4;
    _tmp_4 = DateConverter.toTimestamp(startDate);
    if (_tmp_4 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_4);
    }
    _argIndex = 16;
    final Long _tmp_5;
    _tmp_5 = DateConverter.toTimestamp(endDate);
    if (_tmp_5 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_5);
    }
    _argIndex = 17;
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    _argIndex = 18;
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    _argIndex = 19;
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    return new ComputableLiveData<LedgerItem[]>() {
      private Observer _observer;

      @Override
      protected LedgerItem[] compute() {
        if (_observer == null) {
          // All three tables are watched because each branch of the union reads a different one.
          _observer = new Observer("inventory","sale","expense") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfLedgerItemId = _cursor.getColumnIndexOrThrow("ledgerItemId");
          final int _cursorIndexOfItemName = _cursor.getColumnIndexOrThrow("itemName");
          final int _cursorIndexOfQuantity = _cursor.getColumnIndexOrThrow("quantity");
          final int _cursorIndexOfAmountPaid = _cursor.getColumnIndexOrThrow("amountPaid");
          final int _cursorIndexOfPaymentType = _cursor.getColumnIndexOrThrow("paymentType");
          final int _cursorIndexOfExpenseType = _cursor.getColumnIndexOrThrow("expenseType");
          final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
          final LedgerItem[] _result = new LedgerItem[_cursor.getCount()];
          int _index = 0;
          while(_cursor.moveToNext()) {
            final LedgerItem _item;
            _item = new LedgerItem();
            _item.ledgerItemId = _cursor.getInt(_cursorIndexOfLedgerItemId);
            _item.itemName = _cursor.getString(_cursorIndexOfItemName);
            _item.quantity = _cursor.getFloat(_cursorIndexOfQuantity);
            _item.amountPaid = _cursor.getFloat(_cursorIndexOfAmountPaid);
            _item.paymentType = _cursor.getString(_cursorIndexOfPaymentType);
            _item.expenseType = _cursor.getString(_cursorIndexOfExpenseType);
            final Long _tmp_6;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getLong(_cursorIndexOfDate);
            }
            _item.date = DateConverter.toDate(_tmp_6);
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

  /**
   * Emits the total of sale amounts minus the sum of inventory amounts and expense costs over all
   * rows, recomputed whenever any of the three tables changes.
   */
  @Override
  public LiveData<Float> getNetBalance() {
    // COALESCE turns the sum of an empty table into 0, so the arithmetic still yields a number.
    // Example: sales of 500 and 300, one purchase of 200 and one expense of 50 give 800 - (200 +
    // 50) = 550; with all three tables empty the result is 0 - (0 + 0) = 0.
    final String _sql = "SELECT COALESCE(sum(amountPaid),0) - (SELECT COALESCE(sum(amountPaid),0) + (SELECT COALESCE(sum(expenseCost), 0) FROM expense) FROM inventory) FROM sale";
    // The SQL has no placeholders, so the statement is acquired with zero arguments and nothing is
    // bound.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<Float>() {
      private Observer _observer;

      @Override
      protected Float compute() {
        if (_observer == null) {
          _observer = new Observer("expense","inventory","sale") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final Float _result;
          // An aggregate query without GROUP BY returns one row, so moveToFirst succeeds here; the
          // null branches map an empty cursor or a NULL column to a null Float rather than 0.
          if(_cursor.moveToFirst()) {
            final Float _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getFloat(0);
            }
            _result = _tmp;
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
        _statement.release();
      }
    }.getLiveData();
  }

  /**
   * Balance for one period: sales, purchases and expenses each count only when their own date lies
   * between startDate and endDate inclusive.
   */
  @Override
  public LiveData<Float> getNetBalance(Date startDate, Date endDate) {
    // Placeholders are numbered by position in the text, and the innermost expense subquery is
    // written first. Indexes 1 and 2 therefore belong to dateOfExpense, 3 and 4 to dateOfPurchase,
    // and 5 and 6 to dateOfSale. Every pair gets the same start and end here, so giving one table
    // different bounds must follow this order.
    final String _sql = "SELECT COALESCE(sum(amountPaid),0) - (SELECT COALESCE(sum(amountPaid),0) + (SELECT COALESCE(sum(expenseCost), 0) FROM expense WHERE dateOfExpense BETWEEN ? AND ?)FROM inventory WHERE dateOfPurchase BETWEEN ? AND ?) FROM sale WHERE dateOfSale BETWEEN ? AND ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 6);
    int _argIndex = 1;
    final Long _tmp;
    _tmp = DateConverter.toTimestamp(startDate);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    _argIndex = 2;
    final Long _tmp_1;
    _tmp_1 = DateConverter.toTimestamp(endDate);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_1);
    }
    _argIndex = 3;
    final Long _tmp_2;
    _tmp_2 = DateConverter.toTimestamp(startDate);
    if (_tmp_2 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_2);
    }
    _argIndex = 4;
    final Long _tmp_3;
    _tmp_3 = DateConverter.toTimestamp(endDate);
    if (_tmp_3 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_3);
    }
    _argIndex = 5;
    final Long _tmp_4;
    _tmp_4 = DateConverter.toTimestamp(startDate);
    if (_tmp_4 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_4);
    }
    _argIndex = 6;
    final Long _tmp_5;
    _tmp_5 = DateConverter.toTimestamp(endDate);
    if (_tmp_5 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_5);
    }
    // The six date bindings above stay fixed for the life of this LiveData, so a different period
    // needs a new call.
    return new ComputableLiveData<Float>() {
      private Observer _observer;

      @Override
      protected Float compute() {
        if (_observer == null) {
          _observer = new Observer("expense","inventory","sale") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final Float _result;
          if(_cursor.moveToFirst()) {
            final Float _tmp_6;
            if (_cursor.isNull(0)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getFloat(0);
            }
            _result = _tmp_6;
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
        _statement.release();
      }
    }.getLiveData();
  }

  /**
   * Balance of everything dated strictly before beforeDate, using the same sales minus
   * purchases-plus-expenses formula. Because < excludes beforeDate while BETWEEN includes its
   * start, getPreviousNetBalance(d) plus getNetBalance(d, e) counts each row dated up to e exactly
   * once.
   */
  @Override
  public LiveData<Float> getPreviousNetBalance(Date beforeDate) {
    // All three placeholders get the same beforeDate, bound in text order expense, inventory,
    // sale. A null conversion binds NULL, so no comparison is true, each sum is NULL, and COALESCE
    // turns the result into 0.
    final String _sql = "SELECT COALESCE(sum(amountPaid),0) - (SELECT COALESCE(sum(amountPaid),0) + (SELECT COALESCE(sum(expenseCost), 0) FROM expense WHERE dateOfExpense < ?) FROM inventory WHERE dateOfPurchase < ?) FROM sale WHERE dateOfSale < ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    final Long _tmp;
    _tmp = DateConverter.toTimestamp(beforeDate);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    _argIndex = 2;
    final Long _tmp_1;
    _tmp_1 = DateConverter.toTimestamp(beforeDate);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_1);
    }
    _argIndex = 3;
    final Long _tmp_2;
    _tmp_2 = DateConverter.toTimestamp(beforeDate);
    if (_tmp_2 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_2);
    }
    return new ComputableLiveData<Float>() {
      private Observer _observer;

      @Override
      protected Float compute() {
        if (_observer == null) {
          // Watches all three tables because each supplies one of the three sums.
          _observer = new Observer("expense","inventory","sale") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final Float _result;
          if(_cursor.moveToFirst()) {
            final Float _tmp_3;
            if (_cursor.isNull(0)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getFloat(0);
            }
            _result = _tmp_3;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the pooled statement only when this wrapper is finalized, since each
      // recomputation reruns it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }
}
