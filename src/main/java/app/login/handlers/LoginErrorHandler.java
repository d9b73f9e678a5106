/*
 * Shows a login error: it stops the loading indicator on the next button first, then displays the
 * error data in a dialog.
 */
package app.login.handlers;

import androidx.lifecycle.Observer;

import app.core.util.ErrorDialogs;

import net.galtaro.runnerapp.model.ErrorData;
import net.galtaro.runnerapp.ui.login.LoginActivity;

public final class LoginErrorHandler implements Observer<ErrorData> {
  private final LoginActivity loginActivity;

  public LoginErrorHandler(LoginActivity activity) {
    this.loginActivity = activity;
  }

  @Override
  public final void onChanged(ErrorData errorData) {
    loginActivity.nextButton.loadingButton.hideLoading();

    ErrorDialogs.showError(loginActivity, errorData);
  }
}
