/*
 * After a token response arrives, loads the user's info through BranchRepository and passes it to
 * LoginUserInfoObserver. The AuthResponse value itself is not read; its arrival alone starts the
 * next step.
 */
package app.login.handlers;

import androidx.lifecycle.Observer;

import app.core.auth.AuthResponse;
import app.core.repo.BranchRepository;

import net.galtaro.runnerapp.ui.login.LoginActivity;

public final class LoginAuthObserver implements Observer<AuthResponse> {
  private final LoginActivity loginActivity;

  public LoginAuthObserver(LoginActivity activity) {
    this.loginActivity = activity;
  }

  @Override
  public final void onChanged(AuthResponse authResponse) {
    BranchRepository.getInstance()
        .loadUserInfo()
        .observe(loginActivity, new LoginUserInfoObserver(loginActivity));
  }
}
