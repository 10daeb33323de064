/*
 * Room entity for the expense table: a dated, described cost with its own creation and update
 * timestamps.
 */
package org.elmerel.enventure.android.entities;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Ignore;
import android.arch.persistence.room.PrimaryKey;

import java.util.Date;

@Entity(tableName = "expense")
public class Expense {
    @PrimaryKey(autoGenerate = true)
    public int id;

    public Date dateOfExpense;
    public String expenseDesc;
    public String expenseDetails;
    public float expenseCost;
    public Date createdOn;
    public Date updatedOn;

    /**
     * Not persisted; Room skips this field when building the table.
     */
    @Ignore
    public String pushId;

}
