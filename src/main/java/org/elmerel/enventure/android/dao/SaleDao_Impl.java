/*
 * Stores and reads sales records in a Room SQLite database and implements SaleDao. Each write
 * (insert, update, delete) runs inside a transaction opened on the shared RoomDatabase. Writes go
 * through adapters and shared statements that the constructor builds once. Each read returns
 * LiveData backed by a ComputableLiveData: its compute() runs the bound query and maps cursor rows
 * into Sale, SaleItem, SaleItemTxnDetail or Float. On its first run, compute() also registers a
 * weak invalidation observer on the tables it reads, so a change to any of them runs the query
 * again. Dates are written and read through DateConverter as nullable Long timestamps.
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
import java.lang.Float;
import java.lang.Long;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.Date;
import java.util.Set;
import org.elmerel.enventure.android.data.DateConverter;
import org.elmerel.enventure.android.entities.Sale;
import org.elmerel.enventure.android.models.SaleItem;
import org.elmerel.enventure.android.models.SaleItemTxnDetail;

@SuppressWarnings("unchecked")
public class SaleDao_Impl implements SaleDao {
  /**
   * Every statement, transaction and invalidation tracker in this class comes from this one
   * database. The write helpers below are bound to it in the constructor.
   */
  private final RoomDatabase __db;

  /**
   * Compiles and binds the INSERT OR REPLACE statement for one Sale. Both insertAll and insert use
   * it.
   */
  private final EntityInsertionAdapter __insertionAdapterOfSale;

  /**
   * Runs the UPDATE statement for one Sale and finds the row by the entity's id.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfSale;

  /**
   * Reused by every deleteAllSale call through acquire/release instead of being compiled on each
   * call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllSale;

  /**
   * Reused by every deleteSaleEntry call. The sale id is bound again on each use.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteSaleEntry;

  /**
   * Builds the four write helpers once against __db. Read methods build their query objects per
   * call instead, because each call binds its own arguments.
   */
  public SaleDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSale = new EntityInsertionAdapter<Sale>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so a Sale whose id is still 0 is inserted
        // without an explicit id value. With OR REPLACE, a nonzero id that matches an existing row
        // replaces that row.
        return "INSERT OR REPLACE INTO `sale`(`id`,`item_name`,`quantity`,`customerId`,`totalPrice`,`amountPaid`,`paymentType`,`dateOfSale`,`updatedOn`,`createdOn`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Sale value) {
        // Bind indexes follow the column list in createQuery: 1 id, 2 item_name, 3 quantity, 4
        // customerId, 5 totalPrice, 6 amountPaid, 7 paymentType, 8 dateOfSale, 9 updatedOn, 10
        // createdOn. Changing either side alone would write values into the wrong columns.
        stmt.bindLong(1, value.id);
        // A null name is written as SQL NULL through bindNull. bindString is only called with a
        // non-null value.
        if (value.name == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.name);
        }
        // quantity, totalPrice and amountPaid are bound as doubles. The read methods bring them
        // back with getFloat.
        stmt.bindDouble(3, value.quantity);
        stmt.bindLong(4, value.customerId);
        stmt.bindDouble(5, value.totalPrice);
        stmt.bindDouble(6, value.amountPaid);
        if (value.paymentType == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.paymentType);
        }
        // DateConverter turns the Date into a Long timestamp. A null result stores NULL in
        // dateOfSale.
        final Long _tmp;
        _tmp = DateConverter.toTimestamp(value.dateOfSale);
        if (_tmp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp);
        }
        // updatedOn follows the same Date-to-timestamp path, and null becomes NULL.
        final Long _tmp_1;
        _tmp_1 = DateConverter.toTimestamp(value.updatedOn);
        if (_tmp_1 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp_1);
        }
        // createdOn follows the same Date-to-timestamp path, and null becomes NULL.
        final Long _tmp_2;
        _tmp_2 = DateConverter.toTimestamp(value.createdOn);
        if (_tmp_2 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp_2);
        }
      }
    };
    this.__updateAdapterOfSale = new EntityDeletionOrUpdateAdapter<Sale>(__db) {
      @Override
      public String createQuery() {
        // Sets every column, id included, from the entity and matches the row at placeholder 11.
        // With OR ABORT, a constraint violation throws. The caller then skips
        // setTransactionSuccessful, so the transaction rolls back.
        return "UPDATE OR ABORT `sale` SET `id` = ?,`item_name` = ?,`quantity` = ?,`customerId` = ?,`totalPrice` = ?,`amountPaid` = ?,`paymentType` = ?,`dateOfSale` = ?,`updatedOn` = ?,`createdOn` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Sale value) {
        // Placeholders 1 to 10 are bound in the same order as the insert adapter. Only the extra
        // WHERE key at 11 differs.
        stmt.bindLong(1, value.id);
        if (value.name == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.name);
        }
        stmt.bindDouble(3, value.quantity);
        stmt.bindLong(4, value.customerId);
        stmt.bindDouble(5, value.totalPrice);
        stmt.bindDouble(6, value.amountPaid);
        if (value.paymentType == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.paymentType);
        }
        final Long _tmp;
        _tmp = DateConverter.toTimestamp(value.dateOfSale);
        if (_tmp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp);
        }
        final Long _tmp_1;
        _tmp_1 = DateConverter.toTimestamp(value.updatedOn);
        if (_tmp_1 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp_1);
        }
        final Long _tmp_2;
        _tmp_2 = DateConverter.toTimestamp(value.createdOn);
        if (_tmp_2 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp_2);
        }
        // The WHERE key uses the same id as placeholder 1, so the row keeps its id and only its
        // other columns change.
        stmt.bindLong(11, value.id);
      }
    };
    this.__preparedStmtOfDeleteAllSale = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The statement has no placeholders, so the shared statement can be reused without binding
        // anything.
        final String _query = "DELETE FROM sale";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteSaleEntry = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The single placeholder takes the sale id that deleteSaleEntry binds.
        final String _query = "DELETE FROM sale where id LIKE ?";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final Sale... sales) {
    // The whole batch runs in one transaction. If any insert throws, setTransactionSuccessful is
    // skipped and endTransaction rolls back every row of the batch.
    __db.beginTransaction();
    try {
      // Each Sale is bound and run with the INSERT OR REPLACE statement. Rows whose id is 0 get a
      // new id from the database.
      __insertionAdapterOfSale.insert(sales);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the rowid that SQLite reports for the inserted row. For a Sale with id 0, that is the
   * id the database assigned, which the caller can use with getSale or deleteSaleEntry.
   */
  @Override
  public long insert(final Sale sale) {
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfSale.insertAndReturnId(sale);
      __db.setTransactionSuccessful();
      // The result is returned from inside try. finally still runs endTransaction, which commits
      // because the transaction was marked successful.
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateSale(final Sale sale) {
    __db.beginTransaction();
    try {
      // handle binds and runs the update for this one Sale. The number of rows changed is not
      // passed back, so updating a missing id silently does nothing.
      __updateAdapterOfSale.handle(sale);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllSale() {
    // The statement is acquired before the transaction starts. It is released in finally after
    // endTransaction, so it goes back for reuse even when execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllSale.acquire();
    __db.beginTransaction();
    try {
      // Removes every row of the sale table. No other table is touched by this statement.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllSale.release(_stmt);
    }
  }

  @Override
  public void deleteSaleEntry(final int saleId) {
    // Same acquire, transaction, release order as deleteAllSale. Releasing the statement lets the
    // next call rebind it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSaleEntry.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // The int id widens to long for bindLong at the statement's only placeholder.
      _stmt.bindLong(_argIndex, saleId);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteSaleEntry.release(_stmt);
    }
  }

  @Override
  public LiveData<Sale[]> getAllSales() {
    // The INNER JOIN keeps only sales whose item_name equals some product.name. A sale that
    // matches two product rows appears twice, and a sale with no product is left out.
    final String _sql = "SELECT * from sale INNER JOIN product ON product.name = item_name";
    // This is a pooled query with zero arguments. It stays held until finalize releases it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<Sale[]>() {
      private Observer _observer;

      @Override
      protected Sale[] compute() {
        // The observer is created on the first compute and then kept in the field, so it is
        // registered only once for this LiveData. It watches both tables in the join.
        if (_observer == null) {
          _observer = new Observer("sale","product") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // invalidate() marks the current value stale so ComputableLiveData runs compute
              // again and posts a fresh array.
              invalidate();
            }
          };
          // The observer is added as a weak observer. The tracker does not keep this
          // ComputableLiveData alive through it.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column indexes are looked up once per query. getColumnIndexOrThrow throws
          // IllegalArgumentException if the result has no column with that name.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("item_name");
          final int _cursorIndexOfQuantity = _cursor.getColumnIndexOrThrow("quantity");
          final int _cursorIndexOfCustomerId = _cursor.getColumnIndexOrThrow("customerId");
          final int _cursorIndexOfTotalPrice = _cursor.getColumnIndexOrThrow("totalPrice");
          final int _cursorIndexOfAmountPaid = _cursor.getColumnIndexOrThrow("amountPaid");
          final int _cursorIndexOfPaymentType = _cursor.getColumnIndexOrThrow("paymentType");
          final int _cursorIndexOfDateOfSale = _cursor.getColumnIndexOrThrow("dateOfSale");
          final int _cursorIndexOfUpdatedOn = _cursor.getColumnIndexOrThrow("updatedOn");
          final int _cursorIndexOfCreatedOn = _cursor.getColumnIndexOrThrow("createdOn");
          // The array length comes from the row count. Each row fills the next slot in cursor
          // order, so an empty result gives an empty array, not null.
          final Sale[] _result = new Sale[_cursor.getCount()];
          int _index = 0;
          while(_cursor.moveToNext()) {
            final Sale _item;
            _item = new Sale();
            _item.id = _cursor.getInt(_cursorIndexOfId);
            _item.name = _cursor.getString(_cursorIndexOfName);
            _item.quantity = _cursor.getFloat(_cursorIndexOfQuantity);
            _item.customerId = _cursor.getInt(_cursorIndexOfCustomerId);
            _item.totalPrice = _cursor.getFloat(_cursorIndexOfTotalPrice);
            _item.amountPaid = _cursor.getFloat(_cursorIndexOfAmountPaid);
            _item.paymentType = _cursor.getString(_cursorIndexOfPaymentType);
            final Long _tmp;
            // The NULL check keeps a missing date as a null Long. Without it, getLong would return
            // a number, and that number would become a real Date.
            if (_cursor.isNull(_cursorIndexOfDateOfSale)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfDateOfSale);
            }
            // DateConverter turns the nullable timestamp back into a Date, or null.
            _item.dateOfSale = DateConverter.toDate(_tmp);
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfUpdatedOn)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfUpdatedOn);
            }
            _item.updatedOn = DateConverter.toDate(_tmp_1);
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfCreatedOn)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfCreatedOn);
            }
            _item.createdOn = DateConverter.toDate(_tmp_2);
            _result[_index] = _item;
            _index ++;
          }
          return _result;
        } finally {
          // The cursor is closed on both the normal and the exception path of the mapping.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Releases the pooled query object when this ComputableLiveData is finalized.
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public LiveData<Float> getQtyInStock(String searchText) {
    // Stock is the sum of inventory quantities for the item minus the sum of sales quantities for
    // it. For example, inventory rows of 10 and 5 and sales of 3 give 15 - 3 = 12. COALESCE makes
    // "no sales" count as 0, but with no inventory rows the first sum is NULL and so is the
    // result.
    final String _sql = "select sum(inventory.quantity) - COALESCE((select sum(sale.quantity) from sale where sale.item_name = ?),0) from inventory where inventory.item_name = ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // The same searchText is bound to both placeholders, once for the sale subquery and once for
    // the inventory filter.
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
    return new ComputableLiveData<Float>() {
      private Observer _observer;

      @Override
      protected Float compute() {
        if (_observer == null) {
          // The observer watches inventory and sale because both tables feed the subtraction, so a
          // new sale or a restock refreshes the value.
          _observer = new Observer("inventory","sale") {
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
          // An aggregate without GROUP BY yields one row. A NULL result, such as when there are no
          // inventory rows, still reaches the value as null through the isNull branch.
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

  @Override
  public LiveData<Sale> getSale(final int saleId) {
    // Looks up one sale by id. Only the first row of the result is mapped.
    final String _sql = "SELECT * FROM sale WHERE sale.id LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, saleId);
    return new ComputableLiveData<Sale>() {
      private Observer _observer;

      @Override
      protected Sale compute() {
        if (_observer == null) {
          // Only the sale table is watched, since the query reads nothing else.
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
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("item_name");
          final int _cursorIndexOfQuantity = _cursor.getColumnIndexOrThrow("quantity");
          final int _cursorIndexOfCustomerId = _cursor.getColumnIndexOrThrow("customerId");
          final int _cursorIndexOfTotalPrice = _cursor.getColumnIndexOrThrow("totalPrice");
          final int _cursorIndexOfAmountPaid = _cursor.getColumnIndexOrThrow("amountPaid");
          final int _cursorIndexOfPaymentType = _cursor.getColumnIndexOrThrow("paymentType");
          final int _cursorIndexOfDateOfSale = _cursor.getColumnIndexOrThrow("dateOfSale");
          final int _cursorIndexOfUpdatedOn = _cursor.getColumnIndexOrThrow("updatedOn");
          final int _cursorIndexOfCreatedOn = _cursor.getColumnIndexOrThrow("createdOn");
          final Sale _result;
          // With no matching row, the LiveData's value is null rather than an empty Sale.
          if(_cursor.moveToFirst()) {
            _result = new Sale();
            _result.id = _cursor.getInt(_cursorIndexOfId);
            _result.name = _cursor.getString(_cursorIndexOfName);
            _result.quantity = _cursor.getFloat(_cursorIndexOfQuantity);
            _result.customerId = _cursor.getInt(_cursorIndexOfCustomerId);
            _result.totalPrice = _cursor.getFloat(_cursorIndexOfTotalPrice);
            _result.amountPaid = _cursor.getFloat(_cursorIndexOfAmountPaid);
            _result.paymentType = _cursor.getString(_cursorIndexOfPaymentType);
            final Long _tmp;
            // Each date column gets a NULL check before DateConverter, the same as in the list
            // queries.
            if (_cursor.isNull(_cursorIndexOfDateOfSale)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfDateOfSale);
            }
            _result.dateOfSale = DateConverter.toDate(_tmp);
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfUpdatedOn)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfUpdatedOn);
            }
            _result.updatedOn = DateConverter.toDate(_tmp_1);
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfCreatedOn)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfCreatedOn);
            }
            _result.createdOn = DateConverter.toDate(_tmp_2);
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

  @Override
  public LiveData<SaleItemTxnDetail> getSaleDetail(final int saleId) {
    // The LEFT OUTER JOIN keeps sales that have no matching customer, and COALESCE supplies
    // fallback values for customer name and phone in that case. The INNER JOIN drops a sale whose
    // item_name matches no product. Only the first row is mapped.
    final String _sql = "SELECT product.name AS itemName, product.itemImagePath AS imgPath, sale.quantity AS qtySold, sale.totalPrice AS totalAmount, sale.paymentType AS paymentType, sale.amountPaid AS amountPaid, sale.customerId AS customerId, COALESCE(customer.name,\"\") AS customerName, COALESCE(customer.phoneNo,\"\")  AS customerPhone FROM sale LEFT OUTER JOIN customer ON sale.customerId = customer.id INNER JOIN product ON sale.item_name = product.name WHERE sale.id LIKE ? ORDER BY sale.dateOfSale DESC ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, saleId);
    return new ComputableLiveData<SaleItemTxnDetail>() {
      private Observer _observer;

      @Override
      protected SaleItemTxnDetail compute() {
        if (_observer == null) {
          // Watches all three tables in the joins, so renaming a customer or editing a product
          // also refreshes the detail.
          _observer = new Observer("sale","customer","product") {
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
          final int _cursorIndexOfImgPath = _cursor.getColumnIndexOrThrow("imgPath");
          final int _cursorIndexOfQtySold = _cursor.getColumnIndexOrThrow("qtySold");
          final int _cursorIndexOfTotalAmount = _cursor.getColumnIndexOrThrow("totalAmount");
          final int _cursorIndexOfPaymentType = _cursor.getColumnIndexOrThrow("paymentType");
          final int _cursorIndexOfAmountPaid = _cursor.getColumnIndexOrThrow("amountPaid");
          final int _cursorIndexOfCustomerId = _cursor.getColumnIndexOrThrow("customerId");
          final int _cursorIndexOfCustomerName = _cursor.getColumnIndexOrThrow("customerName");
          final int _cursorIndexOfCustomerPhone = _cursor.getColumnIndexOrThrow("customerPhone");
          final SaleItemTxnDetail _result;
          if(_cursor.moveToFirst()) {
            _result = new SaleItemTxnDetail();
            _result.itemName = _cursor.getString(_cursorIndexOfItemName);
            _result.imgPath = _cursor.getString(_cursorIndexOfImgPath);
            // qtySold is read with getInt, while Sale.quantity is read with getFloat elsewhere. A
            // stored 2.5 comes back here as 2.
            _result.qtySold = _cursor.getInt(_cursorIndexOfQtySold);
            _result.totalAmount = _cursor.getFloat(_cursorIndexOfTotalAmount);
            _result.paymentType = _cursor.getString(_cursorIndexOfPaymentType);
            _result.amountPaid = _cursor.getFloat(_cursorIndexOfAmountPaid);
            // customerId comes from the sale row, so it is filled even when the customer join
            // found nothing.
            _result.customerId = _cursor.getInt(_cursorIndexOfCustomerId);
            _result.customerName = _cursor.getString(_cursorIndexOfCustomerName);
            _result.customerPhone = _cursor.getString(_cursorIndexOfCustomerPhone);
          } else {
            // A missing sale, or one whose product is absent, gives a null value.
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

  @Override
  public LiveData<Sale[]> getSalesForDate(final Date date) {
    // Returns sales, joined to products, whose stored dateOfSale equals the timestamp of date.
    // LIKE compares the text forms, so only an exact timestamp match is found, not every sale on
    // the same calendar day.
    final String _sql = "SELECT * from sale INNER JOIN product ON product.name = item_name WHERE dateOfSale LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final Long _tmp;
    // A null date binds NULL. LIKE against NULL is never true, so the array is empty.
    _tmp = DateConverter.toTimestamp(date);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    return new ComputableLiveData<Sale[]>() {
      private Observer _observer;

      @Override
      protected Sale[] compute() {
        if (_observer == null) {
          _observer = new Observer("sale","product") {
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
          final int _cursorIndexOfQuantity = _cursor.getColumnIndexOrThrow("quantity");
          final int _cursorIndexOfCustomerId = _cursor.getColumnIndexOrThrow("customerId");
          final int _cursorIndexOfTotalPrice = _cursor.getColumnIndexOrThrow("totalPrice");
          final int _cursorIndexOfAmountPaid = _cursor.getColumnIndexOrThrow("amountPaid");
          final int _cursorIndexOfPaymentType = _cursor.getColumnIndexOrThrow("paymentType");
          final int _cursorIndexOfDateOfSale = _cursor.getColumnIndexOrThrow("dateOfSale");
          final int _cursorIndexOfUpdatedOn = _cursor.getColumnIndexOrThrow("updatedOn");
          final int _cursorIndexOfCreatedOn = _cursor.getColumnIndexOrThrow("createdOn");
          final Sale[] _result = new Sale[_cursor.getCount()];
          int _index = 0;
          // Mapping works the same way as in getAllSales. The date temporaries are numbered from
          // _tmp_1 because _tmp already holds the bound argument.
          while(_cursor.moveToNext()) {
            final Sale _item;
            _item = new Sale();
            _item.id = _cursor.getInt(_cursorIndexOfId);
            _item.name = _cursor.getString(_cursorIndexOfName);
            _item.quantity = _cursor.getFloat(_cursorIndexOfQuantity);
            _item.customerId = _cursor.getInt(_cursorIndexOfCustomerId);
            _item.totalPrice = _cursor.getFloat(_cursorIndexOfTotalPrice);
            _item.amountPaid = _cursor.getFloat(_cursorIndexOfAmountPaid);
            _item.paymentType = _cursor.getString(_cursorIndexOfPaymentType);
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfDateOfSale)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfDateOfSale);
            }
            _item.dateOfSale = DateConverter.toDate(_tmp_1);
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfUpdatedOn)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfUpdatedOn);
            }
            _item.updatedOn = DateConverter.toDate(_tmp_2);
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfCreatedOn)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfCreatedOn);
            }
            _item.createdOn = DateConverter.toDate(_tmp_3);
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
  public LiveData<SaleItem[]> getAllSaleItems() {
    // Builds list entries with the sale id, product image, product name, quantity and total,
    // newest sale first. Sales with no matching product are left out by the INNER JOIN.
    final String _sql = "SELECT sale.id AS saleId, product.itemImagePath AS imagePath, product.name AS name, sale.quantity AS quantitySold, sale.totalPrice AS totalPriceSold from sale INNER JOIN product ON product.name = item_name ORDER BY sale.dateOfSale DESC ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new ComputableLiveData<SaleItem[]>() {
      private Observer _observer;

      @Override
      protected SaleItem[] compute() {
        if (_observer == null) {
          _observer = new Observer("sale","product") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfSaleId = _cursor.getColumnIndexOrThrow("saleId");
          final int _cursorIndexOfImagePath = _cursor.getColumnIndexOrThrow("imagePath");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfQuantitySold = _cursor.getColumnIndexOrThrow("quantitySold");
          final int _cursorIndexOfTotalPriceSold = _cursor.getColumnIndexOrThrow("totalPriceSold");
          // The array is sized from the row count and filled in the ORDER BY order, so index 0 is
          // the latest dateOfSale.
          final SaleItem[] _result = new SaleItem[_cursor.getCount()];
          int _index = 0;
          while(_cursor.moveToNext()) {
            final SaleItem _item;
            _item = new SaleItem();
            _item.saleId = _cursor.getInt(_cursorIndexOfSaleId);
            _item.imagePath = _cursor.getString(_cursorIndexOfImagePath);
            _item.name = _cursor.getString(_cursorIndexOfName);
            // quantitySold keeps fractions because it is read with getFloat.
            _item.quantitySold = _cursor.getFloat(_cursorIndexOfQuantitySold);
            _item.totalPriceSold = _cursor.getFloat(_cursorIndexOfTotalPriceSold);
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
  public LiveData<SaleItem[]> getAllSaleItems(final String searchText, final Date startDate,
      final Date endDate) {
    // The search term is tested against item name, quantity and total price, and the date range
    // must also hold. No % wildcards are added here, so a searchText without them makes LIKE an
    // equality test, case-insensitive for ASCII letters. BETWEEN includes both ends: start 1000
    // and end 2000 match 1000, 1500 and 2000.
    final String _sql = "SELECT sale.id AS saleId, product.itemImagePath AS imagePath, product.name AS name, sale.quantity AS quantitySold, sale.totalPrice AS totalPriceSold from sale INNER JOIN product ON product.name = item_name where ((item_name LIKE ?) OR (sale.quantity LIKE ?) OR (sale.totalPrice LIKE ?)) AND (dateOfSale BETWEEN ? AND ?) ORDER BY sale.dateOfSale DESC ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    // searchText is bound three times, once for each LIKE in the OR group. A null binds NULL, and
    // no row can pass the group.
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
    final Long _tmp;
    // Start and end dates become timestamps. If either is null, it binds NULL and BETWEEN matches
    // nothing.
    _tmp = DateConverter.toTimestamp(startDate);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    _argIndex = 5;
    final Long _tmp_1;
    _tmp_1 = DateConverter.toTimestamp(endDate);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_1);
    }
    return new ComputableLiveData<SaleItem[]>() {
      private Observer _observer;

      @Override
      protected SaleItem[] compute() {
        if (_observer == null) {
          // Watches sale and product, the two tables in the join.
          _observer = new Observer("sale","product") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfSaleId = _cursor.getColumnIndexOrThrow("saleId");
          final int _cursorIndexOfImagePath = _cursor.getColumnIndexOrThrow("imagePath");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfQuantitySold = _cursor.getColumnIndexOrThrow("quantitySold");
          final int _cursorIndexOfTotalPriceSold = _cursor.getColumnIndexOrThrow("totalPriceSold");
          final SaleItem[] _result = new SaleItem[_cursor.getCount()];
          int _index = 0;
          while(_cursor.moveToNext()) {
            final SaleItem _item;
            _item = new SaleItem();
            _item.saleId = _cursor.getInt(_cursorIndexOfSaleId);
            _item.imagePath = _cursor.getString(_cursorIndexOfImagePath);
            _item.name = _cursor.getString(_cursorIndexOfName);
            _item.quantitySold = _cursor.getFloat(_cursorIndexOfQuantitySold);
            _item.totalPriceSold = _cursor.getFloat(_cursorIndexOfTotalPriceSold);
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
  public LiveData<SaleItem[]> getAllSaleItems(final Date startDate, final Date endDate) {
    // Date range only, inclusive at both ends, with the same joined columns and newest-first order
    // as the other getAllSaleItems queries.
    final String _sql = "SELECT sale.id AS saleId, product.itemImagePath AS imagePath, product.name AS name, sale.quantity AS quantitySold, sale.totalPrice AS totalPriceSold from sale INNER JOIN product ON product.name = item_name where dateOfSale BETWEEN ? AND ? ORDER BY sale.dateOfSale DESC ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final Long _tmp;
    // A null startDate or endDate binds NULL, so the result is an empty array.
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
    return new ComputableLiveData<SaleItem[]>() {
      private Observer _observer;

      @Override
      protected SaleItem[] compute() {
        if (_observer == null) {
          _observer = new Observer("sale","product") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfSaleId = _cursor.getColumnIndexOrThrow("saleId");
          final int _cursorIndexOfImagePath = _cursor.getColumnIndexOrThrow("imagePath");
          final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
          final int _cursorIndexOfQuantitySold = _cursor.getColumnIndexOrThrow("quantitySold");
          final int _cursorIndexOfTotalPriceSold = _cursor.getColumnIndexOrThrow("totalPriceSold");
          final SaleItem[] _result = new SaleItem[_cursor.getCount()];
          int _index = 0;
          while(_cursor.moveToNext()) {
            final SaleItem _item;
            _item = new SaleItem();
            _item.saleId = _cursor.getInt(_cursorIndexOfSaleId);
            _item.imagePath = _cursor.getString(_cursorIndexOfImagePath);
            _item.name = _cursor.getString(_cursorIndexOfName);
            _item.quantitySold = _cursor.getFloat(_cursorIndexOfQuantitySold);
            _item.totalPriceSold = _cursor.getFloat(_cursorIndexOfTotalPriceSold);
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
  public LiveData<Float> getTotalSalesAmount(final Date startDate, final Date endDate) {
    // Sums totalPrice over sales whose dateOfSale lies in the inclusive range. With no such sales,
    // SUM yields NULL and the value is null, not 0.
    final String _sql = "SELECT SUM(sale.totalPrice) FROM sale WHERE dateOfSale BETWEEN ? AND ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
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
    return new ComputableLiveData<Float>() {
      private Observer _observer;

      @Override
      protected Float compute() {
        if (_observer == null) {
          // Only sale is watched, because the sum reads no other table.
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
          final Float _result;
          // The single aggregate row is always present. The isNull check turns an empty range into
          // a null Float.
          if(_cursor.moveToFirst()) {
            final Float _tmp_2;
            if (_cursor.isNull(0)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getFloat(0);
            }
            _result = _tmp_2;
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

  @Override
  public LiveData<Float> getBalanceDueForCustomer(final int customerId, final String itemName) {
    // Balance is everything billed minus everything paid for this customer and item. For example,
    // totals 100 and 50 with payments 80 and 50 give 150 - 130 = 20. COALESCE makes a customer
    // with no matching sales get 0 instead of NULL.
    final String _sql = "SELECT COALESCE(SUM(totalPrice),0) - COALESCE(SUM(amountPaid),0) from sale where customerId LIKE ? AND item_name = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // customerId is bound as a long. itemName is matched with =, so it must equal the stored
    // item_name exactly.
    _statement.bindLong(_argIndex, customerId);
    _argIndex = 2;
    if (itemName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, itemName);
    }
    return new ComputableLiveData<Float>() {
      private Observer _observer;

      @Override
      protected Float compute() {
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
          final Float _result;
          // Because of the COALESCE calls, column 0 is not NULL in practice. The null branches
          // remain for the general cursor path.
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
}
