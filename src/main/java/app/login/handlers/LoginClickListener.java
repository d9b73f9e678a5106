/*
 * Handles the login button. It checks the two inputs, then sends a token request with the courier
 * credentials and the device id, and registers observers that continue the login chain. A
 * successful result travels from LoginCallback through a fresh MutableLiveData to
 * LoginAuthObserver, which loads user info. Failures reach LoginErrorObserver through the error
 * stream returned by TripRepository.
 */
package app.login.handlers;

import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.MutableLiveData;

import app.core.auth.AuthResponse;
import app.core.api.ApiClient;
import app.core.api.service.TripService;
import app.core.repo.BranchRepository;
import app.core.repo.LoginCallback;
import app.core.repo.TripRepository;

import java.util.HashMap;

import net.galtaro.runnerapp.MainApplication;
import net.galtaro.runnerapp.R;
import net.galtaro.runnerapp.ui.login.LoginActivity;

public final class LoginClickListener implements View.OnClickListener {
  private final LoginActivity loginActivity;

  public LoginClickListener(LoginActivity activity) {
    this.loginActivity = activity;
  }

  @Override
  public final void onClick(View v) {
    // Only the first empty field is flagged: the password is checked only when the courier id is
    // filled in.
    boolean valid = true;
    if (TextUtils.isEmpty(loginActivity.courierIdInput.getText())) {
      loginActivity.courierIdInput.setError(loginActivity.getString(R.string.please_enter_id));
      valid = false;
    } else {
      if (TextUtils.isEmpty(loginActivity.passwordInput.getText())) {
        loginActivity.passwordInput.setError(loginActivity.getString(R.string.please_enter_id));
        valid = false;
      }
    }

    if (valid) {
      // The loading state is set before the request is queued and stays on until some later
      // observer hides it.
      loginActivity.nextButton.loadingButton.showLoading();

      String courierId = loginActivity.courierIdInput.getText().toString();
      String courierSecret = loginActivity.passwordInput.getText().toString();

      BranchRepository branchRepository = BranchRepository.getInstance();
      // Each click creates its own LiveData, which carries this request's result from
      // LoginCallback to LoginAuthObserver, so repeated clicks register separate observer chains.
      MutableLiveData<AuthResponse> authResult = new MutableLiveData<>();
      ApiClient apiClient = ApiClient.getInstance();
      LoginCallback callback = new LoginCallback(branchRepository, authResult);

      // request an access token with the courier's credentials
      HashMap<String, String> params = new HashMap<>();
      params.put("courier_id", courierId);
      params.put("courier_secret", courierSecret);
      params.put("grant_type", "runnercourier");
      params.put("scope", "openid runnerapp.api");
      // The device id is the Android secure setting "android_id", read through the application's
      // content resolver.
      params.put(
          "device_id",
          Settings.Secure.getString(MainApplication.instance.getContentResolver(), "android_id"));
      (apiClient.call =
              TripService.api.requestToken("Basic cnVubmVyYXBwOnJ1bm5lcg==", params))
          .enqueue(callback);

      // These observers are attached after enqueue. LiveData delivers the latest value to a newly
      // active observer, so a result posted before this line is still received.
      authResult.observe(loginActivity, new LoginAuthObserver(loginActivity));
      // resetErrors() is called on every attempt, and its result is observed so a login failure
      // reaches LoginErrorObserver.
      TripRepository.getInstance()
          .resetErrors()
          .observe(loginActivity, new LoginErrorObserver(loginActivity));
    }
  }
}
