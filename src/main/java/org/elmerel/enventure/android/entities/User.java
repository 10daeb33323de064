/*
 * Room entity for the user table, holding profile and contact details, currency and language
 * preferences, and a version code and name.
 */
package org.elmerel.enventure.android.entities;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

@Entity(tableName = "user")
public class User {
    @PrimaryKey(autoGenerate = true)
    public int id;

    public String firstName;
    public String lastName;
    public String email;
    public String phoneNo;
    public String country;
    public String accountImagePath;
    public String currency;
    public String language;

    public int versionCode;
    public String versionName;
}
