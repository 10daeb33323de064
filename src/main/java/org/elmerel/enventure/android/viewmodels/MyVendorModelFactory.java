/*
 * Lets a ViewModelProvider build MyVendorActivityViewModel, whose constructor needs a
 * VendorRepository argument.
 */
package org.elmerel.enventure.android.viewmodels;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;

import org.elmerel.enventure.android.repositories.VendorRepository;

public class MyVendorModelFactory extends ViewModelProvider.NewInstanceFactory{

    private final VendorRepository mRepository;
    public MyVendorModelFactory(VendorRepository repository)
    {
        this.mRepository = repository;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // modelClass is not consulted, and every call wraps the same repository in a new view
        // model.
        return (T) new MyVendorActivityViewModel(mRepository);
    }
}
