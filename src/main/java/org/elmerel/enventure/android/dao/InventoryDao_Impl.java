/*
 * Stores, changes and reads purchase records in the inventory table of a Room database, and it
 * also deletes or renames rows in the sale and product tables and reads those tables to work out
 * stock. Each write runs inside its own database transaction. Writes use either an entity adapter
 * or a shared precompiled statement, which is acquired before binding and released afterwards.
 * Each read returns a LiveData. A ComputableLiveData runs the SQL, registers an invalidation
 * observer on the tables the query touches the first time it computes, and runs the query again
 * whenever one of those tables changes. Every method goes through the single RoomDatabase handle
 * held in __db.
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
import org.elmerel.enventure.android.entities.Inventory;
import org.elmerel.enventure.android.models.InventoryItem;
import org.elmerel.enventure.android.models.InventoryItemDetail;

/**
 * One instance serves one RoomDatabase. All adapters and shared statements are built once in the
 * constructor and reused on every call, so the object is meant to live as long as the database it
 * wraps.
 */
public class InventoryDao_Impl implements InventoryDao {
  /**
   * This handle supplies the transactions, the query execution and the invalidation tracker that
   * every method here relies on.
   */
  private final RoomDatabase __db;

  /**
   * Writes one inventory row per Inventory it receives, replacing any row that conflicts on a
   * constraint.
   */
  private final EntityInsertionAdapter __insertionAdapterOfInventory;

