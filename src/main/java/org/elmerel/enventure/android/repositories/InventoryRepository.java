/*
 * Coordinates products and inventory entries across ProductDao, InventoryDao and
 * InventoryItemDetailDao, kept in one instance from getInstance. Writes are queued on the disk
 * executor. Most write locally and then pass the same data to EnvisionNetworkDataSource, while
 * saveInventoryLocal, deleteItem, updateInventoryEntries and updateSaleEntries change only the
 * local tables. Renaming or removing an item by name touches inventory, sale and product rows in
 * turn. Reads return the DAOs' LiveData with no executor hop here.
 */
package org.elmerel.enventure.android.repositories;

import android.arch.lifecycle.LiveData;
import android.util.Log;

import org.elmerel.enventure.android.common.AppExecutors;
import org.elmerel.enventure.android.dao.InventoryDao;
import org.elmerel.enventure.android.dao.InventoryItemDetailDao;
import org.elmerel.enventure.android.dao.ProductDao;
import org.elmerel.enventure.android.data.network.EnvisionNetworkDataSource;
import org.elmerel.enventure.android.entities.Inventory;
import org.elmerel.enventure.android.entities.Product;
import org.elmerel.enventure.android.models.InventoryItem;
import org.elmerel.enventure.android.models.InventoryItemDetail;

public class InventoryRepository {
    private static final String TAG = InventoryRepository.class.getSimpleName();

    // For Singleton instantiation
    private static final Object LOCK = new Object();

    private static InventoryRepository sInstance;

    private final AppExecutors mExecutors;

    private ProductDao mProductDao;
    private InventoryDao mInventoryDao;
    private InventoryItemDetailDao mInventoryItemDetailDao;

    public InventoryRepository(ProductDao productDao, InventoryDao inventoryDao,
                               InventoryItemDetailDao inventoryItemDetailDao, AppExecutors executors){
        mProductDao = productDao;
        mInventoryDao = inventoryDao;
        mInventoryItemDetailDao = inventoryItemDetailDao;
        mExecutors = executors;
    }

    /**
     * Only the first call constructs the repository; arguments on later calls are ignored.
     */
    public synchronized static InventoryRepository getInstance(
            ProductDao productDao, InventoryDao inventoryDao,
            InventoryItemDetailDao inventoryItemDetailDao, AppExecutors executors) {
        Log.d(TAG, "Getting the inventory repository");
        if (sInstance == null) {
            synchronized (LOCK) {
                sInstance = new InventoryRepository(productDao, inventoryDao, inventoryItemDetailDao, executors);
                Log.d(TAG, "Made new repository");
            }
        }
        return sInstance;
    }

    public void saveProduct(final Product... products){
        mExecutors.diskIO().execute(new Runnable() {
            @Override
            public void run() {
                // Products are inserted locally before storeProducts sends the same array, both
                // inside one disk task.
                mProductDao.insertAll(products);
                EnvisionNetworkDataSource.storeProducts(products);
            }
        });
    }

    public void saveProductLocal(final Product... products){
        mExecutors.diskIO().execute(new Runnable() {
            @Override
            public void run() {
                // Calls fetchAllProducts before inserting the given products, both on the disk
                // thread; nothing is sent upward for these products.
                EnvisionNetworkDataSource.fetchAllProducts();
                mProductDao.insertAll(products);
            }
        });
    }

    public void saveInventory(final Inventory... inventories){
        mExecutors.diskIO().execute(new Runnable() {
            @Override
            public void run() {

                // insertAll returns row ids in argument order, so ids[i] belongs to
                // inventories[i]. Each id is narrowed to int and set on its entry before
                // storeInventories, so the uploaded entries carry their local keys. Example: three
                // entries inserted as rows 7, 8 and 9 get id 7, 8 and 9.
                long ids[] = mInventoryDao.insertAll(inventories);

                for (int i=0; i<inventories.length; i++) {
                    inventories[i].id = (int) ids[i];
                }

                EnvisionNetworkDataSource.storeInventories(inventories);
            }
        });
    }

