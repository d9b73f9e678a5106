/*
 * Runnable version of the login redirect: when run, it starts the login screen and finishes the
 * splash activity.
 */
package app.splash;

import android.content.Intent;

import net.galtaro.runnerapp.ui.login.LoginActivity;
import net.galtaro.runnerapp.ui.splash.SplashScreenActivity;

public final class LoginRedirectTask implements Runnable {

    public final SplashScreenActivity activity;

    public LoginRedirectTask(SplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.startActivity(new Intent(activity, LoginActivity.class));
        activity.finish();
    }
}
