package app.splash;

import android.content.Intent;

import d.p.q;

import net.galtaro.runnerapp.ui.login.LoginActivity;
import net.galtaro.runnerapp.ui.splash.SplashScreenActivity;

public final class LoginRedirectObserver implements q {

    public final SplashScreenActivity activity;

    public LoginRedirectObserver(SplashScreenActivity activity) {
        this.activity = activity;
    }


    @Override
    public void a(Object obj) {
        activity.startActivity(new Intent(activity, LoginActivity.class));
        activity.finish();
    }
}
