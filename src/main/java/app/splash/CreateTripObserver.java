package app.splash;

import d.p.q;

import net.galtaro.runnerapp.ui.creattrip.CreateTripActivity;
import net.galtaro.runnerapp.ui.splash.SplashScreenActivity;

public final class CreateTripObserver implements q {

    public final SplashScreenActivity activity;

    public CreateTripObserver(SplashScreenActivity activity) {
        this.activity = activity;
    }


    @Override
    public void a(Object obj) {
        activity.startActivity(CreateTripActivity.createIntent(activity));
        activity.finish();
    }
}
