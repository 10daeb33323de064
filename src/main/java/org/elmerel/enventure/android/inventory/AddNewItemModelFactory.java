/*
 * Gives ViewModelProvider an AddNewItemActivityViewModel built around the supplied repository,
 * because that view model has no no-argument constructor.
 */
package org.elmerel.enventure.android.inventory;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;

import org.elmerel.enventure.android.repositories.InventoryRepository;

public class AddNewItemModelFactory extends ViewModelProvider.NewInstanceFactory {

    private final InventoryRepository mRepository;

    public AddNewItemModelFactory(InventoryRepository repository) {
        mRepository = repository;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // modelClass is ignored, so asking for any other class fails with a ClassCastException
        // where the result is used.
        return (T) new AddNewItemActivityViewModel(mRepository);
    }
}
