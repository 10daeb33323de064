/*
 * Implements ExpenseDao on a Room database. The constructor builds one reusable statement per
 * write: insert, delete by id, update by id, and delete all. Each write method runs its statement
 * inside a transaction on that same database. Expense fields map to seven columns of the expense
 * table, and the three Date fields are stored as Long timestamps through DateConverter in both
 * directions. getExpenseForId returns a LiveData that re-runs its query whenever the invalidation
 * tracker reports a change to the expense table.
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

import java.util.Date;
import java.util.Set;

import org.elmerel.enventure.android.data.DateConverter;
import org.elmerel.enventure.android.entities.Expense;

@SuppressWarnings("unchecked")
public class ExpenseDao_Impl implements ExpenseDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfExpense;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfExpense;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfExpense;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllExpense;

  public ExpenseDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfExpense = new EntityInsertionAdapter<Expense>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so an Expense whose id is 0 lets the database pick
        // the key if id is an auto-assigned integer key. A nonzero id that already exists is
        // overwritten by OR REPLACE.
        return "INSERT OR REPLACE INTO `expense`(`id`,`expenseDesc`,`expenseCost`,`expenseDetails`,`dateOfExpense`,`createdOn`,`updatedOn`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Expense value) {
        // Placeholders 1 to 7 must follow the column order in the INSERT text. Nullable fields are
        // bound as NULL explicitly rather than passed to bindString or bindLong.
        stmt.bindLong(1, value.id);
        if (value.expenseDesc == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.expenseDesc);
        }
        stmt.bindDouble(3, value.expenseCost);
        if (value.expenseDetails == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.expenseDetails);
        }
        final Long _tmp;
        // A null Long from DateConverter is stored as SQL NULL, and the two other dates below work
        // the same way.
        _tmp = DateConverter.toTimestamp(value.dateOfExpense);
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp);
        }
        final Long _tmp_1;
        _tmp_1 = DateConverter.toTimestamp(value.createdOn);
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp_1);
        }
        final Long _tmp_2;
        _tmp_2 = DateConverter.toTimestamp(value.updatedOn);
        if (_tmp_2 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp_2);
        }
      }
    };
    this.__deletionAdapterOfExpense = new EntityDeletionOrUpdateAdapter<Expense>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `expense` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Expense value) {
        // Only the id is bound, so the other fields of the passed Expense play no part in which
        // row is deleted.
        stmt.bindLong(1, value.id);
      }
    };
    this.__updateAdapterOfExpense = new EntityDeletionOrUpdateAdapter<Expense>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict throw instead of replacing rows. The exception
        // skips setTransactionSuccessful in updateExpense, so the change is rolled back.
        return "UPDATE OR ABORT `expense` SET `id` = ?,`expenseDesc` = ?,`expenseCost` = ?,`expenseDetails` = ?,`dateOfExpense` = ?,`createdOn` = ?,`updatedOn` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Expense value) {
        stmt.bindLong(1, value.id);
        if (value.expenseDesc == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.expenseDesc);
        }
        stmt.bindDouble(3, value.expenseCost);
        if (value.expenseDetails == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.expenseDetails);
        }
        final Long _tmp;
        _tmp = DateConverter.toTimestamp(value.dateOfExpense);
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp);
        }
        final Long _tmp_1;
        _tmp_1 = DateConverter.toTimestamp(value.createdOn);
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp_1);
        }
        final Long _tmp_2;
        _tmp_2 = DateConverter.toTimestamp(value.updatedOn);
        if (_tmp_2 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp_2);
        }
        // Parameter 8 is the WHERE id, so the row is found by the Expense's own id and id is
        // rewritten with the same value. An id with no row updates nothing.
        stmt.bindLong(8, value.id);
      }
    };
    this.__preparedStmtOfDeleteAllExpense = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM expense";
        return _query;
      }
    };
  }

  @Override
  public long[] insertAll(final Expense... expense) {
    // If the adapter throws, setTransactionSuccessful is skipped and endTransaction rolls back the
    // whole batch, so the inserts are all or nothing.
    __db.beginTransaction();
    try {
      // One row id comes back per argument, in argument order.
      long[] _result = __insertionAdapterOfExpense.insertAndReturnIdsArray(expense);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteExpense(final Expense expense) {
    __db.beginTransaction();
    try {
      // handle's affected-row count is dropped, so deleting an id that has no row does nothing and
      // reports nothing.
      __deletionAdapterOfExpense.handle(expense);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateExpense(final Expense expense) {
    __db.beginTransaction();
    try {
      __updateAdapterOfExpense.handle(expense);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllExpense() {
    // The shared statement is acquired before the transaction and released only after
    // endTransaction, so it is not handed to another caller while this delete still runs.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllExpense.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllExpense.release(_stmt);
    }
  }

  @Override
  public LiveData<Expense> getExpenseForId(int id) {
    final String _sql = "SELECT * FROM expense WHERE id = ? ";
    // This pooled query has one argument slot. It is held for the life of the LiveData and given
    // back in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    return new ComputableLiveData<Expense>() {
      // The observer is created on the first compute and kept in this field, because the tracker
      // holds it only weakly.
      private InvalidationTracker.Observer _observer;

      @Override
      protected Expense compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("expense") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // Any write to the expense table, even one for a different id, makes
              // ComputableLiveData run compute again.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfExpenseDesc = _cursor.getColumnIndexOrThrow("expenseDesc");
          final int _cursorIndexOfExpenseCost = _cursor.getColumnIndexOrThrow("expenseCost");
          final int _cursorIndexOfExpenseDetails = _cursor.getColumnIndexOrThrow("expenseDetails");
          final int _cursorIndexOfDateOfExpense = _cursor.getColumnIndexOrThrow("dateOfExpense");
          final int _cursorIndexOfCreatedOn = _cursor.getColumnIndexOrThrow("createdOn");
          final int _cursorIndexOfUpdatedOn = _cursor.getColumnIndexOrThrow("updatedOn");
          final Expense _result;
          // Only the first row is read. No match yields null, for example after deleteExpense on
          // this id, so observers get a null Expense.
          if(_cursor.moveToFirst()) {
            _result = new Expense();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _result.id = _tmpId;
            final String _tmpExpenseDesc;
            _tmpExpenseDesc = _cursor.getString(_cursorIndexOfExpenseDesc);
            _result.expenseDesc = _tmpExpenseDesc;
            final float _tmpExpenseCost;
            _tmpExpenseCost = _cursor.getFloat(_cursorIndexOfExpenseCost);
            _result.expenseCost = _tmpExpenseCost;
            final String _tmpExpenseDetails;
            _tmpExpenseDetails = _cursor.getString(_cursorIndexOfExpenseDetails);
            _result.expenseDetails = _tmpExpenseDetails;
            final Date _tmpDateOfExpense;
            final Long _tmp;
            // getLong returns a primitive and cannot give null, so isNull is checked first to pass
            // a null Long to DateConverter.toDate.
            if (_cursor.isNull(_cursorIndexOfDateOfExpense)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfDateOfExpense);
            }
            _tmpDateOfExpense = DateConverter.toDate(_tmp);
            _result.dateOfExpense = _tmpDateOfExpense;
            final Date _tmpCreatedOn;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfCreatedOn)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfCreatedOn);
            }
            _tmpCreatedOn = DateConverter.toDate(_tmp_1);
            _result.createdOn = _tmpCreatedOn;
            final Date _tmpUpdatedOn;
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfUpdatedOn)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfUpdatedOn);
            }
            _tmpUpdatedOn = DateConverter.toDate(_tmp_2);
            _result.updatedOn = _tmpUpdatedOn;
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
        // The pooled query is returned once this LiveData source is garbage collected.
        _statement.release();
      }
    }.getLiveData();
  }
}