    public void saveInventoryLocal(final Inventory... inventories){
        mExecutors.diskIO().execute(new Runnable() {
            @Override
            public void run() {
                // Unlike saveInventory, the generated ids are not written back and no network call
                // follows.
                mInventoryDao.insertAll(inventories);
            }
        });
    }

    public LiveData<Inventory[]> getAllInventory(){
        return mInventoryDao.getAllInventory();
    }

    public LiveData<InventoryItem[]> getAllInventoryItems(){
        return mInventoryDao.getAllInventoryItems();
    }

    public LiveData<InventoryItem[]> getAllInventoryItems(String searchTerm){
        return mInventoryDao.getAllInventoryItems(searchTerm);
    }

    public void updateInventory(final Inventory... inventories){
        mExecutors.diskIO().execute(new Runnable() {
            @Override
            public void run() {
                // Rows are matched by their existing ids, so the entries must already carry them;
                // updateInventories then sends the same entries.
                mInventoryDao.update(inventories);
                EnvisionNetworkDataSource.updateInventories(inventories);
            }
        });
    }

    public LiveData<InventoryItemDetail> getItemInventoryDetail(String itemName){
        return mInventoryItemDetailDao.getItemInventoryDetails(itemName);
    }

    public void deleteAllItemEntries(final String itemName){
        mExecutors.diskIO().execute(new Runnable() {
            @Override
            public void run() {
                // Deletes by item name from the inventory, sale and product tables in that order,
                // then asks the network source to delete the item's inventory by the same name.
                mInventoryDao.deleteInventory(itemName);
                mInventoryDao.deleteSale(itemName);
                mInventoryDao.deleteProduct(itemName);

                EnvisionNetworkDataSource.deleteInventory(itemName);
            }
        });
    }

    public LiveData<Inventory> getLastEntryForItem(String itemName){
        return mInventoryDao.getLastEntryForItem(itemName);
    }

    public void deleteItem(final String itemName){
        mExecutors.diskIO().execute(new Runnable() {
            @Override
            public void run() {
                // Removes only the product row; inventory and sale rows under the name stay.
                mInventoryDao.deleteProduct(itemName);
            }
        });
    }

    public void updateInventoryEntries(final String oldItemName, final String newItemName){
        mExecutors.diskIO().execute(new Runnable() {
            @Override
            public void run() {
                // Renames only inventory entries locally; updateAllItemEntries does this together
                // with the sale and product steps.
                mInventoryDao.updateInventoryEntries(oldItemName, newItemName);
            }
        });
    }

    public void updateSaleEntries(final String oldItemName, final String newItemName){
        mExecutors.diskIO().execute(new Runnable() {
            @Override
            public void run() {
                mInventoryDao.updateSaleEntries(oldItemName, newItemName);
            }
        });
    }

    public void updateAllItemEntries(final String oldItemName, final String newItemName){
        mExecutors.diskIO().execute(new Runnable() {
            @Override
            public void run() {
                // Moves inventory and sale entries from oldItemName to newItemName, then deletes
                // the product row still under oldItemName. updateProductName sends the rename to
                // the network source afterwards.
                mInventoryDao.updateInventoryEntries(oldItemName, newItemName);
                mInventoryDao.updateSaleEntries(oldItemName, newItemName);
                mInventoryDao.deleteProduct(oldItemName);
                
                EnvisionNetworkDataSource.updateProductName(oldItemName, newItemName);
            }
        });
    }

    public LiveData<Float> getUnitCostForItem(String itemName){
        return mInventoryDao.getUnitCostForItem(itemName);
    }

    public void updateProduct(final Product product){
        mExecutors.diskIO().execute(new Runnable() {
            @Override
            public void run() {
                // Updates the product row and then sends it through storeProducts, the same call
                // saveProduct uses for new products.
                mProductDao.updateProduct(product);
                EnvisionNetworkDataSource.storeProducts(product);
            }
        });
    }

    public LiveData<InventoryItemDetail> getInventoryItemEntry(int id){
        return mInventoryDao.getInventoryItemEntry(id);
    }

    public LiveData<Inventory> getInventoryItem(int id){
        return mInventoryDao.getInventoryItem(id);
    }
}
