package app.login.handlers;

import d.p.q;

import java.util.ArrayList;

import net.galtaro.runnerapp.ui.creattrip.CreateTripActivity;
import net.galtaro.runnerapp.ui.login.LoginActivity;

public final class LoginNoTripsObserver implements q<ArrayList<?>> {
  private final LoginActivity loginActivity;

  public LoginNoTripsObserver(LoginActivity activity) {
    this.loginActivity = activity;
  }

  @Override
  public void a(ArrayList<?> branchModels) {
    loginActivity.nextButton.progress.stop();

    loginActivity.startActivity(CreateTripActivity.createIntent(loginActivity));
  }
}
