/*
 * Supplies the trip the user last had active. It reads the saved user profile from the app
 * preferences and asks the trip repository to load the trip by its stored last-active id.
 */
package app.minoza;

import android.app.Application;
import android.content.SharedPreferences;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import app.core.repo.TripRepository;
import app.core.storage.UserInfoStorage;

import net.galtaro.runnerapp.MainApplication;
import net.galtaro.runnerapp.model.TripModel;
import net.galtaro.runnerapp.model.UserInfoModel;

/**
 * Holds {@link net.galtaro.runnerapp.ui.dashboard.spots.spots.MinoZaFragment} data info
 */
public class ActiveTripViewModel extends AndroidViewModel {

    public ActiveTripViewModel(Application application) {
        super(application);
    }

    /**
     * Each call reads the profile afresh and returns the repository's LiveData. Callers observe
     * that LiveData instead of receiving the trip directly.
     */
    public LiveData<TripModel> getActiveTrip() {
        SharedPreferences prefs = MainApplication.instance.getAppPreferences();
        UserInfoStorage prefStore = new UserInfoStorage(prefs);
        UserInfoModel userInfo = prefStore.getUserInfo();
        TripRepository repository = TripRepository.getInstance();
        return repository.loadTrip(userInfo.getLastActiveTripId());
    }

}
