/*
 * Declares the Room access for the user profile: a live read of the user table, upserting inserts,
 * an update by primary key and a wipe.
 */
package org.elmerel.enventure.android.dao;

import android.arch.lifecycle.LiveData;
import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import org.elmerel.enventure.android.entities.User;

@Dao
public interface UserDao {

    /**
     * Exposes a single User, which is the first row the query returns, or null if the table is
     * empty.
     */
    @Query("SELECT * from user")
    LiveData<User> getUserDetails();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(final User ... users);

    @Update
    public void updateUser(final User user);

    @Query("DELETE from user")
    void deleteAllUser();

}
