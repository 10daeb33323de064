/*
 * Gives ViewModelProvider a SaleFragmentViewModel built from the sale repository received here.
 * modelClass is not consulted, so each create call returns a new SaleFragmentViewModel.
 */
package org.elmerel.enventure.android.sales;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;

import org.elmerel.enventure.android.repositories.SaleRepository;

public class SaleFragmentModelFactory extends ViewModelProvider.NewInstanceFactory {
    private final SaleRepository mRepository;
    public SaleFragmentModelFactory(final SaleRepository repository) {
        this.mRepository = repository;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        return (T) new SaleFragmentViewModel(mRepository);
    }
}
