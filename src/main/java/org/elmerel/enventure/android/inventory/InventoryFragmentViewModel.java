/*
 * Passes the inventory screen's LiveData requests straight to InventoryRepository and keeps no
 * list state of its own.
 */
package org.elmerel.enventure.android.inventory;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import org.elmerel.enventure.android.entities.Inventory;
import org.elmerel.enventure.android.models.InventoryItem;
import org.elmerel.enventure.android.repositories.InventoryRepository;

/**
 * ViewModel for {@link InventoryFragment}
 */

public class InventoryFragmentViewModel extends ViewModel {

    /**
     * Set once by the factory, and every getter delegates to it.
     */
    private final InventoryRepository mRepository;

    private MutableLiveData<Inventory[]> mInventory;

    public InventoryFragmentViewModel(InventoryRepository repository) {

        mRepository = repository;
        mInventory = new MutableLiveData<>();
    }

    public LiveData<Inventory[]> getAllInventory() {
        return mRepository.getAllInventory();
    }

    public LiveData<InventoryItem[]> getAllInventoryItems() {
        return mRepository.getAllInventoryItems();
    }

    /**
     * The query arrives already wrapped by the search_query_format resource in InventoryFragment
     * and is passed on unchanged.
     */
    public LiveData<InventoryItem[]> getAllInventoryItems(String searchQuery) {

        return mRepository.getAllInventoryItems(searchQuery);
    }
}
