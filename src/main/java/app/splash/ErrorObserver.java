package app.splash;

import d.p.q;

import net.galtaro.runnerapp.ui.splash.SplashScreenActivity;

public final class ErrorObserver implements q {

    public final SplashScreenActivity activity;

    public ErrorObserver(SplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Object obj) {
        activity.refreshSession();
    }
}
