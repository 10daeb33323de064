/*
 * Read-only view of ledger data: every method forwards to one LedgerDao method and returns its
 * LiveData, with the repository fixed in one instance by getInstance. Each entry query comes in
 * two overloads. One takes only search text, and the other is also bounded by start and end dates.
 * The deposit and expense pairs add the fixed "Cash" argument.
 */
package org.elmerel.enventure.android.repositories;

import android.arch.lifecycle.LiveData;
import android.util.Log;

import java.util.Date;

import org.elmerel.enventure.android.common.AppExecutors;
import org.elmerel.enventure.android.dao.LedgerDao;
import org.elmerel.enventure.android.models.LedgerItem;

public class LedgerRepository {
    private static final String TAG = LedgerRepository.class.getSimpleName();

    // For Singleton instantiation
    private static final Object LOCK = new Object();

    private static LedgerRepository sInstance;

    private final AppExecutors mExecutors;

    private LedgerDao mLedgerDao;

    public LedgerRepository(LedgerDao ledgerDao, AppExecutors executors){
        mLedgerDao = ledgerDao;
        mExecutors = executors;
    }

    /**
     * Later calls return the first instance and ignore their arguments.
     */
    public synchronized static LedgerRepository getInstance(
            LedgerDao ledgerDao, AppExecutors executors) {
        Log.d(TAG, "Getting the inventory repository");
        if (sInstance == null) {
            synchronized (LOCK) {
                sInstance = new LedgerRepository(ledgerDao, executors);
                Log.d(TAG, "Made new repository");
            }
        }
        return sInstance;
    }

    /**
     * The single-text overload maps to getAllLedgerEntries, while the dated overload maps to
     * getLedgerEntries.
     */
    public LiveData<LedgerItem[]> getLedgerEntries(String searchText){
        return mLedgerDao.getAllLedgerEntries(searchText);
    }

    public LiveData<LedgerItem[]> getLedgerDepositEntries(String searchText){
        // Deposit and expense queries filter on the payment type "Cash" first, then on the
        // search text. Debit and credit queries take only the search text.
        return mLedgerDao.getDepositEntries("Cash", searchText);
    }

    public LiveData<LedgerItem[]> getLedgerExpensesEntries(String searchText){
        return mLedgerDao.getExpensesEntries("Cash", searchText);
    }

    public LiveData<LedgerItem[]> getLedgerDebitsEntries(String searchText){
        return mLedgerDao.getDebitEntries(searchText);
    }

    public LiveData<LedgerItem[]> getLedgerCreditsEntries(String searchText){
        return mLedgerDao.getCreditEntries(searchText);
    }

    /**
     * Net balance with no date bound; the overloads below pass a date range or, with only
     * startDate, ask getPreviousNetBalance.
     */
    public LiveData<Float> getNetBalance(){
        return mLedgerDao.getNetBalance();
    }

    /**
     * Dates pass straight to the DAO as given, unlike ReportRepository and SaleRepository, which
     * run dates through Constants.getStartOfDay and getEndOfDay first.
     */
    public LiveData<LedgerItem[]> getLedgerEntries(String searchText, Date startDate, Date endDate){
        return mLedgerDao.getLedgerEntries(searchText, startDate, endDate);
    }

    public LiveData<LedgerItem[]> getLedgerDepositEntries(String searchText, Date startDate, Date endDate){
        return mLedgerDao.getDepositEntries("Cash", searchText, startDate, endDate);
    }

    public LiveData<LedgerItem[]> getLedgerExpensesEntries(String searchText, Date startDate, Date endDate){
        return mLedgerDao.getExpensesEntries("Cash", searchText, startDate, endDate);
    }

    public LiveData<LedgerItem[]> getLedgerDebitsEntries(String searchText, Date startDate, Date endDate){
        return mLedgerDao.getDebitEntries(searchText, startDate, endDate);
    }

    public LiveData<LedgerItem[]> getLedgerCreditsEntries(String searchText, Date startDate, Date endDate){
        return mLedgerDao.getCreditEntries(searchText, startDate, endDate);
    }

    public LiveData<Float> getNetBalance(Date startDate, Date endDate){
        return mLedgerDao.getNetBalance(startDate, endDate);
    }

    /**
     * With one date this overload does not bound a range. It calls
     * getPreviousNetBalance(startDate), a separate DAO query from the two-date getNetBalance.
     */
    public LiveData<Float> getNetBalance(Date startDate){
        return mLedgerDao.getPreviousNetBalance(startDate);
    }
}
