/*
 * Supplies AccountFragmentViewModel instances built with the stored repository.
 */
package org.elmerel.enventure.android.account;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;

import org.elmerel.enventure.android.repositories.UserRepository;

public class AccountModelFactory extends ViewModelProvider.NewInstanceFactory {

  private final UserRepository mRepository;

  public AccountModelFactory(UserRepository mRepository) {
    this.mRepository = mRepository;
  }

  /**
   * modelClass is ignored, so every request gets an AccountFragmentViewModel; asking for another
   * class fails with ClassCastException where the result is used.
   */
  @Override
  public <T extends ViewModel> T create(Class<T> modelClass) {
    //noinspection unchecked
    return (T) new AccountFragmentViewModel(mRepository);
  }
}
