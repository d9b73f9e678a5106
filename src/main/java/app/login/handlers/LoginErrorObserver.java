/*
 * On any error emitted in the login chain, calls performLogin on the login activity instead of
 * showing it; the ErrorData is not read.
 */
package app.login.handlers;

import androidx.lifecycle.Observer;

import net.galtaro.runnerapp.model.ErrorData;
import net.galtaro.runnerapp.ui.login.LoginActivity;

public final class LoginErrorObserver implements Observer<ErrorData> {
  private final LoginActivity loginActivity;

  public LoginErrorObserver(LoginActivity activity) {
    this.loginActivity = activity;
  }

  @Override
  public final void onChanged(ErrorData errorData) {
    loginActivity.performLogin();
  }
}
