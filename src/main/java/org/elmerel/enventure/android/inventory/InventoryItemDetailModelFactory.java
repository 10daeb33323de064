/*
 * Builds ItemDetailFragmentViewModel around the shared InventoryRepository for ViewModelProviders,
 * and returns that type whatever modelClass is requested.
 */
package org.elmerel.enventure.android.inventory;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;

import org.elmerel.enventure.android.repositories.InventoryRepository;

public class InventoryItemDetailModelFactory extends ViewModelProvider.NewInstanceFactory {

    private final InventoryRepository mRepository;

    public InventoryItemDetailModelFactory(InventoryRepository repository) {
        mRepository = repository;
    }

    /**
     * The unchecked cast holds only when ItemDetailFragmentViewModel is requested, as
     * ItemDetailFragment does.
     */
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {

        //noinspection unchecked
        return (T) new ItemDetailFragmentViewModel(mRepository);
    }
}
