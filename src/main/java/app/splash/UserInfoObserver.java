package app.splash;

import d.p.q;

import app.core.repo.TripRepository;

import net.galtaro.runnerapp.model.UserInfoModel;
import net.galtaro.runnerapp.ui.splash.SplashScreenActivity;

public final class UserInfoObserver implements q {

    public final SplashScreenActivity activity;

    public UserInfoObserver(SplashScreenActivity activity) {
        this.activity = activity;
    }


    @Override
    public void a(Object obj) {
        UserInfoModel userInfo = (UserInfoModel) obj;
        if (userInfo.getLastActiveTripId() == 0) {
            activity.refreshSession();
        } else {
            TripRepository.getInstance().getTrip(userInfo.getLastActiveTripId())
                    .f(activity, new TripObserver(activity));
        }
    }
}
