/*
 * Builds each AddExpenseViewModel around the one ExpenseRepository passed in, so a
 * ViewModelProvider can create that view model even though its constructor needs an argument.
 */
package org.elmerel.enventure.android.ledger.expenses;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;

import org.elmerel.enventure.android.repositories.ExpenseRepository;

public class AddExpenseModelFactory extends ViewModelProvider.NewInstanceFactory {

    private final ExpenseRepository mRepository;

    public AddExpenseModelFactory(ExpenseRepository repository) {
        mRepository = repository;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        return (T) new AddExpenseViewModel(mRepository);
    }
}
