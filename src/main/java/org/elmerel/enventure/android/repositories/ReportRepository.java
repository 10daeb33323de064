/*
 * Builds report and top-product LiveData from ReportDao for a day or a span of days. Every method
 * turns its dates into bounds with Constants.getStartOfDay and Constants.getEndOfDay and passes
 * them to one of two DAO queries. As a result, the single-date and date-range methods share a
 * query.
 */
package org.elmerel.enventure.android.repositories;

import android.arch.lifecycle.LiveData;
import android.util.Log;

import java.util.Date;

import org.elmerel.enventure.android.common.AppExecutors;
import org.elmerel.enventure.android.constants.Constants;
import org.elmerel.enventure.android.dao.ReportDao;
import org.elmerel.enventure.android.models.Report;
import org.elmerel.enventure.android.models.TopSellingProduct;

public class ReportRepository {
    private static final String TAG = ReportRepository.class.getSimpleName();

    // For Singleton instantiation
    private static final Object LOCK = new Object();

    private static ReportRepository sInstance;

    private final AppExecutors mExecutors;

    private ReportDao mReportDao;

    public ReportRepository(ReportDao reportDao, AppExecutors executors){
        mReportDao = reportDao;
        mExecutors = executors;
    }

    /**
     * Only the first call constructs the repository; later arguments are ignored.
     */
    public synchronized static ReportRepository getInstance(
            ReportDao reportDao, AppExecutors executors) {
        Log.d(TAG, "Getting the inventory repository");
        if (sInstance == null) {
            synchronized (LOCK) {
                sInstance = new ReportRepository(reportDao, executors);
                Log.d(TAG, "Made new repository");
            }
        }
        return sInstance;
    }

    @SuppressWarnings({"ResourceType"})
    public LiveData<Report> getReportForDate(Date date){
        // Both bounds come from the same date, so getReportForDate(d) issues the same query as
        // getReportForDateRange(d, d).
        return mReportDao.getReportForDateRange(
                Constants.getStartOfDay(date),
                Constants.getEndOfDay(date));
    }

    @SuppressWarnings({"ResourceType"})
    public LiveData<Report> getReportForDateRange(Date startDate, Date endDate){
        // startDate supplies the lower bound and endDate the upper. The two are not reordered, so
        // passing them swapped reaches the DAO swapped.
        return mReportDao.getReportForDateRange(
                Constants.getStartOfDay(startDate),
                Constants.getEndOfDay(endDate));
    }

    @SuppressWarnings({"ResourceType"})
    public LiveData<TopSellingProduct[]> getTopSellingProducts(Date date){
        return mReportDao.getTopFiveProducts(
                Constants.getStartOfDay(date),
                Constants.getEndOfDay(date));
    }

    @SuppressWarnings({"ResourceType"})
    public LiveData<TopSellingProduct[]> getTopSellingProductsForDateRange(Date startDate, Date endDate){
        // getTopSellingProducts(d) is this same query with d given for both dates.
        return mReportDao.getTopFiveProducts(
                Constants.getStartOfDay(startDate),
                Constants.getEndOfDay(endDate));
    }
}
