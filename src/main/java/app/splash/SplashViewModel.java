package app.splash;

import android.app.Application;

public class SplashViewModel extends d.p.a {

    public SplashViewModel(Application app) {
        super(app);
    }
}
