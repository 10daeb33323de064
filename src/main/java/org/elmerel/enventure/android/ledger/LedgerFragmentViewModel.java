/*
 * A ViewModel that gives the ledger screen LiveData queries from a LedgerRepository, split by
 * entry kind (all, deposits, expenses, debits, credits) and by whether a date range applies. Every
 * method forwards its arguments unchanged to the matching repository call, except the two
 * getAllLedgerEntries overloads without a search argument. Those two build the search string
 * themselves from the search_query_format resource. No state is kept beyond the two injected
 * references, so each call returns whatever LiveData the repository hands back.
 */
package org.elmerel.enventure.android.ledger;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.ViewModel;
import android.content.Context;

import java.util.Date;

import org.elmerel.enventure.android.R;
import org.elmerel.enventure.android.models.LedgerItem;
import org.elmerel.enventure.android.repositories.LedgerRepository;

public class LedgerFragmentViewModel extends ViewModel
{
    /**
     * Held only to read the search_query_format string resource in the overloads that take no
     * search text.
     */
    private final Context mContext;
    private final LedgerRepository mRepository;

    public LedgerFragmentViewModel(Context context, LedgerRepository repository) {
        mContext = context;
        mRepository = repository;
    }

    public LiveData<LedgerItem[]> getAllLedgerEntries(String searchText) {
        return mRepository.getLedgerEntries(searchText);
    }

    /**
     * Formats the search_query_format resource with an empty argument, so the repository gets the
     * same shape of query it would get for a blank search. What that string then matches depends
     * on the resource and the repository.
     */
    public LiveData<LedgerItem[]> getAllLedgerEntries()
    {
        String searchQuery = mContext.getResources().getString(R.string.search_query_format, "");
        return mRepository.getLedgerEntries(searchQuery);
    }

    public LiveData<LedgerItem[]> getDepositEntries(String searchText) {
        return mRepository.getLedgerDepositEntries(searchText);
    }

    public LiveData<LedgerItem[]> getExpensesEntries(String searchText) {
        return mRepository.getLedgerExpensesEntries(searchText);
    }

    public LiveData<LedgerItem[]> getDebitEntries(String searchText) {
        return mRepository.getLedgerDebitsEntries(searchText);
    }

    public LiveData<LedgerItem[]> getCreditEntries(String searchText) {
        return mRepository.getLedgerCreditsEntries(searchText);
    }

    /**
     * Balance over the whole ledger, with no date bounds; the page fragment uses it whenever
     * either date is missing.
     */
    public LiveData<Float> getNetBalance() {
        return mRepository.getNetBalance();
    }

    public LiveData<LedgerItem[]> getAllLedgerEntries(String searchText, Date startDate, Date endDate) {
        return mRepository.getLedgerEntries(searchText, startDate, endDate);
    }

    /**
     * Same empty-search query as the overload above, but passed on together with the start and end
     * dates.
     */
    public LiveData<LedgerItem[]> getAllLedgerEntries(Date startDate, Date endDate)
    {
        String searchQuery = mContext.getResources().getString(R.string.search_query_format, "");
        return mRepository.getLedgerEntries(searchQuery, startDate, endDate);
    }

    public LiveData<Float> getNetBalance(Date startDate, Date endDate) {
        return mRepository.getNetBalance(startDate, endDate);
    }

    /**
     * Only a start bound is forwarded; how the repository treats the open end is up to it.
     */
    public LiveData<Float> getNetBalance(Date startDate) {
        return mRepository.getNetBalance(startDate);
    }

    public LiveData<LedgerItem[]> getDepositEntries(String searchText, Date startDate, Date endDate) {
        return mRepository.getLedgerDepositEntries(searchText, startDate, endDate);
    }

    public LiveData<LedgerItem[]> getExpensesEntries(String searchText, Date startDate, Date endDate) {
        return mRepository.getLedgerExpensesEntries(searchText, startDate, endDate);
    }

    public LiveData<LedgerItem[]> getDebitEntries(String searchText, Date startDate, Date endDate) {
        return mRepository.getLedgerDebitsEntries(searchText, startDate, endDate);
    }

    public LiveData<LedgerItem[]> getCreditEntries(String searchText, Date startDate, Date endDate) {
        return mRepository.getLedgerCreditsEntries(searchText, startDate, endDate);
    }
}
