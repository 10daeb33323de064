/*
 * Room access to the product table: bulk insert that replaces on key conflict and returns row ids,
 * single-row delete and update, clearing the table, and an observable full listing.
 */
package org.elmerel.enventure.android.dao;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import org.elmerel.enventure.android.entities.Product;

import static android.arch.persistence.room.OnConflictStrategy.REPLACE;

@Dao
public interface ProductDao {

    @Insert(onConflict = REPLACE)
    long[] insertAll(Product... productList);

    @Delete
    void delete(Product product);

    @Update
    void updateProduct(Product product);


    @Query("DELETE FROM product")
    void deleteAllProduct();

    @Query("SELECT * FROM product")
    LiveData<Product[]> getAll();
}
