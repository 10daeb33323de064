/*
 * View model for the customer list: it forwards list and search requests to the repository and
 * returns the repository's LiveData unchanged.
 */
package org.elmerel.enventure.android.navdrawer.customers;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import org.elmerel.enventure.android.entities.Customer;
import org.elmerel.enventure.android.models.CustomerItem;
import org.elmerel.enventure.android.repositories.CustomerRepository;

public class MyCustomersFragmentViewModel extends ViewModel
{
    private MutableLiveData<Customer[]> mCustomers;
    private final CustomerRepository mRepository;

    public MyCustomersFragmentViewModel(CustomerRepository repository)
    {
        mRepository = repository;
        mCustomers = new MutableLiveData<>();
    }

    /**
     * Unfiltered list; the overload below takes a query the caller has already formatted.
     */
    public LiveData<CustomerItem[]> getMyCustomers()
    {
        return mRepository.getMyCustomers();
    }

    public LiveData<CustomerItem[]> getMyCustomers(String query)
    {
        return mRepository.getMyCustomers(query);
    }

    /**
     * Returns Customer entities matched by name, not CustomerItem list rows.
     */
    public LiveData<Customer[]> getCustomers(String name)
    {
        return mRepository.getCustomers(name);
    }
    public void setCustomers(Customer... customers) { mCustomers.postValue(customers); }
}
