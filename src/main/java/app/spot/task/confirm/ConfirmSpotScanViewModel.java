/*
 * View model for the confirm scan screen. It holds user info storage built from the application's
 * preferences, and TripLoadObserver reads the last active trip id from it.
 */
package app.spot.task.confirm;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import app.core.storage.UserInfoStorage;

import net.galtaro.runnerapp.MainApplication;

public class ConfirmSpotScanViewModel extends AndroidViewModel {
    public UserInfoStorage repository = new UserInfoStorage(MainApplication.instance.getAppPreferences());

    public ConfirmSpotScanViewModel(Application application) {
        super(application);
    }
}
