/*
 * Empty login view model that adds nothing beyond the application reference.
 */
package app.login.handlers;

import android.app.Application;

public class LoginViewModel extends androidx.lifecycle.AndroidViewModel {

  public LoginViewModel(Application application) {
    super(application);
  }
}
