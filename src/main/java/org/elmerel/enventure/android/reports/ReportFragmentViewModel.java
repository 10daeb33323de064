/*
 * Gives the reports screen its figures and top-selling products for one date or for a date range.
 * Each method passes its dates straight to the repository it was built with and returns that
 * repository's LiveData as it comes back.
 */
package org.elmerel.enventure.android.reports;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.ViewModel;

import java.util.Date;

import org.elmerel.enventure.android.models.Report;
import org.elmerel.enventure.android.models.TopSellingProduct;
import org.elmerel.enventure.android.repositories.ReportRepository;

public class ReportFragmentViewModel extends ViewModel {
    /**
     * Set only by the constructor, and every query goes through it.
     */
    private final ReportRepository mRepository;

    public ReportFragmentViewModel(ReportRepository repository) {
        mRepository = repository;
    }

    public LiveData<Report> getReportForDate(Date date) {
        return mRepository.getReportForDate(date);
    }

    public LiveData<Report> getReportForDateRange(Date startDate, Date endDate) {
        return mRepository.getReportForDateRange(startDate, endDate);
    }

    public LiveData<TopSellingProduct[]> getTopSellingProducts(Date date) {
        return mRepository.getTopSellingProducts(date);
    }

    public LiveData<TopSellingProduct[]> getTopSellingProductsForDateRange(Date startDate, Date endDate) {
        return mRepository.getTopSellingProductsForDateRange(startDate, endDate);
    }
}
