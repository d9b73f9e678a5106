package app.login.handlers;

import d.p.q;

import net.galtaro.runnerapp.model.ErrorData;
import net.galtaro.runnerapp.ui.login.LoginActivity;

public final class LoginErrorObserver implements q<ErrorData> {
  private final LoginActivity loginActivity;

  public LoginErrorObserver(LoginActivity activity) {
    this.loginActivity = activity;
  }

  @Override
  public final void a(ErrorData errorData) {
    loginActivity.performLogin();
  }
}
