/*
 * Stores, edits, deletes and looks up vendors through VendorDao, in one instance from getInstance.
 * Writes run on a disk executor, change the local table first and then call
 * EnvisionNetworkDataSource with the same vendors. Reads return the DAO's LiveData.
 */
package org.elmerel.enventure.android.repositories;

import android.arch.lifecycle.LiveData;
import android.util.Log;

import org.elmerel.enventure.android.common.AppExecutors;
import org.elmerel.enventure.android.dao.VendorDao;
import org.elmerel.enventure.android.data.network.EnvisionNetworkDataSource;
import org.elmerel.enventure.android.entities.Vendor;

public class VendorRepository {

    private static final String TAG = VendorRepository.class.getSimpleName();

    // For Singleton instantiation
    private static final Object LOCK = new Object();

    private static VendorRepository sInstance;

    private final AppExecutors mExecutors;

    private VendorDao mVendorDao;

    public VendorRepository(VendorDao vendorDao, AppExecutors executors){
        mVendorDao = vendorDao;
        mExecutors = executors;
    }

    /**
     * Only the first call constructs the repository; later arguments are ignored.
     */
    public synchronized static VendorRepository getInstance(
            VendorDao vendorDao, AppExecutors executors) {
        Log.d(TAG, "Getting the repository");
        if (sInstance == null) {
            synchronized (LOCK) {
                sInstance = new VendorRepository(vendorDao, executors);
                Log.d(TAG, "Made new repository");
            }
        }
        return sInstance;
    }

    public void saveVendors(final Vendor... vendors){
        // This task goes to the disk executor of AppExecutors.getInstance() rather than the
        // mExecutors field the other writes use.
        AppExecutors.getInstance().diskIO().execute(new Runnable() {
            @Override
            public void run() {
                // insertAll returns ids in argument order, so ids[i] is set on vendors[i] before
                // storeVendors uploads them with their local keys. For two vendors inserted as
                // rows 3 and 4, vendors[0].id is 3 and vendors[1].id is 4.
                long ids[] = mVendorDao.insertAll(vendors);

                for (int i=0; i<vendors.length; i++) {
                    vendors[i].id = (int) ids[i];
                }

                EnvisionNetworkDataSource.storeVendors(vendors);
            }
        });
    }

    public LiveData<Vendor[]> getAllVendors(){
        return mVendorDao.getAll();
    }

    public LiveData<Vendor> getVendor(int vendorId){
        return mVendorDao.getVendor(vendorId);
    }

    public LiveData<Vendor[]> getVendors(String searchTerm){
        return mVendorDao.getVendors(searchTerm);
    }

    public void updateVendor(final Vendor vendor){
        mExecutors.diskIO().execute(new Runnable() {
            @Override
            public void run() {
                mVendorDao.updateVendor(vendor);

                // The update is sent through storeVendors, the same call saveVendors uses for new
                // vendors.
                EnvisionNetworkDataSource.storeVendors(vendor);
            }
        });
    }

    public void deleteVendor(final Vendor vendor){
        mExecutors.diskIO().execute(new Runnable() {
            @Override
            public void run() {
                mVendorDao.deleteVendor(vendor);

                EnvisionNetworkDataSource.deleteVendors(vendor);
            }
        });
    }
}
