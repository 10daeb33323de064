package org.elmerel.enventure.android.common;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Executors shared by the repositories. diskIO runs its tasks one at a time in the order they
 * are queued, so a product is stored before the inventory rows that refer to it.
 */
public class AppExecutors {

    // For Singleton instantiation
    private static final Object LOCK = new Object();

    private static AppExecutors sInstance;

    private final Executor mDiskIO;

    private AppExecutors(Executor diskIO) {
        mDiskIO = diskIO;
    }

    public static AppExecutors getInstance() {
        synchronized (LOCK) {
            if (sInstance == null) {
                sInstance = new AppExecutors(Executors.newSingleThreadExecutor());
            }
        }
        return sInstance;
    }

    public Executor diskIO() {
        return mDiskIO;
    }
}
