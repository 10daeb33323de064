/*
 * Lets ViewModelProviders construct InventoryFragmentViewModel with a repository argument, which
 * the default no-argument factory cannot do.
 */
package org.elmerel.enventure.android.inventory;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;

import org.elmerel.enventure.android.repositories.InventoryRepository;

/**
 * ViewModel factory for {@link InventoryFragment}
 */

public class InventoryModelFactory extends ViewModelProvider.NewInstanceFactory {

    private final InventoryRepository mRepository;

    public InventoryModelFactory(InventoryRepository repository) {
        mRepository = repository;
    }

    /**
     * modelClass is ignored, so the cast succeeds only when InventoryFragmentViewModel is
     * requested, as InventoryFragment does.
     */
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {

        return (T) new InventoryFragmentViewModel(mRepository);
    }
}
