/*
 * Factory passed to ViewModelProviders so that LedgerFragmentViewModel can be built with a Context
 * and a repository, which the default no-argument factory cannot supply.
 */
package org.elmerel.enventure.android.ledger;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.content.Context;

import org.elmerel.enventure.android.repositories.LedgerRepository;

public class LedgerModelFactory extends ViewModelProvider.NewInstanceFactory
{
    private final Context mContext;
    private final LedgerRepository mRepository;

    public LedgerModelFactory(Context context, LedgerRepository repository) {
        mRepository = repository;
        mContext = context;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // Ignores modelClass and always builds a LedgerFragmentViewModel, so this factory may only
        // be asked for that class.
        return (T) new LedgerFragmentViewModel(mContext, mRepository);
    }
}
