/*
 * Lets the view model provider build TransactionDetailFragmentViewModel around the one
 * SaleRepository passed to the constructor.
 */
package org.elmerel.enventure.android.sales;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;

import org.elmerel.enventure.android.repositories.SaleRepository;

public class TransactionDetailViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    final SaleRepository mRepository;

    public TransactionDetailViewModelFactory(SaleRepository repository) {
        mRepository = repository;
    }

    /**
     * Ignores modelClass and always builds this one view model type, so the cast holds only when
     * that class is requested.
     */
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        //noinspection unchecked
        return (T) new TransactionDetailFragmentViewModel(mRepository);
    }
}
