/*
 * ViewModel factory that builds an EnvisionViewModel around one repository, passed in through the
 * constructor.
 */
package org.elmerel.enventure.android.common;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;

import org.elmerel.enventure.android.repositories.EnvisionRepository;

/**
 * Implementation of the {@link android.arch.lifecycle.ViewModelProvider.Factory} class.
 */

public class EnvisionModelFactory extends ViewModelProvider.NewInstanceFactory {

    private final EnvisionRepository mRepository;

    public EnvisionModelFactory(EnvisionRepository mRepository) {
        this.mRepository = mRepository;
    }

    /**
     * Returns an EnvisionViewModel for any requested class, so the unchecked cast works only when
     * callers ask for that type.
     */
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        //noinspection unchecked
        return (T) new EnvisionViewModel(mRepository);
    }
}