  /**
   * Rewrites whole inventory rows, matched by their id.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfInventory;

  /**
   * Each shared statement is compiled once and handed out by acquire(). A method binds it, runs it
   * and returns it with release(), so two calls do not share bound arguments.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteInventory;

  private final SharedSQLiteStatement __preparedStmtOfDeleteSale;

  private final SharedSQLiteStatement __preparedStmtOfDeleteProduct;

  private final SharedSQLiteStatement __preparedStmtOfUpdateInventoryEntries;

  private final SharedSQLiteStatement __preparedStmtOfUpdateSaleEntries;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllInventory;

  public InventoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The placeholders follow the nine-column list in the INSERT, so bind() must fill indices 1 to
    // 9 in that same order.
    this.__insertionAdapterOfInventory = new EntityInsertionAdapter<Inventory>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL and passes any other id through. For example, id
        // 0 is written as NULL, while id 7 is written as 7 and, under OR REPLACE, overwrites an
        // existing row that has id 7. In an INTEGER PRIMARY KEY column, SQLite then assigns a
        // fresh rowid in place of the NULL.
        return "INSERT OR REPLACE INTO `inventory`(`id`,`item_name`,`dateOfPurchase`,`paymentType`,`quantity`,`totalCost`,`amountPaid`,`createdOn`,`updatedOn`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Inventory value) {
        // The id goes into the nullif placeholder. It is a plain numeric field, so no null check
        // is needed, unlike the String and Date fields.
        stmt.bindLong(1, value.id);
        if (value.name == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.name);
        }
        // Dates are stored as the Long that DateConverter.toTimestamp returns. When it returns
        // null, the column gets NULL, and the readers below turn that back into a null Date.
        final Long _tmp = DateConverter.toTimestamp(value.dateOfPurchase);
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        if (value.paymentType == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.paymentType);
        }
        // The three amounts are bound as doubles. The readers read them back with getFloat, so the
        // precision that comes back is that of a float.
        stmt.bindDouble(5, value.quantity);
        stmt.bindDouble(6, value.totalCost);
        stmt.bindDouble(7, value.amountPaid);
        final Long _tmp_1 = DateConverter.toTimestamp(value.createdOn);
        if (_tmp_1 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp_1);
        }
        final Long _tmp_2 = DateConverter.toTimestamp(value.updatedOn);
        if (_tmp_2 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp_2);
        }
      }
    };
    // This adapter backs update(). Its query gives SET and WHERE ten placeholders in total.
    this.__updateAdapterOfInventory = new EntityDeletionOrUpdateAdapter<Inventory>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation fail the statement and throw, and the transaction
        // in update() then rolls back. An Inventory whose id matches no row changes nothing and
        // raises no error.
        return "UPDATE OR ABORT `inventory` SET `id` = ?,`item_name` = ?,`dateOfPurchase` = ?,`paymentType` = ?,`quantity` = ?,`totalCost` = ?,`amountPaid` = ?,`createdOn` = ?,`updatedOn` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Inventory value) {
        // Indices 1 to 9 follow the same order as the insert adapter. A new column must be added
        // to both adapters and to every reader below.
        stmt.bindLong(1, value.id);
        if (value.name == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.name);
        }
        final Long _tmp = DateConverter.toTimestamp(value.dateOfPurchase);
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        if (value.paymentType == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.paymentType);
        }
        stmt.bindDouble(5, value.quantity);
        stmt.bindDouble(6, value.totalCost);
        stmt.bindDouble(7, value.amountPaid);
        final Long _tmp_1 = DateConverter.toTimestamp(value.createdOn);
        if (_tmp_1 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp_1);
        }
        final Long _tmp_2 = DateConverter.toTimestamp(value.updatedOn);
        if (_tmp_2 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp_2);
        }
        // The WHERE placeholder receives the same value.id as the SET placeholder, so this adapter
        // cannot move a row to a different id; it only rewrites the other columns.
        stmt.bindLong(10, value.id);
      }
    };
    this.__preparedStmtOfDeleteInventory = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The name must match exactly, letter case included. A null name makes the condition
        // NULL and deletes nothing.
        final String _query = "DELETE FROM inventory WHERE item_name = ?;";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteSale = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // This statement deletes rows from the sale table, not inventory, and it matches the
        // name exactly as deleteInventory does.
        final String _query = "DELETE FROM sale WHERE item_name = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteProduct = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // This matches the product name column exactly.
        final String _query = "DELETE FROM product WHERE name = ?;";
        return _query;
      }
    };
    // Renames every inventory row that carries the old name. The placeholder order is new name
    // first, then old name.
    this.__preparedStmtOfUpdateInventoryEntries = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE inventory SET item_name = ? WHERE item_name = ?";
        return _query;
      }
    };
    // This is the same rename applied to the sale table, with the same placeholder order.
    this.__preparedStmtOfUpdateSaleEntries = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE sale SET item_name = ? WHERE item_name = ?";
        return _query;
      }
    };
    // This statement takes no parameters and empties the whole inventory table.
    this.__preparedStmtOfDeleteAllInventory = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM inventory";
        return _query;
      }
    };
  }

  /**
   * The ids come back in argument order, one for each entity. For example, inserting entities with
   * ids 0, 0 and 5 into an empty table could return the new rowids 1 and 2, followed by 5.
   */
  @Override
  public long[] insertAll(final Inventory... inventories) {
    // If any insert throws, setTransactionSuccessful is skipped and endTransaction rolls back
    // every row of this call, so a batch is stored completely or not at all.
    __db.beginTransaction();
    try {
      long[] _result = __insertionAdapterOfInventory.insertAndReturnIdsArray(inventories);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * All entities are rewritten in one transaction. If one of them violates a constraint, the
   * changes made to the earlier ones are undone too.
   */
  @Override
  public void update(final Inventory... inventories) {
    __db.beginTransaction();
    try {
      // handleMultiple runs the UPDATE once per entity. An empty varargs array runs nothing and
      // commits an empty transaction.
      __updateAdapterOfInventory.handleMultiple(inventories);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteInventory(final String itemName) {
    // The statement is taken before the transaction starts. The finally block returns it with
    // release() only after endTransaction, even when executeUpdateDelete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteInventory.acquire();
    __db.beginTransaction();
    try {
      if (itemName == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, itemName);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteInventory.release(_stmt);
    }
  }

  /**
   * This removes sale rows rather than inventory rows, using the same acquire, bind, execute and
   * release sequence as deleteInventory.
   */
  @Override
  public void deleteSale(final String itemName) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSale.acquire();
    __db.beginTransaction();
    try {
      if (itemName == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, itemName);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteSale.release(_stmt);
    }
  }

  /**
   * The parameter is named itemName, but it is compared with the name column of the product table.
   */
  @Override
  public void deleteProduct(final String itemName) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteProduct.acquire();
    __db.beginTransaction();
    try {
      if (itemName == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, itemName);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteProduct.release(_stmt);
    }
  }

  /**
   * Renames purchase records only, for example every "Tea" row becoming "Green tea". Sale rows and
   * the product row keep the old name unless the sibling methods are also called.
   */
  @Override
  public void updateInventoryEntries(final String oldItemName, final String newItemName) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateInventoryEntries.acquire();
    __db.beginTransaction();
    try {
      // The new name binds first because the SET placeholder precedes the WHERE one. A null
      // newItemName clears item_name on every matched row.
      if (newItemName == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, newItemName);
      }
      // A null oldItemName makes "item_name = NULL" match nothing, so the call changes no rows.
      if (oldItemName == null) {
        _stmt.bindNull(2);
      } else {
        _stmt.bindString(2, oldItemName);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateInventoryEntries.release(_stmt);
    }
  }

  /**
   * This is the sale-table counterpart of updateInventoryEntries. It runs in its own transaction,
   * so a rename spread across both tables is not atomic.
   */
  @Override
  public void updateSaleEntries(final String oldItemName, final String newItemName) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSaleEntries.acquire();
    __db.beginTransaction();
    try {
      // The new name fills the SET placeholder and the old name fills the WHERE placeholder. With
      // a null old name, no row matches.
      if (newItemName == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, newItemName);
      }
      if (oldItemName == null) {
        _stmt.bindNull(2);
      } else {
        _stmt.bindString(2, oldItemName);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateSaleEntries.release(_stmt);
    }
  }

