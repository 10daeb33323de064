/*
 * Implements VendorDao over a RoomDatabase by mapping Vendor objects to rows of the vendor table,
 * whose columns are id, phoneNo, name, companyName and address. Writes use adapters and shared
 * statements built once in the constructor. Each write runs inside a transaction that commits only
 * if setTransactionSuccessful is reached before endTransaction. Reads bind their arguments when
 * called and return LiveData that runs the query on compute and runs it again whenever the
 * invalidation tracker reports a change to the vendor table.
 */
package org.elmerel.enventure.android.dao;

import android.arch.lifecycle.ComputableLiveData;
import android.arch.lifecycle.LiveData;
import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.InvalidationTracker.Observer;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;
import android.support.annotation.NonNull;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.Set;
import org.elmerel.enventure.android.entities.Vendor;

@SuppressWarnings("unchecked")
public class VendorDao_Impl implements VendorDao {
  /**
   * Every adapter and shared statement below is built against this same database, so all reads and
   * writes share one connection pool and one invalidation tracker.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfVendor;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfVendor;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfVendor;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllVendor;

  private final SharedSQLiteStatement __preparedStmtOfDeleteVendor;

  public VendorDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVendor = new EntityInsertionAdapter<Vendor>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) sends NULL instead of 0, so a Vendor whose id is still 0 is not stored
        // under a literal 0 key. Any other id that already exists is replaced as a whole row: with
        // id 7, row 7 is overwritten.
        return "INSERT OR REPLACE INTO `vendor`(`id`,`phoneNo`,`name`,`companyName`,`address`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Vendor value) {
        // Parameter indexes follow the column order in the INSERT text, and changing one without
        // the other would write fields into the wrong columns.
        stmt.bindLong(1, value.id);
        // A null string field is stored as SQL NULL through bindNull rather than passed to
        // bindString. The other three string fields below follow the same pattern.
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
        if (value.companyName == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.companyName);
        }
        if (value.address == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.address);
        }
      }
    };
    this.__deletionAdapterOfVendor = new EntityDeletionOrUpdateAdapter<Vendor>(__db) {
      @Override
      public String createQuery() {
        // Only the id of the passed Vendor is used, so its other fields do not affect which row is
        // removed.
        return "DELETE FROM `vendor` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Vendor value) {
        stmt.bindLong(1, value.id);
      }
    };
    this.__updateAdapterOfVendor = new EntityDeletionOrUpdateAdapter<Vendor>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT stops the statement if a constraint fails. A Vendor whose id matches no row
        // changes nothing and raises no error.
        return "UPDATE OR ABORT `vendor` SET `id` = ?,`phoneNo` = ?,`name` = ?,`companyName` = ?,`address` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Vendor value) {
        stmt.bindLong(1, value.id);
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
        if (value.companyName == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.companyName);
        }
        if (value.address == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.address);
        }
        // The sixth parameter feeds the WHERE clause with the same id bound first, so the update
        // rewrites the row in place without moving it to another key.
        stmt.bindLong(6, value.id);
      }
    };
    // Shared statements are compiled once and lent out through acquire and release, so repeated
    // calls reuse one compiled statement.
    this.__preparedStmtOfDeleteAllVendor = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM vendor";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteVendor = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The bound vendorId is compared against id with LIKE rather than =.
        final String _query = "DELETE FROM vendor WHERE id LIKE ?";
        return _query;
      }
    };
  }

  @Override
  public long[] insertAll(final Vendor... vendors) {
    // Returns one id per element of vendors, in the same order; with no arguments the result is an
    // empty array. If any insert throws, setTransactionSuccessful is skipped and endTransaction
    // rolls back the whole batch.
    __db.beginTransaction();
    try {
      long[] _result = __insertionAdapterOfVendor.insertAndReturnIdsArray(vendors);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Vendor vendor) {
    // Behaves the same as deleteVendor(Vendor), since both pass the Vendor to the same deletion
    // adapter.
    __db.beginTransaction();
    try {
      __deletionAdapterOfVendor.handle(vendor);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteVendor(final Vendor vendor) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfVendor.handle(vendor);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateVendor(final Vendor vendor) {
    __db.beginTransaction();
    try {
      // Runs the UPDATE built above for this one Vendor inside its own transaction.
      __updateAdapterOfVendor.handle(vendor);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllVendor() {
    // The statement is acquired before the transaction begins and released in finally after it
    // ends, so it returns to the shared slot even when execution fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllVendor.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllVendor.release(_stmt);
    }
  }

  @Override
  public void deleteVendor(final int vendorId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteVendor.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // Binding index 1 on each call overwrites any value left from an earlier use of the shared
      // statement.
      _stmt.bindLong(_argIndex, vendorId);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteVendor.release(_stmt);
    }
  }

  @Override
  public LiveData<Vendor[]> getAll() {
    final String _sql = "SELECT * FROM vendor";
    // Takes a pooled query object with zero arguments, which finalize returns to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<Vendor[]>() {
      private Observer _observer;

      @Override
      protected Vendor[] compute() {
        // The observer is created and registered only on the first compute. Because it is added as
        // a weak observer, the tracker does not hold this LiveData alive. onInvalidated calls
        // invalidate, which schedules compute to run again.
        if (_observer == null) {
          _observer = new Observer("vendor") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column positions are looked up by name on each compute, and getColumnIndexOrThrow
          // throws if the table lacks any of the five columns.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfPhoneNo = _cursor.getColumnIndexOrThrow("phoneNo");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfCompanyName = _cursor.getColumnIndexOrThrow("companyName");
          final int _cursorIndexOfAddress = _cursor.getColumnIndexOrThrow("address");
          // The array is sized from the row count, so each row fills exactly one slot. An empty
          // table yields an empty array, not null.
          final Vendor[] _result = new Vendor[_cursor.getCount()];
          int _index = 0;
          while(_cursor.moveToNext()) {
            final Vendor _item;
            _item = new Vendor();
            _item.id = _cursor.getInt(_cursorIndexOfId);
            _item.phoneNo = _cursor.getString(_cursorIndexOfPhoneNo);
            _item.name = _cursor.getString(_cursorIndexOfName);
            _item.companyName = _cursor.getString(_cursorIndexOfCompanyName);
            _item.address = _cursor.getString(_cursorIndexOfAddress);
            _result[_index] = _item;
            _index ++;
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even when reading a row throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled query when this object is garbage collected, since no other code path
        // releases it.
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public LiveData<Vendor[]> getVendors(final String searchText) {
    // The same searchText goes into both placeholders, and the caller must supply any wildcards.
    // For example, "ab%" matches vendors whose name or phone number starts with "ab", while a
    // plain "ab" matches only the exact text. A null searchText binds NULL, which LIKE never
    // matches, so the result is an empty array.
    final String _sql = "SELECT * FROM vendor WHERE name LIKE ? OR phoneNo LIKE ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Arguments are bound once here, at call time, so each later recompute reuses the same
    // searchText.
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
    return new ComputableLiveData<Vendor[]>() {
      private Observer _observer;

      @Override
      protected Vendor[] compute() {
        if (_observer == null) {
          _observer = new Observer("vendor") {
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
          final int _cursorIndexOfCompanyName = _cursor.getColumnIndexOrThrow("companyName");
          final int _cursorIndexOfAddress = _cursor.getColumnIndexOrThrow("address");
          final Vendor[] _result = new Vendor[_cursor.getCount()];
          int _index = 0;
          while(_cursor.moveToNext()) {
            final Vendor _item;
            _item = new Vendor();
            _item.id = _cursor.getInt(_cursorIndexOfId);
            _item.phoneNo = _cursor.getString(_cursorIndexOfPhoneNo);
            _item.name = _cursor.getString(_cursorIndexOfName);
            _item.companyName = _cursor.getString(_cursorIndexOfCompanyName);
            _item.address = _cursor.getString(_cursorIndexOfAddress);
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
  public LiveData<Vendor> getVendor(final int vendorId) {
    // vendorId is bound once when getVendor is called, so this LiveData always follows that single
    // id.
    final String _sql = "SELECT * FROM vendor WHERE id LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, vendorId);
    return new ComputableLiveData<Vendor>() {
      private Observer _observer;

      @Override
      protected Vendor compute() {
        if (_observer == null) {
          _observer = new Observer("vendor") {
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
          final int _cursorIndexOfCompanyName = _cursor.getColumnIndexOrThrow("companyName");
          final int _cursorIndexOfAddress = _cursor.getColumnIndexOrThrow("address");
          final Vendor _result;
          // Only the first row is read, and any further matches are ignored.
          if(_cursor.moveToFirst()) {
            _result = new Vendor();
            _result.id = _cursor.getInt(_cursorIndexOfId);
            _result.phoneNo = _cursor.getString(_cursorIndexOfPhoneNo);
            _result.name = _cursor.getString(_cursorIndexOfName);
            _result.companyName = _cursor.getString(_cursorIndexOfCompanyName);
            _result.address = _cursor.getString(_cursorIndexOfAddress);
          } else {
            // When no row matches, the LiveData carries null rather than an empty Vendor, so
            // observers must handle null.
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
}
