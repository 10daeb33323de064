/*
 * Forwards each save, update, delete and lookup of an expense straight to the repository, so the
 * fragment never touches the repository itself and the calls outlive configuration changes along
 * with the view model.
 */
package org.elmerel.enventure.android.ledger.expenses;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.ViewModel;

import org.elmerel.enventure.android.entities.Expense;
import org.elmerel.enventure.android.repositories.ExpenseRepository;

public class AddExpenseViewModel extends ViewModel {

    private final ExpenseRepository mRepository;

    public AddExpenseViewModel(ExpenseRepository repository) {
        mRepository = repository;
    }

    public void saveExpense(Expense expense) {
        mRepository.saveExpense(expense);
    }

    public void updateExpense(Expense expense) {
        mRepository.updateExpense(expense);
    }

    /**
     * Returns the repository's LiveData as is; the caller observes it to receive the expense with
     * this id.
     */
    public LiveData<Expense> getExpense(int expenseId) {
        return mRepository.getExpenseForId(expenseId);
    }

    public void deleteExpense(Expense expense) {
        mRepository.deteleExpense(expense);
    }
}
