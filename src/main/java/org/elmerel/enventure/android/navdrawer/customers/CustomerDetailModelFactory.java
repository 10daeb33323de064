/*
 * Creates CustomerDetailFragmentViewModel with a given repository, since the default factory can
 * only call a constructor that takes no arguments.
 */
package org.elmerel.enventure.android.navdrawer.customers;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.support.annotation.NonNull;

import org.elmerel.enventure.android.repositories.CustomerRepository;

public class CustomerDetailModelFactory extends ViewModelProvider.NewInstanceFactory
{
    private final CustomerRepository mRepository;

    public CustomerDetailModelFactory(CustomerRepository repository)
    {
        mRepository = repository;
    }

    /**
     * modelClass is ignored and the result is always CustomerDetailFragmentViewModel, so asking
     * for any other class fails with ClassCastException where the result is used.
     */
    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass)
    {
        //noinspection unchecked
        return (T) new CustomerDetailFragmentViewModel(mRepository);
    }
}
