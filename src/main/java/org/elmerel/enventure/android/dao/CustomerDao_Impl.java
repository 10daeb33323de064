/*
 * Carries out each CustomerDao query against the given RoomDatabase. Writes run inside a
 * transaction, so a failure part-way leaves nothing applied. Each read binds its arguments once
 * into a pooled statement and wraps it in a ComputableLiveData. That wrapper's compute runs the
 * query and maps the cursor rows to result objects. An invalidation observer on the tables the
 * query reads makes the LiveData compute again after those tables change. The pooled statement
 * goes back to the pool only when the wrapper is finalized.
 */
package org.elmerel.enventure.android.dao;

import android.arch.lifecycle.ComputableLiveData;
import android.arch.lifecycle.LiveData;
import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.InvalidationTracker.Observer;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;
import android.support.annotation.NonNull;
import java.lang.Long;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.Set;
import org.elmerel.enventure.android.data.DateConverter;
import org.elmerel.enventure.android.entities.Customer;
import org.elmerel.enventure.android.models.CustomerDetail;
import org.elmerel.enventure.android.models.CustomerItem;

@SuppressWarnings("unchecked")
public class CustomerDao_Impl implements CustomerDao {
  /**
   * Database that every statement and query runs against; it also supplies the invalidation
   * tracker the reads observe.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfCustomer;

  /**
   * A single shared DELETE; acquire and release hand out a compiled statement, so repeated wipes
   * do not compile it again.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllCustomer;

  public CustomerDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCustomer = new EntityInsertionAdapter<Customer>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) binds NULL when the id is 0, so for an integer primary key SQLite picks a
        // new id. Any other id replaces the row with that id: a Customer with id 0 is added as
        // new, while id 7 overwrites customer 7.
        return "INSERT OR REPLACE INTO `customer`(`id`,`phoneNo`,`name`,`balanceDue`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Customer value) {
        // Positions 1 to 4 follow the column list in createQuery, so reordering one without the
        // other stores values in the wrong columns.
        stmt.bindLong(1, value.id);
        // Null strings are bound as SQL NULL, because bindString does not accept null.
        if (value.phoneNo == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.phoneNo);
        }
        if (value.name == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.name);
        }
        stmt.bindDouble(4, value.balanceDue);
      }
    };
    this.__preparedStmtOfDeleteAllCustomer = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM customer";
        return _query;
      }
    };
  }

  @Override
  public long[] insertAll(Customer... customers) {
    // The whole batch is one transaction. If any insert throws, setTransactionSuccessful is
    // skipped and endTransaction rolls every row back.
    __db.beginTransaction();
    try {
      // Returns the row id of each customer in argument order, including the fresh ids given to
      // customers passed with id 0.
      long[] _result = __insertionAdapterOfCustomer.insertAndReturnIdsArray(customers);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllCustomer() {
    // The statement is acquired before the transaction begins. The finally block ends the
    // transaction and then releases the statement, so it returns to the pool even when the delete
    // throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllCustomer.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllCustomer.release(_stmt);
    }
  }

  @Override
  public LiveData<Customer[]> getCustomers() {
    final String _sql = "SELECT * FROM customer";
    // No arguments to bind; the statement comes from a shared pool sized for this query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<Customer[]>() {
      private Observer _observer;

      @Override
      protected Customer[] compute() {
        // The observer is created on the first compute and kept in a field. The tracker holds it
        // only weakly, so this reference is what keeps it alive for as long as the LiveData lives.
        if (_observer == null) {
          _observer = new Observer("customer") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // Any write to the customer table marks the value stale, and the LiveData runs
              // compute again while it has active observers.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          // Indexes are looked up by column name on each run. getColumnIndexOrThrow throws if the
          // table lacks one of these columns.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfPhoneNo = _cursor.getColumnIndexOrThrow("phoneNo");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfBalanceDue = _cursor.getColumnIndexOrThrow("balanceDue");
          // The array is sized from the row count, so an empty table gives an empty array, never
          // null.
          final Customer[] _result = new Customer[_cursor.getCount()];
          int _index = 0;
          while(_cursor.moveToNext()) {
            final Customer _item;
            _item = new Customer();
            _item.id = _cursor.getInt(_cursorIndexOfId);
            _item.phoneNo = _cursor.getString(_cursorIndexOfPhoneNo);
            _item.name = _cursor.getString(_cursorIndexOfName);
            // balanceDue here is the stored column as written by insertAll, not a sum over sales.
            _item.balanceDue = _cursor.getFloat(_cursorIndexOfBalanceDue);
            _result[_index] = _item;
            _index ++;
          }
          return _result;
        } finally {
          // The cursor is closed even when mapping a row throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement stays bound for the lifetime of the LiveData and is released only when
        // this object is garbage-collected.
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public LiveData<Customer[]> getCustomers(String searchText) {
    // The same searchText fills both placeholders, so a row matches on name or on phone. Passing
    // "ann" matches only a value equal to it, ignoring ASCII case, while "%ann%" finds any value
    // containing it.
    final String _sql = "SELECT * FROM customer WHERE name LIKE ? OR phoneNo LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null searchText binds NULL, and LIKE NULL is never true, so the result is an empty array.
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
    return new ComputableLiveData<Customer[]>() {
      private Observer _observer;

      @Override
      protected Customer[] compute() {
        if (_observer == null) {
          _observer = new Observer("customer") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // The query reuses the arguments bound once above, so a new search text needs a new call
        // and a new LiveData.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfPhoneNo = _cursor.getColumnIndexOrThrow("phoneNo");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfBalanceDue = _cursor.getColumnIndexOrThrow("balanceDue");
          final Customer[] _result = new Customer[_cursor.getCount()];
          int _index = 0;
          while(_cursor.moveToNext()) {
            final Customer _item;
            _item = new Customer();
            _item.id = _cursor.getInt(_cursorIndexOfId);
            _item.phoneNo = _cursor.getString(_cursorIndexOfPhoneNo);
            _item.name = _cursor.getString(_cursorIndexOfName);
            _item.balanceDue = _cursor.getFloat(_cursorIndexOfBalanceDue);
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

  @Override
  public LiveData<CustomerItem[]> getMyCustomers() {
    // Rows come out sorted by name, one per customer because of GROUP BY customer.id.
    final String _sql = "SELECT customer.id AS customerId, customer.name AS name, customer.phoneNo AS phone, COALESCE(SUM(sale.totalPrice),0) - COALESCE(SUM(sale.amountPaid),0) AS balanceDue FROM customer LEFT OUTER JOIN sale ON sale.customerId = customer.id GROUP BY customer.id ORDER BY customer.name";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<CustomerItem[]>() {
      private Observer _observer;

      @Override
      protected CustomerItem[] compute() {
        if (_observer == null) {
          // Both tables are watched because balanceDue depends on sale rows, so recording a sale
          // or a payment refreshes the list too.
          _observer = new Observer("customer","sale") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfCustomerId = _cursor.getColumnIndexOrThrow("customerId");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfPhone = _cursor.getColumnIndexOrThrow("phone");
          final int _cursorIndexOfBalanceDue = _cursor.getColumnIndexOrThrow("balanceDue");
          final CustomerItem[] _result = new CustomerItem[_cursor.getCount()];
          int _index = 0;
          while(_cursor.moveToNext()) {
            final CustomerItem _item;
            _item = new CustomerItem();
            _item.customerId = _cursor.getInt(_cursorIndexOfCustomerId);
            _item.name = _cursor.getString(_cursorIndexOfName);
            _item.phone = _cursor.getString(_cursorIndexOfPhone);
            // The SUM difference is read as a float. For example, totals of 120.0 and paid amounts
            // of 80.0 give 40.0.
            _item.balanceDue = _cursor.getFloat(_cursorIndexOfBalanceDue);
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

  @Override
  public LiveData<CustomerItem[]> getMyCustomers(String searchText) {
    // Same aggregate as getMyCustomers(), with the name or phone filter applied before grouping.
    final String _sql = "SELECT customer.id AS customerId, customer.name AS name, customer.phoneNo AS phone, COALESCE(SUM(sale.totalPrice),0) - COALESCE(SUM(sale.amountPaid),0) AS balanceDue FROM customer LEFT OUTER JOIN sale ON sale.customerId = customer.id WHERE customer.name LIKE ? OR customer.phoneNo LIKE ? GROUP BY customer.id ORDER BY customer.name";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // With a null searchText, both LIKE tests fail and no customers are returned.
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
    return new ComputableLiveData<CustomerItem[]>() {
      private Observer _observer;

      @Override
      protected CustomerItem[] compute() {
        if (_observer == null) {
          // The sale table is watched as well, so the filtered balances stay current after sales
          // change.
          _observer = new Observer("customer","sale") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfCustomerId = _cursor.getColumnIndexOrThrow("customerId");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfPhone = _cursor.getColumnIndexOrThrow("phone");
          final int _cursorIndexOfBalanceDue = _cursor.getColumnIndexOrThrow("balanceDue");
          final CustomerItem[] _result = new CustomerItem[_cursor.getCount()];
          int _index = 0;
          while(_cursor.moveToNext()) {
            final CustomerItem _item;
            _item = new CustomerItem();
            _item.customerId = _cursor.getInt(_cursorIndexOfCustomerId);
            _item.name = _cursor.getString(_cursorIndexOfName);
            _item.phone = _cursor.getString(_cursorIndexOfPhone);
            _item.balanceDue = _cursor.getFloat(_cursorIndexOfBalanceDue);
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

  @Override
  public LiveData<CustomerDetail[]> getCustomerDetail(int customerId) {
    // item_name and dateOfSale are aliased to itemName and date so the cursor columns match the
    // CustomerDetail fields read below.
    final String _sql = "SELECT item_name AS itemName, totalPrice AS totalPrice, amountPaid AS amountPaid, dateOfSale AS date FROM sale WHERE customerId = ? ORDER BY dateOfSale DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The customer id is bound as a long. An id with no sales gives an empty array rather than
    // null.
    _statement.bindLong(_argIndex, customerId);
    return new ComputableLiveData<CustomerDetail[]>() {
      private Observer _observer;

      @Override
      protected CustomerDetail[] compute() {
        if (_observer == null) {
          // Only the sale table is watched, since every column read comes from it. Renaming a
          // customer does not recompute this list.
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
          final int _cursorIndexOfItemName = _cursor.getColumnIndexOrThrow("itemName");
          final int _cursorIndexOfTotalPrice = _cursor.getColumnIndexOrThrow("totalPrice");
          final int _cursorIndexOfAmountPaid = _cursor.getColumnIndexOrThrow("amountPaid");
          final int _cursorIndexOfDate = _cursor.getColumnIndexOrThrow("date");
          final CustomerDetail[] _result = new CustomerDetail[_cursor.getCount()];
          int _index = 0;
          while(_cursor.moveToNext()) {
            final CustomerDetail _item;
            _item = new CustomerDetail();
            _item.itemName = _cursor.getString(_cursorIndexOfItemName);
            _item.totalPrice = _cursor.getFloat(_cursorIndexOfTotalPrice);
            _item.amountPaid = _cursor.getFloat(_cursorIndexOfAmountPaid);
            final Long _tmp;
            // A NULL date is passed to DateConverter.toDate as a null Long, instead of the 0 that
            // getLong would return for NULL.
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

  @Override
  public LiveData<Customer> getCustomer(int id) {
    final String _sql = "SELECT * FROM customer WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Bound once; observing another customer needs a new call.
    _statement.bindLong(_argIndex, id);
    return new ComputableLiveData<Customer>() {
      private Observer _observer;

      @Override
      protected Customer compute() {
        if (_observer == null) {
          // Only customer changes recompute this value, so its stored balanceDue does not follow
          // new sales.
          _observer = new Observer("customer") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfPhoneNo = _cursor.getColumnIndexOrThrow("phoneNo");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfBalanceDue = _cursor.getColumnIndexOrThrow("balanceDue");
          final Customer _result;
          // Only the first row is read. With no customer of that id, the LiveData emits null
          // rather than throwing.
          if(_cursor.moveToFirst()) {
            _result = new Customer();
            _result.id = _cursor.getInt(_cursorIndexOfId);
            _result.phoneNo = _cursor.getString(_cursorIndexOfPhoneNo);
            _result.name = _cursor.getString(_cursorIndexOfName);
            _result.balanceDue = _cursor.getFloat(_cursorIndexOfBalanceDue);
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
        // Releases the pooled statement once this LiveData wrapper is collected, as the other
        // reads do.
        _statement.release();
      }
    }.getLiveData();
  }
}
