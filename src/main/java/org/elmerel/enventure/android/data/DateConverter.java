package org.elmerel.enventure.android.data;

import android.arch.persistence.room.TypeConverter;

import java.util.Date;

/**
 * Stores dates as epoch milliseconds. A null goes through as null both ways.
 */
public class DateConverter {

    @TypeConverter
    public static Date toDate(Long timestamp) {
        return timestamp == null ? null : new Date(timestamp);
    }

    @TypeConverter
    public static Long toTimestamp(Date date) {
        return date == null ? null : date.getTime();
    }
}
