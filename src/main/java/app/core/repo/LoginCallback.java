/*
 * Retrofit callback for a login request. On success it stores the access token and its expiry in
 * app preferences and then publishes the auth response. Failures are reported to the branch
 * repository's errors LiveData.
 */
package app.core.repo;

import android.content.SharedPreferences;

import net.galtaro.runnerapp.MainApplication;
import net.galtaro.runnerapp.client.exception.InvalidLoginException;
import net.galtaro.runnerapp.model.ErrorCode;
import net.galtaro.runnerapp.model.ErrorData;

import app.core.auth.AuthResponse;
import androidx.lifecycle.MutableLiveData;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginCallback implements Callback<AuthResponse> {
    public final BranchRepository repository;
    public final MutableLiveData result;

    public LoginCallback(BranchRepository branchRepository, MutableLiveData result) {
        this.repository = branchRepository;
        this.result = result;
    }

    @Override
    public void onResponse(Call<AuthResponse> call, Response<AuthResponse> response) {
        if (response.isSuccessful()) {
            SharedPreferences.Editor edit = MainApplication.instance.getAppPreferences().edit();
            edit.putString("access_token", response.body().getAccessToken());
            edit.putLong("access_token_expires_in", response.body().getExpiresIn());
            // apply queues the writes asynchronously; both values are committed together in one
            // edit.
            edit.apply();
            // The result is published after the token is stored, so observers reacting to it can
            // already read access_token from the preferences object.
            this.result.setValue(response.body());
        } else {
            // Every unsuccessful HTTP status is reported as INVALID_LOGIN, whether it is 401 or
            // 500; the status code and error body are not passed on.
            this.repository.errors.setValue(new ErrorData(ErrorCode.INVALID_LOGIN, new InvalidLoginException()));
        }
    }

    @Override
    public void onFailure(Call<AuthResponse> call, Throwable t) {
        this.repository.errors.setValue(new ErrorData(ErrorCode.NETWORK, t));
    }
}
