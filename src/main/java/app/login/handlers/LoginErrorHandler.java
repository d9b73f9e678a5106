package app.login.handlers;

import d.p.q;

import app.core.util.ErrorDialogs;

import net.galtaro.runnerapp.model.ErrorData;
import net.galtaro.runnerapp.ui.login.LoginActivity;

public final class LoginErrorHandler implements q<ErrorData> {
  private final LoginActivity loginActivity;

  public LoginErrorHandler(LoginActivity activity) {
    this.loginActivity = activity;
  }

  @Override
  public final void a(ErrorData errorData) {
    loginActivity.nextButton.progress.stop();

    ErrorDialogs.showError(loginActivity, errorData);
  }
}
