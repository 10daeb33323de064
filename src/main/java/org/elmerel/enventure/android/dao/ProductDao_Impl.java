/*
 * Implements ProductDao against a RoomDatabase, with the product name as the row key in the delete
 * and update statements. The constructor builds adapters that pair each SQL statement with a bind
 * routine mapping Product fields to parameters. Each write method wraps its adapter call in a
 * transaction that commits only if the call returns. getAll hands back LiveData that re-runs the
 * SELECT whenever the invalidation tracker reports a change to the product table.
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

import org.elmerel.enventure.android.entities.Product;

public class ProductDao_Impl implements ProductDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfProduct;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfProduct;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfProduct;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllProduct;

  public ProductDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE means inserting a product whose name already exists overwrites that row,
    // including its image path, instead of failing.
    this.__insertionAdapterOfProduct = new EntityInsertionAdapter<Product>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `product`(`name`,`itemImagePath`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Product value) {
        // Null fields are bound as SQL NULL, because binding a null string directly is not
        // accepted.
        if (value.name == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.name);
        }
        if (value.itemImagePath == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.itemImagePath);
        }
      }
    };
    this.__deletionAdapterOfProduct = new EntityDeletionOrUpdateAdapter<Product>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `product` WHERE `name` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Product value) {
        if (value.name == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.name);
        }
      }
    };
    // Name is bound twice, once in SET and once in WHERE, so the row is found by its current name.
    // Only itemImagePath can change this way; renaming needs delete plus insert.
    this.__updateAdapterOfProduct = new EntityDeletionOrUpdateAdapter<Product>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation fail the statement and throw, which skips
        // setTransactionSuccessful so nothing is committed.
        return "UPDATE OR ABORT `product` SET `name` = ?,`itemImagePath` = ? WHERE `name` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Product value) {
        if (value.name == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.name);
        }
        if (value.itemImagePath == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.itemImagePath);
        }
        if (value.name == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.name);
        }
      }
    };
    // A SharedSQLiteStatement compiles the DELETE once and hands it out through acquire/release,
    // so it can be reused across calls.
    this.__preparedStmtOfDeleteAllProduct = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM product";
        return _query;
      }
    };
  }

  @Override
  public long[] insertAll(Product... productList) {
    // endTransaction in the finally block rolls back unless setTransactionSuccessful ran first, so
    // an exception leaves the table unchanged.
    __db.beginTransaction();
    try {
      // Returns one row id per product, in argument order; an empty varargs call yields an empty
      // array.
      long[] _result = __insertionAdapterOfProduct.insertAndReturnIdsArray(productList);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(Product product) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfProduct.handle(product);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateProduct(Product product) {
    __db.beginTransaction();
    try {
      __updateAdapterOfProduct.handle(product);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllProduct() {
    // The statement is acquired before the transaction and released only after endTransaction, so
    // it is never handed back while still in use.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllProduct.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllProduct.release(_stmt);
    }
  }

  @Override
  public LiveData<Product[]> getAll() {
    final String _sql = "SELECT * FROM product";
    // The query object takes zero bind arguments and is created once per LiveData, then reused by
    // every compute() call.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<Product[]>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected Product[] compute() {
        // The observer is registered lazily on the first compute and only once. Being weak, it
        // does not keep this LiveData alive, and invalidate() schedules another compute that
        // re-reads the table.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("product") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfItemImagePath = _cursor.getColumnIndexOrThrow("itemImagePath");
          // The array is sized from the cursor count, so an empty table gives a zero-length array
          // rather than null.
          final Product[] _result = new Product[_cursor.getCount()];
          int _index = 0;
          while(_cursor.moveToNext()) {
            final Product _item;
            _item = new Product();
            _item.name = _cursor.getString(_cursorIndexOfName);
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
        // Returns the pooled query object when this LiveData wrapper is garbage-collected.
        _statement.release();
      }
    }.getLiveData();
  }
}
