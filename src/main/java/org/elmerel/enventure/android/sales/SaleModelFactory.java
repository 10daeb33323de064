/*
 * For each create call, builds a SaleFragmentViewModel from the sale repository given at
 * construction. modelClass is ignored, and the result is the same as SaleFragmentModelFactory's.
 */
package org.elmerel.enventure.android.sales;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;

import org.elmerel.enventure.android.repositories.SaleRepository;

public class SaleModelFactory extends ViewModelProvider.NewInstanceFactory {
    private final SaleRepository mRepository;

    public SaleModelFactory(SaleRepository repository){
        this.mRepository = repository;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        return (T) new SaleFragmentViewModel(mRepository);
    }
}
