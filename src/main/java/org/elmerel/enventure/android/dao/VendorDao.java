/*
 * Declares Room access for vendors: live reads of all, searched or single vendors, upserting
 * inserts, an update, and deletion by entity, by id or of the whole table.
 */
package org.elmerel.enventure.android.dao;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import org.elmerel.enventure.android.entities.Vendor;

@Dao
public interface VendorDao {

  @Query("SELECT * FROM vendor")
  LiveData<Vendor[]> getAll();

  /**
   * The caller supplies any wildcards; a vendor matches on either name or phone number.
   */
  @Query("SELECT * FROM vendor WHERE name LIKE :searchText OR phoneNo LIKE :searchText ")
  LiveData<Vendor[]> getVendors(final String searchText);

  /**
   * Returns one row id per vendor, in argument order; existing primary keys are replaced.
   */
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  long[] insertAll(final Vendor ... vendors);

  @Update
  public void updateVendor(final Vendor vendor);

  @Query("DELETE FROM vendor")
  void deleteAllVendor();

  @Query("SELECT * FROM vendor WHERE id LIKE :vendorId")
  LiveData<Vendor> getVendor(final int vendorId);

  /**
   * Deletes the row whose primary key matches the vendor's; deleteVendor(Vendor) below does the
   * same.
   */
  @Delete
  void delete(final Vendor vendor);

  @Delete
  void deleteVendor(final Vendor vendor);

  /**
   * Deletes by id without needing a loaded Vendor object.
   */
  @Query("DELETE FROM vendor WHERE id LIKE :vendorId")
  void deleteVendor(final int vendorId);
}
