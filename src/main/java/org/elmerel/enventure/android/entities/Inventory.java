/*
 * Room entity for the inventory table, recording a purchase of one product with its quantity,
 * payment type, amount paid, total cost and dates.
 */
package org.elmerel.enventure.android.entities;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.ForeignKey;
import android.arch.persistence.room.Ignore;
import android.arch.persistence.room.PrimaryKey;

import java.util.Date;

/**
 * Each row's item_name must match an existing product name, so the product row has to exist before
 * its inventory row is inserted.
 */
@Entity(tableName = "inventory", foreignKeys = @ForeignKey(entity = Product.class, parentColumns = "name", childColumns = "item_name"))
public class Inventory {

    @PrimaryKey(autoGenerate = true)
    public int id;

    @ColumnInfo(name = "item_name")
    public String name;
    public String paymentType;
    public float quantity;

    public float amountPaid;
    public float totalCost;
    public Date dateOfPurchase;
    public Date updatedOn;
    public Date createdOn;

    @Ignore
    public String pushId;

}
