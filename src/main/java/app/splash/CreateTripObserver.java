/*
 * Observer that, on any emitted value, opens the trip-creation screen and finishes the splash
 * activity; the value itself is ignored.
 */
package app.splash;

import androidx.lifecycle.Observer;

import net.galtaro.runnerapp.ui.creattrip.CreateTripActivity;
import net.galtaro.runnerapp.ui.splash.SplashScreenActivity;

public final class CreateTripObserver implements Observer {

    public final SplashScreenActivity activity;

    public CreateTripObserver(SplashScreenActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onChanged(Object obj) {
        activity.startActivity(CreateTripActivity.createIntent(activity));
        activity.finish();
    }
}
