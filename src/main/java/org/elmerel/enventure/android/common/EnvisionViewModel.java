/*
 * ViewModel that passes delete, fetch and app-version update requests straight to the repository
 * given in its constructor.
 */
package org.elmerel.enventure.android.common;

import android.arch.lifecycle.ViewModel;

import org.elmerel.enventure.android.repositories.EnvisionRepository;

public class EnvisionViewModel extends ViewModel {

    private final EnvisionRepository mRepository;

    public EnvisionViewModel(EnvisionRepository repository) {
        this.mRepository = repository;
    }

    public void deleteAll() {
        mRepository.deleteAll();
    }

    public void fetchAll() {
        // Only starts the repository's remote fetch; no result comes back through this class.
        mRepository.fetchAllRemoteData();
    }

    public void updateAppVersion() {
        mRepository.updateAppVersion();
    }

}
