/*
 * Used when the user has no last active trip: once branches load, it stops the button spinner and
 * opens the create-trip screen. The login screen is not finished, so it stays on the back stack.
 */
package app.login.handlers;

import androidx.lifecycle.Observer;

import java.util.ArrayList;

import net.galtaro.runnerapp.ui.creattrip.CreateTripActivity;
import net.galtaro.runnerapp.ui.login.LoginActivity;

public final class LoginNoTripsObserver implements Observer<ArrayList<?>> {
  private final LoginActivity loginActivity;

  public LoginNoTripsObserver(LoginActivity activity) {
    this.loginActivity = activity;
  }

  @Override
  public void onChanged(ArrayList<?> branchModels) {
    loginActivity.nextButton.loadingButton.hideLoading();

    loginActivity.startActivity(CreateTripActivity.createIntent(loginActivity));
  }
}
