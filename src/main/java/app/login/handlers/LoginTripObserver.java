package app.login.handlers;

import d.p.q;

import net.galtaro.runnerapp.model.TripModel;
import net.galtaro.runnerapp.ui.login.LoginActivity;
import net.galtaro.runnerapp.ui.spot.TorviRelActivity;

public final class LoginTripObserver implements q<TripModel> {

  private final LoginActivity loginActivity;

  public LoginTripObserver(LoginActivity activity) {
    this.loginActivity = activity;
  }

  @Override
  public void a(TripModel tripModel) {
    if (tripModel.getId() == 0) {
      loginActivity.performLogin();
    } else {
      loginActivity.startActivity(TorviRelActivity.createIntent(loginActivity, tripModel));
      loginActivity.finish();
    }
  }
}
