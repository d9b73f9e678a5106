/*
 * Handles the loaded trip. An id of 0 sends the splash activity back to refreshing the session;
 * any other id starts SpotLoadTask on a single background thread.
 */
package app.splash;

import androidx.lifecycle.Observer;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import net.galtaro.runnerapp.model.TripModel;
import net.galtaro.runnerapp.ui.splash.SplashScreenActivity;

public final class TripObserver implements Observer {

    public final SplashScreenActivity activity;

    public TripObserver(SplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object obj) {
        TripModel trip = (TripModel) obj;
        if (trip.getId() == 0) {
            activity.refreshSession();
        } else {
            ExecutorService executor = Executors.newSingleThreadExecutor();
            executor.execute(new SpotLoadTask(activity, trip));
            // shutdown lets the queued task finish and then ends the thread, so no idle executor
            // is left behind.
            executor.shutdown();
        }
    }
}
