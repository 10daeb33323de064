/*
 * Creates AddNewSaleActivityViewModel instances for ViewModelProvider. The view model has no
 * no-argument constructor, so this factory supplies the three repositories given to it.
 */
package org.elmerel.enventure.android.sales;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;

import org.elmerel.enventure.android.repositories.CustomerRepository;
import org.elmerel.enventure.android.repositories.InventoryRepository;
import org.elmerel.enventure.android.repositories.SaleRepository;

public class AddNewSaleModelFactory extends ViewModelProvider.NewInstanceFactory {
    private final SaleRepository mSaleRepository;
    private final CustomerRepository mCustomerRepository;
    private final InventoryRepository mInventoryRepository;

    public AddNewSaleModelFactory(final SaleRepository mSaleRepository,
                                  final CustomerRepository mCustomerRepository,
                                  final InventoryRepository mInventoryRepository) {
        this.mSaleRepository = mSaleRepository;
        this.mCustomerRepository = mCustomerRepository;
        this.mInventoryRepository = mInventoryRepository;
    }

    /**
     * modelClass is not consulted. Each call returns a new AddNewSaleActivityViewModel built from
     * the same three repositories, and the result is cast to T without a check.
     */
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        return (T)new AddNewSaleActivityViewModel(this.mSaleRepository,
                this.mCustomerRepository, this.mInventoryRepository);
    }
}
