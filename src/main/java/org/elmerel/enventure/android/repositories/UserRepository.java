/*
 * Reads and saves User details through UserDao, kept in one instance from getInstance. Saving runs
 * on the disk executor and stays local, with no network call. Reading returns the DAO's LiveData
 * without an executor hop here.
 */
package org.elmerel.enventure.android.repositories;

import android.arch.lifecycle.LiveData;
import android.util.Log;

import org.elmerel.enventure.android.common.AppExecutors;
import org.elmerel.enventure.android.dao.UserDao;
import org.elmerel.enventure.android.entities.User;

public class UserRepository {
    private static final String TAG = UserRepository.class.getSimpleName();

    // For Singleton instantiation
    private static final Object LOCK = new Object();

    private static UserRepository sInstance;

    private final AppExecutors mExecutors;

    private UserDao mUserDao;

    public UserRepository(UserDao userDao, AppExecutors executors){
        mUserDao = userDao;
        mExecutors = executors;
    }

    /**
     * Only the first call constructs the repository; later calls ignore their arguments.
     */
    public synchronized static UserRepository getInstance(
            UserDao userDao, AppExecutors executors) {
        Log.d(TAG, "Getting the inventory repository");
        if (sInstance == null) {
            synchronized (LOCK) {
                sInstance = new UserRepository(userDao, executors);
                Log.d(TAG, "Made new repository");
            }
        }
        return sInstance;
    }

    public LiveData<User> getUserDetails(){
        return mUserDao.getUserDetails();
    }

    public void saveUserDetails(final User user){
        mExecutors.diskIO().execute(new Runnable() {
            @Override
            public void run() {
                // Queued on the disk thread, so the caller returns before the row is written.
                mUserDao.insertAll(user);
            }
        });
    }
}
