package app.login.handlers;

import d.p.q;

import app.core.auth.AuthResponse;
import app.core.repo.BranchRepository;

import net.galtaro.runnerapp.ui.login.LoginActivity;

public final class LoginAuthObserver implements q<AuthResponse> {
  private final LoginActivity loginActivity;

  public LoginAuthObserver(LoginActivity activity) {
    this.loginActivity = activity;
  }

  @Override
  public final void a(AuthResponse authResponse) {
    BranchRepository.getInstance()
        .getUserInfo()
        .f(loginActivity, new LoginUserInfoObserver(loginActivity));
  }
}
