/*
 * Decides at launch whether to resume a session or send the user to login. With no stored access
 * token, or an empty one, LoginRedirectTask is posted to run after 2000 ms. Otherwise user info is
 * loaded and observed, and branch and trip repository errors go to their own observers.
 * refreshSession clears the trip cache, reloads branches with the flag false, and passes the
 * result to CreateTripObserver.
 */
package net.galtaro.runnerapp.ui.splash;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import app.runner.core.BaseActivity;
import app.core.repo.BranchRepository;
import app.core.repo.TripRepository;
import app.splash.CreateTripObserver;
import app.splash.ErrorObserver;
import app.splash.LoginRedirectObserver;
import app.splash.LoginRedirectTask;
import app.splash.SplashViewModel;
import app.splash.UserInfoObserver;

import java.util.Objects;

import net.galtaro.runnerapp.MainApplication;
import net.galtaro.runnerapp.R;

public class SplashScreenActivity extends BaseActivity {

    public SplashViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        viewModel = new ViewModelProvider(this).get(SplashViewModel.class);

        // Without a stored access token the user is sent to login after a short delay
        SharedPreferences prefs = MainApplication.instance.getAppPreferences();
        if (prefs.contains("access_token")) {
            // A key that exists but holds an empty string is treated like a missing key and leads
            // to the login redirect.
            if (TextUtils.isEmpty(MainApplication.instance.getAppPreferences().getString("access_token",""))) {
                // new Handler() binds to the current thread's looper, the main thread in onCreate,
                // so the redirect runs on the UI thread two seconds later.
                new Handler().postDelayed(new LoginRedirectTask(this), 2000);
            } else {
                Objects.requireNonNull(viewModel);
                // All three observations use this activity as lifecycle owner, so none fires after
                // it is destroyed.
                BranchRepository.getInstance().loadUserInfo().observe(this, new UserInfoObserver(this));
                Objects.requireNonNull(viewModel);
                BranchRepository.getInstance().resetErrors().observe(this, new LoginRedirectObserver(this));
                Objects.requireNonNull(viewModel);
                TripRepository.getInstance().resetErrors().observe(this, new ErrorObserver(this));
            }
        } else {
            new Handler().postDelayed(new LoginRedirectTask(this), 2000);
        }
    }

    public final void refreshSession() {
        Objects.requireNonNull(viewModel);
        TripRepository.getInstance().clearCache();
        Objects.requireNonNull(viewModel);
        // This passes false where the login screen passes true for the same call.
        LiveData liveData = BranchRepository.getInstance().loadBranches(false);
        liveData.observe(this, new CreateTripObserver(this));
    }
}
