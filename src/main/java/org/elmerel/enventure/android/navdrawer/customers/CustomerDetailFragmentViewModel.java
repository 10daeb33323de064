/*
 * View model for the customer detail screen: it passes a customer id to the repository and returns
 * the repository's LiveData of transactions.
 */
package org.elmerel.enventure.android.navdrawer.customers;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import org.elmerel.enventure.android.entities.Customer;
import org.elmerel.enventure.android.models.CustomerDetail;
import org.elmerel.enventure.android.repositories.CustomerRepository;

public class CustomerDetailFragmentViewModel extends ViewModel
{
    private MutableLiveData<Customer[]> mCustomers;
    private final CustomerRepository mRepository;

    /**
     * The repository is supplied by CustomerDetailModelFactory.
     */
    public CustomerDetailFragmentViewModel(CustomerRepository repository)
    {
        mRepository = repository;
        mCustomers = new MutableLiveData<>();
    }

    public LiveData<CustomerDetail[]> getCustomerDetail(int customerId)
    {
        // Nothing is cached here; each call asks the repository again.
        return mRepository.getCustomerDetail(customerId);
    }
}
