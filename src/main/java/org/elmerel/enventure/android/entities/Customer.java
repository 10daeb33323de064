/*
 * Room entity for the customer table, holding a phone number, a name and the amount the customer
 * still owes.
 */
package org.elmerel.enventure.android.entities;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Ignore;
import android.arch.persistence.room.Index;
import android.arch.persistence.room.PrimaryKey;

@Entity(tableName = "customer",
        indices = {@Index(value = {"phoneNo"}, unique = true)})
public class Customer {
    @PrimaryKey(autoGenerate = true)
    public int id;
    public String phoneNo;
    public String name;
    public float balanceDue;


    // Kept in memory only; Room creates no column for it.
    @Ignore
    public String pushId;

    @Override
    public String toString()
    {
        return phoneNo + "\t\t\t" +  name;
    }
}
