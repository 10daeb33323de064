/*
 * Stores, changes and reads Expense rows through one ExpenseDao held in a process-wide instance
 * from getInstance. Each write is queued on the disk executor from AppExecutors. Inside that task
 * the local DAO call runs first and the matching EnvisionNetworkDataSource call follows with the
 * same object, so the caller returns before either happens. Reads hand back the DAO's LiveData
 * directly.
 */
package org.elmerel.enventure.android.repositories;

import android.arch.lifecycle.LiveData;
import android.util.Log;

import org.elmerel.enventure.android.common.AppExecutors;
import org.elmerel.enventure.android.dao.ExpenseDao;
import org.elmerel.enventure.android.data.network.EnvisionNetworkDataSource;
import org.elmerel.enventure.android.entities.Expense;

public class ExpenseRepository {
    private static final String TAG = ExpenseRepository.class.getSimpleName();

    // For Singleton instantiation
    private static final Object LOCK = new Object();

    private static ExpenseRepository sInstance;

    private final AppExecutors mExecutors;

    private ExpenseDao mExpenseDao;

    public ExpenseRepository(ExpenseDao expenseDao, AppExecutors executors){
        mExpenseDao = expenseDao;
        mExecutors = executors;
    }

    /**
     * Only the first call builds the instance; later calls return it and ignore the DAO and
     * executors they are given.
     */
    public synchronized static ExpenseRepository getInstance(
            ExpenseDao expenseDao, AppExecutors executors) {
        Log.d(TAG, "Getting the inventory repository");
        if (sInstance == null) {
            synchronized (LOCK) {
                sInstance = new ExpenseRepository(expenseDao, executors);
                Log.d(TAG, "Made new repository");
            }
        }
        return sInstance;
    }

    public void saveExpense(final Expense expense){
        mExecutors.diskIO().execute(new Runnable() {
            @Override
            public void run() {
                // insertAll gets one expense, so ids holds a single row id. It is written into
                // expense.id before the upload so the remote copy carries the local key, and the
                // caller's object changes later on the disk thread.
                long ids[] = mExpenseDao.insertAll(expense);

                expense.id = (int)ids[0];

                EnvisionNetworkDataSource.storeExpenses(expense);
            }
        });
    }

    public void updateExpense(final Expense expense){
        mExecutors.diskIO().execute(new Runnable() {
            @Override
            public void run() {
                mExpenseDao.updateExpense(expense);
                EnvisionNetworkDataSource.updateExpense(expense);
            }
        });
    }

    public LiveData<Expense> getExpenseForId(int id){
        return mExpenseDao.getExpenseForId(id);
    }

    public void deteleExpense(final Expense expense){
        mExecutors.diskIO().execute(new Runnable() {
            @Override
            public void run() {
                mExpenseDao.deleteExpense(expense);
                EnvisionNetworkDataSource.deleteExpenses(expense);
            }
        });
    }
}
