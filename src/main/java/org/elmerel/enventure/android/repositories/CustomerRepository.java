package org.elmerel.enventure.android.repositories;

import android.arch.lifecycle.LiveData;
import android.util.Log;

import org.elmerel.enventure.android.common.AppExecutors;
import org.elmerel.enventure.android.dao.CustomerDao;
import org.elmerel.enventure.android.entities.Customer;
import org.elmerel.enventure.android.models.CustomerDetail;
import org.elmerel.enventure.android.models.CustomerItem;

/**
 * This class is responsible to recover and maintain customer data
 * from the local DB.
 */

public class CustomerRepository {

    private static final String TAG = "CustomerRepository";

    // For singleton instantiation
    private static final Object LOCK = new Object();
    /**
     * Created by the first getInstance call and shared afterwards.
     */
    private static CustomerRepository sInstance;

    // Local data
    private CustomerDao mCustomerDao;

    private final AppExecutors mExecutors;

    public CustomerRepository(CustomerDao mCustomerDao,
                            AppExecutors mExecutors) {
        this.mCustomerDao = mCustomerDao;
        this.mExecutors = mExecutors;
    }

    /**
     * Returns the one shared instance. The arguments are used only on the first call, and later
     * calls ignore them. The class-level synchronized makes creation happen at most once.
     */
    public synchronized static CustomerRepository getInstance(CustomerDao customerDao,
                                                              AppExecutors executors) {
        Log.d(TAG, "Getting the repository");
        if (sInstance == null) {
            synchronized (LOCK) {
                sInstance = new CustomerRepository(customerDao, executors);
                Log.d(TAG, "Made new repository");
            }
        }
        return sInstance;
    }

    /**
     * Inserts the given customers through the customer DAO on the calling thread. mExecutors is
     * not used here.
     */
    public void saveCustomers(Customer ... customers){
        mCustomerDao.insertAll(customers);
    }

    /**
     * searchText is passed through to the DAO as is.
     */
    public LiveData<Customer[]> getCustomers(final String searchText){
        return mCustomerDao.getCustomers(searchText);
    }

    public LiveData<Customer[]> getCustomers(){
        return mCustomerDao.getCustomers();
    }

    public LiveData<CustomerItem[]> getMyCustomers(){
        return mCustomerDao.getMyCustomers();
    }

    public LiveData<CustomerItem[]> getMyCustomers(final String searchText){
        return mCustomerDao.getMyCustomers(searchText);
    }

    /**
     * customerId is handed unchanged to the DAO's customer-detail query.
     */
    public LiveData<CustomerDetail[]> getCustomerDetail(final int customerId) {
        return mCustomerDao.getCustomerDetail(customerId);
    }

    /**
     * This method is used to fetch a Customer
     *
     * @param customerId The ID of the Customer to fetch
     * @return The Customer with the given ID
     */

    public LiveData<Customer> getCustomer(final int customerId) {
        return mCustomerDao.getCustomer(customerId);
    }
}
