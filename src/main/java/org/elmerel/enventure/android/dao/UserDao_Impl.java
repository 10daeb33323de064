/*
 * Persists the single user profile with Room. The constructor prepares three reusable pieces
 * against the same database: an insert adapter, an update adapter and a shared delete statement.
 * Each write runs inside its own transaction, and a write only commits if it reaches
 * setTransactionSuccessful. The profile read is exposed as LiveData that reruns its query whenever
 * the user table is invalidated, including by the writes here.
 */
package org.elmerel.enventure.android.dao;

import android.arch.lifecycle.ComputableLiveData;
import android.arch.lifecycle.LiveData;
import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;
import android.support.annotation.NonNull;

import java.util.Set;

import org.elmerel.enventure.android.entities.User;

public class UserDao_Impl implements UserDao {
  /**
   * Database used for transactions, queries and invalidation tracking.
   */
  private final RoomDatabase __db;

  /**
   * Builds and binds the upserting INSERT for one or more users.
   */
  private final EntityInsertionAdapter __insertionAdapterOfUser;

  /**
   * Binds a full-row UPDATE keyed on the user's id.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfUser;

  /**
   * Pooled DELETE statement; acquire and release must be paired.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllUser;

  public UserDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUser = new EntityInsertionAdapter<User>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a fresh row id. An id of 5 is
        // kept, and OR REPLACE overwrites any existing row 5.
        return "INSERT OR REPLACE INTO `user`(`id`,`firstName`,`lastName`,`phoneNo`,`email`,`country`,`language`,`currency`,`accountImagePath`,`versionName`,`versionCode`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, User value) {
        // Parameter positions follow the column list: 1 is id and 11 is versionCode. The string
        // fields in between bind NULL when unset.
        stmt.bindLong(1, value.id);
        if (value.firstName == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.firstName);
        }
        if (value.lastName == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.lastName);
        }
        if (value.phoneNo == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.phoneNo);
        }
        if (value.email == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.email);
        }
        if (value.country == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.country);
        }
        if (value.language == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.language);
        }
        if (value.currency == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.currency);
        }
        if (value.accountImagePath == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.accountImagePath);
        }
        if (value.versionName == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.versionName);
        }
        stmt.bindLong(11, value.versionCode);
      }
    };
    this.__updateAdapterOfUser = new EntityDeletionOrUpdateAdapter<User>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT rolls back the statement on a constraint error. The row to change is found by
        // the old id in the WHERE clause.
        return "UPDATE OR ABORT `user` SET `id` = ?,`firstName` = ?,`lastName` = ?,`phoneNo` = ?,`email` = ?,`country` = ?,`language` = ?,`currency` = ?,`accountImagePath` = ?,`versionName` = ?,`versionCode` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, User value) {
        stmt.bindLong(1, value.id);
        if (value.firstName == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.firstName);
        }
        if (value.lastName == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.lastName);
        }
        if (value.phoneNo == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.phoneNo);
        }
        if (value.email == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.email);
        }
        if (value.country == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.country);
        }
        if (value.language == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.language);
        }
        if (value.currency == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.currency);
        }
        if (value.accountImagePath == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.accountImagePath);
        }
        if (value.versionName == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.versionName);
        }
        stmt.bindLong(11, value.versionCode);
        // The id is bound twice: as the new value in slot 1 and as the WHERE key in slot 12, so
        // the row keeps its id.
        stmt.bindLong(12, value.id);
      }
    };
    this.__preparedStmtOfDeleteAllUser = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE from user";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final User... users) {
    // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls back
    // every user in the batch.
    __db.beginTransaction();
    try {
      __insertionAdapterOfUser.insert(users);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateUser(final User user) {
    __db.beginTransaction();
    try {
      // handle runs the update for this user; a user whose id matches no row changes nothing.
      __updateAdapterOfUser.handle(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllUser() {
    // The statement is acquired before the transaction and released in finally, so it goes back to
    // the pool even if the delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllUser.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllUser.release(_stmt);
    }
  }

  @Override
  public LiveData<User> getUserDetails() {
    final String _sql = "SELECT * from user";
    // The query takes no arguments, so the statement is acquired with zero bind slots.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<User>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected User compute() {
        if (_observer == null) {
          // Re-runs compute after any change to the user table, including the inserts, updates and
          // deletes above.
          _observer = new InvalidationTracker.Observer("user") {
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
          final int _cursorIndexOfFirstName = _cursor.getColumnIndexOrThrow("firstName");
          final int _cursorIndexOfLastName = _cursor.getColumnIndexOrThrow("lastName");
          final int _cursorIndexOfPhoneNo = _cursor.getColumnIndexOrThrow("phoneNo");
          final int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("email");
          final int _cursorIndexOfCountry = _cursor.getColumnIndexOrThrow("country");
          final int _cursorIndexOfLanguage = _cursor.getColumnIndexOrThrow("language");
          final int _cursorIndexOfCurrency = _cursor.getColumnIndexOrThrow("currency");
          final int _cursorIndexOfAccountImagePath = _cursor.getColumnIndexOrThrow("accountImagePath");
          final int _cursorIndexOfVersionName = _cursor.getColumnIndexOrThrow("versionName");
          final int _cursorIndexOfVersionCode = _cursor.getColumnIndexOrThrow("versionCode");
          final User _result;
          // Only the first row is mapped; any further rows are ignored. An empty table yields
          // null.
          if(_cursor.moveToFirst()) {
            _result = new User();
            _result.id = _cursor.getInt(_cursorIndexOfId);
            _result.firstName = _cursor.getString(_cursorIndexOfFirstName);
            _result.lastName = _cursor.getString(_cursorIndexOfLastName);
            _result.phoneNo = _cursor.getString(_cursorIndexOfPhoneNo);
            _result.email = _cursor.getString(_cursorIndexOfEmail);
            _result.country = _cursor.getString(_cursorIndexOfCountry);
            _result.language = _cursor.getString(_cursorIndexOfLanguage);
            _result.currency = _cursor.getString(_cursorIndexOfCurrency);
            _result.accountImagePath = _cursor.getString(_cursorIndexOfAccountImagePath);
            _result.versionName = _cursor.getString(_cursorIndexOfVersionName);
            _result.versionCode = _cursor.getInt(_cursorIndexOfVersionCode);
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
        // Returns the pooled query only when this LiveData source is finalized, because every
        // recompute reuses it.
        _statement.release();
      }
    }.getLiveData();
  }
}