  /**
   * Only inventory rows are removed. Sale and product rows stay, so stock queries drop every
   * product once its purchase rows are gone.
   */
  @Override
  public void deleteAllInventory() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllInventory.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllInventory.release(_stmt);
    }
  }

  /**
   * Returns every inventory row with no join and no ordering, so the row order is whatever SQLite
   * yields.
   */
  @Override
  public LiveData<Inventory[]> getAllLoggedEntries() {
    final String _sql = "SELECT * from inventory";
    // The query object comes from RoomSQLiteQuery's pool with zero arguments. It stays held for as
    // long as the returned LiveData lives and goes back to the pool in finalize().
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // ComputableLiveData calls compute() when the LiveData becomes active and again after each
    // invalidate(), and it posts each new array to observers.
    return new ComputableLiveData<Inventory[]>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected Inventory[] compute() {
        // The observer is created on the first compute only, so later recomputes do not register
        // duplicates. It is added as a weak observer, so the tracker's reference alone does not
        // keep this LiveData alive.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("inventory") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // Any committed change to the inventory table marks the value stale, and the next
              // compute runs the query again.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // Every recompute runs the same statement, so a fresh cursor reflects the current table
        // contents.
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column positions are looked up by name once per cursor. A missing column throws
          // IllegalArgumentException, not a silent default.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("item_name");
          final int _cursorIndexOfDateOfPurchase = _cursor.getColumnIndexOrThrow("dateOfPurchase");
          final int _cursorIndexOfPaymentType = _cursor.getColumnIndexOrThrow("paymentType");
          final int _cursorIndexOfQuantity = _cursor.getColumnIndexOrThrow("quantity");
          final int _cursorIndexOfTotalCost = _cursor.getColumnIndexOrThrow("totalCost");
          final int _cursorIndexOfAmountPaid = _cursor.getColumnIndexOrThrow("amountPaid");
          final int _cursorIndexOfCreatedOn = _cursor.getColumnIndexOrThrow("createdOn");
          final int _cursorIndexOfUpdatedOn = _cursor.getColumnIndexOrThrow("updatedOn");
          // The array is sized from the row count before the loop, so an empty table yields a
          // zero-length array and never null.
          final Inventory[] _result = new Inventory[_cursor.getCount()];
          int _index = 0;
          while(_cursor.moveToNext()) {
            final Inventory _item;
            _item = new Inventory();
            // id is read as an int even though it was written with bindLong.
            _item.id = _cursor.getInt(_cursorIndexOfId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item.name = _tmpName;
            final Date _tmpDateOfPurchase;
            final Long _tmp;
            // Checking isNull first maps a NULL column to a null Date, instead of passing on
            // whatever getLong returns for NULL.
            if (_cursor.isNull(_cursorIndexOfDateOfPurchase)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfDateOfPurchase);
            }
            _tmpDateOfPurchase = DateConverter.toDate(_tmp);
            _item.dateOfPurchase = _tmpDateOfPurchase;
            final String _tmpPaymentType;
            _tmpPaymentType = _cursor.getString(_cursorIndexOfPaymentType);
            _item.paymentType = _tmpPaymentType;
            final float _tmpQuantity;
            // getFloat narrows the stored value to a float.
            _tmpQuantity = _cursor.getFloat(_cursorIndexOfQuantity);
            _item.quantity = _tmpQuantity;
            final float _tmpTotalCost;
            _tmpTotalCost = _cursor.getFloat(_cursorIndexOfTotalCost);
            _item.totalCost = _tmpTotalCost;
            final float _tmpAmountPaid;
            _tmpAmountPaid = _cursor.getFloat(_cursorIndexOfAmountPaid);
            _item.amountPaid = _tmpAmountPaid;
            final Date _tmpCreatedOn;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfCreatedOn)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfCreatedOn);
            }
            _tmpCreatedOn = DateConverter.toDate(_tmp_1);
            _item.createdOn = _tmpCreatedOn;
            final Date _tmpUpdatedOn;
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfUpdatedOn)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfUpdatedOn);
            }
            _tmpUpdatedOn = DateConverter.toDate(_tmp_2);
            _item.updatedOn = _tmpUpdatedOn;
            _result[_index] = _item;
            _index ++;
          }
          return _result;
        } finally {
          // The cursor is closed in finally, so a mapping exception does not leak it.
          _cursor.close();
        }
      }

      // The pooled query is returned only when this ComputableLiveData is garbage-collected. Until
      // then the statement and its bound arguments stay reserved.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  /**
   * Returns inventory rows that have a matching product, mapped the same way as
   * getAllLoggedEntries.
   */
  @Override
  public LiveData<Inventory[]> getAllInventory() {
    // The inner join drops inventory rows whose item_name matches no product.name, and it repeats
    // a row once for each product that shares the name. SELECT * also brings in the product's
    // columns, and only the inventory column names below are read.
    final String _sql = "SELECT * from inventory INNER JOIN product ON product.name = item_name";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<Inventory[]>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected Inventory[] compute() {
        if (_observer == null) {
          // The observer watches both tables, because a new or deleted product changes which
          // inventory rows the join returns.
          _observer = new InvalidationTracker.Observer("inventory", "product") {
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
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("item_name");
          final int _cursorIndexOfDateOfPurchase = _cursor.getColumnIndexOrThrow("dateOfPurchase");
          final int _cursorIndexOfPaymentType = _cursor.getColumnIndexOrThrow("paymentType");
          final int _cursorIndexOfQuantity = _cursor.getColumnIndexOrThrow("quantity");
          final int _cursorIndexOfTotalCost = _cursor.getColumnIndexOrThrow("totalCost");
          final int _cursorIndexOfAmountPaid = _cursor.getColumnIndexOrThrow("amountPaid");
          final int _cursorIndexOfCreatedOn = _cursor.getColumnIndexOrThrow("createdOn");
          final int _cursorIndexOfUpdatedOn = _cursor.getColumnIndexOrThrow("updatedOn");
          // The count includes the join's duplicates, so one purchase can appear twice when two
          // products share its name.
          final Inventory[] _result = new Inventory[_cursor.getCount()];
          int _index = 0;
          while(_cursor.moveToNext()) {
            final Inventory _item;
            _item = new Inventory();
            _item.id = _cursor.getInt(_cursorIndexOfId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item.name = _tmpName;
            final Date _tmpDateOfPurchase;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfDateOfPurchase)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfDateOfPurchase);
            }
            _tmpDateOfPurchase = DateConverter.toDate(_tmp);
            _item.dateOfPurchase = _tmpDateOfPurchase;
            final String _tmpPaymentType;
            _tmpPaymentType = _cursor.getString(_cursorIndexOfPaymentType);
            _item.paymentType = _tmpPaymentType;
            final float _tmpQuantity;
            _tmpQuantity = _cursor.getFloat(_cursorIndexOfQuantity);
            _item.quantity = _tmpQuantity;
            final float _tmpTotalCost;
            _tmpTotalCost = _cursor.getFloat(_cursorIndexOfTotalCost);
            _item.totalCost = _tmpTotalCost;
            final float _tmpAmountPaid;
            _tmpAmountPaid = _cursor.getFloat(_cursorIndexOfAmountPaid);
            _item.amountPaid = _tmpAmountPaid;
            final Date _tmpCreatedOn;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfCreatedOn)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfCreatedOn);
            }
            _tmpCreatedOn = DateConverter.toDate(_tmp_1);
            _item.createdOn = _tmpCreatedOn;
            final Date _tmpUpdatedOn;
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfUpdatedOn)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfUpdatedOn);
            }
            _tmpUpdatedOn = DateConverter.toDate(_tmp_2);
            _item.updatedOn = _tmpUpdatedOn;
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
   * Returns per-product stock filtered by a LIKE pattern. The caller supplies any % or _
   * wildcards; plain text must match the whole value.
   */
  @Override
  public LiveData<InventoryItem[]> getAllInventoryItems(final String searchText) {
    // Stock equals the sum of purchased quantity minus the sum of sold quantity. For example,
    // purchases of 10 and 5 with sales of 4 give 15 - 4 = 11. With no sales, the left outer join
    // leaves quantitySold NULL and COALESCE turns it into 0, so stock is 15. A product with no
    // inventory rows is dropped by the inner join. The final GROUP BY keeps one row per product
    // name. SQLite's LIKE ignores case for ASCII letters.
    final String _sql = "select productSet.productName as name, productSet.imgPath as imagePath, inventorySet.quantityBought - COALESCE(sellSet.quantitySold,0)  as qtyInStock from " + 
    "(select name as productName, itemImagePath as imgPath from product) as productSet " + 
    " inner join (select item_name as itemName, sum(quantity) as quantityBought from inventory group by inventory.item_name) as inventorySet on " + 
    "productSet.productName = inventorySet.itemName " + 
    " left outer join (select item_name as sName, sum(quantity) as quantitySold from sale group by sale.item_name) as sellSet " + 
    " on inventorySet.itemName = sellSet.sName where inventorySet.itemName LIKE ? or qtyInStock LIKE ? group by productSet.productName";
    // Both placeholders take the same search text. A row matches when the item name or the stock
    // figure, compared as text, fits the pattern.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // Placeholder 1 is the item-name test.
    int _argIndex = 1;
    // A null searchText binds NULL to both placeholders, and the result is then empty.
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    // Placeholder 2 is the stock test, which refers to the qtyInStock alias from the select list.
    _argIndex = 2;
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    return new ComputableLiveData<InventoryItem[]>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected InventoryItem[] compute() {
        if (_observer == null) {
          // A purchase, a sale or a product change can each alter the stock figures, so all three
          // tables trigger a recompute.
          _observer = new InvalidationTracker.Observer("product", "inventory", "sale") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          // These names are the aliases in the SQL select list, not table columns, so renaming an
          // alias breaks this lookup.
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfImagePath = _cursor.getColumnIndexOrThrow("imagePath");
          final int _cursorIndexOfQtyInStock = _cursor.getColumnIndexOrThrow("qtyInStock");
          final InventoryItem[] _result = new InventoryItem[_cursor.getCount()];
          int _index = 0;
          while(_cursor.moveToNext()) {
            final InventoryItem _item;
            _item = new InventoryItem();
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item.name = _tmpName;
            final String _tmpImagePath;
            _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
            _item.imagePath = _tmpImagePath;
            final float _tmpQtyInStock;
            // Stock may be fractional, and it is negative when recorded sales exceed purchases,
            // for example 3 bought and 5 sold gives -2.
            _tmpQtyInStock = _cursor.getFloat(_cursorIndexOfQtyInStock);
            _item.qtyInStock = _tmpQtyInStock;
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
   * Same stock computation as the search overload, with no WHERE filter, so every product that has
   * at least one purchase is listed.
   */
  @Override
  public LiveData<InventoryItem[]> getAllInventoryItems() {
    final String _sql = "select productSet.productName as name, productSet.imgPath as imagePath, inventorySet.quantityBought - COALESCE(sellSet.quantitySold,0)  as qtyInStock from " + 
    "(select name as productName, itemImagePath as imgPath from product) as productSet " + 
    " inner join (select item_name as itemName, sum(quantity) as quantityBought from inventory group by inventory.item_name) as inventorySet on " + 
    "productSet.productName = inventorySet.itemName " + 
    " left outer join (select item_name as sName, sum(quantity) as quantitySold from sale group by sale.item_name) as sellSet " + 
    " on inventorySet.itemName = sellSet.sName group by productSet.productName";
    // This query has no parameters, so the pooled query is acquired with zero arguments and
    // nothing is bound.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<InventoryItem[]>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected InventoryItem[] compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("product", "inventory", "sale") {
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
          final int _cursorIndexOfImagePath = _cursor.getColumnIndexOrThrow("imagePath");
          final int _cursorIndexOfQtyInStock = _cursor.getColumnIndexOrThrow("qtyInStock");
          final InventoryItem[] _result = new InventoryItem[_cursor.getCount()];
          int _index = 0;
          while(_cursor.moveToNext()) {
            final InventoryItem _item;
            _item = new InventoryItem();
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item.name = _tmpName;
            final String _tmpImagePath;
            _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
            _item.imagePath = _tmpImagePath;
            final float _tmpQtyInStock;
            _tmpQtyInStock = _cursor.getFloat(_cursorIndexOfQtyInStock);
            _item.qtyInStock = _tmpQtyInStock;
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
   * Returns the newest purchase of one item, skipping rows whose payment type mentions "Add On".
   */
  @Override
  public LiveData<Inventory> getLastEntryForItem(final String itemName) {
    // NOT LIKE '%Add On%' ignores ASCII case, so "add on" is skipped as well. A NULL paymentType
    // makes the test NULL, and that row is skipped too. SQLite sorts NULL below every value, so
    // DESC puts rows with no dateOfPurchase last. LIMIT 1 keeps a single row, and when dates tie
    // the row chosen is not fixed.
    final String _sql = "SELECT * from inventory where item_name = ? and paymentType not like '%Add On%' ORDER BY dateOfPurchase DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null itemName binds NULL, so no row matches and the value is null.
    if (itemName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, itemName);
    }
    return new ComputableLiveData<Inventory>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected Inventory compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("inventory") {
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
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("item_name");
          final int _cursorIndexOfDateOfPurchase = _cursor.getColumnIndexOrThrow("dateOfPurchase");
          final int _cursorIndexOfPaymentType = _cursor.getColumnIndexOrThrow("paymentType");
          final int _cursorIndexOfQuantity = _cursor.getColumnIndexOrThrow("quantity");
          final int _cursorIndexOfTotalCost = _cursor.getColumnIndexOrThrow("totalCost");
          final int _cursorIndexOfAmountPaid = _cursor.getColumnIndexOrThrow("amountPaid");
          final int _cursorIndexOfCreatedOn = _cursor.getColumnIndexOrThrow("createdOn");
          final int _cursorIndexOfUpdatedOn = _cursor.getColumnIndexOrThrow("updatedOn");
          final Inventory _result;
          // With no qualifying row, the LiveData emits null instead of an empty Inventory.
          if(_cursor.moveToFirst()) {
            _result = new Inventory();
            _result.id = _cursor.getInt(_cursorIndexOfId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _result.name = _tmpName;
            final Date _tmpDateOfPurchase;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfDateOfPurchase)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfDateOfPurchase);
            }
            _tmpDateOfPurchase = DateConverter.toDate(_tmp);
            _result.dateOfPurchase = _tmpDateOfPurchase;
            final String _tmpPaymentType;
            _tmpPaymentType = _cursor.getString(_cursorIndexOfPaymentType);
            _result.paymentType = _tmpPaymentType;
            final float _tmpQuantity;
            _tmpQuantity = _cursor.getFloat(_cursorIndexOfQuantity);
            _result.quantity = _tmpQuantity;
            final float _tmpTotalCost;
            _tmpTotalCost = _cursor.getFloat(_cursorIndexOfTotalCost);
            _result.totalCost = _tmpTotalCost;
            final float _tmpAmountPaid;
            _tmpAmountPaid = _cursor.getFloat(_cursorIndexOfAmountPaid);
            _result.amountPaid = _tmpAmountPaid;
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
        _statement.release();
      }
    }.getLiveData();
  }

  /**
   * Returns the average cost per unit over all purchases of one item.
   */
  @Override
  public LiveData<Float> getUnitCostForItem(final String itemName) {
    // Multiplying by 1.0 forces real division, so integer-stored sums are not truncated. For
    // example, 100 for 4 units plus 50 for 1 unit gives 150 / 5 = 30. This uses exact,
    // case-sensitive name equality.
    final String _sql = "SELECT SUM(totalCost)*1.0/SUM(quantity) FROM inventory WHERE item_name = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null itemName matches nothing, and the result is null.
    if (itemName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, itemName);
    }
    return new ComputableLiveData<Float>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected Float compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("inventory") {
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
          // An aggregate without GROUP BY always yields one row, so this branch normally runs. The
          // null check covers both no matching rows, where SUM is NULL, and a zero total quantity,
          // where SQLite's division by zero yields NULL.
          if(_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              // Column 0 is the unnamed aggregate expression, read as a float.
              _result = _cursor.getFloat(0);
            }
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
   * Returns one purchase together with its product image, selected by inventory id.
   */
  @Override
  public LiveData<InventoryItemDetail> getInventoryItemEntry(final int id) {
    // The unqualified name refers to product.name, because inventory stores its name in item_name.
    // totalQtyInStock is this purchase's own quantity, not a sum over purchases or an amount net
    // of sales.
    final String _sql = "SELECT item_name as itemName, product.itemImagePath as itemImagePath, inventory.quantity as totalQtyInStock, inventory.totalCost as totalCost, inventory.amountPaid as totalAmountPaid  FROM inventory inner join product ON name = inventory.item_name WHERE inventory.id = ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int id binds as a long. An id with no row yields an empty cursor.
    _statement.bindLong(_argIndex, id);
    return new ComputableLiveData<InventoryItemDetail>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected InventoryItemDetail compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("inventory", "product") {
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
          final int _cursorIndexOfItemImagePath = _cursor.getColumnIndexOrThrow("itemImagePath");
          final int _cursorIndexOfTotalQtyInStock = _cursor.getColumnIndexOrThrow("totalQtyInStock");
          final int _cursorIndexOfTotalCost = _cursor.getColumnIndexOrThrow("totalCost");
          final int _cursorIndexOfTotalAmountPaid = _cursor.getColumnIndexOrThrow("totalAmountPaid");
          final InventoryItemDetail _result;
          // Only the first row is read. The result is null when no inventory row has this id or
          // when its item_name matches no product.
          if(_cursor.moveToFirst()) {
            _result = new InventoryItemDetail();
            final String _tmpItemName;
            _tmpItemName = _cursor.getString(_cursorIndexOfItemName);
            _result.itemName = _tmpItemName;
            final String _tmpItemImagePath;
            _tmpItemImagePath = _cursor.getString(_cursorIndexOfItemImagePath);
            _result.itemImagePath = _tmpItemImagePath;
            final float _tmpTotalQtyInStock;
            _tmpTotalQtyInStock = _cursor.getFloat(_cursorIndexOfTotalQtyInStock);
            _result.totalQtyInStock = _tmpTotalQtyInStock;
            final float _tmpTotalCost;
            _tmpTotalCost = _cursor.getFloat(_cursorIndexOfTotalCost);
            _result.totalCost = _tmpTotalCost;
            final float _tmpTotalAmountPaid;
            _tmpTotalAmountPaid = _cursor.getFloat(_cursorIndexOfTotalAmountPaid);
            _result.totalAmountPaid = _tmpTotalAmountPaid;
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
   * Returns a single inventory row by id, with no join.
   */
  @Override
  public LiveData<Inventory> getInventoryItem(final int id) {
    final String _sql = "SELECT * from inventory where id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    return new ComputableLiveData<Inventory>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected Inventory compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("inventory") {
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
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("item_name");
          final int _cursorIndexOfDateOfPurchase = _cursor.getColumnIndexOrThrow("dateOfPurchase");
          final int _cursorIndexOfPaymentType = _cursor.getColumnIndexOrThrow("paymentType");
          final int _cursorIndexOfQuantity = _cursor.getColumnIndexOrThrow("quantity");
          final int _cursorIndexOfTotalCost = _cursor.getColumnIndexOrThrow("totalCost");
          final int _cursorIndexOfAmountPaid = _cursor.getColumnIndexOrThrow("amountPaid");
          final int _cursorIndexOfCreatedOn = _cursor.getColumnIndexOrThrow("createdOn");
          final int _cursorIndexOfUpdatedOn = _cursor.getColumnIndexOrThrow("updatedOn");
          final Inventory _result;
          // A missing id gives null. Otherwise every column is mapped the same way as in the list
          // readers.
          if(_cursor.moveToFirst()) {
            _result = new Inventory();
            _result.id = _cursor.getInt(_cursorIndexOfId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _result.name = _tmpName;
            final Date _tmpDateOfPurchase;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfDateOfPurchase)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfDateOfPurchase);
            }
            _tmpDateOfPurchase = DateConverter.toDate(_tmp);
            _result.dateOfPurchase = _tmpDateOfPurchase;
            final String _tmpPaymentType;
            _tmpPaymentType = _cursor.getString(_cursorIndexOfPaymentType);
            _result.paymentType = _tmpPaymentType;
            final float _tmpQuantity;
            _tmpQuantity = _cursor.getFloat(_cursorIndexOfQuantity);
            _result.quantity = _tmpQuantity;
            final float _tmpTotalCost;
            _tmpTotalCost = _cursor.getFloat(_cursorIndexOfTotalCost);
            _result.totalCost = _tmpTotalCost;
            final float _tmpAmountPaid;
            _tmpAmountPaid = _cursor.getFloat(_cursorIndexOfAmountPaid);
            _result.amountPaid = _tmpAmountPaid;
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
        _statement.release();
      }
    }.getLiveData();
  }
}
