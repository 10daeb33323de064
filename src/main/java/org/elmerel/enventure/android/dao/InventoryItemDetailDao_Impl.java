/*
 * Implements InventoryItemDetailDao by running the aggregate stock query for one item name and
 * mapping its row into an InventoryItemDetail. The name is bound once when the LiveData is built.
 * The returned ComputableLiveData registers a weak invalidation observer on its first compute. It
 * then re-runs the same bound statement whenever product, inventory or sale changes.
 */
package org.elmerel.enventure.android.dao;

import android.arch.lifecycle.ComputableLiveData;
import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;
import android.support.annotation.NonNull;

import java.util.Set;

import org.elmerel.enventure.android.models.InventoryItemDetail;

@SuppressWarnings("unchecked")
public class InventoryItemDetailDao_Impl implements InventoryItemDetailDao {
  private final RoomDatabase __db;

  public InventoryItemDetailDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public LiveData<InventoryItemDetail> getItemInventoryDetails(String itemName) {
    // The SQL matches the interface annotation, with ? in place of :itemName.
    final String _sql = "select productSet.productName as itemName, productSet.imgPath as itemImagePath, inventorySet.quantityBought - COALESCE(sellSet.quantitySold,0)  as totalQtyInStock,  inventorySet.totalCost as totalCost, inventorySet.amountPaid as totalAmountPaid from (select name as productName, itemImagePath as imgPath from product) as productSet  inner join (select item_name as itemName, sum(quantity) as quantityBought, sum(totalCost) as totalCost, sum(amountPaid) as amountPaid from inventory group by inventory.item_name) as inventorySet on productSet.productName = inventorySet.itemName  left outer join (select item_name as sName, sum(quantity) as quantitySold from sale group by sale.item_name) as sellSet  on inventorySet.itemName = sellSet.sName where inventorySet.itemName = ? group by productSet.productName";
    // This pooled query has one argument slot, and it is kept until finalize releases it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null itemName is bound as NULL. = NULL is never true, so the query finds no row and the
    // LiveData emits null.
    if (itemName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, itemName);
    }
    return new ComputableLiveData<InventoryItemDetail>() {
      // The observer is kept in this field because the tracker holds only a weak reference. It is
      // set lazily so registration happens once.
      private InvalidationTracker.Observer _observer;

      @Override
      protected InventoryItemDetail compute() {
        if (_observer == null) {
          // All three tables feed the result, so a write to any of them, even for another item,
          // triggers a recompute.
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
          final int _cursorIndexOfItemName = _cursor.getColumnIndexOrThrow("itemName");
          final int _cursorIndexOfItemImagePath = _cursor.getColumnIndexOrThrow("itemImagePath");
          // The stock figure and totals are SQL sums read with getFloat, matching the float fields
          // of InventoryItemDetail.
          final int _cursorIndexOfTotalQtyInStock = _cursor.getColumnIndexOrThrow("totalQtyInStock");
          final int _cursorIndexOfTotalCost = _cursor.getColumnIndexOrThrow("totalCost");
          final int _cursorIndexOfTotalAmountPaid = _cursor.getColumnIndexOrThrow("totalAmountPaid");
          final InventoryItemDetail _result;
          // The name matches exactly, so at most one grouped row comes back.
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
          // The cursor is closed in finally, so it is freed even if a column lookup throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query is given back once this ComputableLiveData is garbage collected. Until
        // then each recompute reuses its bound name.
        _statement.release();
      }
    }.getLiveData();
  }
}
