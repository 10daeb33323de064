/*
 * Serves vendor data to a screen by handing each read and write straight to the VendorRepository
 * given at construction. Reads return LiveData that the caller observes. Writes return nothing, so
 * their effects appear only through those observed streams.
 */
package org.elmerel.enventure.android.viewmodels;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import org.elmerel.enventure.android.entities.Vendor;
import org.elmerel.enventure.android.repositories.VendorRepository;

public class MyVendorActivityViewModel extends ViewModel {
    private MutableLiveData<Vendor[]> mVendors;

    private final VendorRepository mRepository;

    public MyVendorActivityViewModel(VendorRepository repository)
    {
        mRepository = repository;
        mVendors = new MutableLiveData<>();
    }

    /**
     * Each call returns whatever LiveData the repository supplies for the full vendor list.
     */
    public LiveData<Vendor[]> getVendors()
    {
        return mRepository.getAllVendors();
    }

    public void addVendors(Vendor... vendors)
    {
        mRepository.saveVendors(vendors);
    }

    public LiveData<Vendor> getVendor(int id)
    {
        return mRepository.getVendor(id);
    }

    /**
     * Matching by name is left entirely to the repository.
     */
    public LiveData<Vendor[]> getVendors(String name) { return mRepository.getVendors(name); }

    public void updateVendor(Vendor ven){
        mRepository.updateVendor(ven);
    }

    public void deleteVendor(Vendor ven)
    {
        mRepository.deleteVendor(ven);
    }
}
