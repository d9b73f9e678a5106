/*
 * Observer that, on any emitted value, opens the login screen and finishes the splash activity so
 * it is removed from the back stack; the value is ignored.
 */
package app.splash;

import android.content.Intent;

import androidx.lifecycle.Observer;

import net.galtaro.runnerapp.ui.login.LoginActivity;
import net.galtaro.runnerapp.ui.splash.SplashScreenActivity;

public final class LoginRedirectObserver implements Observer {

    public final SplashScreenActivity activity;

    public LoginRedirectObserver(SplashScreenActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onChanged(Object obj) {
        activity.startActivity(new Intent(activity, LoginActivity.class));
        activity.finish();
    }
}
