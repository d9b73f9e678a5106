/*
 * Observer that, on any emitted value, asks the splash activity to refresh the session; the
 * value's content is ignored.
 */
package app.splash;

import androidx.lifecycle.Observer;

import net.galtaro.runnerapp.ui.splash.SplashScreenActivity;

public final class ErrorObserver implements Observer {

    public final SplashScreenActivity activity;

    public ErrorObserver(SplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object obj) {
        activity.refreshSession();
    }
}
