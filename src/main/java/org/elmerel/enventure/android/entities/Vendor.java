/*
 * Room entity for the vendor table with contact and company details; the unique phoneNo index
 * allows each phone number on at most one row.
 */
package org.elmerel.enventure.android.entities;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Ignore;
import android.arch.persistence.room.Index;
import android.arch.persistence.room.PrimaryKey;

@Entity(tableName = "vendor",
        indices = {@Index(value = {"phoneNo"}, unique = true)})
public class Vendor {
    @PrimaryKey(autoGenerate = true)
    public int id;
    public String phoneNo;
    public String name;
    public String companyName;
    public String address;

    @Ignore
    public String pushId;
}
