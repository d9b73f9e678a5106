/*
 * Receives the user info. When the last active trip id is 0, it refreshes the session; otherwise
 * it loads that trip and observes it with a TripObserver bound to the splash activity's lifecycle.
 */
package app.splash;

import androidx.lifecycle.Observer;

import app.core.repo.TripRepository;

import net.galtaro.runnerapp.model.UserInfoModel;
import net.galtaro.runnerapp.ui.splash.SplashScreenActivity;

public final class UserInfoObserver implements Observer {

    public final SplashScreenActivity activity;

    public UserInfoObserver(SplashScreenActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onChanged(Object obj) {
        UserInfoModel userInfo = (UserInfoModel) obj;
        if (userInfo.getLastActiveTripId() == 0) {
            activity.refreshSession();
        } else {
            TripRepository.getInstance().loadTrip(userInfo.getLastActiveTripId())
                    .observe(activity, new TripObserver(activity));
        }
    }
}
