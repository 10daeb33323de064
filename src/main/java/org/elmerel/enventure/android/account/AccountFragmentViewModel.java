/*
 * Passes reads and writes of user details straight through to a UserRepository; the LiveData
 * returned is the repository's own, so observers see whatever it emits.
 */
package org.elmerel.enventure.android.account;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.ViewModel;

import org.elmerel.enventure.android.entities.User;
import org.elmerel.enventure.android.repositories.UserRepository;

public class AccountFragmentViewModel extends ViewModel {

  private final UserRepository mRepository;

  public AccountFragmentViewModel(UserRepository repository) {
    mRepository = repository;
  }

  public LiveData<User> getUserDetails() {
    return mRepository.getUserDetails();
  }

  public void saveUserDetails(User user) {
    mRepository.saveUserDetails(user);
  }
}
