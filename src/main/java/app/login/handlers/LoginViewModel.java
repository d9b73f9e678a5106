package app.login.handlers;

import android.app.Application;

public class LoginViewModel extends d.p.a {

  public LoginViewModel(Application application) {
    super(application);
  }
}
