/*
 * Builds MyCustomersFragmentViewModel with its repository, which the default factory cannot supply
 * because it only calls constructors that take no arguments.
 */
package org.elmerel.enventure.android.navdrawer.customers;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.support.annotation.NonNull;

import org.elmerel.enventure.android.repositories.CustomerRepository;

public class MyCustomersModelFactory extends ViewModelProvider.NewInstanceFactory
{
    private final CustomerRepository mRepository;

    public MyCustomersModelFactory(CustomerRepository repository)
    {
        mRepository = repository;
    }

    /**
     * modelClass is ignored and every request returns MyCustomersFragmentViewModel, so any other
     * class fails with ClassCastException where the result is used.
     */
    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass)
    {
        //noinspection unchecked
        return (T) new MyCustomersFragmentViewModel(mRepository);
    }
}
