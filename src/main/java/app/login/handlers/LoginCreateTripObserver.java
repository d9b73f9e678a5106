package app.login.handlers;

import d.p.q;

import java.util.ArrayList;

import net.galtaro.runnerapp.ui.creattrip.CreateTripActivity;
import net.galtaro.runnerapp.ui.login.LoginActivity;

public final class LoginCreateTripObserver implements q<ArrayList<?>> {
  private final LoginActivity loginActivity;

  public LoginCreateTripObserver(LoginActivity activity) {
    this.loginActivity = activity;
  }

  @Override
  public void a(ArrayList<?> branchModels) {
    loginActivity.startActivity(CreateTripActivity.createIntent(loginActivity));
    loginActivity.finish();
  }
}
