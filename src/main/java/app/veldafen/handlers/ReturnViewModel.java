/*
 * Return scanning view model holding a UserInfoStorage over the application's preferences;
 * ReturnLastTripObserver reads it to get the last active trip id.
 */
package app.veldafen.handlers;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import app.core.storage.UserInfoStorage;

import net.galtaro.runnerapp.MainApplication;

public class ReturnViewModel extends AndroidViewModel {
  public UserInfoStorage repository;

  public ReturnViewModel(Application application) {
    super(application);

    repository = new UserInfoStorage(MainApplication.instance.getAppPreferences());
  }
}
