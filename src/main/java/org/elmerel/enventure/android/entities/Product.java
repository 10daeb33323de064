/*
 * Room entity for the product table, keyed by a non-null name that sale and inventory rows point
 * to through item_name.
 */
package org.elmerel.enventure.android.entities;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Index;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

@Entity(tableName = "product",
        indices = {@Index(value = {"name"}, unique = true)})
public class Product {

    @NonNull
    @PrimaryKey
    public String name;
    public String itemImagePath;

}
