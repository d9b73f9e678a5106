/*
 * Handles the loaded last active trip. A trip id of 0 falls back to performLogin. Any other id
 * opens the screen built by TorviRelActivity.createIntent for that trip and finishes the login
 * screen.
 */
package app.login.handlers;

import androidx.lifecycle.Observer;

import net.galtaro.runnerapp.model.TripModel;
import net.galtaro.runnerapp.ui.login.LoginActivity;
import net.galtaro.runnerapp.ui.spot.TorviRelActivity;

public final class LoginTripObserver implements Observer<TripModel> {

  private final LoginActivity loginActivity;

  public LoginTripObserver(LoginActivity activity) {
    this.loginActivity = activity;
  }

  @Override
  public void onChanged(TripModel tripModel) {
    if (tripModel.getId() == 0) {
      loginActivity.performLogin();
    } else {
      loginActivity.startActivity(TorviRelActivity.createIntent(loginActivity, tripModel));
      loginActivity.finish();
    }
  }
}
