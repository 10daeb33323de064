/*
 * Records customers and sales and reads sale figures, using the DAOs held in one instance from
 * getInstance. Writes run on the disk executor, and sale writes go to SaleDao first and then to
 * EnvisionNetworkDataSource. The two combined methods insert a customer, copy its new id into the
 * sale, and hand the sale to saveSale or updateSale. Date queries pass the bounds from
 * Constants.getStartOfDay and getEndOfDay. Reads return DAO LiveData directly.
 */
package org.elmerel.enventure.android.repositories;

import android.arch.lifecycle.LiveData;

import java.util.Date;

import org.elmerel.enventure.android.common.AppExecutors;
import org.elmerel.enventure.android.constants.Constants;
import org.elmerel.enventure.android.dao.CustomerDao;
import org.elmerel.enventure.android.dao.ProductDao;
import org.elmerel.enventure.android.dao.SaleDao;
import org.elmerel.enventure.android.data.network.EnvisionNetworkDataSource;
import org.elmerel.enventure.android.entities.Customer;
import org.elmerel.enventure.android.entities.Sale;
import org.elmerel.enventure.android.models.SaleItem;
import org.elmerel.enventure.android.models.SaleItemTxnDetail;

public class SaleRepository {
    private static final String TAG = SaleRepository.class.getSimpleName();

    // For Singleton instantiation
    private static final Object LOCK = new Object();

    private static SaleRepository sInstance;

    private final AppExecutors mExecutors;

    private ProductDao mProductDao;
    private CustomerDao mCustomerDao;
    private SaleDao mSaleDao;

    public SaleRepository(ProductDao productDao, CustomerDao customerDao, SaleDao saleDao,
                          AppExecutors executors){
        mProductDao = productDao;
        mCustomerDao = customerDao;
        mSaleDao = saleDao;
        mExecutors = executors;
    }

    /**
     * Returns the first-built instance; arguments on later calls are ignored.
     */
    public synchronized static SaleRepository getInstance(
            ProductDao productDao, CustomerDao customerDao, SaleDao saleDao, AppExecutors executors) {
        if (sInstance == null) {
            synchronized (LOCK) {
                sInstance = new SaleRepository(productDao, customerDao, saleDao, executors);
            }
        }
        return sInstance;
    }

    public void saveCustomer(final Customer customer){
        mExecutors.diskIO().execute(new Runnable() {
            @Override
            public void run() {
                // Only inserts locally: no id is copied back and nothing is sent to the network
                // source, unlike saveCustomerAndSaleDetails.
                mCustomerDao.insertAll(customer);
            }
        });
    }

    /**
     * Returns before the insert runs; the new row id reaches the caller's sale as sale.id.
     */
    public void saveSale(final Sale sale){
        mExecutors.diskIO().execute(new Runnable() {
            @Override
            public void run() {
                long id = mSaleDao.insert(sale);

                sale.id = (int)id;

                EnvisionNetworkDataSource.storeSales(sale);
            }
        });
    }

    public void saveSales(final Sale... sale){
        mExecutors.diskIO().execute(new Runnable() {
            @Override
            public void run() {
                // Ids from insertAll are not written back, so the sales sent by storeSales keep
                // whatever id they held.
                mSaleDao.insertAll(sale);
                EnvisionNetworkDataSource.storeSales(sale);
            }
        });
    }

    /**
     * Returns before the inserts run; the new row ids reach the caller's customer and sale.
     */
    public void saveCustomerAndSaleDetails(final Customer customer, final Sale sale){
        mExecutors.diskIO().execute(new Runnable() {
            @Override
            public void run() {
                long[] customerId = mCustomerDao.insertAll(customer);

                // The new customer row id becomes the sale's customerId, so the sale links to this
                // customer. Example: a customer inserted as row 12 gives sale.customerId 12 and
                // then customer.id 12.
                sale.customerId = (int)customerId[0];

                // saveSale queues a further disk task instead of inserting here. The sale insert
                // and its upload run in that task, while this one goes on to store the customer.
                saveSale(sale);

                customer.id = sale.customerId;
                EnvisionNetworkDataSource.storeCustomers(customer);
            }
        });
    }

    public LiveData<Sale[]> getAllSales(){
        return mSaleDao.getAllSales();
    }

    public LiveData<SaleItem[]> getAllSaleItems(){
        return mSaleDao.getAllSaleItems();
    }

    @SuppressWarnings({"ResourceType"})
    public LiveData<SaleItem[]> getAllSaleItemsForDate(Date date){
        return mSaleDao.getAllSaleItems(Constants.getStartOfDay(date),
                Constants.getEndOfDay(date));
    }

    @SuppressWarnings({"ResourceType"})
    public LiveData<Float> getTotalSalesAmount(Date date){
        return mSaleDao.getTotalSalesAmount(Constants.getStartOfDay(date),
                Constants.getEndOfDay(date));
    }

    public LiveData<SaleItemTxnDetail> getSaleItemTxnDetail(int saleItemId){
        return mSaleDao.getSaleDetail(saleItemId);
    }

    /**
     * Deletes locally by id; itemName is passed only to the network call.
     */
    public void deleteSaleTransaction(final String itemName, final int id){
        mExecutors.diskIO().execute(new Runnable() {
            @Override
            public void run() {
                mSaleDao.deleteSaleEntry(id);

                EnvisionNetworkDataSource.deleteSaleById(itemName, id);
            }
        });
    }

    @SuppressWarnings({"ResourceType"})
    public LiveData<Float> getBalanceDue(int customerId, String itemName){
        return mSaleDao.getBalanceDueForCustomer(customerId, itemName);
    }

    @SuppressWarnings({"ResourceType"})
    public LiveData<SaleItem[]> searchSaleItemsForDate(String searchTerm, Date date){
        return mSaleDao.getAllSaleItems(
                searchTerm,
                Constants.getStartOfDay(date),
                Constants.getEndOfDay(date));
    }

    public LiveData<Sale> getSale(int id){
        return mSaleDao.getSale(id);
    }

    public LiveData<Float> getQtyInStock(String itemName){
        return mSaleDao.getQtyInStock(itemName);
    }

    public void updateSale(final Sale sale){
        mExecutors.diskIO().execute(new Runnable() {
            @Override
            public void run() {
                // Updates the sale row, then updateSale sends the same object. It is called
                // directly or queued from addNewCustomerAndUpdateSale.
                mSaleDao.updateSale(sale);
                EnvisionNetworkDataSource.updateSale(sale);
            }
        });
    }

    public void addNewCustomerAndUpdateSale(final Customer customer, final Sale sale){
        mExecutors.diskIO().execute(new Runnable() {
            @Override
            public void run() {
                // Same steps as saveCustomerAndSaleDetails, but the sale already exists, so
                // updateSale queues an update task instead of an insert.
                long[] customerId = mCustomerDao.insertAll(customer);

                sale.customerId = (int)customerId[0];

                updateSale(sale);

                customer.id = sale.customerId;

                EnvisionNetworkDataSource.storeCustomers(customer);
            }
        });
    }
}
