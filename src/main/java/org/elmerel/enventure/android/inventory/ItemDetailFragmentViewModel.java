/*
 * Thin layer between ItemDetailFragment and InventoryRepository. Each method forwards one lookup
 * or the delete and keeps no results itself.
 */
package org.elmerel.enventure.android.inventory;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import org.elmerel.enventure.android.models.InventoryItemDetail;
import org.elmerel.enventure.android.repositories.InventoryRepository;

/**
 * {@link org.elmerel.enventure.android.inventory.ItemDetailFragment} view Model
 */

public class ItemDetailFragmentViewModel extends ViewModel {

    private final InventoryRepository mRepository;

    private MutableLiveData<InventoryItemDetail> mInventoryItemDetail;

    public ItemDetailFragmentViewModel(InventoryRepository repository) {

        mRepository = repository;
        mInventoryItemDetail = new MutableLiveData<>();

    }

    /**
     * The name-keyed lookup, used for ACTION_ITEM_DETAIL and after an edit returns a new name.
     */
    public LiveData<InventoryItemDetail> getItemInventoryDetail(String itemName) {

        return mRepository.getItemInventoryDetail(itemName);
    }

    /**
     * The argument is an item name, not an entry id, so deletion is keyed by name.
     */
    public void deleteItem(String mItemName) {
        mRepository.deleteAllItemEntries(mItemName);
    }

    /**
     * The id-keyed lookup, used only when the screen is opened with ACTION_ITEM_EDIT_ENTRY.
     */
    public LiveData<InventoryItemDetail> getInventoryItemEntry(int itemId) {

        return mRepository.getInventoryItemEntry(itemId);
    }
}
