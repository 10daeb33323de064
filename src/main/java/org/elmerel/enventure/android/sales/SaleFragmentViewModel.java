/*
 * Gives the sale list screen LiveData for sale items and sale totals, each taken from one sale
 * repository call. The methods for today pass the current date; the others pass the date or query
 * given. Nothing is cached here, so each call starts a new repository request.
 */
package org.elmerel.enventure.android.sales;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import java.util.Date;

import org.elmerel.enventure.android.entities.Sale;
import org.elmerel.enventure.android.models.SaleItem;
import org.elmerel.enventure.android.repositories.SaleRepository;

public class SaleFragmentViewModel extends ViewModel {

    private final SaleRepository mRepository;
    private MutableLiveData<Sale[]> mSales;

    public SaleFragmentViewModel(SaleRepository repository) {
        this.mRepository = repository;
        this.mSales = new MutableLiveData<>();
    }

    public LiveData<SaleItem[]> getAllSales() {
       return mRepository.getAllSaleItems();
    }

    public LiveData<SaleItem[]> getAllSalesForDate(Date date) {
        return mRepository.getAllSaleItemsForDate(date);
    }

    /**
     * The date is taken when this method is called, not when the returned LiveData later emits.
     */
    public LiveData<SaleItem[]> getTodaysSales() {
        return mRepository.getAllSaleItemsForDate(new Date());
    }

    public LiveData<Float> getTotalSalesAmountForDate(Date date) {
        return mRepository.getTotalSalesAmount(date);
    }

    /**
     * As with getTodaysSales, the current date is fixed at call time.
     */
    public LiveData<Float> getTotalSalesAmountForToday() {
        return mRepository.getTotalSalesAmount(new Date());
    }

    /**
     * This overload adds a query string and goes to the repository's search method rather than the
     * plain per-date query.
     */
    public LiveData<SaleItem[]> getAllSalesForDate(final String queryString, final Date date) {
       return mRepository.searchSaleItemsForDate(queryString, date);
    }
}
