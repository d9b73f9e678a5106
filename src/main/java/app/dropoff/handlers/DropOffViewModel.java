/*
 * Drop-off scanning view model holding a UserInfoStorage built on the application's preferences;
 * DropOffLastTripObserver reads it to find the last active trip id.
 */
package app.dropoff.handlers;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import app.core.storage.UserInfoStorage;

import net.galtaro.runnerapp.MainApplication;

public class DropOffViewModel extends AndroidViewModel {
  public UserInfoStorage repository;

  public DropOffViewModel(Application application) {
    super(application);

    repository = new UserInfoStorage(MainApplication.instance.getAppPreferences());
  }
}
