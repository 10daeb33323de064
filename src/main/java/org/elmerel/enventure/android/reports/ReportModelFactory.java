/*
 * Lets ViewModelProviders build a ReportFragmentViewModel around the given repository. create
 * ignores the requested class, so its cast holds only when ReportFragmentViewModel is asked for.
 */
package org.elmerel.enventure.android.reports;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;

import org.elmerel.enventure.android.repositories.ReportRepository;

public class ReportModelFactory extends ViewModelProvider.NewInstanceFactory {

    private final ReportRepository mRepository;

    public ReportModelFactory(ReportRepository repository) {
        mRepository = repository;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        return (T) new ReportFragmentViewModel(mRepository);
    }
}
