/*
 * Thin view model for the add and edit item screen that passes each save, update and lookup
 * straight to the InventoryRepository given to its constructor. Lookups hand back the repository's
 * LiveData unchanged, so observers see whatever the repository emits. Writes return nothing and
 * report no result to the caller.
 */
package org.elmerel.enventure.android.inventory;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import org.elmerel.enventure.android.entities.Inventory;
import org.elmerel.enventure.android.entities.Product;
import org.elmerel.enventure.android.models.InventoryItemDetail;
import org.elmerel.enventure.android.repositories.InventoryRepository;

public class AddNewItemActivityViewModel extends ViewModel {

    private final InventoryRepository mRepository;
    private MutableLiveData<Inventory[]> mInventory;

    public AddNewItemActivityViewModel(InventoryRepository mRepository) {
        this.mRepository = mRepository;
        mInventory = new MutableLiveData<>();
    }

    /**
     * Varargs let one call save several products; the resulting array is passed on to the
     * repository as is.
     */
    public void addNewProduct(Product... product) {
        mRepository.saveProduct(product);
    }

    public void addNewInventory(Inventory... inventory) {
        mRepository.saveInventory(inventory);
    }

    public void updateInventory(Inventory... inventory) {
        mRepository.updateInventory(inventory);
    }

    public LiveData<InventoryItemDetail> getItemInventoryDetail(String itemName) {
        return mRepository.getItemInventoryDetail(itemName);
    }

    public LiveData<Inventory> getLastEntryForItem(String itemName) {
        return mRepository.getLastEntryForItem(itemName);
    }

    /**
     * Calls the same repository method as updateInventory.
     */
    public void updateInventoryItem(Inventory... inventory) {
        mRepository.updateInventory(inventory);
    }

    /**
     * Asks the repository to replace oldItemName with newItemName on that item's entries.
     */
    public void updateAllEntries(String oldItemName, String newItemName){
        mRepository.updateAllItemEntries(oldItemName, newItemName);
    }

    public void updateProduct(Product product) {
        mRepository.updateProduct(product);
    }

    public LiveData<Inventory> getInventoryItem(int inventoryId) {
        return mRepository.getInventoryItem(inventoryId);
    }
}
