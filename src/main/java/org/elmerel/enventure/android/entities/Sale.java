/*
 * Room entity for the sale table: a quantity of one product sold to a customer, with total price,
 * amount paid, payment type and dates.
 */
package org.elmerel.enventure.android.entities;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.ForeignKey;
import android.arch.persistence.room.Ignore;
import android.arch.persistence.room.PrimaryKey;

import java.util.Date;

/**
 * item_name is a foreign key into product.name, while customerId is a plain column with no
 * constraint tying it to a customer row.
 */
@Entity(tableName = "sale", foreignKeys = @ForeignKey(entity = Product.class, parentColumns = "name", childColumns = "item_name"))
public class Sale {

    @PrimaryKey(autoGenerate = true)
    public int id;

    @ColumnInfo(name = "item_name")
    public String name;
    public float quantity = 0.0F;
    public int customerId;
    public float totalPrice;
    public float amountPaid;
    public String paymentType;
    public Date dateOfSale;
    public Date updatedOn;
    public Date createdOn;

    @Ignore
    public String pushId;

}
