/*
 * Declares the Room operations on the expense table: a bulk insert that overwrites rows on key
 * conflict, single-row update and delete, a wipe of the whole table, and an id lookup observed as
 * LiveData.
 */
package org.elmerel.enventure.android.dao;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import org.elmerel.enventure.android.entities.Expense;

@Dao
public interface ExpenseDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long[] insertAll(final Expense... expense);

    @Delete
    void deleteExpense(final Expense expense);

    @Update
    void updateExpense(final Expense expense);

    @Query("DELETE FROM expense")
    void deleteAllExpense();

    @Query("SELECT * FROM expense WHERE id = :id ")
    LiveData<Expense> getExpenseForId(int id);
}
